/*
 * Shows a shuffled song list fetched from a server, and falls back to the copy stored locally when
 * there is no network. onCreate binds the views, Declaration builds the helpers and shows the
 * progress dialog, and Initialisation starts the first load and routes pull-to-refresh and a shake
 * gesture to the same LoadFromServer. The task reports back through OnResponse or OnError, which
 * clear isLoading and the spinners; OnResponse also replaces the stored shuffle table and rebuilds
 * the adapter. A two-step help overlay appears once, guarded by a shared-preference flag, and the
 * shake sensor listens only between onResume and onPause.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.CustomClass.ShowCaseView.ShowcaseViewBuilder;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.ShuffleSongServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.ShakeDetector.ShakeDetector;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuffleSongActivity extends BaseActivity implements ShuffleSongServiceCallTask.ShuffleSongServiceResponse{

    JSONArray jsonArray;
    JSONObject jsonObject;
    SongListAdapter songListAdapter;
    ArrayList<Song> songs;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    String logTag = "_ShuffleSongActivity_";
    MySQLiteHelper dbHelper;
    Utill utill;
    ProgressDialog progressDialog;
    /**
     * Set when a server request starts and cleared by both callbacks. Only the shake listener
     * checks it, so a shake during a request starts no second one, while pull-to-refresh does not
     * check it.
     */
    boolean isLoading = false;
    ShowcaseViewBuilder showcaseViewBuilder;
    @Bind(R.id.lv_main) ListView songListView;
    @Bind(R.id.iv_back_home)ImageView backHomeButton;
    @Bind(R.id.tv_header_name)TextView headerName;
    @Bind(R.id.ll_songlist) LinearLayout songListLayout;
    @Bind(R.id.iv_search)ImageView searchIcon;
    @Bind(R.id.swipe_refresh_activity_song) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.dummy_view)View dummyView;

    /**
     * Must run after ButterKnife.bind, since it touches searchIcon and songListView. The dialog
     * shown here stays up until the offline branch of LoadFromServer or one of the callbacks
     * dismisses it.
     */
    private void Declaration(){

        dbHelper = new MySQLiteHelper(ShuffleSongActivity.this);
        utill = new Utill(ShuffleSongActivity.this);
        progressDialog = new ProgressDialog(ShuffleSongActivity.this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // false | true evaluates to true, so the user can cancel the dialog with the back key.
        progressDialog.setCancelable(false | true);
        progressDialog.show();
        searchIcon.setVisibility(View.GONE);
        songListView.setDivider(null);
        songListView.setTextFilterEnabled(false);
    }

    /**
     * mSensorManager and mShakeDetector are created here, and onResume, which runs after onCreate,
     * relies on them already being set.
     */
    private void Initialisation(){
        headerName.setText(getResources().getString(R.string.shuffle_song_header));
        LoadFromServer();
        swipeRefreshLayout.setColorSchemeResources(R.color.border_red,R.color.border_blue,R.color.border_Green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadFromServer();
            }
        });

        //Shake Listener
        // ShakeDetector initialization
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                // Called when shake gesture is detected
                if (isLoading == false) {
                    LoadFromServer();
                }
            }
        });
    }
    /**
     * When online, starts ShuffleSongServiceCallTask with this activity as its delegate, so the
     * result arrives in OnResponse or OnError. When offline, shows a snackbar, stops both spinners
     * and lists the shuffle songs that OnResponse last stored.
     */
    private void LoadFromServer(){
        if(utill.isInternetConnection()){
            ShuffleSongServiceCallTask shuffleSongServiceCallTask = new ShuffleSongServiceCallTask();
            shuffleSongServiceCallTask.delegate = this;
            shuffleSongServiceCallTask.execute();
            isLoading = true;
        }else{
            utill.snackBar(songListLayout,getResources().getString(R.string.no_internet));
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            // songs is still null before the first successful load, so clear() can throw; the
            // empty catch absorbs that case, and the list is replaced on the next line anyway.
            try {
                songs.clear();
            }catch (Exception e){}
            songs = dbHelper.GetAllShuffleSongList();
            // When the stored table is empty, the list view keeps whatever adapter it already had,
            // or none on a first offline start.
            if(songs.size()>0){
                SetArrayToAdapter();
            }
        }
    }
    /**
     * Builds a fresh adapter over the current songs list each time instead of updating the
     * previous adapter.
     */
    private void SetArrayToAdapter(){
        songListAdapter = new SongListAdapter(songs,ShuffleSongActivity.this);
        songListView.setAdapter(songListAdapter);
        songListAdapter.notifyDataSetChanged();
    }
    /**
     * Sets the preference flag before showing anything, so the tour never comes back even if the
     * user skips it. The first step rings dummyView with the shake description. Next or a touch
     * outside hides it and goes on to Show_help_2, while Skip hides it and ends the tour.
     */
    private void Show_help1(){
        showcaseViewBuilder = ShowcaseViewBuilder.init(ShuffleSongActivity.this);
        SaveSharedPreference.SetIsShuffleShowHelp(ShuffleSongActivity.this , true);
        showcaseViewBuilder.setTargetView(dummyView)
                .setBackgroundOverlayColor(0xee4d4d4d)
                .setRingColor(0xcc8e8e8e)
                .setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .addCustomView(R.layout.description_shake_device, Gravity.BOTTOM)
                .setHideOnTouchOutside(false)
                .setCustomViewMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        showcaseViewBuilder.hide();
                        Show_help_2();
                        // Returning false leaves the touch event unconsumed, so it still reaches
                        // the views underneath.
                        return false;
                    }
                });
        showcaseViewBuilder.setClickListenerOnView(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseViewBuilder.hide();
            }
        });
        showcaseViewBuilder.setClickListenerOnView(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseViewBuilder.hide();
                Show_help_2();

            }
        });
        showcaseViewBuilder.show();
    }
    /**
     * Reuses the same builder and replaces its custom view and listeners. In this step, a touch
     * outside or Next only hides the swipe-down description, which ends the tour.
     */
    private void Show_help_2(){
        showcaseViewBuilder
                .setTargetView(dummyView)
                .addCustomView(R.layout.description_swip_down, Gravity.BOTTOM)
                .setHideOnTouchOutside(true)
                .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        showcaseViewBuilder.hide();
                        return false;
                    }
                });
        showcaseViewBuilder.setClickListenerOnView(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseViewBuilder.hide();
            }
        });
        showcaseViewBuilder.show();
    }
    @OnClick(R.id.iv_back_home) public void setBackHome(){
        onBackPressed();
    }

    @Override
    public void OnError(String errorMessage, RequestParameter requestParameter) {
        isLoading =false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utill.SendErrorMail(errorMessage,"OnError",requestParameter);
    }

    @Override
    public void OnResponse(String json, RequestParameter requestParameter) {
        isLoading =false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        try{
            songs = new ArrayList<>();
            songs.clear();
            jsonArray = new JSONArray(json);
            // The table is emptied before any row is parsed. If entry i fails to parse, only
            // entries 0 to i-1 remain stored, and the offline path will show those. For example, a
            // bad seventh entry leaves six rows.
            dbHelper.DeleteShuffleSongTable();
            for(int i = 0; i < jsonArray.length(); i++){
                jsonObject = jsonArray.getJSONObject(i);
                if(jsonObject != null) {
                    Song song = new Song();
                    // optInt and optString return 0 or an empty string for a missing key, so an
                    // incomplete entry still becomes a Song instead of aborting the loop.
                    song.SId = jsonObject.optInt("SongId");
                    song.MId = jsonObject.optInt("MovieId");
                    // Html.fromHtml turns markup and entities into plain text for the displayed
                    // name fields, while lyrics and dates are kept as received.
                    song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                    song.Lyrics = jsonObject.optString("Lyrics");
                    song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                    song.Release_date = jsonObject.optString("ReleaseDate");
                    song.Modified_date = jsonObject.optString("ModifiedDate");
                    song.Update_date = jsonObject.optString("UpdateSongDate");
                    song.Song_modify_date = jsonObject.optString("ModifiedDate");
                    song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                    song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                    song.Langugae = Html.fromHtml(jsonObject.optString("Language")).toString();
                    song.Music = Html.fromHtml(jsonObject.optString("Music")).toString();


                    songs.add(song);

                    long res = dbHelper.AddShuffleSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics," "," ",song.Song_modify_date,song.Actors,song.Movie_name,song.Langugae,song.Music);
                    // A result of 0 is only logged; the song is already in the in-memory list, so
                    // it still appears on screen.
                    if (res == 0) {
                        Log.e("res = 0", "" + dbHelper.GetAllShuffleSongList().size());
                        Log.e("son.SId",""+song.SId);
                    }

                }
            }
            SetArrayToAdapter();
        }catch(Exception e){
            e.printStackTrace();
            utill.SendErrorMail(e.toString(),"OnResponse",requestParameter);
        }
    }

    public void SendErrorMail(String e,String methodName) {

        // Builds the subject from the error-subject constant, the text "5 " and the package name,
        // and sends the message in the background through SendEmailTask.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+"5 "+getPackageName(),utill.GetFullStringWithPackage(ShuffleSongActivity.this,methodName, e).toString());
        sendEmailTask.execute();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
        // The tour runs only while the flag is unset, and Show_help1 sets it on its first run.
        if(SaveSharedPreference.GetIsShuffleShowHelp(ShuffleSongActivity.this) == false){
            Show_help1();
        }
    }
    //Shake Activity
    @Override
    public void onPause() {

        // Stop receiving shake updates.
        mSensorManager.unregisterListener(mShakeDetector);
        // Unregisters the detector so shakes are not read, and the sensor is not kept busy, while
        // the screen is in the background.
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Register the shake listener again
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }
}
