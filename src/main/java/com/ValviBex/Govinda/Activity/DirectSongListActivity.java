/*
 * Shows one movie's songs, preferring the local SQLite copy and fetching from the service when
 * that copy is missing or out of date. Declaration finds the movie's index in the shared
 * Constant.MOVIE_LIST and shows a progress dialog. Initialisation then either shows the cached
 * songs or calls ReLoad, which starts SongByMovieIdServiceCallTask with this activity as delegate.
 * Results come back through OnProcessFinish, which parses the JSON, reconciles the cache and
 * publishes Constant.SONG_LIST, or through OnError. SetArrayToAdapter is the shared end point: it
 * fills the list, dismisses the dialog and connects the search box to the adapter's filter.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.SongByMovieIdServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectSongListActivity extends AppCompatActivity implements SongByMovieIdServiceCallTask.SongByMovieIdeResponse {

    String logTag=":::::::";
    List<Song> songs;
    List<Song> cachedSongs;
    JSONArray songsJson;
    JSONObject songJson;
    MySQLiteHelper dbHelper;
    Filter songFilter;
    SongListAdapter adapter;
    InputMethodManager inputMethodManager;
    View focusedView;
    Utill utility;
    ProgressDialog progressDialog;
    /**
     * movieId, which is sent in the service call, comes from the resolved list entry, so it
     * differs from selectedMovieId when that id is not in the list.
     */
    int movieId;
    String movieModifiedDate,movieUpdateDate;
    /**
     * Index into Constant.MOVIE_LIST; its initial 0 is also the first guess that Declaration
     * tests.
     */
    int moviePosition=0;
    int selectedMovieId;
    private Drawable mActionBarBackgroundDrawable;

    @Bind(R.id.lv_main) ListView listView;
    @Bind(R.id.ll_main) LinearLayout mainLayout;
    @Bind(R.id.ll_search) LinearLayout searchLayout;
    @Bind(R.id.iv_search_canclce) ImageView searchCancelButton;
    @Bind(R.id.et_search) EditText searchEditText;
    @Bind(R.id.iv_back_home) ImageView backButton;
    @Bind(R.id.tv_header_name) TextView headerName;
    @Bind(R.id.ll_songlist) LinearLayout songListLayout;
    @Bind(R.id.swipe_refresh_activity_song) SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }
    private void Declaration() {
        selectedMovieId=getIntent().getIntExtra("M_ID",0);
        // Resolves the movie's index in the shared MOVIE_LIST, or in the cached movies when this
        // process has none. If the id is absent, the index stays 0 and the first movie is shown.
        // With no movie cached either, this throws.
        if (Constant.MOVIE_LIST == null || Constant.MOVIE_LIST.isEmpty()) {
            Constant.MOVIE_LIST = new MySQLiteHelper(this).GetAllMovieList();
        }
        // The loop has no break, so if the id appears more than once the last match wins.
        if (!(Constant.MOVIE_LIST.get(moviePosition).getMovieId()==selectedMovieId)){
            for (int i=0;i<Constant.MOVIE_LIST.size();i++){
                if (Constant.MOVIE_LIST.get(i).getMovieId()==selectedMovieId){
                    moviePosition=i;
                }
            }
        }
        Log.d(logTag,"Position:"+moviePosition);
        dbHelper =new MySQLiteHelper(this);
        utility = new Utill(this);
        progressDialog=new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog stays up until it is cancelled by SetArrayToAdapter, by ReLoad's offline
        // branch, by OnError or by the parse-failure path; because it is cancelable, the user can
        // also dismiss it.
        progressDialog.show();
        listView.setDivider(null);
        listView.setTextFilterEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always goes through ReLoad, so when offline it only stops the spinner and
                // shows a snackbar.
                ReLoad();
            }
        });
    }
    private void Initialisation() {
        headerName.setText(Constant.MOVIE_LIST.get(moviePosition).getMovieName());
        movieId = Constant.MOVIE_LIST.get(moviePosition).getMovieId();
        movieModifiedDate=Constant.MOVIE_LIST.get(moviePosition).getModified_date();
        movieUpdateDate=Constant.MOVIE_LIST.get(moviePosition).getUpdate_date();
        try{
            cachedSongs=dbHelper.getSongsByMovieId(Constant.MOVIE_LIST.get(moviePosition).getMovieId());
        // OnProcessFinish passes the movie's modified and update dates to AddSongList and
        // UpdateSongList, so when the first cached row still matches both dates, the cache is
        // taken as current and no request is made. A movie whose dates have since changed fails
        // this check and reloads when online.
        if (cachedSongs.size()>0){
            if (cachedSongs.get(0).getModified_date().equals(movieModifiedDate) && cachedSongs.get(0).getUpdate_date().equals(movieUpdateDate)) {
                Constant.SONG_LIST = cachedSongs;
                SetArrayToAdapter();

            } else {
                if (utility.isInternetConnection()) {
                    ReLoad();
                }else {
                    // When Device offline
                    Constant.SONG_LIST=cachedSongs;
                    SetArrayToAdapter();
                }
            }
        }else {
            // An empty cache, for example on a first visit or after a failed parse cleared it,
            // means the songs must be fetched.
            ReLoad();
        }}catch (IndexOutOfBoundsException | NullPointerException e){
            ReLoad();
        }
    }
    private void ReLoad() {
        if (utility.isInternetConnection()) {
            // The delegate is set before execute so that the task's result reaches OnProcessFinish
            // or OnError on this activity.
            SongByMovieIdServiceCallTask movieServiceCallTask = new SongByMovieIdServiceCallTask(Integer.toString(movieId));
            movieServiceCallTask.delegate_song = this;
            movieServiceCallTask.execute();
        } else {
            // When offline, both loading indicators are stopped; if this was called from
            // Initialisation with no cache, the list stays empty.
            progressDialog.cancel();
            refreshLayout.setRefreshing(false);
            utility.snackBar(songListLayout, getResources().getString(R.string.no_internet));
        }
    }
    @Override
    public void OnError(String Responce, RequestParameter requestParameter) {
        progressDialog.cancel();
        refreshLayout.setRefreshing(false);
        utility.snackBar(songListLayout, getResources().getString(R.string.something_went_wrong));
        utility.SendErrorMail(Responce,"OnError",requestParameter);
    }
    @Override
    public void OnProcessFinish(String result, RequestParameter requestParameter) {
        songs=new ArrayList<>();
        songs.clear();
        try {
            songsJson=new JSONArray(result);
            for (int i=0;i<songsJson.length();i++){
                // optInt and optString fall back to default values for absent keys instead of
                // throwing, so a sparse object still becomes a Song.
                songJson = songsJson.getJSONObject(i);
                if (songJson!=null) {
                    Song song = new Song();
                    song.SId=songJson.optInt("SongId");
                    song.MId=songJson.optInt("MovieId");
                    // Html.fromHtml turns markup and entities into plain text for the displayed
                    // names, while Lyrics, dates, language and music are kept as sent.
                    song.SongName=Html.fromHtml(songJson.optString("SongName")).toString();
                    song.Lyrics=songJson.optString("Lyrics");
                    song.Artist=Html.fromHtml(songJson.optString("Artist")).toString();
                    song.Release_date=songJson.optString("ReleaseDate");
                    song.Modified_date=songJson.optString("ModifiedDate");
                    song.Update_date=songJson.optString("UpdateSongDate");
                    // Both Modified_date and Song_modify_date come from ModifiedDate; the sync
                    // below compares Song_modify_date for each song.
                    song.Song_modify_date=songJson.optString("ModifiedDate");
                    song.Actors=Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
                    song.Movie_name=Html.fromHtml(songJson.optString("MovieName")).toString();
                    song.Langugae=songJson.optString("Language");
                    song.Music=songJson.optString("Music");
                    songs.add(song);
                    // Each parsed song is written immediately with the movie's dates, before the
                    // reconciliation below.
                    dbHelper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date,song.Artist, song.Lyrics,
                            movieModifiedDate, movieUpdateDate,song.Song_modify_date,
                            song.Movie_name,song.Langugae,song.Music,song.Actors);
                }
            }
            // Published before reconciliation, so the screen shows the server's list even if the
            // cache work fails.
            Constant.SONG_LIST=songs;
            // for Synchronisation.
            try {
                // Pass one deletes cached songs that the server no longer returns: for example,
                // cached ids 1, 2 and 3 against a response of 1 and 3 delete song 2. If
                // cachedSongs is null, the exception is caught below and reconciliation is
                // skipped.
                if (cachedSongs.size() > 0) {
                    for (int i = 0; i < cachedSongs.size(); i++) {
                        boolean isSame = false;
                        for (int j = 0; j < songs.size(); j++) {
                            if (cachedSongs.get(i).getSId() == songs.get(j).getSId()) {
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            dbHelper.DeleteSongBySongId(cachedSongs.get(i).getSId());
                        }
                    }
                    try {
                        cachedSongs = null;
                        // Pass two re-reads the cache, then for each server song updates the row
                        // when its song date differs, or adds the song when no row has its id.
                        cachedSongs = dbHelper.getSongsByMovieId(Constant.MOVIE_LIST.get(moviePosition).getMovieId());
                        if (cachedSongs.size() > 0) {
                            for (int i = 0; i < songs.size(); i++) {
                                boolean isSame = false;
                                for (int j = 0; j < cachedSongs.size(); j++) {
                                    if (songs.get(i).getSId() == cachedSongs.get(j).getSId()) {
                                        if (!songs.get(i).getSong_modify_date().equals(cachedSongs.get(j).getSong_modify_date())) {
                                            dbHelper.UpdateSongList(songs.get(i).getSId(),songs.get(i).getMId(),songs.get(i).getSongName(),
                                                    songs.get(i).Release_date,songs.get(i).getArtist(),songs.get(i).getLyrics(),movieModifiedDate,
                                                    movieUpdateDate,songs.get(i).getSong_modify_date(),
                                                    songs.get(i).getMovie_name(),songs.get(i).getLangugae(),songs.get(i).getMusic(),songs.get(i).getActors());
                                        }
                                        isSame = true;
                                    }
                                }
                                if (!isSame) {
                                    dbHelper.AddSongList(songs.get(i).getSId(),songs.get(i).getMId(),songs.get(i).getSongName(),
                                            songs.get(i).Release_date,songs.get(i).getArtist(),songs.get(i).getLyrics(),movieModifiedDate,
                                            movieUpdateDate,songs.get(i).getSong_modify_date(),
                                            songs.get(i).getMovie_name(),songs.get(i).getLangugae(),songs.get(i).getMusic(),songs.get(i).getActors());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not reconciliation succeeded, and also dismisses the progress
            // dialog.
            SetArrayToAdapter();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            utility.SendErrorMail(e.toString(),"OnProcessFinish",requestParameter);

            try{
            Constant.SONG_LIST=null;
            for (int i = 0; i < cachedSongs.size(); i++) {
                dbHelper.DeleteSongBySongId(cachedSongs.get(i).getSId());
            }}catch (Exception e2){
                e2.printStackTrace();
            }
            progressDialog.cancel();
            refreshLayout.setRefreshing(false);
        }
    }
    public void SetArrayToAdapter(){
        // Rebuilt from Constant.SONG_LIST on every load, and its filter is kept for the search
        // box.
        adapter = new SongListAdapter(Constant.SONG_LIST, this);
        songFilter = adapter.getFilter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        progressDialog.cancel();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box, re-runs the adapter's filter with
                // the current text.
                songFilter.filter(s);
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // Leaving search hides the keyboard first, then swaps the header rows back and clears the
        // text, which re-runs the filter.
        setKeybordClose();
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEditText.setText("");
    }
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Focus is requested first so that setKeybordOpen finds a focused view; with none, it does
        // nothing.
        searchEditText.requestFocus();
        setKeybordOpen();
    }
    @OnClick(R.id.iv_search_canclce)
    public void setSearchCancel() {
        // With an empty box, the cancel button leaves search mode; otherwise it only clears the
        // text and stays in search.
        if (searchEditText.getText().toString().matches("")) {
            SetSearchBack();

        } else {
            searchEditText.setText("");
        }
    }
    public void setKeybordClose() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hiding needs the focused view's window token; when nothing has focus, the keyboard
            // is left as it is.
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
    public void setKeybordOpen() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is already
            // shown.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,NavigationActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing NavigationActivity and removes the
        // screens above it rather than stacking a new one; finish then closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
