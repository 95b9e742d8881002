/*
 * Lists songs for the singer named in the "Singer_name" intent extra by paging through a server
 * search and caching every received song in the local search table. onCreate binds the views,
 * Declaration sets up helpers and the footer loading view, and Initialisation hooks
 * pull-to-refresh and requests the first page through ServiceCallTask. The first page uses
 * LOAD_FROM_SERVER_METHOD, and later pages, requested when the list is scrolled to its end, use
 * LOAD_MORE_DATA_METHOD; both return in OnProcessFinish. pageOffset and isLoading are shared
 * between the scroll listener and the callbacks to avoid duplicate requests and to stop paging
 * after a "No Record Found" reply.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.SearchServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingerSongsActivity extends BaseActivity implements SearchServiceCallTask.SearchServiceResponse {

    JSONArray jsonArray ;
    JSONObject  jsonObject;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout ;
    @Bind(R.id.lv_movie_list) ListView songListView;
    @Bind(R.id.tv_header_name) TextView headerName ;
    @Bind(R.id.linearlayout) LinearLayout layout ;
    @Bind(R.id.iv_search) ImageView searchIcon;
    LayoutInflater layoutInflater;
    View loadingView;
    Utill utill;
    MySQLiteHelper dbHelper;
    SongListAdapter songListAdapter;
    ProgressDialog progressDialog;
    ArrayList<Song> songs;
    String singerName = "";
    /**
     * The number of songs received so far, sent as the offset of the next request. Each parsed
     * song adds one, and a refresh resets it to 0.
     */
    int pageOffset = 0;
    /**
     * While true, the scroll listener requests nothing. It is left true after a "No Record Found"
     * reply so the end of the list stops asking, and the next reply clears it again.
     */
    boolean isLoading = false;
    private void Declaration(){

        utill = new Utill(SingerSongsActivity.this);
        dbHelper = new MySQLiteHelper(SingerSongsActivity.this);
        // The same name serves as the header text, the server search term and the key for the
        // offline cache lookup.
        singerName = getIntent().getStringExtra("Singer_name");
        headerName.setText(singerName);
        searchIcon.setVisibility(View.GONE);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once here and added as the list footer by SetArrayToAdapter; it is shown only
        // while a further page is being fetched.
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog = new ProgressDialog(SingerSongsActivity.this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false | true);
    }

    private void Initialisation() {
        swipeRefreshLayout.setColorSchemeResources(R.color.border_red,R.color.border_blue,R.color.border_Green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageOffset = 0;
                ServiceCallTask();
            }
        });
        ServiceCallTask();

    }
    /**
     * When online, shows the dialog and requests DATA_LIMIT songs starting at pageOffset. When
     * offline, shows the songs for this singer that earlier replies cached.
     */
    private void ServiceCallTask(){
        if(utill.isInternetConnection()){
            progressDialog.show();
            SearchServiceCallTask searchMovieTask = new SearchServiceCallTask(singerName,Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT,Integer.toString(Constant.DATA_LIMIT),Integer.toString(pageOffset),Constant.LOAD_FROM_SERVER_METHOD);
            searchMovieTask.delegate = SingerSongsActivity.this;
            searchMovieTask.execute();
        }else{
            utill.snackBar(layout,getResources().getString(R.string.no_internet));
            // If the cache holds nothing for this singer, SetArrayToAdapter leaves the list
            // unchanged.
            songs = dbHelper.getSearchSongBySinger(singerName);
            swipeRefreshLayout.setRefreshing(false);
            SetArrayToAdapter();
        }
    }
    private void SetArrayToAdapter(){
        // With no songs, nothing is attached, so no footer or scroll listener exists and paging
        // cannot start. The footer count check keeps repeated calls from stacking several loading
        // footers.
        if(songs.size() > 0) {
            songListAdapter = new SongListAdapter(songs, SingerSongsActivity.this);
            songListView.setAdapter(songListAdapter);
            if (songListView.getFooterViewsCount() <= 0) {
                songListView.addFooterView(loadingView);
            }
            songListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // Load the next page once the last item is visible
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount includes the footer, so the request fires once the footer
                    // comes into view. For example, first 12 plus 8 visible equals a total of 20.
                    // onScroll fires many times while scrolling, and isLoading keeps these from
                    // starting parallel requests.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isLoading) {

                        LoadMoreData();
                    }
                }
            });
        }
    }
    public void LoadMoreData(){

        try {
            // A zero offset here means no server page has been counted yet, for example when the
            // list came from the cache. The offset is then taken from the cached count, so a cache
            // of 25 songs asks for the page at offset 25.
            if (pageOffset == 0) {
                pageOffset = dbHelper.getSearchSongBySinger(singerName).size();
            }
        }catch (Exception e){e.printStackTrace();}
        if(utill.isInternetConnection()){
            isLoading = true;
            loadingView.setVisibility(View.VISIBLE);
            SearchServiceCallTask searchSingerTask = new SearchServiceCallTask(singerName,Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT,Integer.toString(Constant.DATA_LIMIT),Integer.toString(pageOffset),Constant.LOAD_MORE_DATA_METHOD);
            searchSingerTask.delegate = SingerSongsActivity.this;
            searchSingerTask.execute();
        }else{
            // No request is made offline; isLoading stays false, so the next scroll to the end
            // tries again.
            isLoading = false;
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnError(String errorMessage,int requestCode, RequestParameter requestParameter) {
        loadingView.setVisibility(View.GONE);
        isLoading =false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utill.SendErrorMail(errorMessage,"OnError",requestParameter);
    }

    @Override
    public void OnProcessFinish(String json, int requestCode, RequestParameter requestParameter) {
        try{
            loadingView.setVisibility(View.GONE);
            isLoading =false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            switch (requestCode){
                case Constant.LOAD_FROM_SERVER_METHOD:
                    // The reply is checked as text before parsing, because a "No Record Found"
                    // reply is not a JSON array; the match is a substring test anywhere in the
                    // body.
                    if(json.contains("No Record Found")){
                        utill.snackBar(layout,getResources().getString(R.string.no_match_record_found));
                        loadingView.setVisibility(View.GONE);
                        // Leaving isLoading true here stops the scroll listener from asking for
                        // pages that the server says do not exist.
                        isLoading = true;
                    }else{
                        jsonArray = new JSONArray(json);
                        // A new list replaces the old one, so a refresh drops pages loaded
                        // earlier. Meanwhile pageOffset keeps counting up from the offset this
                        // request used.
                        songs = new ArrayList<>();
                        for(int i = 0;i<jsonArray.length();i++){
                            jsonObject = jsonArray.getJSONObject(i);
                            if(jsonObject!=null){
                                Song song = new Song();
                                song.SId = jsonObject.optInt("SongId");
                                song.MId = jsonObject.optInt("MovieId");
                                song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                song.Lyrics = jsonObject.optString("Lyrics");
                                song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                song.Release_date = jsonObject.optString("ReleaseDate");
                                song.Modified_date = jsonObject.optString("ModifiedDate");
                                song.Update_date = jsonObject.optString("UpdateSongDate");
                                song.Song_modify_date = jsonObject.optString("ModifiedDate");
                                song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                song.Langugae = jsonObject.optString("Language");
                                song.Music = jsonObject.optString("Music");
                                songs.add(song);
                                // The offset advances once per stored song. For example, a request
                                // at offset 0 that returns 10 songs makes the next request start
                                // at 10.
                                pageOffset = pageOffset+1;
                                dbHelper.AddSearchSongList(song.SId, song.MId, song.SongName, song.Release_date,song.Artist,song.Lyrics,song.Modified_date,song.Update_date,song.Song_modify_date,song.Movie_name,song.Langugae,song.Music ,song.Actors);

                            }
                        }
                        SetArrayToAdapter();

                    }
                    break;
                case Constant.LOAD_MORE_DATA_METHOD:
                    if(json.contains("No Record Found")){
                        loadingView.setVisibility(View.GONE);
                        isLoading =true;
                    }else {
                        jsonArray = new JSONArray(json);
                        for(int i = 0;i<jsonArray.length();i++){
                            jsonObject = jsonArray.getJSONObject(i);
                            if(jsonObject!=null){
                                Song song = new Song();
                                song.SId = jsonObject.optInt("SongId");
                                song.MId = jsonObject.optInt("MovieId");
                                song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                song.Lyrics = jsonObject.optString("Lyrics");
                                song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                song.Release_date = jsonObject.optString("ReleaseDate");
                                song.Modified_date = jsonObject.optString("ModifiedDate");
                                song.Update_date = jsonObject.optString("UpdateSongDate");
                                song.Song_modify_date = jsonObject.optString("ModifiedDate");
                                song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                song.Langugae = jsonObject.optString("Language");
                                song.Music = jsonObject.optString("Music");
                                songs.add(song);
                                pageOffset = pageOffset+1;
                                dbHelper.AddSearchSongList(song.SId, song.MId, song.SongName, song.Release_date,song.Artist,song.Lyrics,song.Modified_date,song.Update_date,song.Song_modify_date,song.Movie_name,song.Langugae,song.Music,song.Actors);

                            }
                        }
                        // Setting the adapter again scrolls the list back to the top, so the first
                        // visible position is saved and restored to keep the user's place.
                        int currentPosition = songListView.getFirstVisiblePosition();
                        songListView.setAdapter(songListAdapter);
                        songListAdapter.notifyDataSetChanged();
                        songListView.setSelection(currentPosition);
                        isLoading = false;
                    }
                    break;
            }

        }catch(Exception e) {
            e.printStackTrace();
            // The indicators were already reset at the top of the try block, so a parse failure
            // only needs to be reported here.
            utill.SendErrorMail(e.toString(),"OnProcessFinish",requestParameter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_actor_movies layout must contain every id that the binder looks up, or bind
        // fails.
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }
    /**
     * Wired to the back icon by the binder's click listener, and closes the screen the same way as
     * the system back key.
     */
    @OnClick(R.id.iv_back_home) public void setBack(){
        onBackPressed();
    }
}
