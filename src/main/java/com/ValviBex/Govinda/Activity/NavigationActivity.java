/*
 * Shows the songs cached for one fixed actor and keeps that SQLite cache in step with a song web
 * service, plus drawer links, search, day/night theming, an update prompt and a first-run tour.
 * onCreate binds views, Declaration reads the last sync time, and Initialisation picks a full
 * reload, an incremental match or the cache by its age. Network tasks answer through
 * OnProcessFinish and OnError with a method code naming the request. Most paths end in
 * SetArrayToAdapter, which rereads the table and installs the paging scroll listener; isLoading
 * gates page requests and songOffset is where the next page starts.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.EasyRatingDialog;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.CustomClass.ShowCaseView.ShowcaseViewBuilder;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.MoreAppModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.SettingGetterSetter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.GetterSetter.VersionCodeModel;
import com.ValviBex.Govinda.MyAsyncTask.MoreAppServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.ProfileNameServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.SongServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.VersionCodeServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The four implemented interfaces are the callbacks of the network tasks started here; each task
 * is handed this activity, either through its delegate field or its constructor, and reports back
 * with a methodCode saying which request produced the result.
 */
public class NavigationActivity extends BaseActivity implements MoreAppServiceCallTask.MoreAppServiceResponse, ProfileNameServiceCallTask.ProfileNameServiceResponse, SongServiceCallTask.ServiceResponse, VersionCodeServiceCallTask.VersionCodeServiceResponse {
    /**
     * Stays empty until Declaration assigns the real tag, so log calls made before that use an
     * empty tag.
     */
    String logTag = "";
    Utill utill;
    MySQLiteHelper dbHelper;
    ProgressDialog progressDialog;
    EasyRatingDialog ratingDialog;
    SongListAdapter songAdapter;
    InputMethodManager inputMethodManager;
    View focusedView;

    /**
     * Shared scratch for parsing every JSON response, including the more-app and version answers,
     * not only songs; each callback overwrites them.
     */
    JSONArray songsJson;
    JSONObject songJson;

    /**
     * Taken from the adapter each time SetArrayToAdapter builds a new one; the search text watcher
     * filters through it.
     */
    Filter songFilter;
    ArrayList<Song> songs;
    ArrayList<SettingGetterSetter> settings;
    /**
     * currentDateText is the launch time formatted with dateFormat and is written back as the sync
     * time after a successful full or match load; lastDateText is the sync time read from the
     * settings table in Declaration.
     */
    Date currentDate, lastDate;
    DateFormat dateFormat;
    Calendar calendar;
    String currentDateText, lastDateText;
    LayoutInflater layoutInflater;
    /**
     * Footer row added once to the list; it is made visible while a page request runs and hidden
     * when paging stops or fails.
     */
    View loadingView;
    @Bind(R.id.iv_back_home)
    ImageView backHomeIcon;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.dummy_swipe_view)
    View dummySwipeView;
    @Bind(R.id.iv_search)
    ImageView searchIcon;
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.lv_main)
    ListView songListView;
    @Bind(R.id.ll_main)
    LinearLayout mainLayout;
    @Bind(R.id.ll_search)
    LinearLayout searchLayout;
    @Bind(R.id.ll_song_activity)
    LinearLayout songActivityLayout;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    @Bind(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_nointernet)
    LinearLayout noInternetLayout;


    ImageView dayNightIcon;


    /**
     * Armed by the first back press and cleared two seconds later, so only a second press inside
     * that window leaves the screen.
     */
    boolean backPressed = false;
    /**
     * Row index the next page request starts from; reset to 0 before a full reload from refresh or
     * onResume, and grown by one for each song stored from a full, paged or match response.
     */
    int songOffset = 0;


    //Showcase Views...........
    public ShowcaseViewBuilder showcaseViewBuilder;


    /**
     * While true, reaching the end of the list does not request another page; it is also left true
     * after the server reports no more records, and while the search layout is open.
     */
    boolean isLoading = false;
    /**
     * Id of the song at index 30 of the cache just before a match refresh, or 0 when there is no
     * such row; match and un-match parsing stop storing new songs when they reach it.
     */
    int lastSongId = 0;

    /**
     * Handles the actor and singer name lists requested by ProfileNameStoreTask: each name is
     * stored in the recent-search table under a type tag, and only then is the matching preference
     * flag set so the list is not requested again.
     */
    @Override
    public void OnResultCome(String response, int methodCode, RequestParameter requestParameter) {
        if (methodCode == Constant.ACTOR) {
            try {
                JSONArray jsonArray = new JSONArray(response);


                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        dbHelper.AddRecentSearch(jsonObject.optString("ActorName"), "Profile_Actor");
                    }
                }
                // Reached only after the whole array was stored; a parse or insert failure jumps
                // to the catch, leaves the flag false, and the list is requested again on the next
                // launch.
                SaveSharedPreference.SetIsActorProfileNameStore(this, true);

            } catch (Exception e) {
                e.printStackTrace();
                utill.SendErrorMail(e.toString(), "OnResultCome", requestParameter);
            }
        }

        if (methodCode == Constant.SINGER) {
            try {
                JSONArray jsonArray = new JSONArray(response);


                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        dbHelper.AddRecentSearch(jsonObject.optString("SingerName"), "Profile_Singer");
                    }
                }
                SaveSharedPreference.SetIsSingerProfileNameStore(this, true);
            } catch (Exception e) {
                utill.SendErrorMail(e.toString(), "OnResultCome", requestParameter);
                e.printStackTrace();
            }

        }
    }

    /**
     * Leaving takes two presses within two seconds: the first sets backPressed, shows a toast and
     * posts a reset after 2 * 1000 ms, and a second press inside that window calls the default
     * back handling and finish.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
            finish();
        } else {
            backPressed = true;
            utill.toastShort(getResources().getString(R.string.backpress));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2 * 1000);
        }
    }


    /**
     * Full reload: asks for Constant.LIMIT songs from offset "0" and answers in OnProcessFinish
     * under LOAD_FROM_SERVER_METHOD, where the song table is replaced. Offline, it falls back to
     * the cache and stops the progress dialog and the swipe spinner itself.
     */
    private void LoadFromServer() {
        Log.d(logTag, "LoadFromServer 277");
        Log.d(logTag, "Offset: " + songOffset);
        if (utill.isInternetConnection()) {


            // Set before the request so that scrolling to the list end cannot start a page request
            // alongside the reload; the success and error callbacks clear it.
            isLoading = true;

            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Constant.LIMIT, "0", Constant.LOAD_FROM_SERVER_METHOD);

            songServiceCallTask.delegate = NavigationActivity.this;
            songServiceCallTask.execute();
        } else {
            progressDialog.cancel();

            utill.snackBar(songActivityLayout,getResources().getString(R.string.no_internet));

            LoadFromDatabase();

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //  more app service call ...................................
    private void MoreAppServiceCall() {

        // The more-app list is requested only when its table is empty and a connection exists; a
        // filled table means nothing is fetched. The response is stored by OnResultOut.
        if (!(dbHelper.GetAllMoreAppList().size() < 1)) {

        } else if (utill.isInternetConnection()) {
            // Call service to get the more app list.
            MoreAppServiceCallTask moreAppServiceCallTask = new MoreAppServiceCallTask(getPackageName(), Constant.MORE_APP_DATA_LIMIT, "0", Constant.LOAD_FROM_SERVER_METHOD);

            moreAppServiceCallTask.delegate = NavigationActivity.this;

            moreAppServiceCallTask.execute();
        }

    }
    //  more app service call ...................................


    private void ProfileNameStoreTask() {
        // Actor and singer names are checked separately, so either or both requests may run at
        // once; each keeps being requested on later launches until OnResultCome sets its
        // preference flag.
        if (utill.isInternetConnection() && !SaveSharedPreference.GetIsActorProfileNameStore(this)) {
            ProfileNameServiceCallTask serviceCallTask = new ProfileNameServiceCallTask(Constant.ALL_PROFILE_ACTOR_NAME_BY_TYPE, Constant.ACTOR, this);
            serviceCallTask.execute();
        }

        if (utill.isInternetConnection() && !SaveSharedPreference.GetIsSingerProfileNameStore(this)) {
            ProfileNameServiceCallTask serviceCallTask = new ProfileNameServiceCallTask(Constant.ALL_PROFILE_SINGER_NAME_BY_TYPE, (Constant.SINGER), this);
            serviceCallTask.execute();

        }
    }


    /**
     * Shows whatever the cache holds for Constant.ACTOR_NAME. A non-empty list moves songOffset to
     * its size and rebuilds the adapter; an empty list, or a null one that makes size() throw,
     * swaps the list for the no-internet panel with its refresh button.
     */
    public void LoadFromDatabase() {
        Log.d(logTag, "LoadFromDatabase 363");

        songs = dbHelper.getSongByActor(Constant.ACTOR_NAME);

        try {

            if (songs.size() > 0) {
                // With 40 cached songs, for example, songOffset becomes 40 and the next page asks
                // the server for rows from index 40 on.
                songOffset = songs.size();
                SetArrayToAdapter();
            } else {
                progressDialog.cancel();

                swipeRefreshLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
            progressDialog.cancel();

            swipeRefreshLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Incremental refresh: asks for "40" songs from songOffset under LOAD_MATCH_DATA_METHOD, so
     * the reply is merged with the cache in OnProcessFinish instead of replacing it. Offline it
     * shows the cache and a snackbar.
     */
    public void LoadMatchData() {
        Log.d(logTag, "LoadMatchData");
        if (utill.isInternetConnection()) {
            loadingView.setVisibility(View.VISIBLE);

            SongServiceCallTask songServiceCallTask = new SongServiceCallTask("40", Integer.toString(songOffset), Constant.LOAD_MATCH_DATA_METHOD);

            songServiceCallTask.delegate = NavigationActivity.this;

            songServiceCallTask.execute();
        } else {
            LoadFromDatabase();

            utill.snackBar(songActivityLayout,getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Requests the next page when the list end is reached. A non-zero offset is first recomputed
     * from the cached row count, so the page starts right after the rows actually stored; a zero
     * offset is kept. The reply is handled under LOAD_MORE_DATA_METHOD.
     */
    public void LoadMoreData() {
        try {
            if (!(songOffset == 0)) {


                songOffset = dbHelper.getSongByActor(Constant.ACTOR_NAME).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "LoadMoreData");
        Log.d(logTag, "Offset: " + songOffset);
        if (utill.isInternetConnection()) {
            isLoading = true;

            loadingView.setVisibility(View.VISIBLE);

            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Constant.LIMIT, Integer.toString(songOffset), Constant.LOAD_MORE_DATA_METHOD);

            songServiceCallTask.delegate = NavigationActivity.this;

            songServiceCallTask.execute();
        } else {
            // Without a connection the lock is released and the footer hidden, so the next scroll
            // to the end tries again.
            isLoading = false;
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Each request type cleans up its own state: a failed full reload falls back to the cache and
     * stops both spinners, a failed page only releases the paging lock, and failed match or
     * un-match requests still show what the table holds. Every code, the default included, is then
     * mailed.
     */
    @Override
    public void OnError(String error, int methodCode, RequestParameter requestParameter) {
        switch (methodCode) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                progressDialog.cancel();
                LoadFromDatabase();

                isLoading = false;
                utill.snackBar(songActivityLayout,getResources().getString(R.string.something_went_wrong));

                swipeRefreshLayout.setRefreshing(false);
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                isLoading = false;
                loadingView.setVisibility(View.GONE);
                utill.snackBar(songActivityLayout,getResources().getString(R.string.something_went_wrong));

                break;

            case Constant.LOAD_MATCH_DATA_METHOD:
                SetArrayToAdapter();
                Log.d(logTag, "Error:749 " + error);
                break;

            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                SetArrayToAdapter();
                Log.d(logTag, "Error:754 " + error);
                break;
            default:
                Log.d(logTag, "switch default method call 775 line");

                break;
        }
        utill.SendErrorMail(error, "OnError : case " + methodCode, requestParameter);
    }

    /**
     * This callback and OnErrorThrow only report the error; they change no list or loading state.
     */
    @Override
    public void OnErrorFind(String error, int methodCode, RequestParameter requestParameter) {
        utill.SendErrorMail(error, "OnErrorFind", requestParameter);
    }

    @Override
    public void OnErrorThrow(String error, int methodCode, RequestParameter requestParameter) {
        utill.SendErrorMail(error, "OnErrorThrow", requestParameter);
    }

    /**
     * Dispatches a song response by the request that produced it. Each branch parses the same song
     * fields, stores every song in the table and the in-memory list, and ends either in
     * SetArrayToAdapter or, for paging, in an adapter refresh that keeps the scroll position.
     */
    @Override
    public void OnProcessFinish(String result, int methodCode, RequestParameter requestParameter) {

        switch (methodCode) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    try {
                        // If songs is null, clear throws and a new empty list takes its place, so
                        // the loop below can add to it either way.
                        songs.clear();

                    } catch (Exception e) {
                        e.printStackTrace();
                        songs = new ArrayList<Song>();
                    }


                    // The response is parsed before the sync time is written and the table is
                    // wiped, so a malformed reply throws first and LoadFromDatabase in the catch
                    // still finds the old cache.
                    songsJson = new JSONArray(result);
                    dbHelper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID, currentDateText);

                    // After this delete the table holds only the rows of this response.
                    dbHelper.DeleteSongTable();

                    for (int i = 0; i < songsJson.length(); i++) {
                        songJson = songsJson.getJSONObject(i);
                        if (songJson != null) {
                            Song song = new Song();
                            song.SId = songJson.optInt("SongId");
                            song.MId = songJson.optInt("MovieId");
                            song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
                            song.Lyrics = songJson.optString("Lyrics");
                            song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
                            song.Release_date = songJson.optString("ReleaseDate");
                            song.Modified_date = songJson.optString("ModifiedDate");
                            song.Update_date = songJson.optString("UpdateSongDate");
                            song.Song_modify_date = songJson.optString("ModifiedDate");

                            song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
                            song.Langugae = songJson.optString("Language");
                            song.Music = songJson.optString("Music");
                            song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();


                            songs.add(song);

                            dbHelper.AddSongList(song.SId, song.MId, song.SongName,
                                    song.Release_date,
                                    song.Artist,
                                    song.Lyrics,
                                    song.Modified_date,
                                    song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);

                            songOffset++;
                        }
                    }


                    // The adapter is rebuilt from the table rather than from songs, so the list
                    // shows exactly what was stored.
                    SetArrayToAdapter();
                    isLoading = false;
                } catch (Exception e) {

                    e.printStackTrace();

                    progressDialog.cancel();

                    isLoading = false;
                    utill.snackBar(songActivityLayout,getResources().getString(R.string.something_went_wrong));

                    LoadFromDatabase();

                    swipeRefreshLayout.setRefreshing(false);
                    utill.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", requestParameter);
                }

                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                try {
                    // The service answers with this quoted string when the offset passes the last
                    // record. isLoading is left true so further scrolling sends no more page
                    // requests; SetSearchBack or a later successful full reload clears it.
                    if (result.equals("\"No Record Found\"")) {
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                        /*Prevent to update listview*/

                    } else {
                        songsJson = new JSONArray(result);


                        for (int i = 0; i < songsJson.length(); i++) {
                            songJson = songsJson.getJSONObject(i);
                            if (songJson != null) {
                                Song song = new Song();
                                song.SId = songJson.optInt("SongId");
                                song.MId = songJson.optInt("MovieId");
                                song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
                                song.Lyrics = songJson.optString("Lyrics");
                                song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
                                song.Release_date = songJson.optString("ReleaseDate");
                                song.Modified_date = songJson.optString("ModifiedDate");
                                song.Update_date = songJson.optString("UpdateSongDate");
                                song.Song_modify_date = songJson.optString("ModifiedDate");
                                song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
                                song.Langugae = songJson.optString("Language");
                                song.Music = songJson.optString("Music");
                                song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
                                songs.add(song);
                                dbHelper.AddSongList(song.SId, song.MId, song.SongName,
                                        song.Release_date,
                                        song.Artist,
                                        song.Lyrics,
                                        song.Modified_date,
                                        song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);
                                songOffset++;


                            }
                        }
                        // Keeps the reader's place: the first visible row and its pixel top are
                        // captured, the adapter is set again, and setSelectionFromTop restores
                        // both. If row 35 was first with its top at -12 px, the list reopens at
                        // row 35 shifted up 12 px.
                        songAdapter.notifyDataSetChanged();



                        Log.d(logTag, "getFirstVisiblePosition():" + songListView.getFirstVisiblePosition());
                        int index = songListView.getFirstVisiblePosition();
                        View v = songListView.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();

                    /*Set Old If you Search list View and get new Data*/
                        songListView.setAdapter(songAdapter);

                        songAdapter.notifyDataSetChanged();

                        songListView.setSelectionFromTop(index, top);


                        isLoading = false;

                        try {
                            // Clearing the search field runs the text watcher with an empty
                            // string, so the filter shows the whole list again including the new
                            // rows.
                            searchEditText.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    Log.e(logTag, "isLoading =false Error:617 " + e.toString());
                    isLoading = false;
                    utill.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:", requestParameter);
                    loadingView.setVisibility(View.GONE);

                }
                break;

            case Constant.LOAD_MATCH_DATA_METHOD:

                try {

                    songsJson = new JSONArray(result);

                    dbHelper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID, currentDateText);

                    // Reads the row at index 30 before DeleteFirstNSong is called with 30. With
                    // 100 cached rows where index 30 has id 870, new songs are stored until id 870
                    // shows up in the reply; with 30 or fewer rows lastSongId stays 0.
                    lastSongId = 0;
                    if (dbHelper.getSongByActor(Constant.ACTOR_NAME).size() > 30) {
                        try {
                            lastSongId = dbHelper.getSongByActor(Constant.ACTOR_NAME).get(30).getSId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    dbHelper.DeleteFirstNSong(30);
                    Log.d(logTag, "DeleteFirstNSong");
                    Log.d(logTag, "lastRecordSongId " + lastSongId);

                    try {
                        songs.clear();

                    } catch (Exception e) {
                        e.printStackTrace();
                        songs = new ArrayList<Song>();
                    }


                    boolean isIdMatched = false;


                    for (int i = 0; i < songsJson.length(); i++) {
                        songJson = songsJson.getJSONObject(i);
                        if (songJson != null) {
                            Song song = new Song();
                            song.SId = songJson.optInt("SongId");
                            song.MId = songJson.optInt("MovieId");
                            song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
                            song.Lyrics = songJson.optString("Lyrics");
                            song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
                            song.Release_date = songJson.optString("ReleaseDate");
                            song.Modified_date = songJson.optString("ModifiedDate");
                            song.Update_date = songJson.optString("UpdateSongDate");
                            song.Song_modify_date = songJson.optString("ModifiedDate");

                            song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
                            song.Langugae = songJson.optString("Language");
                            song.Music = songJson.optString("Music");
                            song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();

                            // Meeting the remembered id ends the scan without storing that song or
                            // any after it in this reply.
                            if (song.SId == lastSongId) {
                                isIdMatched = true;
                                break;
                            }

                            songs.add(song);

                            dbHelper.AddSongList(song.SId, song.MId, song.SongName,
                                    song.Release_date,
                                    song.Artist,
                                    song.Lyrics,
                                    song.Modified_date,
                                    song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);

                            songOffset++;


                        }
                    }

                    // When the remembered id never appeared, a lastSongId of 0 means there is
                    // nothing to look for and the list is shown. Otherwise, online, a further
                    // request continues the search under LOAD_UN_MATCH_DATA_METHOD; offline the
                    // table is shown as it stands.
                    if (!isIdMatched) {
                        Log.d(logTag, "!isIdMatched :659 ");
                        if (lastSongId == 0) {
                            SetArrayToAdapter();
                        } else {
                            if (utill.isInternetConnection()) {


                                // Going by the argument order used in the other requests (limit,
                                // then offset), this asks for 10 rows starting at 40, right after
                                // the 40 just fetched.
                                SongServiceCallTask songServiceCallTask = new SongServiceCallTask("10", "40", Constant.LOAD_UN_MATCH_DATA_METHOD);

                                songServiceCallTask.delegate = NavigationActivity.this;

                                songServiceCallTask.execute();


                            } else {
                                SetArrayToAdapter();


                            }

                        }
                    } else {
                        SetArrayToAdapter();
                        Log.d(logTag, "record match");
                    }

                } catch (Exception e) {
                    // Any failure here, including a malformed reply, shows the table as it stands
                    // and mails the error.
                    LoadFromDatabase();
                    Log.d(logTag, "Error:679 " + e.toString());
                    utill.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:", requestParameter);

                }


                break;
            // Stores songs from the follow-up reply until lastSongId appears, then shows the
            // table; on a parse failure the table is shown anyway.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try {


                    songsJson = new JSONArray(result);

                    for (int i = 0; i < songsJson.length(); i++) {
                        songJson = songsJson.getJSONObject(i);
                        if (songJson != null) {
                            Song song = new Song();
                            song.SId = songJson.optInt("SongId");
                            song.MId = songJson.optInt("MovieId");
                            song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
                            song.Lyrics = songJson.optString("Lyrics");
                            song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
                            song.Release_date = songJson.optString("ReleaseDate");
                            song.Modified_date = songJson.optString("ModifiedDate");
                            song.Update_date = songJson.optString("UpdateSongDate");
                            song.Song_modify_date = songJson.optString("ModifiedDate");

                            song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
                            song.Langugae = songJson.optString("Language");
                            song.Music = songJson.optString("Music");
                            song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();

                            if (song.SId == lastSongId) {

                                break;
                            }


                            songs.add(song);

                            dbHelper.AddSongList(song.SId, song.MId, song.SongName,
                                    song.Release_date,
                                    song.Artist,
                                    song.Lyrics,
                                    song.Modified_date,
                                    song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);

                        }
                    }

                    SetArrayToAdapter();

                } catch (Exception e) {
                    SetArrayToAdapter();
                    Log.d(logTag, "Error: 716" + e.toString());
                    utill.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", requestParameter);
                }


                break;

            default:
                Log.d(logTag, "switch default method call 721 line");
                break;
        }
    }

    /**
     * Stores each entry of the more-app reply in its table; a null reply is ignored and a failed
     * parse mails the raw reply.
     */
    @Override
    public void OnResultOut(String result, int methodCode, RequestParameter requestParameter) {
        if (result != null) {
            try {


                songsJson = new JSONArray(result);


                for (int i = 0; i < songsJson.length(); i++) {
                    songJson = songsJson.getJSONObject(i);
                    if (songJson != null) {
                        MoreAppModel moreAppModel = new MoreAppModel();

                        moreAppModel.Assignapp_ID = songJson.optInt("Assignapp_ID");
                        moreAppModel.Assignapp_Package = songJson.optString("Assignapp_Package");
                        moreAppModel.App_Name = songJson.optString("App_Name");
                        moreAppModel.App_Package = songJson.optString("App_Package");
                        moreAppModel.App_Link = songJson.optString("App_Link");
                        moreAppModel.App_Icon = songJson.optString("App_Icon");
                        moreAppModel.PriorityID = songJson.optString("PriorityID");
                        moreAppModel.Description = songJson.optString("Description");
                        moreAppModel.EntryDate = songJson.optString("EntryDate");

                        dbHelper.AddMoreAppData(moreAppModel.Assignapp_ID,
                                moreAppModel.Assignapp_Package,
                                moreAppModel.App_Name,
                                moreAppModel.App_Package,
                                moreAppModel.App_Link,
                                moreAppModel.App_Icon,
                                moreAppModel.PriorityID,
                                moreAppModel.Description,
                                moreAppModel.EntryDate);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utill.SendErrorMail(result, "OnResultOut", requestParameter);

            }
        }
    }

    /**
     * Handles the version check reply; "[]" means nothing to store and leaves the check date as it
     * was. A null reply makes equals throw and is mailed from the catch.
     */
    @Override
    public void OnTaskComplete(String result) {
        try {
            if (!result.equals("[]")) {
                songsJson = new JSONArray(result);

                for (int i = 0; i < songsJson.length(); i++) {
                    songJson = songsJson.getJSONObject(i);
                    VersionCodeModel versionCodeModel = new VersionCodeModel();
                    versionCodeModel.Version_Code = songJson.optString("VersionCode");
                    versionCodeModel.Version_detail = songJson.optString("VersionDetails");
                    versionCodeModel.App_link = songJson.optString("App_Link");

                    // The version code is stored for every entry, so with several entries the last
                    // one wins; details and link are stored only when non-blank, so earlier values
                    // survive an empty field.
                    SaveSharedPreference.SetServerAppVersionCode(this, versionCodeModel.Version_Code);
                    if (versionCodeModel.Version_detail != null && versionCodeModel.Version_detail.trim().length() > 0) {
                        SaveSharedPreference.SetNewAppFunctionality(this, versionCodeModel.Version_detail);
                    }
                    if (versionCodeModel.App_link != null && versionCodeModel.App_link.trim().length() > 0) {
                        SaveSharedPreference.SetServerAppLink(this, versionCodeModel.App_link);
                    }
                }
                SaveSharedPreference.SetServerVersionCheckDate(this, currentDateText);
                // Turns the update dialog back on after each successful check, even if the reader
                // ticked the box to hide it before.
                SaveSharedPreference.SetShowAgainDialogue(this, true);
            }
        } catch (Exception e) {
            SendErrorMail(e.toString(), "OnTaskComplete -> Version Code check service");
            e.printStackTrace();
        }
    }

    /**
     * The keyboard is closed first, while the search field still holds focus, because
     * setKeyboardClose does nothing when no view is focused. Paging is then unlocked and the
     * footer shown again.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeyboardClose();

        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEditText.setText("");

        isLoading = false;
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters: NightOwl hooks wrap super.onCreate and setContentView, ButterKnife.bind
     * must precede Declaration because it touches bound views, and Declaration must precede
     * Initialisation because that needs the helpers, date format and last sync time.
     * ShowDayNightDialogue needs dayNightIcon from Initialisation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NightOwl.owlBeforeCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        ButterKnife.bind(this);

        NightOwl.owlAfterCreate(this);
        Declaration();
        Initialisation();

        ShowDayNightDialogue();
        CheckVersionCode();

        MoreAppServiceCall();

        if (!SaveSharedPreference.GetIsNavigationShowHelp(this)) {
            Show_help1();
        }
    }

    /**
     * Starts a version request only when more than Constant.VERSION_CHECK_SERVICE_CALL_DAY whole
     * days have passed since the last recorded check; toDays truncates, so 2 days 23 hours counts
     * as 2. An unparsable stored date throws ParseException and skips the request.
     */
    private void CheckVersionCode() {
        try {
            Date current_date = dateFormat.parse(currentDateText);
            Date Last_date = dateFormat.parse(SaveSharedPreference.GetServerAppVersionCheckDate(this));
            long diff = current_date.getTime() - Last_date.getTime();
            if (TimeUnit.MILLISECONDS.toDays(diff) > Constant.VERSION_CHECK_SERVICE_CALL_DAY) {
                if (utill.isInternetConnection()) {
                    // Call service to get Version Code Info..
                    VersionCodeServiceCallTask versionCodeServiceCallTask = new VersionCodeServiceCallTask(getPackageName());
                    versionCodeServiceCallTask.delegate = NavigationActivity.this;
                    versionCodeServiceCallTask.execute();

                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This check reads the version stored by an earlier run, since the request above answers
        // later through OnTaskComplete; a non-numeric stored value is caught and no dialog is
        // shown.
        try {
            // 5 is this build's version code
            if (5.0 < Double.parseDouble(SaveSharedPreference.GetServerAppVersionCode(this))) {
                //Show update dialogues..
                ShowAppUpdateDialogues();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * The progress dialog is shown here and left for whichever load path finishes to cancel. The
     * date format written here is also the one used to parse every stored date, so both must keep
     * the same pattern.
     */
    private void Declaration() {

        logTag = "___NavigationActivity__";
        backHomeIcon.setImageResource(R.drawable.vac_menu);
        headerName.setText(getResources().getString(R.string.navigation_page_header));

        ratingDialog = new EasyRatingDialog(this);
        dbHelper = new MySQLiteHelper(this);
        songs = new ArrayList<Song>();

        utill = new Utill(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused as the list footer by SetArrayToAdapter.
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        songListView.setDivider(null);
        songListView.setTextFilterEnabled(false);

        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDateText = dateFormat.format(currentDate);

        // On first launch a settings row is written with the current time, so the lookup below
        // finds a row and the age computed in Initialisation is zero days.
        if (SaveSharedPreference.getIsFirst(getApplicationContext())) {
            dbHelper.AddSettingValue(Constant.MAIN_SERVICE_SETTING_ID, currentDateText);

            SaveSharedPreference.setIsFirst(getApplicationContext(), false);
        }


        settings = dbHelper.getSettingByID(Constant.MAIN_SERVICE_SETTING_ID);
        lastDateText = settings.get(0).getTime();

    }

    /**
     * Syncs NightOwl with the stored mode: stored mode 1 shows the day icon and is applied with
     * owlNewDress only when NightOwl is in another mode, any other stored mode shows the night
     * icon likewise. Then it wires the drawer, swipe refresh and the initial load.
     */
    private void Initialisation() {
        View view = navigationView.getHeaderView(0);
        dayNightIcon = (ImageView) view.findViewById(R.id.iv_nav_header_day_night_mode);
        dayNightIcon.invalidate();
        if (SaveSharedPreference.GetCurrentMode(this) == 1) {
            dayNightIcon.setImageResource(R.drawable.vac_day);
            if (NightOwl.owlCurrentMode() != 1) {
                NightOwl.owlNewDress(this);
            }

        } else {
            dayNightIcon.setImageResource(R.drawable.vac_night);
            if (NightOwl.owlCurrentMode() != 0) {
                NightOwl.owlNewDress(this);
            }

        }
        // Each tap flips the theme, stores the mode NightOwl reports afterwards and calls onResume
        // directly, which also reruns the rating dialog check and the delete-data check.
        dayNightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayNightIcon.invalidate();
                if (NightOwl.owlCurrentMode() == 1) {
                    NightOwl.owlNewDress(NavigationActivity.this);
                    dayNightIcon.setImageResource(R.drawable.vac_night);
                } else {
                    dayNightIcon.setImageResource(R.drawable.vac_day);
                    NightOwl.owlNewDress(NavigationActivity.this);
                }
                SaveSharedPreference.SetCurrentMode(NavigationActivity.this, NightOwl.owlCurrentMode());

                onResume();
            }
        });
        // The item ids are distinct, so at most one branch starts a screen for each selection;
        // returning true lets NavigationView show the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int itemId = item.getItemId();
                if (R.id.nav_about_us == itemId) {

                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);

                    startActivity(intent);


                }
                if (R.id.nav_share_app == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);

                    String share_link = getResources().getString(R.string.share_link) + getPackageName();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_link);
                    startActivity(Intent.createChooser(shareIntent, "Share link!"));
                }
                if (R.id.nav_rate_us == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);

                    String string = getString(R.string.rate_us_link) + getPackageName();

                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
                    startActivity(gotoMarket);
                }

                if (R.id.nav_more_app == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), MoreAppActivity.class);
                    startActivity(intent);

                }
                if (R.id.nav_setting == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_actor == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), ActorSongSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_fav == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), FavouriteListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_dialogues_by_actor == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), DialoguesByActorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_dialogues_by_category == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), DialoguesByCategoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_singer_song == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), SingerSongsSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_actors_movie == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), MoviesByActors.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_popular_song == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), PopularSongActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_shuffle == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), ShuffleSongActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_song_search == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), SongSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_movie_search == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), MovieSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_request_song == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), RequestLyricsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                if (R.id.nav_how_to_use == itemId) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return true;
            }
        });

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // A pull-to-refresh always restarts from offset 0 and replaces the cache with a full
        // reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                songOffset = 0;
                LoadFromServer();
            }
        });

        // Chooses the first load by the age of the last sync in whole days. If last sync was 3
        // days 5 hours ago, the age is 3: with a user interval of 3 an incremental match refresh
        // runs (cache only when offline), with 4 the cache is shown, or a full reload when it is
        // empty.
        try {
            currentDate = dateFormat.parse(currentDateText);
            lastDate = dateFormat.parse(lastDateText);
            long diff = currentDate.getTime() - lastDate.getTime();
            if (TimeUnit.MILLISECONDS.toDays(diff) >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext())) {
                // Clearing these flags when the interval has elapsed makes the actor and singer
                // hint names count as not stored.
                SaveSharedPreference.SetIsActorHintNameStore(this, false);
                SaveSharedPreference.SetIsSingerHintNameStore(this, false);

                try {
                    //  when internet connection
                    if (utill.isInternetConnection()) {
                        LoadMatchData();
                    } else {
                        //  When Internet Connection not found

                        LoadFromDatabase();
                    }
                } catch (Exception e) {
                    LoadFromServer();
                }

            } else {

                try {
                    if (dbHelper.getSongByActor(Constant.ACTOR_NAME).size() > 0) {
                        LoadFromDatabase();
                    } else {

                        LoadFromServer();
                    }
                } catch (Exception e) {

                    LoadFromServer();
                }
            }
        } catch (Exception e) {
            // Any failure in parsing the dates or choosing a path falls back to a full reload.
            LoadFromServer();
        }


        ProfileNameStoreTask();

    }

    /**
     * Builds a dialog offering to switch themes. It is shown in day time when the stored mode is
     * other than 0, and at night when it is other than 1, unless the stored date for that
     * direction equals utill.today_date(); each branch stores today's date after showing.
     */
    private void ShowDayNightDialogue() {
        String message;
        if (utill.IsDayMode(this)) {
            message = getResources().getString(R.string.day_mode_message);
        } else {
            message = getResources().getString(R.string.night_mode_message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change mode");
        builder.setMessage(message);
        // Flips NightOwl and stores an explicit 0 or 1 for the new mode, with the icon set to
        // match.
        builder.setPositiveButton("try it", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                dayNightIcon.invalidate();
                if (NightOwl.owlCurrentMode() == 1) {
                    NightOwl.owlNewDress(NavigationActivity.this);
                    dayNightIcon.setImageResource(R.drawable.vac_night);
                    /*Set Night mode when user select model..*/
                    SaveSharedPreference.SetCurrentMode(NavigationActivity.this, 0);
                } else {
                    dayNightIcon.setImageResource(R.drawable.vac_day);
                    NightOwl.owlNewDress(NavigationActivity.this);
                    /*Set day mode when user select model..*/
                    SaveSharedPreference.SetCurrentMode(NavigationActivity.this, 1);
                }

            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });

        if (utill.IsDayMode(this) && ((SaveSharedPreference.GetCurrentMode(this) != 0) && (SaveSharedPreference.GetNightModeDate(this) != utill.today_date()))) {

            builder.show();
            /*Set Night mode dialog date location */
            SaveSharedPreference.SetNightModeDate(this, utill.today_date());

        } else if (!utill.IsDayMode(this) && ((SaveSharedPreference.GetCurrentMode(this) != 1) && (SaveSharedPreference.GetDayModeDate(this) != utill.today_date()))) {


            builder.show();
            /*Set Day mode dialog date location */
            SaveSharedPreference.SetDayModeDate(this, utill.today_date());

        }
    }

    /**
     * Runs on every return to the screen. When another screen has set the Singleton delete flag,
     * the flag is cleared first so the full reload runs once, then offset and progress dialog are
     * reset for it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NightOwl.owlResume(this);
        ratingDialog.showIfNeeded();
        SetImageAccordingMode();

        /*If Data Delete has updated in Setting files..*/
        if (Singleton.GetInstance().GetIsDeleteData()) {
            Singleton.GetInstance().SetIsDeleteData(false);
            songOffset = 0;
            progressDialog.show();
            LoadFromServer();
        }


    }

    /**
     * Icon for mode 1 is the day drawable, for any other mode the night drawable, matching what
     * Initialisation sets.
     */
    private void SetImageAccordingMode() {
        dayNightIcon.invalidate();
        if (NightOwl.owlCurrentMode() == 1) {
            dayNightIcon.setImageResource(R.drawable.vac_day);

        } else {
            dayNightIcon.setImageResource(R.drawable.vac_night);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ratingDialog.onStart();
    }

    // set keyboard open......................................................
    public void setKeyboardOpen() {
        // Acts only when some view has focus; setSearchLayout requests focus on the search field
        // first, so the keyboard can be forced open.
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    // set keyboard close....................................................
    public void setKeyboardClose() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    //refresh.....................................................................
    @OnClick(R.id.btn_refresh)
    public void setbtn_refresh() {
        LoadFromServer();
    }

    // Menu Open......................................................
    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    // Show Search Layout......................................................
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        // Paging is locked and the footer hidden while searching, because a short filtered list
        // shows its end at once and would otherwise trigger LoadMoreData.
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        setKeyboardOpen();

        isLoading = true;
        loadingView.setVisibility(View.GONE);
    }

    // Search cancel..........................................................
    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        // A first tap on an empty field closes search; with text present it only clears it, and
        // the watcher then shows the full list.
        if (searchEditText.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            searchEditText.setText("");
        }
    }

    /**
     * Shows the update dialog only while its show-again flag is set. Cancel with the box ticked
     * turns that flag off until the next successful version check; Update opens the store link
     * prefix followed by the stored server link.
     */
    private void ShowAppUpdateDialogues() {


        if (SaveSharedPreference.GetShowAgainDialogue(this)) {
            LayoutInflater dialogueLayoutInflater = LayoutInflater.from(this);
            View dialogueView = dialogueLayoutInflater.inflate(R.layout.dialogu_update_version, null);

            final CheckBox checkBox = (CheckBox) dialogueView.findViewById(R.id.checkbox);
            TextView headerTv = (TextView) dialogueView.findViewById(R.id.tv_dialogue_header);
            TextView descriptionTv = (TextView) dialogueView.findViewById(R.id.tv_description);
            TextView cancel_tv = (TextView) dialogueView.findViewById(R.id.tv_cancel);
            TextView update_tv = (TextView) dialogueView.findViewById(R.id.tv_update);


            headerTv.setText(getResources().getString(R.string.new_update, getResources().getString(R.string.app_name)));
            descriptionTv.setText(SaveSharedPreference.GetNewAppFunctionality(this));


            final Dialog dialog = new Dialog(this, R.style.my_AlertDialog_theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogueView);
            dialog.show();
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        SaveSharedPreference.SetShowAgainDialogue(NavigationActivity.this, false);
                    }
                    dialog.cancel();
                }
            });
            update_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_link) + SaveSharedPreference.GetServerAppLink(NavigationActivity.this))));
                    dialog.cancel();
                }
            });

        }
    }


    /**
     * Rebuilds the list from the table with a new adapter and filter, then hides both spinners.
     * The footer is added only when none exists, so repeated calls do not stack loading rows.
     */
    public void SetArrayToAdapter() {

        Log.d(logTag, "SetArrayToAdapter");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);

        try {
            songs.clear();
            songs = dbHelper.getSongByActor(Constant.ACTOR_NAME);
        } catch (Exception e) {
            songs = new ArrayList<Song>();
            songs = dbHelper.getSongByActor(Constant.ACTOR_NAME);
        }

        songAdapter = new SongListAdapter(songs, NavigationActivity.this);
        songFilter = songAdapter.getFilter();


        songListView.setAdapter(songAdapter);


        if (!(songListView.getFooterViewsCount() > 0)) {
            songListView.addFooterView(loadingView, null, false);
        }


        progressDialog.cancel();

        swipeRefreshLayout.setRefreshing(false);


        // The watcher lower-cases the typed text and filters the current adapter through
        // songFilter.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                songFilter.filter(charSequence.toString().toLowerCase());
                songListView.setFilterText(charSequence.toString().toLowerCase());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        songListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer counts in totalItemCount. With 40 songs plus the footer, 41 items:
                // when the first visible is 31 and 10 are visible, 31 + 10 = 41 and the next page
                // is requested unless isLoading is set.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    if (!isLoading) {

                        LoadMoreData();
                    }
                }
            }
        });


    }

    // show Help....................................................

    private void Show_help1() {
        // First of three tour steps: menu icon, search icon, then the swipe area. Touching outside
        // or Next advances to step 2; Skip ends the tour and marks it seen. The 4 dp ring width is
        // converted to pixels, e.g. 8 px at a display density of 2.
        showcaseViewBuilder = ShowcaseViewBuilder.init(this);
        showcaseViewBuilder.setTargetView(backHomeIcon)
                .setBackgroundOverlayColor(0xEE4D4D4D)
                .setRingColor(0xCC8E8E8E)
                .setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()))
                .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .addCustomView(R.layout.description_menu, Gravity.BOTTOM)
                .setHideOnTouchOutside(false)
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        showcaseViewBuilder.hide();
                        Show_help_2();
                        return false;
                    }
                });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
                SaveSharedPreference.SetIsNavigationShowHelp(NavigationActivity.this, true);
            }
        });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
                Show_help_2();
            }
        });
        showcaseViewBuilder.show();
    }

    /**
     * Marks the tour as seen as soon as this step opens, so the tour is not shown again on later
     * launches even if it stops here.
     */
    private void Show_help_2() {

        SaveSharedPreference.SetIsNavigationShowHelp(this, true);
        showcaseViewBuilder.setTargetView(searchIcon)
                .addCustomView(R.layout.description_search, Gravity.BOTTOM)
                .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        showcaseViewBuilder.hide();
                        Show_help_3();
                        return false;
                    }
                });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
            }
        });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
                // Starts the refresh spinner to illustrate pull-to-refresh during step 3; that
                // step stops it again on OK or an outside touch.
                swipeRefreshLayout.setRefreshing(true);
                Show_help_3();
            }
        });

        showcaseViewBuilder.show();
    }

    private void Show_help_3() {

        showcaseViewBuilder.setTargetView(dummySwipeView)
                .addCustomView(R.layout.description_swip_down, Gravity.CENTER)
                .setHideOnTouchOutside(true)
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        swipeRefreshLayout.setRefreshing(false);
                        if (songAdapter != null) {
                            songAdapter.notifyDataSetChanged();
                        }
                        return false;
                    }
                });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeRefreshLayout.setRefreshing(false);
                showcaseViewBuilder.hide();
                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }
            }
        });
        showcaseViewBuilder.show();
    }

    /**
     * Mails only when a connection exists; the message is logged in both cases. The subject joins
     * the error subject constant, the version code and the package name.
     */
    public void SendErrorMail(String error_msg, String method_name) {

        if (utill.isInternetConnection()) {
            //Send Error Description mail (5 is this build's version code).........................
            SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " + getPackageName(), utill.GetFullStringWithPackage(this, method_name, error_msg).toString());
            sendEmailTask.execute();
        }
        Log.d(logTag, error_msg);
    }



}
