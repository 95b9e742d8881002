/*
 * Shows the songs of one movie, which arrives as a Movie extra under "MovieList". The list is read
 * first from the SQLite cache; when the cache is empty, or on pull-to-refresh, an async server
 * task runs and reports back through OnProcessFinish or OnError. On success the movie's cached
 * rows are replaced and the adapter is rebuilt. A search bar swaps with the main header and
 * filters the adapter as text is typed. The progress dialog shown in Declaration is dismissed by
 * whichever load path finishes.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.SongByMovieIdServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongListActivity extends BaseActivity implements SongByMovieIdServiceCallTask.SongByMovieIdeResponse {

    /**
     * Holds the songs on screen, filled from the cache or rebuilt by OnProcessFinish; it becomes
     * an empty list when the server answers "No Record Found".
     */
    ArrayList<Song> songs;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.ll_songlist)
    LinearLayout songListLayout;
    @Bind(R.id.ll_nointernet)
    LinearLayout noInternetLayout;
    @Bind(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.lv_main)
    ListView songListView;
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.ll_main)
    LinearLayout mainLayout;
    @Bind(R.id.ll_search)
    LinearLayout searchLayout;
    Utill utility;
    SongListAdapter adapter;
    MySQLiteHelper dbHelper;
    ProgressDialog progressDialog;
    /**
     * Holds the filter of the newest adapter; every search watcher reads this field, so after a
     * refresh all of them filter the current list.
     */
    Filter songFilter;
    Movie movie;
    JSONObject songJson;
    JSONArray songArray;
    InputMethodManager im;
    View focusedView;
    String movieName = "";
    /**
     * Stays zero until Declaration copies the movie's id; Initialisation loads nothing while the
     * id is zero or negative.
     */
    int movieId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        // Binding must come before Declaration and Initialisation, because both use bound views
        // such as headerName and swipeRefresh.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }

    /***
     * Used to Declare the class, Objects and Things
     */
    private void Declaration() {
        utility = new Utill(this);
        dbHelper = new MySQLiteHelper(this);
        // The launching intent must carry a Movie under "MovieList"; otherwise movie is null and
        // the next line throws a NullPointerException.
        movie = (Movie) getIntent().getParcelableExtra("MovieList");      /*Get the Object of Movie Class*/
        movieName = movie.getMovieName();                 /*Get Name of Movie*/
        movieId = movie.getMovieId();                     /*Get ID of Movie*/
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        // The dialog is dismissed by SetArrayToAdapter, by LoadFromServer when offline, or by the
        // server callbacks; setCancelable(true) also lets the user close it with back.
        progressDialog.show();                  /* Initialized the progress dialog for loading*/
    }

    /***
     * Used to Initialise the Objects and Things
     */
    private void Initialisation() {
        headerName.setText(movieName);
        // Loading is cache first: stored rows for this id build the list at once, and an empty
        // result starts a server load. Pull-to-refresh always reloads from the server. For an id
        // of 0, neither the listener nor any load is set up.
        if (movieId > 0) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    LoadFromServer();
                }
            });
            songs = dbHelper.GetSearchSongByMovieId(movieId);
            if (songs.size() > 0) {
                SetArrayToAdapter();
            } else {
                LoadFromServer();
            }
        }
    }

    /***
     * Used to Fetch the Songs list from the server when Not Found in the Database or on refresh
     */
    private void LoadFromServer() {
        // Offline, no callback will follow, so the spinner and dialog are stopped here and a
        // snackbar says why. Online, the delegate is set before execute so that the results reach
        // this activity.
        if (utility.isInternetConnection()) {
            SongByMovieIdServiceCallTask callTask = new SongByMovieIdServiceCallTask(String.valueOf(movieId));
            callTask.delegate_song = this;
            callTask.execute();
        } else {
            swipeRefresh.setRefreshing(false);
            progressDialog.dismiss();
            utility.snackBar(songListLayout, getResources().getString(R.string.no_internet));
        }
    }

    /***
     * Used to Set the Array of Songs to The Adapter and set up search
     */
    private void SetArrayToAdapter() {
        // Runs after a non-empty cache read and after each successful server load; every call
        // builds a fresh adapter over the current songs.
        progressDialog.dismiss();
        adapter = new SongListAdapter(songs, SongListActivity.this);
        songListView.setAdapter(adapter);
        songFilter = adapter.getFilter();
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // A new watcher is added on every call, so after two loads two watchers run on each
        // keystroke. Both read the songFilter field and therefore filter the same, latest adapter.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter receives the lower-cased query, while the list's filter text keeps
                // the typed case.
                songFilter.filter(s.toString().toLowerCase());
                songListView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /***
     * Called when the song request fails
     */
    @Override
    public void OnError(String output_error, RequestParameter requestParameter) {
        // A failed request leaves the list and the cache as they were; only the loading indicators
        // are stopped, and the error is reported by mail.
        progressDialog.dismiss();
        swipeRefresh.setRefreshing(false);
        utility.SendErrorMail(output_error, "OnError", requestParameter);
    }

    /**
     * Used to set the Json array from the server and add it to the Database
     *
     * @param result return Json Array From the Server
     */
    @Override
    public void OnProcessFinish(String result, RequestParameter requestParameter) {
        progressDialog.dismiss();
        songs = new ArrayList<>();
        swipeRefresh.setRefreshing(false);
        // The exact text "No Record Found" means no songs. The cache is kept and the adapter is
        // not replaced, though songs now points to an empty list.
        if (result.contentEquals("No Record Found")) {
            progressDialog.dismiss();
        } else {
            try {
                songArray = new JSONArray(result);
                // The movie's old rows are removed before inserting, so a refresh replaces the
                // cache instead of adding duplicates.
                dbHelper.DeleteSearchSongsByMovie(movieId);
                for (int i = 0; i < songArray.length(); i++) {
                    songJson = songArray.getJSONObject(i);
                    if (songJson != null) {
                        Song song = new Song();
                        // optInt yields 0 and optString an empty string when a key is absent, so a
                        // partial record is still built and stored.
                        song.SId = songJson.optInt("SongId");
                        song.MId = songJson.optInt("MovieId");
                        // Name fields are passed through Html.fromHtml, which turns entities such
                        // as "&amp;" into "&". Lyrics, dates, language and music are stored raw.
                        song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
                        song.Lyrics = songJson.optString("Lyrics");
                        song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
                        song.Release_date = songJson.optString("ReleaseDate");
                        song.Modified_date = songJson.optString("ModifiedDate");
                        song.Update_date = songJson.optString("UpdateSongDate");
                        // Both Modified_date and Song_modify_date are read from the same
                        // "ModifiedDate" key.
                        song.Song_modify_date = songJson.optString("ModifiedDate");
                        song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
                        song.Langugae = songJson.optString("Language");
                        song.Music = songJson.optString("Music");
                        song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
                        songs.add(song);
                        dbHelper.AddSearchSongList(song.SId, song.MId, song.SongName,
                                song.Release_date, song.Artist, song.Lyrics,
                                song.Modified_date, song.Update_date, song.Song_modify_date,
                                song.Movie_name, song.Langugae, song.Music, song.Actors);
                    }
                }
                SetArrayToAdapter();
            } catch (Exception e) {
                e.printStackTrace();
                utility.SendErrorMail(e.toString(), "OnProcessFinish", requestParameter);
            }
        }

    }

    /***
     * Used to Send an error report by e-mail
     *
     * @param error      get a description about the error
     * @param MethodName name of the method where the error occurred
     */
    public void SendErrorMail(String error, String MethodName) {
        // The subject joins the error-subject constant, the digit 5 as text (String plus int
        // concatenates), a space and the package name. The body comes from Utill, built from the
        // method name and the error.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + 5 + " " + getPackageName(), utility.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    /**
     * Used to set the back button for the search bar
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // The keyboard is closed while the edit text still has focus. Clearing the text
        // afterwards, once a list is loaded, makes the watchers filter with an empty query, which
        // resets the list.
        setKeyboardClose();
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEditText.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Focus is requested first because setKeyboardOpen does nothing unless some view has
        // focus.
        searchEditText.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // matches("") is true only for empty text. With "abc" typed, the first press clears the
        // text and a second press closes the search bar.
        if (searchEditText.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            searchEditText.setText("");
        }
    }

    /**
     * Used to Close the keyboard while its open
     */
    public void setKeyboardClose() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Used to Open the Keyboard while UI is Applied on it
     */
    public void setKeyboardOpen() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard with SHOW_FORCED when it is hidden, but hides it
            // if it is already shown.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // While searching, back closes the search bar and clears the query instead of leaving the
        // activity. Unlike SetSearchBack, it does not hide the keyboard itself.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            mainLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            searchEditText.setText("");
        } else {
            super.onBackPressed();
        }
    }
}
