/*
 * Lets the user pick an actor from a cached, filterable list of names with pinned section headers,
 * then shows that actor's songs and loads more as the list scrolls. Names are fetched from the
 * server page by page through CommonServiceCallTask, stored in SQLite and reloaded into the list
 * after each page; a preference flag and a saved date decide whether the cache is reused or
 * fetched again. Songs are requested through SearchServiceCallTask, and the first page replaces
 * the list while later pages append to it. The shared counters songOffset and nameCount carry the
 * paging offset from one callback to the next request. Without a connection the screen falls back
 * to the songs and names already stored.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.ValviBex.Govinda.Adapter.SearchSongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.CommonServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.SearchServiceCallTask;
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

/**
 * Both task types report back here, and each callback tells a first page from a follow-up page by
 * the method constant passed into the task, LOAD_FROM_SERVER_METHOD or LOAD_MORE_DATA_METHOD.
 */
public class ActorSongSearchActivity extends BaseActivity implements CommonServiceCallTask.NameSearchServiceResponse, SearchServiceCallTask.SearchServiceResponse {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are valid only after that call.
     */
    @Bind(R.id.pin_listview)
    PinnedHeaderListView pinnedListView;
    @Bind(R.id.lv_song)
    ListView songListView;
    @Bind(R.id.ll_main)
    LinearLayout mainLayout;
    @Bind(R.id.ll_search)
    LinearLayout searchLayout;
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.iv_search_back)
    ImageView searchBackButton;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.linearlayout)
    LinearLayout rootLayout;
    @Bind(R.id.ll_dialog_list)
    LinearLayout dialogListLayout;
    @Bind(R.id.ll_hint_list)
    LinearLayout hintListLayout;
    @Bind(R.id.tv_no_record_found)
    TextView noRecordText;
    @Bind(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;

    Utill utility;
    ProgressDialog progressDialog;
    MySQLiteHelper dbHelper;
    InputMethodManager inputMethodManager;
    /**
     * loadingFooter is the footer row of the song list, shown while a next page of songs is being
     * requested and hidden when no request is pending.
     */
    View focusedView,loadingFooter;
    DateFormat dateFormat;
    Calendar calendar;
    LayoutInflater inflater,headerInflater;


    /**
     * Rebuilt from the database on every GetHintNameFromDatabase call, so it always holds every
     * actor name stored so far.
     */
    ArrayList<AllNameModel> allNames;
    AllNamePinHeaderAdapter allNameAdapter;
    /**
     * Song rows for the current actor; load-more appends to this list and then only notifies the
     * adapter, while a first page or a cache read replaces it and builds a new adapter.
     */
    ArrayList<Song> songs;
    SearchSongListAdapter songListAdapter;
    JSONObject jsonObject;
    JSONArray jsonArray;


    /**
     * Number of songs already received for the current actor, sent as the offset of the next song
     * request. It is reset to 0 when an actor is picked; a first page of 20 songs leaves it at 20,
     * so the next request asks for rows from 20 on.
     */
    int songOffset =0;
    /**
     * isLoadingMore stops the scroll listener from sending a second page request while one is
     * pending; it is set when a request starts and cleared when any song response arrives.
     */
    boolean isFreshSearch =true,isLoadingMore =false;
    /**
     * actorName is the selected actor, read by load-more and by the offline fallbacks. currentDate
     * is the time this screen was created, used both for the cache-age check and as the saved
     * fetch date.
     */
    String actorName ="",currentDate;
    /**
     * Count of actor names stored during the current download, sent as the offset of the next name
     * page.
     */
    int nameCount =0;
    String logTag="#############";


    /**
     * ButterKnife.bind must come before Declaration, which uses the bound views, and Declaration
     * must come before HintInitialisation, which needs dateFormat, currentDate, utility and
     * progressDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_search);
        ButterKnife.bind(this);

        // Starts in search mode with the hint list showing and the song panel hidden, and sets up
        // the date, the dialog, the list footer and pull-to-refresh.
        Declaration();
        HintInitialisation();
    }

    // Initialize local variables
    private void Declaration() {

        dbHelper = new MySQLiteHelper(this);

        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.setHint(getResources().getString(R.string.actor_hint));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchBackButton.setImageResource(R.drawable.vac_back);
        searchBackButton.setPadding(10, 10, 10, 10);

        calendar = Calendar.getInstance();
        // The same format object parses both currentDate and the saved fetch date, so the pattern
        // must match the one saved dates were written with.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDate = dateFormat.format(calendar.getTime());
        // The no-record text shows whenever the song list has no adapter or an empty one, which is
        // how the server's no-record response becomes visible.
        songListView.setEmptyView(noRecordText);
        songListView.setDivider(null);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        utility = new Utill(ActorSongSearchActivity.this);
        progressDialog = new ProgressDialog(ActorSongSearchActivity.this, R.style.MyTheme);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);
        // The footer count check keeps the footer from being added twice, and adding it here comes
        // before any adapter is set on the list.
        if (songListView.getFooterViewsCount() <= 0)
            songListView.addFooterView(loadingFooter);

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // A pull restarts the name download from offset 0; the first-page handler in OnResultCome
        // deletes the stored actor names before inserting, so a refresh replaces the list.
        // Offline, the spinner is stopped at once because no callback will arrive to stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (utility.isInternetConnection()) {
                    nameCount = 0;
                    CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameCount)), Constant.LOAD_FROM_SERVER_METHOD);
                    task.delegate = ActorSongSearchActivity.this;
                    task.execute();
                } else swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    //Initialize
    private void HintInitialisation() {
        try {
            Date now_date = dateFormat.parse(currentDate);
            Date stored_date = dateFormat.parse(SaveSharedPreference.GetActorHintServiceCallDate(ActorSongSearchActivity.this));
            long diff = now_date.getTime() - stored_date.getTime();
            long different_date = TimeUnit.MILLISECONDS.toDays(diff);
            if(different_date>= Constant.NAME_HINT_SERVICE_CALL_DAY)
            {
                SaveSharedPreference.SetIsActorHintNameStore(ActorSongSearchActivity.this,false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With the flag cleared and a connection, names are downloaded from offset 0; otherwise
        // the stored names are shown.
        if (!SaveSharedPreference.GetIsActorHintNameStore(ActorSongSearchActivity.this)) {
            if (utility.isInternetConnection()) {
                progressDialog.show();
                nameCount = 0;
                CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameCount)), Constant.LOAD_FROM_SERVER_METHOD);
                task.delegate = ActorSongSearchActivity.this;
                task.execute();
                // The date is saved when the download starts, not when the last page arrives.
                SaveSharedPreference.SetActorHintServiceCallDate(ActorSongSearchActivity.this, currentDate);
            } else {
                GetHintNameFromDatabase();
            }
        } else {
            GetHintNameFromDatabase();
        }
    }

    // Initialize Hint data
    private void GetHintNameFromDatabase() {

        // If nothing is stored yet, the lower branches either start a download or show an error.
        allNames = dbHelper.GetAllNameByTypeAndCount("Actor");
        if (allNames.size() > 0) {
            headerInflater = LayoutInflater.from(ActorSongSearchActivity.this);
            allNameAdapter = new AllNamePinHeaderAdapter(ActorSongSearchActivity.this, allNames, headerInflater, Constant.DISPLAY_SONG_COUNT);
            int colorBackground;
            // Mode 0 is treated as the day theme: the header text is black and the background
            // comes from the theme's colorBackground attribute. Any other mode uses the night
            // colours.
            if (NightOwl.owlCurrentMode() == 0) {
                allNameAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.text_color_black));
                colorBackground = getResources().getColor(getResIdFromAttribute(ActorSongSearchActivity.this, android.R.attr.colorBackground));
            } else {
                allNameAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.night_white));
                colorBackground = getResources().getColor(R.color.night_background);
            }

            allNameAdapter.setPinnedHeaderBackgroundColor(colorBackground);

            pinnedListView.setPinnedHeaderView(headerInflater.inflate(R.layout.pinned_header_listview_side_header, pinnedListView, false));
            pinnedListView.setAdapter(allNameAdapter);
            // The adapter also acts as the scroll listener, so it can update the pinned header as
            // sections scroll past.
            pinnedListView.setOnScrollListener(allNameAdapter);
            pinnedListView.setEnableHeaderTransparencyChanges(true);
            // Switches to the song panel for the tapped name and starts its first page at offset
            // 0.
            pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    noRecordText.setText("");
                    isFreshSearch = false;
                    mainLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    headerName.setText(allNameAdapter.Get_Value(i).getName());
                    // Clearing the text fires the TextWatcher below, which resets the filter to
                    // the full list and shows the headers again.
                    searchEditText.setText("");
                    setKeyboardClose();
                    // actorName must be set before CheckAndGetData, because its offline path reads
                    // this field rather than its argument.
                    actorName = allNameAdapter.Get_Value(i).getName();
                    songOffset = 0;
                    progressDialog.show();
                    CheckAndGetData(actorName);
                    CloseHintList();
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The lowercased text is passed to the adapter's filter, and how names are
                    // matched is up to that filter.
                    allNameAdapter.getFilter().filter(s.toString().toLowerCase());
                    // Show the pinned section headers only while no filter text is entered
                    allNameAdapter.setHeaderViewVisible(TextUtils.isEmpty(s));

                    // Fast scroll is enabled only for the unfiltered list.
                    if (s.length() == 0) {
                        pinnedListView.setFastScrollEnabled(true);
                        pinnedListView.setFastScrollAlwaysVisible(true);
                    } else {
                        pinnedListView.setFastScrollEnabled(false);
                        pinnedListView.setFastScrollAlwaysVisible(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
            else if (utility.isInternetConnection()) {
            progressDialog.show();
            nameCount = 0;
            CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameCount)), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = ActorSongSearchActivity.this;
            task.execute();
        }
        else {
            utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
        }
    }

    // Initialize on listView Click
    private void CheckAndGetData(String search) {
        if (utility.isInternetConnection()) {
            SearchServiceCallTask task = new SearchServiceCallTask(search, Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(songOffset), Constant.LOAD_FROM_SERVER_METHOD);
            task.delegate = ActorSongSearchActivity.this;
            task.execute();
            songListView.setAdapter(null);
            songListView.setOnScrollListener(null);
        } else {
            loadingFooter.setVisibility(View.GONE);
            progressDialog.dismiss();
            songListView.setAdapter(null);
            try {
                songs = dbHelper.getSearchSongByActor(actorName);
                if (songs.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
            }
        }
    }
    // SetupArrayListData
    private void SetArrayToAdapter() {
        CloseHintList();
        Log.d(logTag, "server_song_List.size" + songs.size());
        songListAdapter = new SearchSongListAdapter(songs, ActorSongSearchActivity.this);
        songListView.setAdapter(null);
        songListView.setAdapter(songListAdapter);
        songListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoadingMore) {
                    LoadMoreData();
                }
            }
        });
    }
    //Load more data
    private void LoadMoreData() {
        if (utility.isInternetConnection()) {
            isLoadingMore = true;
            Log.d(logTag, "search: " + actorName);
            loadingFooter.setVisibility(View.VISIBLE);

            // An offset of 0 here means the list came from the cache, so paging continues after
            // the cached rows: with 15 cached songs the request asks from offset 15.
            if (songOffset == 0) {
                songOffset = songs.size();
            }
            // LOAD_MORE_DATA_METHOD routes the response to the append branch of OnProcessFinish.
            SearchServiceCallTask task = new SearchServiceCallTask(actorName, Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(songOffset), Constant.LOAD_MORE_DATA_METHOD);
            task.delegate = ActorSongSearchActivity.this;
            task.execute();
            Log.d(logTag, "Offset: " + songOffset);
        } else {
            loadingFooter.setVisibility(View.GONE);
            progressDialog.cancel();
            utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
        }
    }

    // Getting Style Constant form the Attribute
    public static int getResIdFromAttribute(final Activity activity, final int attr) {
        if (attr == 0)
            return 0;
        final TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    // Open and Close keyboard
    private void setKeyboardClose() {
        Log.d(logTag, "method call close keyboard");
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
    /**
     * toggleSoftInput switches the keyboard's state, so it opens the keyboard only if it is
     * currently hidden.
     */
    public void setKeyboardOpen() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Back first leaves the song panel for the search panel with the hint list open, and only
     * exits the screen when the song panel is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (mainLayout.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            mainLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            OpenHintList();
        }
    }

    // Click event
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
        searchEditText.requestFocus();
        setKeyboardOpen();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        onBackPressed();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.iv_back_home)
    public void setSerchBack() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
    }

    // Click on search cancel click
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        searchEditText.setText("");
    }

    // Open and close hint list
    public void OpenHintList() {
        hintListLayout.setVisibility(View.VISIBLE);
        dialogListLayout.setVisibility(View.GONE);
    }
    public void CloseHintList() {
        hintListLayout.setVisibility(View.GONE);
        dialogListLayout.setVisibility(View.VISIBLE);
    }

    // Service call responce
    @Override
    public void OnProcessFinish(String response, int methodName, RequestParameter par) {

        progressDialog.dismiss();
        isLoadingMore = false;

        switch (methodName) {

            // A first page replaces the list. The no-record text is checked before parsing, since
            // that body is not a JSON array; the list then keeps no adapter and the empty view
            // shows the message.
            case Constant.LOAD_FROM_SERVER_METHOD: {
                Log.d(logTag, "Process finish: LOAD_FROM_SERVER_METHOD");
                songs = new ArrayList<>();
                songs.clear();
                try {
                    if (response.contains("No Record Found")) {
                        noRecordText.setText(getResources().getString(R.string.no_match_record_found));
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = new Song();

                                // optInt and optString give 0 and an empty string for missing
                                // keys, so a partial row still becomes a song.
                                song.SId = jsonObject.optInt("SongId");

                                song.MId = jsonObject.optInt("MovieId");

                                // Html.fromHtml turns markup and entities in names into plain
                                // text; Lyrics, dates, Language and Music are stored as received.
                                song.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                song.Lyrics = jsonObject.optString("Lyrics");
                                song.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();

                                song.Release_date = jsonObject.optString("ReleaseDate");
                                song.Modified_date = jsonObject.optString("ModifiedDate");
                                song.Update_date = jsonObject.optString("UpdateSongDate");
                                song.Song_modify_date = jsonObject.optString("ModifiedDate");
                                song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                song.Langugae = jsonObject.optString("Language");
                                song.Music = jsonObject.optString("Music");
                                song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                songs.add(song);

                                // Each song is cached so the offline lookup by actor can show it
                                // later.
                                dbHelper.AddSearchSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);
                                songOffset++;
                            }
                        }
                        // Setup array list data into list view
                        SetArrayToAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(logTag, e.toString());
                    utility.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", par);
                    try {
                        songs = dbHelper.getSearchSongByActor(actorName);
                        if (songs.size() > 0) {
                            SetArrayToAdapter();
                        }
                    } catch (Exception error) {

                    }
                }
            }
            break;

            // On a no-record response, isLoadingMore is set and stays set, so the scroll listener
            // stops asking for pages until another response clears it.
            case Constant.LOAD_MORE_DATA_METHOD: {

                Log.d(logTag, "Process finish: LOAD_MORE_DATA_METHOD");
                try {
                    if (response.contains("No Record Found")) {
                        isLoadingMore = true;
                        loadingFooter.setVisibility(View.GONE);
                    } else {

                        jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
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
                                song.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                song.Langugae = jsonObject.optString("Language");
                                song.Music = jsonObject.optString("Music");
                                song.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();

                                songs.add(song);

                                songOffset++;

                                // Each cache write has its own try block, so one failed insert
                                // does not drop the rest of the page.
                                try {
                                    dbHelper.AddSearchSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist, song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name, song.Langugae, song.Music, song.Actors);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The first visible row is restored after the data-set change, so
                        // appending does not move the user's place in the list.
                        int pos = songListView.getFirstVisiblePosition();
                        songListAdapter.notifyDataSetChanged();
                        songListView.setSelection(pos);
                    }
                } catch (Exception e) {
                    Log.d(logTag, "Error: " + e.toString());
                    utility.SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:", par);
                }
            }
            break;
        }

    }

    /**
     * Stops the refresh spinner and the dialog, tells the user, and sends an error report.
     */
    @Override
    public void OnErrorThrow(String error, int method_name, RequestParameter par) {
        swipeRefreshLayout.setRefreshing(false);
        utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
        progressDialog.dismiss();
        utility.SendErrorMail(error, "OnErrorThrow",par);
    }

    /**
     * If a first song page fails, cached songs are shown and isLoadingMore is set, so the scroll
     * listener does not call the server for that list. If a later page fails, only the footer is
     * hidden, and the cleared flag lets a later scroll retry.
     */
    @Override
    public void OnError(String error, int method_name, RequestParameter par) {
        progressDialog.dismiss();
        isLoadingMore = false;
        switch (method_name) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    songs = dbHelper.getSearchSongByActor(actorName);
                    if (songs.size() > 0) {
                        SetArrayToAdapter();
                        isLoadingMore = true;
                    }
                } catch (Exception e) {

                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                loadingFooter.setVisibility(View.GONE);
                break;

            default:
                loadingFooter.setVisibility(View.GONE);
        }
        Log.d(logTag, error);
        utility.SendErrorMail(error, "OnError", par);
    }

    /**
     * Handles actor name pages. Each page is stored, the list is rebuilt, and the next page is
     * requested from offset nameCount; 50 names stored move the next offset to 50. The chain ends
     * when a follow-up page returns no record, which sets the stored flag.
     */
    @Override
    public void OnResultCome(String response, int methodName, RequestParameter par)
    {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();

        switch (methodName) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                if (!response.contains("No Record Found")) {
                    try {
                        jsonArray = new JSONArray(response);

                        // The first page deletes all stored actor names before inserting, so a
                        // refresh replaces the list instead of adding duplicates.
                        dbHelper.DeleteAllNameTable("Actor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel allNameModel = GetAllNameModel((JSONObject) jsonArray.get(i));
                                dbHelper.AddAllName(allNameModel.Id, allNameModel.Name, allNameModel.SongCount, allNameModel.DialogueCount, allNameModel.MovieCount, allNameModel.FirstMovie, allNameModel.LastMovie, allNameModel.EntryDate, allNameModel.ModifiedDate, allNameModel.Type);
                                nameCount++;
                            }
                        }
                        GetHintNameFromDatabase();
                        // If the connection drops between pages, the chain stops with the flag
                        // still unset, so the next visit downloads the names again.
                        if (utility.isInternetConnection()) {
                            CommonServiceCallTask nextNamePageTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameCount)), Constant.LOAD_MORE_DATA_METHOD);
                            nextNamePageTask.delegate = ActorSongSearchActivity.this;
                            nextNamePageTask.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utility.SendErrorMail(e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD ",par);
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                if (!response.contains("No Record Found")) {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel allNameModel = GetAllNameModel((JSONObject) jsonArray.get(i));
                                dbHelper.AddAllName(allNameModel.Id, allNameModel.Name, allNameModel.SongCount, allNameModel.DialogueCount, allNameModel.MovieCount, allNameModel.FirstMovie, allNameModel.LastMovie, allNameModel.EntryDate, allNameModel.ModifiedDate, allNameModel.Type);
                                nameCount++;
                            }
                        }

                        // Keeps the user's scroll position while the adapter is rebuilt with the
                        // new names.
                        int first_visible_position = pinnedListView.getFirstVisiblePosition();
                        GetHintNameFromDatabase();
                        pinnedListView.setSelection(first_visible_position);
                        if (utility.isInternetConnection()) {

                            CommonServiceCallTask nextNamePageTask = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameCount)), Constant.LOAD_MORE_DATA_METHOD);
                            nextNamePageTask.delegate = ActorSongSearchActivity.this;
                            nextNamePageTask.execute();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        utility.SendErrorMail(e.toString(), "OnResultCome -> LOAD_MORE_DATA_METHOD ",par);
                    }
                } else {
                    progressDialog.dismiss();
                    SaveSharedPreference.SetIsActorHintNameStore(ActorSongSearchActivity.this,true);
                }
                break;
        }
    }

    /**
     * Maps one JSON row to a name model, with optInt and optString defaults for missing keys.
     * DialogueCount is not read from the response and is set to -1. Type "Actor" matches the type
     * used to query and delete these rows.
     */
    private AllNameModel GetAllNameModel(JSONObject object) {
        AllNameModel allName = new AllNameModel();
        allName.Id = object.optInt("Actors_SC_ID");
        allName.Name = object.optString("Name");
        allName.SongCount = object.optInt("SongCount");
        allName.DialogueCount = -1;
        allName.MovieCount = object.optInt("MovieCount");
        allName.FirstMovie = object.optString("First_Movie");
        allName.LastMovie = object.optString("Last_Movie");
        allName.EntryDate = object.optString("Entry_Date");
        allName.ModifiedDate = object.optString("Modified_Date");
        allName.Type = "Actor";
        return allName;
    }

    // Send error report by email
    public void SendErrorMail(String error_message, String tag) {
        String bodyMessage = utility.GetFullStringWithPackage(ActorSongSearchActivity.this, tag, error_message).toString();
        SendEmailTask mailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " +getPackageName(),bodyMessage);
        mailTask.execute();
    }

}
