/*
 * Shows a paged list of movies for one actor and a searchable list of actor names under pinned
 * headers, swapping between a movie pane and a search pane. onCreate binds the views, Declaration
 * builds helpers and the list footer, and Initialisation fills the movie list from the local
 * database or, when nothing is stored, from the server. OnResultOk parses movie pages, saves each
 * movie to SQLite and either replaces or extends movieList, with movieOffset and isLoading
 * steering paging on scroll. OnResultCome rewrites the stored actor names page by page and chains
 * requests until the server answers "No Record Found". Picking a name resets paging and reloads
 * the movies.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.AllNamePinHeaderAdapter;
import com.ValviBex.Govinda.Adapter.MovieListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.CommonServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.MoviesByActorNameServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lb.library.PinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoviesByActors extends BaseActivity implements CommonServiceCallTask.NameSearchServiceResponse,
        MoviesByActorNameServiceCallTask.MoviesByActorServiceResponse {

    MySQLiteHelper dbHelper;
    Utill util;
    JSONArray jsonArray;
    JSONObject jsonObject;
    MovieListAdapter movieAdapter;
    AllNamePinHeaderAdapter nameHintAdapter;
    Calendar calendar;
    DateFormat dateFormat;
    String currentDate;

    /**
     * Every movie request and database lookup uses this name. It starts at Constant.ACTOR_NAME and
     * is replaced when a name is picked from the hint list.
     */
    String actorName = Constant.ACTOR_NAME;
    /**
     * The number of movies already held, sent as the offset of the next page. SetArrayToAdapter
     * and the load-more branch set it to movieList.size(), and a name click sets it back to 0.
     */
    int movieOffset = 0;
    /**
     * True while a movie request is pending, so onScroll and LoadMoreData start no second page. A
     * "No Record Found" page or OnErrorCome sets it to true, which stops further paging for this
     * list.
     */
    boolean isLoading = false;
    ArrayList<Movie> movieList;

    @Bind(R.id.ll_movies_list)
    LinearLayout moviesListLayout;
    @Bind(R.id.ll_hint_list)
    LinearLayout hintListLayout;
    @Bind(R.id.lv_movies)
    ListView moviesListView;
    @Bind(R.id.pin_listview)
    PinnedHeaderListView hintListView;
    ArrayList<AllNameModel> allNameList;
    @Bind(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.linearLayout)
    LinearLayout rootLayout;
    @Bind(R.id.tv_no_record_found)
    TextView noRecordText;

    @Bind(R.id.ll_main)
    LinearLayout mainLayout;
    @Bind(R.id.ll_search)
    LinearLayout searchLayout;
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.iv_search_back)
    ImageView searchBackImage;
    @Bind(R.id.tv_header_name)
    TextView headerNameText;

    /**
     * Footer row under the movie list. It is hidden when no further page can be fetched.
     */
    View loadingView;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    InputMethodManager inputMethodManager;
    View focusedView;
    LayoutInflater hintInflater;
    /**
     * Number of names stored during the current name download, sent as the offset of the next name
     * page. It is reset to 0 before every first-page request.
     */
    int hintCount = 0;

    String logTag = "_Movies_by_actor_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_by_actors);
        // Binding must come before Declaration, which writes to headerNameText, searchEditText and
        // moviesListView; called earlier, those fields would still be null.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }

    /**
     * Back moves through the panes. From the movie pane it opens the name search. In the search
     * pane it first clears any typed text, and it leaves the activity only when the field is
     * already empty.
     */
    @Override
    public void onBackPressed() {
        if (mainLayout.getVisibility() == View.VISIBLE) {
            mainLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            OpenHintList();
        } else {
            if (searchEditText.getText().length() <= 0) {
                super.onBackPressed();
            } else {
                searchEditText.setText("");
            }
        }
    }

    @OnClick(R.id.iv_search)
    public void SetOpenHint() {
        OpenHintList();
        searchLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * Has the same effect as SetOpenHint, so the home arrow opens the name search instead of
     * leaving the screen.
     */
    @OnClick(R.id.iv_back_home)
    public void SetHomeBack() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
    }

    /**
     * With text in the field it clears it. With an empty field it calls onBackPressed, so it
     * follows the same pane rules as the hardware back key.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        if (searchEditText.getText().length() <= 0) {
            onBackPressed();
        } else {
            searchEditText.setText("");
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void SetSearchCancel() {
        // Once GetHintNameFromDatabase has added its TextWatcher, clearing the text also resets
        // the name filter to show every name.
        searchEditText.setText("");
    }

    private void Declaration() {
        util = new Utill(this);
        dbHelper = new MySQLiteHelper(this);
        // Shows the starting actor name before any data arrives.
        headerNameText.setText(actorName);

        searchBackImage.setImageResource(R.drawable.vac_back);
        searchBackImage.setPadding(10, 10, 10, 10);

        searchEditText.setHint(getResources().getString(R.string.actor_hint));

        // currentDate is taken once, here. Each later age check and each stored call date uses the
        // moment the activity was created, not the moment of the request.
        calendar = Calendar.getInstance();
        // This one format both writes currentDate and parses the stored date in OpenHintList, so
        // the two strings must share it.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDate = dateFormat.format(calendar.getTime());

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        util = new Utill(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);
        // Adds the loading footer only when none is present, so the list never gets a second one.
        if (moviesListView.getFooterViewsCount() <= 0) {
            moviesListView.addFooterView(loadingView);
        }
    }

    private void Initialisation() {
        // Movies already stored for this actor are shown first, and the network is used only when
        // none are stored.
        movieList = dbHelper.GetMovieListByActorName(actorName);

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pulling to refresh always downloads the actor names again, whatever the stored freshness
        // flag says.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HintInitialisation();
            }
        });

        if (movieList != null && movieList.size() > 0) {
            SetArrayToAdapter();
        } else {
            if (util.isInternetConnection()) {
                progressDialog.show();
                // Set before the task starts, so a scroll event during the first request cannot
                // start a second page.
                isLoading = true;
                // LOAD_FROM_SERVER_METHOD makes OnResultOk replace the list instead of appending,
                // and movieOffset is still 0 at this point.
                MoviesByActorNameServiceCallTask serviceCallTask = new MoviesByActorNameServiceCallTask(actorName, Constant.LIMIT, String.valueOf(movieOffset), Constant.LOAD_FROM_SERVER_METHOD);
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
            } else {
                // Offline with nothing stored, only a snackbar is shown and the list stays empty.
                util.snackBar(rootLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Builds a new adapter over movieList and moves the offset past the rows now held. For
     * example, 20 stored movies make the next request ask from offset "20". It also installs the
     * scroll listener that pages onward.
     */
    private void SetArrayToAdapter() {
        movieAdapter = new MovieListAdapter(movieList, this);
        moviesListView.setAdapter(movieAdapter);

        movieOffset = movieList.size();

        moviesListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is the last item, and totalItemCount includes
                // the footer. For example, first 15 plus 6 visible equals a total of 21 (20 movies
                // and the footer), which asks for the next page unless a request is pending.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && !(isLoading)) {
                    LoadMoreData();
                }
            }
        });
    }

    /**
     * LOAD_MORE_DATA_METHOD makes OnResultOk append to movieList. When offline, or while a request
     * is pending, the footer is hidden instead.
     */
    private void LoadMoreData() {
        if (util.isInternetConnection() && !isLoading) {
            MoviesByActorNameServiceCallTask serviceCallTask = new MoviesByActorNameServiceCallTask(actorName, Constant.LIMIT, String.valueOf(movieOffset), Constant.LOAD_MORE_DATA_METHOD);
            serviceCallTask.delegate = this;
            serviceCallTask.execute();
            isLoading = true;
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter carries the same value as the field when the name click calls it. Online, it
     * clears the list and asks for the first page at movieOffset, which the caller has set to 0.
     * Offline, it closes the dialog the caller opened and falls back to stored movies; the catch
     * also covers a lookup that fails or returns null.
     */
    private void CheckAndGetData(String actorName) {
        if (util.isInternetConnection()) {
            moviesListView.setAdapter(null);
            isLoading = true;
            MoviesByActorNameServiceCallTask serviceCallTask = new MoviesByActorNameServiceCallTask(actorName, Constant.LIMIT, String.valueOf(movieOffset), Constant.LOAD_FROM_SERVER_METHOD);
            serviceCallTask.delegate = this;
            serviceCallTask.execute();
        } else {
            loadingView.setVisibility(View.GONE);
            progressDialog.dismiss();
            moviesListView.setAdapter(null);
            try {
                movieList = dbHelper.GetMovieListByActorName(actorName);
                if (movieList.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    util.snackBar(rootLayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception ex) {
                util.snackBar(rootLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Runs from pull-to-refresh. It requests the first page of names at offset 0 and records
     * currentDate as the time of the last name download. Offline, it only stops the spinner and
     * shows a snackbar.
     */
    private void HintInitialisation() {
        if (util.isInternetConnection()) {
            progressDialog.show();
            hintCount = 0;
            CommonServiceCallTask contactServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE,
                    Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(hintCount)), Constant.LOAD_FROM_SERVER_METHOD);
            contactServiceCallTask.delegate = this;
            contactServiceCallTask.execute();
            SaveSharedPreference.SetActorHintServiceCallDate(this, currentDate);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            util.snackBar(rootLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Switches to the name pane, then decides between downloading and reading stored names.
     */
    private void OpenHintList() {
        moviesListLayout.setVisibility(View.GONE);
        hintListLayout.setVisibility(View.VISIBLE);

        try {
            Date dateFirst = dateFormat.parse(currentDate);
            Date dateSecond = dateFormat.parse(SaveSharedPreference.GetActorHintServiceCallDate(this));
            long timeDiffernce = dateFirst.getTime() - dateSecond.getTime();
            // toDays truncates the difference. For example, 6 days 23 hours counts as 6, so it is
            // below a limit of 7 and keeps the stored names. When the stored date cannot be
            // parsed, ParseException is caught and the flag is left as it was.
            long getDays = TimeUnit.MILLISECONDS.toDays(timeDiffernce);
            if (getDays >= Constant.NAME_HINT_SERVICE_CALL_DAY) {
                SaveSharedPreference.SetIsActorHintNameStore(this, false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Names are downloaded again only when the flag is false and the device is online. The
        // flag becomes true only after a name download has reached its "No Record Found" page in
        // OnResultCome.
        if (!SaveSharedPreference.GetIsActorHintNameStore(this) && util.isInternetConnection()) {
            progressDialog.show();
            hintCount = 0;
            CommonServiceCallTask contactServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE,
                    Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(hintCount)), Constant.LOAD_FROM_SERVER_METHOD);
            contactServiceCallTask.delegate = this;
            contactServiceCallTask.execute();
            SaveSharedPreference.SetActorHintServiceCallDate(this, currentDate);
        } else {
            GetHintNameFromDatabase();
        }
    }

    /**
     * Reads the stored "Actor" names and builds a new adapter on each call. When nothing is stored
     * it does nothing, so the list keeps any adapter it had before.
     */
    private void GetHintNameFromDatabase() {
        allNameList = dbHelper.GetAllNameByTypeAndCount("Actor");
        if (allNameList != null && allNameList.size() > 0) {
            hintInflater = LayoutInflater.from(this);
            nameHintAdapter = new AllNamePinHeaderAdapter(this, allNameList, hintInflater, Constant.DISPLAY_MOVIE_COUNT);

            int back_color = 0;
            // Header colours follow the NightOwl mode: mode 0 uses black text on the theme's
            // colorBackground, and any other mode uses the night colours.
            if (NightOwl.owlCurrentMode() == 0) {
                nameHintAdapter.setPinnedHeaderTextColor(ContextCompat.getColor(this, R.color.text_color_black));
                back_color = getResources().getColor(ActorSongSearchActivity.getResIdFromAttribute(this, android.R.attr.colorBackground));
            } else {
                nameHintAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.night_white));
                back_color = ContextCompat.getColor(this, R.color.night_background);
            }
            nameHintAdapter.setPinnedHeaderBackgroundColor(back_color);

            // The pinned header is inflated against hintListView for its layout parameters but not
            // attached to it; the list draws it itself.
            hintListView.setPinnedHeaderView(hintInflater.inflate(R.layout.pinned_header_listview_side_header, hintListView, false));
            hintListView.setAdapter(nameHintAdapter);
            // The adapter also acts as the scroll listener so that it can update the pinned header
            // while the list scrolls.
            hintListView.setOnScrollListener(nameHintAdapter);
            hintListView.setEnableHeaderTransparencyChanges(true);

            hintListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    noRecordText.setText("");
                    headerNameText.setText(nameHintAdapter.Get_Value(position).getName());
                    searchEditText.setText("");
                    setKeyboardClose();
                    actorName = nameHintAdapter.Get_Value(position).getName();
                    movieOffset = 0;
                    progressDialog.show();
                    CheckAndGetData(actorName);
                    CloseHintList();
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on the lower-cased text. The section header and fast scroll are
                    // enabled only while the field is empty, and turned off while a filter is
                    // active.
                    nameHintAdapter.getFilter().filter(s.toString().toLowerCase());
                    nameHintAdapter.setHeaderViewVisible(TextUtils.isEmpty(s));
                    if (s.length() == 0) {
                        hintListView.setFastScrollEnabled(true);
                        hintListView.setFastScrollAlwaysVisible(true);
                    } else {
                        hintListView.setFastScrollEnabled(false);
                        hintListView.setFastScrollAlwaysVisible(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Reverses the hint pane: shows the movie list and the header bar, and hides the search pane.
     */
    public void CloseHintList() {
        hintListLayout.setVisibility(View.GONE);
        moviesListLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the soft keyboard, and only when some view in the window holds focus.
     */
    public void setKeyboardOpen() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

    /**
     * Hides the keyboard using the focused view's window token. When no view has focus, nothing is
     * hidden.
     */
    private void setKeyboardClose() {
        Log.d(logTag, "method call close keyboard");
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Stops the pull-to-refresh spinner and passes the response and request to util.SendErrorMail.
     */
    @Override
    public void OnErrorThrow(String serviceResponse, int requestUniqueId, RequestParameter requestParameter) {
        swipeRefreshLayout.setRefreshing(false);
        util.SendErrorMail(serviceResponse, "OnErrorThrow", requestParameter);
    }

    @Override
    public void OnErrorCome(String serviceResponse, int requestUniqueId, RequestParameter requestParameter) {
        // Closes the dialog and sets isLoading to true, so scrolling asks for no further movie
        // page after this error.
        progressDialog.dismiss();
        isLoading = true;
        util.SendErrorMail(serviceResponse, "OnErrorCome", requestParameter);
    }

    /**
     * Handles movie responses. It closes the dialog, clears isLoading, then branches on rqId:
     * LOAD_FROM_SERVER_METHOD replaces the list and LOAD_MORE_DATA_METHOD appends to it.
     */
    @Override
    public void OnResultOk(String response, int rqId, RequestParameter requestParameter) {
        progressDialog.dismiss();
        isLoading = false;
        switch (rqId) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // Starts a fresh list. On "No Record Found" it stays empty and only the message
                // text is set, so the list keeps whatever adapter it had, which is none after
                // CheckAndGetData.
                movieList = new ArrayList<Movie>();
                try {
                    if (response.contains("No Record Found")) {
                        noRecordText.setText(getResources().getString(R.string.no_match_record_found));
                    } else {
                        // Each object becomes a Movie; Html.fromHtml turns entity-encoded text
                        // fields into plain text. optString and optInt give "" or 0 for missing
                        // keys. Each movie is also written to the database, so a later offline
                        // visit can show it.
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movieList.add(movie);
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description,
                                        movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                        movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date, 0);
                            }
                        }
                        // Rebuilds the adapter and moves movieOffset past the rows now held. For
                        // example, a first page of 20 movies makes the next request ask from
                        // offset "20".
                        SetArrayToAdapter();
                        isLoading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    util.SendErrorMail(e.toString(), "OnResultOk", requestParameter);
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                try {
                    if (response.contains("No Record Found")) {
                        // The end of the actor's movies: isLoading stays true, so onScroll
                        // requests no more pages, and the footer is hidden.
                        isLoading = true;
                        loadingView.setVisibility(View.GONE);
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = new Movie();
                                movie.MovieId = jsonObject.optInt("MovieId");
                                movie.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                movie.Release_date = jsonObject.optString("ReleaseDate");
                                movie.Actors_Actresses = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                movie.Update_date = jsonObject.optString("UpdateSongDate");
                                movie.Modified_date = jsonObject.optString("ModifiedDate");
                                movie.Description = Html.fromHtml(jsonObject.optString("Plot")).toString();
                                movie.Diector = Html.fromHtml(jsonObject.optString("Director")).toString();
                                movie.Language = Html.fromHtml(jsonObject.optString("Language")).toString();
                                movie.Country = Html.fromHtml(jsonObject.optString("Country")).toString();
                                movie.Awards = jsonObject.optString("Awards");
                                movie.Writer = Html.fromHtml(jsonObject.optString("Writer")).toString();
                                movie.Rated = jsonObject.optString("Rated");
                                movie.Runtime = jsonObject.optString("Runtime");
                                movie.Gener = Html.fromHtml(jsonObject.optString("Genre")).toString();
                                movie.Metascore = jsonObject.optString("Metascore");
                                movie.ImdbRating = jsonObject.optString("ImdbRating");
                                movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                                movie.WikiLink = jsonObject.optString("Wiki_Link");
                                movie.Dialogues_uapdate_date = jsonObject.optString("UpdateDialoguesDate");
                                movieList.add(movie);
                                dbHelper.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses, movie.Update_date, movie.Modified_date, movie.Description,
                                        movie.Diector, movie.Language, movie.Country, movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating,
                                        movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date, 0);
                            }
                        }
                        // The next page starts after the rows now held.
                        movieOffset = movieList.size();
                        // setAdapter returns the list to its top, so the first visible row is
                        // saved first and restored afterwards, keeping the reader in place.
                        int index = moviesListView.getFirstVisiblePosition();
                        moviesListView.setAdapter(movieAdapter);
                        movieAdapter.notifyDataSetChanged();
                        moviesListView.setSelection(index);
                        isLoading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    util.SendErrorMail(e.toString(), "OnResultOk", requestParameter);
                }
                break;
        }
    }

    /**
     * Maps one name object from the server. DialogueCount is fixed at -1, and Type is "Actor", so
     * the row falls in the group that DeleteAllNameTable("Actor") clears and
     * GetAllNameByTypeAndCount("Actor") reads. Missing keys give 0 or "".
     */
    private AllNameModel GetAllNameModel(JSONObject jsonObject) {
        AllNameModel allNameModel = new AllNameModel();
        allNameModel.Id = jsonObject.optInt("Actors_SC_ID");
        allNameModel.Name = jsonObject.optString("Name");
        allNameModel.SongCount = jsonObject.optInt("SongCount");
        allNameModel.DialogueCount = -1;
        allNameModel.MovieCount = jsonObject.optInt("MovieCount");
        allNameModel.FirstMovie = jsonObject.optString("First_Movie");
        allNameModel.LastMovie = jsonObject.optString("Last_Movie");
        allNameModel.EntryDate = jsonObject.optString("Entry_Date");
        allNameModel.ModifiedDate = jsonObject.optString("Modified_Date");
        allNameModel.Type = "Actor";
        return allNameModel;
    }

    /**
     * Handles the name pages. It stops both spinners, then stores each page and asks for the next
     * one while the device stays online.
     */
    @Override
    public void OnResultCome(String response, int rqId, RequestParameter requestParameter) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        switch (rqId) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // A "No Record Found" first page stores nothing and leaves the flag false, so the
                // next OpenHintList tries again.
                if (!response.contains("No Record Found")) {
                    try {
                        jsonArray = new JSONArray(response);
                        // The stored actor names are removed only after the response has parsed as
                        // an array, so a malformed first page leaves the old names in place.
                        dbHelper.DeleteAllNameTable("Actor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel allNameModel = GetAllNameModel(jsonObject);
                                dbHelper.AddAllName(allNameModel.Id, allNameModel.Name, allNameModel.SongCount, allNameModel.DialogueCount,
                                        allNameModel.MovieCount, allNameModel.FirstMovie, allNameModel.LastMovie, allNameModel.EntryDate, allNameModel.ModifiedDate, allNameModel.Type);
                                // Each first-page name raises the offset once, so the next
                                // request starts after the names received.
                                hintCount++;
                            }
                        }
                        // Shows the names stored so far, then asks for the next page at offset
                        // hintCount. For example, a first page of 50 names asks from "50".
                        GetHintNameFromDatabase();
                        if (util.isInternetConnection()) {
                            CommonServiceCallTask contactServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE,
                                    Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(hintCount)), Constant.LOAD_MORE_DATA_METHOD);
                            contactServiceCallTask.delegate = this;
                            contactServiceCallTask.execute();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        util.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                        util.SendErrorMail(e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD", requestParameter);
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                // The end of the download. Setting the flag lets OpenHintList read stored names
                // instead of downloading until the age limit passes. If the chain stops early, for
                // example offline, the flag stays false and the next download starts again from
                // offset 0.
                if (response.contains("No Record Found")) {
                    SaveSharedPreference.SetIsActorHintNameStore(this, true);
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel allNameModel = GetAllNameModel(jsonObject);
                                dbHelper.AddAllName(allNameModel.Id, allNameModel.Name, allNameModel.SongCount, allNameModel.DialogueCount,
                                        allNameModel.MovieCount, allNameModel.FirstMovie, allNameModel.LastMovie, allNameModel.EntryDate,
                                        allNameModel.ModifiedDate, allNameModel.Type);
                                hintCount++;
                            }
                        }
                        // GetHintNameFromDatabase sets a new adapter, so the first visible row is
                        // saved before it and restored after it.
                        int index = hintListView.getFirstVisiblePosition();
                        GetHintNameFromDatabase();
                        hintListView.setSelection(index);
                        if (util.isInternetConnection()) {
                            CommonServiceCallTask contactServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE,
                                    Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(hintCount)), Constant.LOAD_MORE_DATA_METHOD);
                            contactServiceCallTask.delegate = this;
                            contactServiceCallTask.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        util.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                        util.SendErrorMail(e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD", requestParameter);
                    }
                }
                break;
        }
    }
}
