/*
 * Shows a paged list of movies and lets the user search them, filling both lists from a web
 * service with the local SQLite cache as a fallback. onCreate binds the views, then Declaration
 * wires up the search box and footer, and Initialisation shows cached rows or starts a first load.
 * Results from MovieServiceCallTask arrive in OnProcessFinish for the main list, and results from
 * SearchMovieServiceCallTask arrive in OnResultReceive for the search list. Each callback parses
 * the JSON array into Movie objects, stores them through dbHelper and resets an adapter. The
 * scroll listeners and callbacks share isLoading, mainOffset and searchOffset: a listener starts a
 * request only while isLoading is false, and each parsed row advances the matching offset.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.MovieListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.MovieServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.SearchMovieServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as delegate on both task types; the returnType passed to each callback tells a first
 * page (LOAD_FROM_SERVER_METHOD) from a further page (LOAD_MORE_DATA_METHOD).
 */
public class MovieSearchActivity extends BaseActivity implements MovieServiceCallTask.MovieServiceResponse,
        SearchMovieServiceCallTask.SearchMovieServiceResponse {

    //Declaration

    Utill utill;
    MySQLiteHelper dbHelper;
    MovieListAdapter movieAdapter;
    /**
     * Holds whichever list was last built, main or search; it is replaced on every fresh load and
     * on every offline search.
     */
    ArrayList<Movie> movies;
    /**
     * Points at the list the main adapter was built from, so further main pages append to it even
     * after movies has been replaced by search results.
     */
    ArrayList<Movie> mainMovies;
    /**
     * One footer per ListView, because a view can have only one parent; each footer is hidden once
     * the service reports that no records are left.
     */
    View loadingFooter;
    View searchLoadingFooter;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    InputMethodManager imm;
    View focusView;

    @Bind(R.id.ll_songlist)
    LinearLayout songListLayout;

    @Bind(R.id.tv_header_name)
    TextView headerName;

    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.lv_main)
    ListView mainListView;

    @Bind(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.ll_main)
    LinearLayout mainLayout;

    @Bind(R.id.ll_search)
    LinearLayout searchLayout;

    @Bind(R.id.et_search)
    EditText searchEditText;

    @Bind(R.id.ll_search_list)
    LinearLayout searchListLayout;

    @Bind(R.id.ll_main_list)
    LinearLayout mainListLayout;

    @Bind(R.id.lv_search)
    ListView searchListView;

    JSONObject movieJson;
    JSONArray movieJsonArray;

    /**
     * Count the rows received so far and are sent as the start of the next page. For example,
     * after a first page of 20 rows mainOffset is 20, and the next main request asks from offset
     * 20.
     */
    int mainOffset = 0, searchOffset = 0;
    /**
     * Gate for both scroll listeners. It is set true when a page request starts and cleared by
     * every callback. It is also set true without a request when there is no connection or no more
     * records, which stops paging until a later callback clears it.
     */
    boolean isLoading = false;

    /**
     * Last submitted query, trimmed; paging requests reuse it, so later pages match the first one
     * even if the text in the box has changed since.
     */
    String searchQuery = "";

    private String TAG = "_movie_search_activity_";

//Create Method of activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);

        // Binding must come before Declaration, which reads headerName, searchEditText and
        // mainListView straight away.
        ButterKnife.bind(this);

        Declaration();
        Initialisation();

    }

//Declaration Method

    private void Declaration() {
        utill = new Utill(this);
        dbHelper = new MySQLiteHelper(this);
        // The dialog is shown by LoadFromServerMethod and dismissed by every service callback.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        utill = new Utill(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        headerName.setText(getResources().getString(R.string._movie_search_header));
        searchEditText.setHint(getResources().getString(R.string.movie_hint));
        searchEditText.setSingleLine(true);
        // Single-line mode together with IME_ACTION_SEARCH makes the keyboard offer a search key
        // instead of inserting a newline; the listener below reacts to that key.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CheckAndGetData();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of it still runs.
                return false;
            }
        });
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);
        searchLoadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);
        // The footer is added before any adapter is set on the main list. SetArrayToSearchAdapter
        // adds a second footer of the same layout to the search list.
        if (mainListView.getFooterViewsCount() <= 0) {
            // The footer-count check keeps a repeated call from adding a second copy of the same
            // footer.
            mainListView.addFooterView(loadingFooter);
        }

    }

//Initialisation Method

    private void Initialisation() {
        // Cached rows come first. With 30 stored movies the list shows them and mainOffset becomes
        // 30, so the first scroll-triggered page starts after them. Only an empty or missing cache
        // leads to a network load here.
        movies = dbHelper.GetAllMovieList();
        if (movies != null && movies.size() > 0) {
            SetArrayToMovieAdapter();
            mainOffset = movies.size();
        } else {
            LoadFromServerMethod();
        }

        // Pull-to-refresh reloads from offset 0, which also empties and rewrites the cached table
        // once the reply arrives in OnProcessFinish.
        swipeRefreshLayout.setColorSchemeResources(R.color.border_Green, R.color.border_red, R.color.border_blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadFromServerMethod();
            }
        });
    }

//Load data from server

    private void LoadFromServerMethod() {
        if (utill.isInternetConnection()) {
            // Reset here and counted back up by OnProcessFinish, one per parsed row.
            mainOffset = 0;
            MovieServiceCallTask task = new MovieServiceCallTask(Constant.LIMIT, String.valueOf(mainOffset), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = this;
            task.execute();
            // Swipe-to-refresh also comes here. The dialog and the refresh spinner are both
            // dismissed in OnProcessFinish, OnError or OnErrorOccur.
            progressDialog.show();
        } else {
            // Offline, the cache stands in for the server, and the refresh spinner is stopped here
            // because no callback will follow.
            movies = dbHelper.GetAllMovieList();
            if (movies != null && movies.size() > 0) {
                mainOffset = movies.size();
                SetArrayToMovieAdapter();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                utill.snackBar(songListLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    //Load More data from server Method

    private void LoadMoreDataMethod() {
        // Asks for the page that starts at mainOffset. isLoading stays true until one of the
        // callbacks runs, so further scroll events do not start a second request.
        if (utill.isInternetConnection()) {
            Log.w(TAG, "LoadMoreDataMethod:offset " + mainOffset);
            MovieServiceCallTask task = new MovieServiceCallTask(Constant.LIMIT, String.valueOf(mainOffset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = this;
            task.execute();
            isLoading = true;
        } else {
            // Without a connection the footer is hidden and isLoading stays true, so the main
            // listener stops asking until a later callback resets it.
            loadingFooter.setVisibility(View.GONE);
            isLoading = true;
        }
    }

    //Load More Search data from server Method

    private void LoadMoreSearchDataMethod() {
        // Same pattern as LoadMoreDataMethod, but for the search list: it pages the saved
        // searchQuery starting from searchOffset.
        if (utill.isInternetConnection()) {
            Log.w(TAG, "LoadMoreDataMethod:offset " + mainOffset);
            SearchMovieServiceCallTask task = new SearchMovieServiceCallTask(searchQuery, Constant.LIMIT,
                    String.valueOf(searchOffset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = this;
            task.execute();
            isLoading = true;
        } else {
            // Offline, the search footer is hidden and paging of the search list stops in the same
            // way as for the main list.
            searchLoadingFooter.setVisibility(View.GONE);
            isLoading = true;
        }
    }

    //Check Search Vslidation and call search service method

    private void CheckAndGetData() {

        // The query is trimmed, so input made only of spaces counts as empty. A single character
        // such as "a" gets the length message, and two or more characters start a search.
        String query = searchEditText.getText().toString().trim();
        if (query.length() == 0) {
            utill.snackBar(songListLayout, getResources().getString(R.string.song_name_error));
        } else if (query.length() < 2) {
            utill.snackBar(songListLayout, getResources().getString(R.string.movie_character_limit));
        } else {
            setKeyboardClose();
            searchQuery = searchEditText.getText().toString().trim();
            // The search list replaces the main list on screen before any result arrives.
            searchListLayout.setVisibility(View.VISIBLE);
            mainListLayout.setVisibility(View.GONE);
            if (utill.isInternetConnection()) {
                searchOffset = 0;
                ServiceCallTask();
            } else {
                try {
                    // Offline search runs against the cache by movie name. An empty result, or any
                    // exception from the lookup, shows the no-internet message, and the search
                    // list keeps whatever it showed before.
                    movies = dbHelper.GetMovieSearchByMovieName(searchQuery);
                    if (movies.size() > 0) {
                        SetArrayToSearchAdapter();
                    } else {
                        utill.snackBar(songListLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    utill.snackBar(songListLayout, getResources().getString(R.string.no_internet));
                }
            }
        }
    }

    /**
     * Starts the first page of a search. LOAD_FROM_SERVER_METHOD tells OnResultReceive to build a
     * new search list rather than append to the current one.
     */
    private void ServiceCallTask() {
        if (utill.isInternetConnection()) {

            searchOffset = 0;
            SearchMovieServiceCallTask task = new SearchMovieServiceCallTask(searchQuery, Constant.LIMIT,
                    String.valueOf(searchOffset), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = this;
            task.execute();
            isLoading = true;
        } else {
            utill.snackBar(songListLayout, getResources().getString(R.string.no_internet));
        }
    }

//SetArrayToMovieAdapter Method

    private void SetArrayToMovieAdapter() {
        // A new adapter is built around the current movies list each time. Case 2 of
        // OnProcessFinish appends to this same list through mainMovies and then sets a new adapter.
        mainMovies = movies;
        movieAdapter = new MovieListAdapter(movies, MovieSearchActivity.this);
        mainListView.setAdapter(movieAdapter);
        // setOnScrollListener replaces any earlier listener, so repeated calls do not stack
        // listeners. The test first + visible == total holds when the last item, the footer, is on
        // screen. For example, with the first visible item at 25, 8 items visible and 33 in total,
        // 25 + 8 = 33, so a page is requested unless one is already pending.
        mainListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!isLoading)) {
                    LoadMoreDataMethod();
                }
            }
        });
    }

//SetArrayToSearchAdapter Method

    private void SetArrayToSearchAdapter() {
        // The search list gets a fresh adapter around the current movies list, and the
        // footer-count check adds searchLoadingFooter only on the first call.
        movieAdapter = new MovieListAdapter(movies, MovieSearchActivity.this);
        searchListView.setAdapter(movieAdapter);
        if (searchListView.getFooterViewsCount() <= 0) {
            searchListView.addFooterView(searchLoadingFooter);
        }
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same end-of-list test as on the main list, but it pages the search query
                // instead.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!isLoading)) {
                    LoadMoreSearchDataMethod();
                }
            }
        });
    }

//Click event to set back home

    @OnClick(R.id.iv_back_home)
    public void SetBackHome() {
        // The home icon goes through onBackPressed, so in search mode it first returns to the main
        // list instead of leaving the screen.
        onBackPressed();
    }

    //On Click event of search button

    @OnClick(R.id.iv_search)
    public void setSearch() {
        // Search mode is marked only by mainLayout being GONE, which is what onBackPressed checks.
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Runs before the box takes focus, and setKeyboardOpen does nothing while no view in the
        // window has focus.
        setKeyboardOpen();
        searchEditText.requestFocus();
    }

    //On Click event of search back button

    @OnClick(R.id.iv_search_back)
    public void setSearchBack() {
        // Leaves the typed query in the box, whereas onBackPressed clears it.
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        setKeyboardClose();
    }

    //On Click event of search cancel button

    @OnClick(R.id.iv_search_canclce)
    public void SetSearchCancel() {
        // Only clears the text; the search list and its results stay visible.
        searchEditText.setText("");
    }

    @Override
    public void onBackPressed() {
        // A back press in search mode returns to the main list and empties the box; only from the
        // main list does it leave the activity.
        if (mainLayout.getVisibility() == View.GONE) {
            mainLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            searchEditText.setText("");
        } else {
            super.onBackPressed();
        }
    }

//Open keyboard

    public void setKeyboardOpen() {
        focusView = this.getCurrentFocus();
        if (focusView != null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state rather than only showing it, so calling
            // this while the keyboard is already up hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

//Close keyboard

    public void setKeyboardClose() {
        focusView = this.getCurrentFocus();
        if (focusView != null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, which is taken from the focused view;
            // with no view focused, the keyboard is left as it is.
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

//When service call method

    @Override
    public void OnError(String response, int returnType, RequestParameter parameter) {
        // Both error callbacks undo the loading state in the same way. Clearing isLoading lets the
        // next scroll retry, and the reply is reported with a label that names the callback.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        utill.SendErrorMail(response, "OnError", parameter);
    }

    @Override
    public void OnErrorOccur(String response, int returnType, RequestParameter parameter) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        utill.SendErrorMail(response, "OnErrorOccure", parameter);
    }

    @Override
    public void OnProcessFinish(String response, int returnType, RequestParameter parameter) {
        // The dialog, the refresh spinner and isLoading are reset before the reply is examined, so
        // each branch below starts from an idle state.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        Log.w(TAG, "OnProcessFinish: offse " + mainOffset);
        switch (returnType) {
            case Constant.LOAD_FROM_SERVER_METHOD: {
                // The service marks an exhausted list with this quoted JSON string. The footer is
                // hidden and isLoading is set back to true, so scrolling stops requesting pages.
                if (response.equals("\"No Record Found\"")) {
                    progressDialog.dismiss();
                    loadingFooter.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        // A first page replaces both the list and the cached table, and the table
                        // is emptied before any row is parsed. optString and optInt give an empty
                        // string or 0 for a missing key, and Html.fromHtml turns markup and
                        // entities in the text fields into plain text. If a row throws, the rows
                        // before it are already cached and the adapter is not reset.
                        movieJsonArray = new JSONArray(response);
                        movies = new ArrayList<>();
                        dbHelper.DeleteMovieTableRecord();
                        for (int i = 0; i < movieJsonArray.length(); i++) {
                            movieJson = movieJsonArray.getJSONObject(i);
                            if (movieJson != null) {
                                Movie movie = new Movie();
                                movie.MovieId = movieJson.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
                                movie.Release_date = movieJson.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
                                movie.Update_date = movieJson.optString("UpdateSongDate");
                                movie.Modified_date = movieJson.optString("ModifiedDate");

                                movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
                                movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
                                movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
                                movie.Awards = movieJson.optString("Awards");
                                movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
                                movie.Rated = movieJson.optString("Rated");
                                movie.Runtime = movieJson.optString("Runtime");
                                movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
                                movie.Metascore = movieJson.optString("Metascore");
                                movie.ImdbRating = movieJson.optString("ImdbRating");
                                movie.ImdbVotes = movieJson.optString("ImdbVotes");
                                movie.WikiLink = movieJson.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");

                                movies.add(movie);
                                // mainOffset started at 0 in LoadFromServerMethod, so after this
                                // loop it equals the number of rows received.
                                mainOffset = mainOffset + 1;
                                // Rows reaching the main list are stored with a trailing 1, while
                                // search results are stored with 0.
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                        movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                        movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener,
                                        movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date,
                                        1);
                            }
                        }
                        // The adapter and scroll listener are set only after every row has parsed.
                        SetArrayToMovieAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.SendErrorMail(e.toString(), "OnProcessFinish", parameter);
                    }
                }
                break;
            }

            case Constant.LOAD_MORE_DATA_METHOD: {
                // Same end-of-list handling as for a first page: the footer is hidden and paging
                // stops.
                if (response.equals("\"No Record Found\"")) {
                    progressDialog.dismiss();
                    loadingFooter.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        // Further pages are appended rather than replacing the list, and the
                        // cached table is not emptied first.
                        movieJsonArray = new JSONArray(response);
                        for (int i = 0; i < movieJsonArray.length(); i++) {
                            movieJson = movieJsonArray.getJSONObject(i);
                            if (movieJson != null) {
                                Movie movie = new Movie();
                                movie.MovieId = movieJson.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
                                movie.Release_date = movieJson.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
                                movie.Update_date = movieJson.optString("UpdateSongDate");
                                movie.Modified_date = movieJson.optString("ModifiedDate");

                                movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
                                movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
                                movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
                                movie.Awards = movieJson.optString("Awards");
                                movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
                                movie.Rated = movieJson.optString("Rated");
                                movie.Runtime = movieJson.optString("Runtime");
                                movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
                                movie.Metascore = movieJson.optString("Metascore");
                                movie.ImdbRating = movieJson.optString("ImdbRating");
                                movie.ImdbVotes = movieJson.optString("ImdbVotes");
                                movie.WikiLink = movieJson.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");

                                // This appends to the main list's data, so the page shows up
                                // once the main adapter is set again.
                                mainMovies.add(movie);
                                mainOffset = mainOffset + 1;
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                        movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                        movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener,
                                        movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date,
                                        1);
                            }
                        }
                        // Read before setAdapter, which starts the list from the top again.
                        int intLastVisibleItem = mainListView.getFirstVisiblePosition();
                        movieAdapter = new MovieListAdapter(mainMovies, MovieSearchActivity.this);
                        mainListView.setAdapter(movieAdapter);
                        movieAdapter.notifyDataSetChanged();
                        // Restore the previous scroll position in the list
                        mainListView.setSelection(intLastVisibleItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.SendErrorMail(e.toString(), "OnProcessFinish", parameter);
                    }
                }
                break;
            }
        }
    }

//Search service call method

    @Override
    public void OnResultReceive(String response, int returnType, RequestParameter parameter) {
        // Unlike OnProcessFinish, this callback does not touch the swipe-refresh spinner.
        isLoading = false;
        progressDialog.dismiss();
        switch (returnType) {
            case Constant.LOAD_FROM_SERVER_METHOD: {
                // When a first search page has no match, a message is shown and the footer is
                // hidden; isLoading stays true, so the search list does not page.
                if (response.equals("\"No Record Found\"")) {
                    utill.snackBar(songListLayout, getResources().getString(R.string.no_match_record_found));
                    isLoading = true;
                    searchLoadingFooter.setVisibility(View.GONE);
                } else {
                    try {
                        // searchOffset was set to 0 in ServiceCallTask, so after this loop it
                        // equals the number of rows in the reply.
                        movies = new ArrayList<>();
                        movieJsonArray = new JSONArray(response);
                        for (int i = 0; i < movieJsonArray.length(); i++) {
                            movieJson = movieJsonArray.getJSONObject(i);
                            if (movieJson != null) {
                                Movie movie = new Movie();
                                movie.MovieId = movieJson.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
                                movie.Release_date = movieJson.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
                                movie.Update_date = movieJson.optString("UpdateSongDate");
                                movie.Modified_date = movieJson.optString("ModifiedDate");

                                movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
                                movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
                                movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
                                movie.Awards = movieJson.optString("Awards");
                                movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
                                movie.Rated = movieJson.optString("Rated");
                                movie.Runtime = movieJson.optString("Runtime");
                                movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
                                movie.Metascore = movieJson.optString("Metascore");
                                movie.ImdbRating = movieJson.optString("ImdbRating");
                                movie.ImdbVotes = movieJson.optString("ImdbVotes");
                                movie.WikiLink = movieJson.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");

                                movies.add(movie);
                                searchOffset = searchOffset + 1;
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                        movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                        movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener,
                                        movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date,
                                        0);
                            }
                            // Runs once per array element, so the adapter is rebuilt after each
                            // row; an empty array leaves the search list as it was.
                            SetArrayToSearchAdapter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.SendErrorMail(e.toString(), "OnResultReceive -> LOAD_FROM_SERVER_METHOD", parameter);
                    }
                }
                break;
            }

            case Constant.LOAD_MORE_DATA_METHOD: {
                if (response.equals("\"No Record Found\"")) {
                    searchLoadingFooter.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        movieJsonArray = new JSONArray(response);
                        for (int i = 0; i < movieJsonArray.length(); i++) {
                            movieJson = movieJsonArray.getJSONObject(i);
                            if (movieJson != null) {
                                Movie movie = new Movie();
                                movie.MovieId = movieJson.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
                                movie.Release_date = movieJson.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
                                movie.Update_date = movieJson.optString("UpdateSongDate");
                                movie.Modified_date = movieJson.optString("ModifiedDate");

                                movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
                                movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
                                movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
                                movie.Awards = movieJson.optString("Awards");
                                movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
                                movie.Rated = movieJson.optString("Rated");
                                movie.Runtime = movieJson.optString("Runtime");
                                movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
                                movie.Metascore = movieJson.optString("Metascore");
                                movie.ImdbRating = movieJson.optString("ImdbRating");
                                movie.ImdbVotes = movieJson.optString("ImdbVotes");
                                movie.WikiLink = movieJson.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");

                                // New search rows join the current movies list, the one the next
                                // adapter below is built from.
                                movies.add(movie);
                                searchOffset = searchOffset + 1;
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
                                        movie.Update_date, movie.Modified_date, movie.Description, movie.Diector, movie.Language,
                                        movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener,
                                        movie.Metascore, movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date,
                                        0);
                            }
                            // The first visible position and the pixel offset of its top edge are
                            // saved before the adapter is replaced. With item 12 first on screen
                            // and its top at -40, setSelectionFromTop puts item 12 back 40 pixels
                            // above the list's top edge.
                            int position = searchListView.getFirstVisiblePosition();
                            View v = searchListView.getChildAt(0);
                            int top = (v == null) ? 0 : v.getTop();
                            movieAdapter = new MovieListAdapter(movies, MovieSearchActivity.this);
                            searchListView.setAdapter(movieAdapter);
                            searchListView.setSelectionFromTop(position, top);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.SendErrorMail(e.toString(), "OnResultReceive -> LOAD_MORE_DATA_METHOD", parameter);
                    }
                }
                break;
            }
        }
    }
}
