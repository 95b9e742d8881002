/*
 * Shows the details of one movie that arrives as the "MovieList" parcelable extra: text fields, an
 * IMDb rating drawn as half-step stars, and an actor list. onCreate binds the views, then
 * Initialisation reads the intent and creates the helpers, Declaration fills the views and
 * installs swipe-to-refresh, and DialogInitialisation loads stored dialogues and fetches them from
 * the service when needed. The activity is the delegate of two tasks: dialogue results arrive in
 * OnResultOk and OnErrorResult, and movie refresh results arrive in OnProcessSuccess and
 * OnProcessError. On success, the refresh replaces movie and runs Declaration again. On first use,
 * a three-step showcase tour points at the swipe area, the song-list button and the dialogues
 * button.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.ActorNameAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.ExpandableHeightListView;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.ShowCaseView.ShowcaseViewBuilder;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.DialoguesServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.MovieByIdServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieInfoActivity extends BaseActivity implements DialoguesServiceCallTask.DialoguesServiceResponse,
        MovieByIdServiceCallTask.MovieByIdServiceResponse {

    /**
     * Read from the "Position" extra, which defaults to 0 when the extra is absent.
     */
    int position;
    /**
     * The movie on screen. It is null when the intent has no "MovieList" extra, and
     * OnProcessSuccess replaces it after a refresh.
     */
    Movie movie;
    Intent intent;
    /**
     * These two are scratch holders that both response handlers overwrite while parsing, so they
     * hold only the last parsed item.
     */
    JSONObject jsonObject;
    JSONArray jsonArray;
    String[] actorNames;
    MySQLiteHelper dbHelper;
    Utill utill;
    ShowcaseViewBuilder showcaseViewBuilder;
    /**
     * Starts as the database rows for this movie. OnResultOk replaces it with the freshly parsed
     * service list.
     */
    ArrayList<DialogModel> dialogues;

    /**
     * The five stars are in order, from first to fifth; fillColorInStar indexes them 0 to 4.
     */
    @Bind({R.id.firstStar, R.id.secondStar, R.id.thirdStar, R.id.fourthStar, R.id.fifthStar})
    List<ImageView> ratingStars;

    @Bind({R.id.firstStarRed, R.id.secondStarRed, R.id.thirdStarRed, R.id.fourthStarRed, R.id.fifthStarRed})
    List<ImageView> ratingRedStars;

    @Bind(R.id.fab_dialogues)
    FloatingActionButton dialoguesButton;

    @Bind(R.id.fab_song_list)
    FloatingActionButton songListButton;

    @Bind(R.id.tv_sub_header_text)
    TextView subHeaderText;

    @Bind(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbar;

    @Bind(R.id.toolbar_scroll_activity)
    Toolbar toolbar;

    @Bind(R.id.tv_overview)
    TextView overviewText;

    @Bind(R.id.tv_runtime)
    TextView runtimeText;

    @Bind(R.id.tv_director)
    TextView directorText;

    @Bind(R.id.lv_actors)
    ExpandableHeightListView actorsList;

    @Bind(R.id.tv_no_actors)
    TextView noActorsText;

    @Bind(R.id.tv_language)
    TextView languageText;

    @Bind(R.id.tv_country)
    TextView countryText;

    @Bind(R.id.tv_awards)
    TextView awardsText;

    @Bind(R.id.tv_writer)
    TextView writerText;

    @Bind(R.id.tv_release_date)
    TextView releaseDateText;

    @Bind(R.id.tv_genre)
    TextView genreText;

    @Bind(R.id.tv_metascore)
    TextView metascoreText;

    @Bind(R.id.tv_imdb_rating)
    TextView imdbRatingText;

    @Bind(R.id.tv_imdb_votes)
    TextView imdbVotesText;

    @Bind(R.id.ll_rating)
    LinearLayout ratingLayout;

    @Bind(R.id.tv_no_rating)
    TextView noRatingText;

    @Bind(R.id.swipe_refresh_info_scrolling)
    SwipeRefreshLayout swipeRefresh;

    /**
     * This view takes no data; it only serves as the target of the first help step, which marks
     * the swipe-down area.
     */
    @Bind(R.id.dummy_swipe_view)
    View dummySwipeView;


    /**
     * Copies the movie's fields into the views and installs the refresh listener. It runs from
     * onCreate and again after each successful refresh. When movie is null, all view filling is
     * skipped, but the listener is still set.
     */
    private void Declaration() {

        if (movie != null) {
            collapsingToolbar.setTitle(movie.getMovieName());

            try {
                // The year parse may throw on a date it cannot read. Catching it here leaves the
                // sub-header unchanged while the rest of the screen is still filled.
                subHeaderText.setText(utill.getYear_yyyy_mm_dd(movie.getRelease_date()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            overviewText.setText(movie.getDescription());
            runtimeText.setText(movie.getRuntime());
            directorText.setText(movie.getDiector());
            languageText.setText(movie.getLanguage());
            countryText.setText(movie.getCountry());
            awardsText.setText(movie.getAwards());
            // Puts each writer on its own line. For example, "A, B, C" is shown as three lines: A,
            // B and C.
            writerText.setText(movie.getWriter().replace(", ", "\n"));
            genreText.setText(movie.getGener());
            metascoreText.setText(movie.getMetascore());
            releaseDateText.setText(utill.GetIndianDate_yyyy_mm_dd(movie.getRelease_date()));

            // A rating containing "N/A" hides the whole rating row and shows noRatingText instead.
            // The vote count is shown only when a rating exists and the votes are not "N/A".
            if (!movie.getImdbRating().contains("N/A")) {
                imdbRatingText.setText(movie.getImdbRating() + "/10");

                if (!movie.getImdbVotes().contains("N/A")) {
                    imdbVotesText.setText("(" + movie.getImdbVotes() + " votes)");
                }
            } else {
                noRatingText.setVisibility(View.VISIBLE);
                ratingLayout.setVisibility(View.GONE);
            }

            // The split happens before the "N/A" check, so an "N/A" value gives the one-element
            // array ["N/A"], which goes unused because the list is not set up.
            actorNames = movie.getActors_Actresses().split(", ");

            if (!movie.getActors_Actresses().equals("N/A")) {
                actorsList.setDivider(null);
                // The adapter gets the actor names together with the database profile names of
                // type "Profile_Actor", and its own inflater from the system service.
                actorsList.setAdapter(new ActorNameAdapter(MovieInfoActivity.this, (LayoutInflater) MovieInfoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), actorNames, dbHelper.GetProfileNameByType("Profile_Actor")));

                actorsList.setExpanded(true);
            } else {
                noActorsText.setVisibility(View.VISIBLE);
            }

            // The rating string may be "N/A" or not a number. The resulting NumberFormatException
            // is caught, so the stars keep the images from the layout.
            try {
                fillColorInStar(Double.parseDouble(movie.getImdbRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Each run of Declaration replaces this listener. A refresh starts a movie-by-id request
        // whose callbacks stop the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (utill.isInternetConnection()) {
                    MovieByIdServiceCallTask movieByIdServiceCallTask = new MovieByIdServiceCallTask(Integer.toString(movie.getMovieId()));
                    movieByIdServiceCallTask.delegate = MovieInfoActivity.this;
                    movieByIdServiceCallTask.execute();
                } else {
                    // With no connection, no task is started, so nothing else would ever call back
                    // to clear the spinner; it is stopped right here instead.
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Decides whether to fetch dialogues. Stored rows are refetched when the movie's dialogue
     * update date differs from the first row's date. For example, a stored date of "2019-01-01"
     * against a movie date of "2019-02-01" triggers a fetch. When no rows are stored, a fetch
     * happens whenever there is a connection.
     */
    private void DialogInitialisation() {

        // Dialogues
        dialogues = dbHelper.GetDialogByMovieId(movie.getMovieId());

        // When stored dialogues exist, the button is shown straight away, even while a refresh
        // fetch is still running. When none are stored and the device is offline, the button stays
        // hidden.
        if (dialogues.size() > 0) {

            if (!movie.getDialogues_uapdate_date().equals(dialogues.get(0).getDialogUpdateDate())) {
                if (utill.isInternetConnection()) {

                    DialoguesServiceCallTask dialoguesServiceCallTask
                            = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
                    dialoguesServiceCallTask.delegate = this;
                    dialoguesServiceCallTask.execute();
                }
            }

            SetDialoguesButtonVisible();

        } else if (utill.isInternetConnection()) {

            DialoguesServiceCallTask dialoguesServiceCallTask
                    = new DialoguesServiceCallTask(Integer.toString(movie.getMovieId()));
            dialoguesServiceCallTask.delegate = this;
            dialoguesServiceCallTask.execute();

        }
    }

    /**
     * Must run before Declaration and DialogInitialisation, because it creates dbHelper and utill
     * and sets movie, which both of those use. ButterKnife must have bound toolbar before this
     * runs.
     */
    private void Initialisation() {
        dbHelper = new MySQLiteHelper(MovieInfoActivity.this);
        movie = new Movie();

        intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        // This replaces the empty Movie created above. A missing extra leaves movie null.
        movie = intent.getParcelableExtra("MovieList");
        utill = new Utill(this);

        setSupportActionBar(toolbar);

        try {
            // getSupportActionBar can return null. The catch covers that case, so only the up
            // arrow is lost.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialogues button and opens DialoguesActivity with the movie id as the
     * "DialoguesList" extra. Calling it again only replaces the click listener with an equivalent
     * one.
     */
    private void SetDialoguesButtonVisible() {
        dialoguesButton.setVisibility(View.VISIBLE);
        dialoguesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialoguesIntent = new Intent(MovieInfoActivity.this, DialoguesActivity.class);
                dialoguesIntent.putExtra("DialoguesList", movie.getMovieId());
                startActivity(dialoguesIntent);
            }
        });
    }

    /**
     * The first tour step. The preference is saved before the tour is shown, so the tour runs at
     * most once even if it is left partway. Both Next and a touch outside move on to Show_help2,
     * while Skip ends the tour.
     */
    private void Show_help1() {
        showcaseViewBuilder = ShowcaseViewBuilder.init(this);
        SaveSharedPreference.SetIsInfoActivityShowHelp(this, true);

        // Sizes are converted from dp to pixels for the current screen. For example, 24 dp at
        // density 2.0 gives 48 px for the custom view margin.
        showcaseViewBuilder
                .setTargetView(dummySwipeView)
                .setBackgroundOverlayColor(0xEE4D4D4D)
                .setRingColor(0xCC8E8E8E)
                .setRingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .addCustomView(R.layout.description_info_swip_down, Gravity.CENTER)
                .setHideOnTouchOutside(false)
                .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        showcaseViewBuilder.hide();
                        Show_help2();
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
                Show_help2();
            }
        });

        showcaseViewBuilder.show();
    }

    /**
     * Reuses the builder that Show_help1 created, so Show_help1 must run first or
     * showcaseViewBuilder is null. This step points at the song-list button.
     */
    private void Show_help2() {
        showcaseViewBuilder
                .setTargetView(songListButton)
                .addCustomView(R.layout.description_fab_songlist, Gravity.BOTTOM)
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        showcaseViewBuilder.hide();
                        // Step three is shown only when the dialogues button is visible, that is,
                        // when dialogues are stored or have been loaded. Otherwise, the tour ends
                        // here.
                        if (dialoguesButton.getVisibility() == View.VISIBLE) {
                            Show_help3();
                        }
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
                if (dialoguesButton.getVisibility() == View.VISIBLE) {
                    Show_help3();
                }
            }
        });

        showcaseViewBuilder.show();
    }

    /**
     * The last tour step points at the dialogues button. Here a touch outside and OK both only
     * hide the tour.
     */
    private void Show_help3() {
        showcaseViewBuilder
                .setTargetView(dialoguesButton)
                .addCustomView(R.layout.description_dialogues, Gravity.BOTTOM)
                .setHideOnTouchOutside(true)
                .setCustomViewMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        showcaseViewBuilder.hide();
                        return false;
                    }
                });

        showcaseViewBuilder.setClickListenerOnView(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcaseViewBuilder.hide();
            }
        });

        showcaseViewBuilder.show();
    }

    /**
     * Maps a 0–10 rating onto five stars in half steps. For 7.3, the half is 3.65, so stars 0 to 2
     * are filled and star 3 gets a half image. For 10, all five stars are filled and there is no
     * half. Both star lists are painted the same way.
     */
    private void fillColorInStar(double rating) {

        double imdbRating = rating / 2;
        int imdbStar = (int) imdbRating;

        for (int i = 0; i < imdbStar; i++) {
            ratingStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
            ratingRedStars.get(i).setImageResource(R.drawable.ic_rating_fill_star_small);
        }

        // Set Half Star
        if (imdbRating > imdbStar) {
            // This runs only when there is a fractional part. For example, 8.0 halves to exactly
            // 4.0, so no half star is drawn.
            ratingStars.get(imdbStar).setImageResource(R.drawable.ic_rating_halfstar);
            ratingRedStars.get(imdbStar).setImageResource(R.drawable.ic_rating_halfstar);
        }
    }

    /**
     * Called by the dialogues task on failure. The response is sent with the error mail, and the
     * button state is left as it is.
     */
    @Override
    public void OnErrorResult(String response, RequestParameter requestParameter) {
        utill.SendErrorMail(response, "OnErrorResult", requestParameter);
    }

    /**
     * Parses the dialogue list, converts HTML entities in the text fields with Html.fromHtml, then
     * keeps each item in memory and writes it to the database. A "No Record Found" response leaves
     * the existing dialogues and button untouched.
     */
    @Override
    public void OnResultOk(String response, RequestParameter requestParameter) {
        try {
            if (!response.contains("No Record Found")) {

                jsonArray = new JSONArray(response);
                dialogues = new ArrayList<DialogModel>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject != null) {
                        DialogModel dialogue = new DialogModel();

                        dialogue.Dia_Id = jsonObject.optInt("Dia_Id");
                        dialogue.MovieId = jsonObject.optInt("MovieId");
                        dialogue.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        dialogue.MovieType = jsonObject.optString("MovieType");
                        dialogue.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        dialogue.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        dialogue.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        dialogue.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        // The server's ModifiedDate is stored as the dialogue update date, which
                        // DialogInitialisation compares with the movie's date on the next visit.
                        dialogue.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        dialogue.ReleaseDate = jsonObject.optString("Release_Date");

                        dialogues.add(dialogue);

                        dbHelper.AddDialogues(dialogue.Dia_Id
                                , dialogue.MovieId
                                , dialogue.MovieName
                                , dialogue.Dia_Hindi
                                , dialogue.getDia_English()
                                , dialogue.Star
                                , dialogue.Category
                                , dialogue.DialogUpdateDate
                                , dialogue.ReleaseDate);
                    }
                }

                SetDialoguesButtonVisible();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or database failure is reported with this label. Dialogues added to the
            // database before the failure stay there.
            utill.SendErrorMail(e.toString(), "OnResultOk DialoguesService", requestParameter);
        }
    }

    /**
     * Refresh failure: the spinner is stopped so the user can swipe again, and the response is
     * mailed.
     */
    @Override
    public void OnProcessError(String response, int responseCode, RequestParameter requestParameter) {
        swipeRefresh.setRefreshing(false);
        utill.SendErrorMail(response, "OnProcessSuccess", requestParameter);
    }

    @Override
    public void OnProcessSuccess(String response, int responseCode, RequestParameter requestParameter) {
        swipeRefresh.setRefreshing(false);
        if (!response.contains("No Record Found")) {
            try {
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject != null) {
                        // A new Movie is built for each element, so when the array has several
                        // items the last one wins. Fields not in the response stay at their
                        // default values.
                        movie = new Movie();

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
                    }
                }

                // Fills the views again from the refreshed movie and installs a fresh refresh
                // listener.
                Declaration();

            } catch (Exception e) {
                e.printStackTrace();
                utill.SendErrorMail(e.toString(), "OnProcessSuccess", requestParameter);
            }
        }
    }

    /**
     * Opens the song list with the current movie as "MovieList", then closes this screen, so going
     * back from the song list does not return here.
     */
    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        Intent songListIntent = new Intent(MovieInfoActivity.this, SongListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MovieList", movie);

        songListIntent.putExtras(bundle);
        startActivity(songListIntent);
        finish();
    }

    /**
     * The order matters: NightOwl's hook runs before super.onCreate, ButterKnife binds only after
     * setContentView, and the three setup methods run in dependency order. The help tour is shown
     * only while its preference is unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NightOwl.owlBeforeCreate(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);

        ButterKnife.bind(this);
        NightOwl.owlAfterCreate(MovieInfoActivity.this);

        Initialisation();
        Declaration();
        DialogInitialisation();

        if (!SaveSharedPreference.GetIsInfoActivityShowHelp(MovieInfoActivity.this)) {
            Show_help1();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets NightOwl reapply the current theme when the activity comes back to the front.
        NightOwl.owlResume(MovieInfoActivity.this);
    }
}
