/*
 * Lets the user pick a singer from a pinned, filterable name list and then shows that singer's
 * songs in a paged list, with both lists cached in MySQLiteHelper tables for offline use. Singer
 * names are requested through CommonServiceCallTask and parsed in OnResultCome: the first page
 * replaces the stored singer rows, then each further page is requested from the running nameOffset
 * until a reply contains "No Record Found", which sets a preference so later launches read names
 * from the database only. Songs are requested through SearchServiceCallTask and parsed in
 * OnProcessFinish, with songOffset and isLoadingMore steering the scroll-triggered paging. The
 * results panel mainLayout and the name panel searchLayout are always switched together, one
 * visible and the other gone.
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

import java.util.ArrayList;

import lb.library.PinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OnResultCome parses singer-name pages and OnProcessFinish parses song pages; in both,
 * callerMethodConstant tells a first page from a follow-up page.
 */
public class SingerSongsSearchActivity extends BaseActivity implements CommonServiceCallTask.NameSearchServiceResponse, SearchServiceCallTask.SearchServiceResponse {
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
    @Bind(R.id.tv_header_name)
    TextView headerNameView;
    @Bind(R.id.linearlayout)
    LinearLayout rootLayout;
    @Bind(R.id.ll_dialog_list)
    LinearLayout dialogListLayout;
    @Bind(R.id.ll_hint_list)
    LinearLayout hintListLayout;
    @Bind(R.id.tv_no_record_found)
    TextView noRecordView;
    @Bind(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_search_back)
    ImageView searchBackButton;
    AllNamePinHeaderAdapter allNameAdapter;
    MySQLiteHelper dbHelper;
    /**
     * Singer names behind the pinned list; GetHintNameFromDatabase rebuilds it from the database,
     * and OnResultCome appends to it while name pages arrive.
     */
    ArrayList<AllNameModel> allNames;
    /**
     * Songs of selectedSingerName shown in songListView; a first page or an offline load replaces
     * it, and later pages append to it.
     */
    ArrayList<Song> songs;
    boolean isHintVisible = true;
    SearchSongListAdapter searchSongAdapter;
    Utill utill;
    /**
     * nameOffset counts singer names received since the last first-page request and is sent as the
     * offset of the next name page; songOffset does the same for the selected singer's songs.
     * Example: a first page of 20 names leaves nameOffset at 20, so the follow-up request asks
     * from offset 20.
     */
    int nameOffset = 0, songOffset = 0;
    /**
     * Guards the paging scroll listener: true while a song page is in flight, and kept true once
     * the server reports no more songs, so reaching the end of the list stops firing requests.
     */
    boolean isLoadingMore = false;
    /**
     * The singer whose songs are shown; LoadMoreData and the offline fallbacks reuse it after the
     * tap that set it.
     */
    String selectedSingerName = "";
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    JSONArray jsonArray;
    JSONObject jsonObject;
    String logTag = "#############";
    InputMethodManager inputMethodManager;
    View focusedView;
    LayoutInflater loadingInflater;
    View loadingFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_search);
        // Views must be bound before Declaration configures them, and HintInitialisation uses the
        // utill and progressDialog that Declaration creates.
        ButterKnife.bind(this);
        Declaration();
        HintInitialisation();
    }

    /**
     * Builds the helpers and opens the screen on the search panel with the name list; only views
     * and listeners are set up here, and no data is loaded.
     */
    private void Declaration() {
        dbHelper = new MySQLiteHelper(this);
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.setHint(getResources().getString(R.string.singer_hint));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(SingerSongsSearchActivity.this);
        searchBackButton.setImageResource(R.drawable.vac_back);
        searchBackButton.setPadding(10, 10, 10, 10);
        // noRecordView replaces the song list whenever the list is empty, which is how the
        // no-match text set in the callbacks becomes visible.
        songListView.setEmptyView(noRecordView);
        songListView.setDivider(null);
        progressDialog = new ProgressDialog(SingerSongsSearchActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        loadingInflater = (LayoutInflater) SingerSongsSearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = loadingInflater.inflate(R.layout.listview_loading_layout, null);
        // The footer is added before any adapter is set on songListView, as older Android ListView
        // versions require. The count check keeps the list to a single loading footer.
        if (songListView.getFooterViewsCount() <= 0) {
            songListView.addFooterView(loadingFooter);
        }
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh restarts the singer-name download from offset 0.
                        // OnResultCome or OnErrorThrow stops the indicator, or it is stopped right
                        // here when offline.
                        if (utill.isInternetConnection()) {
                            nameOffset = 0;
                            CommonServiceCallTask commonServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameOffset)), Constant.LOAD_FROM_SERVER_METHOD);
                            commonServiceCallTask.delegate = SingerSongsSearchActivity.this;
                            commonServiceCallTask.execute();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * Downloads names only when the preference says the full singer list has not yet been stored
     * and the device is online. Otherwise the stored names are shown, and GetHintNameFromDatabase
     * itself falls back to the server when the table is empty.
     */
    private void HintInitialisation() {
        if (!SaveSharedPreference.GetIsSingerHintNameStore(SingerSongsSearchActivity.this) && utill.isInternetConnection()) {
            progressDialog.show();
            CommonServiceCallTask commonServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameOffset)), Constant.LOAD_FROM_SERVER_METHOD);
            commonServiceCallTask.delegate = this;
            commonServiceCallTask.execute();
        } else {
            GetHintNameFromDatabase();
        }
    }

    /**
     * Rebuilds the pinned name list from the stored singer rows on every call, creating a fresh
     * adapter each time; this is why the follow-up name-page handler saves and restores the scroll
     * position around it.
     */
    private void GetHintNameFromDatabase() {
        allNames = dbHelper.GetAllNameByTypeAndCount("Singer");
        if (allNames.size() > 0) {
            inflater = LayoutInflater.from(this);
            allNameAdapter = new AllNamePinHeaderAdapter(SingerSongsSearchActivity.this, allNames, inflater, Constant.DISPLAY_SONG_COUNT);
            int headerBGColor = 0;
            // mode 0 is the day theme
            if (NightOwl.owlCurrentMode() == 0) {
                allNameAdapter.setPinnedHeaderTextColor(ContextCompat.getColor(SingerSongsSearchActivity.this, R.color.text_color_black));
                // Day mode takes the header background from the theme's android colorBackground
                // attribute, so the pinned header matches the window.
                headerBGColor = ContextCompat.getColor(SingerSongsSearchActivity.this, ActorSongSearchActivity.getResIdFromAttribute(SingerSongsSearchActivity.this, android.R.attr.colorBackground));
            } else {
                allNameAdapter.setPinnedHeaderTextColor(ContextCompat.getColor(SingerSongsSearchActivity.this, R.color.night_white));
                headerBGColor = ContextCompat.getColor(SingerSongsSearchActivity.this, R.color.night_background);
            }
            allNameAdapter.setPinnedHeaderBackgroundColor(headerBGColor);
            // The header is inflated against the list for its layout params without being attached
            // to it.
            pinnedListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedListView, false));
            // set adapter
            pinnedListView.setAdapter(allNameAdapter);
            // The adapter also receives the list's scroll events, so it can follow the rows as
            // they move under the pinned header.
            pinnedListView.setOnScrollListener(allNameAdapter);
            pinnedListView.setEnableHeaderTransparencyChanges(true);

            // Choosing a name switches to the results panel, clears the query and hides the
            // keyboard. It then resets song paging to offset 0 and starts the first song request
            // for that name, with the progress dialog showing until a callback closes it.
            pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    noRecordView.setText("");
                    isHintVisible = false;
                    mainLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    headerNameView.setText(allNameAdapter.Get_Value(position).getName());
                    searchEditText.setText("");
                    setKeyboardClose();
                    selectedSingerName = allNameAdapter.Get_Value(position).getName();
                    songOffset = 0;
                    progressDialog.show();
                    CheckAndGetData(selectedSingerName);
                    CloseHintList();
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query is lowercased before it reaches the adapter's filter, and the
                    // section header is visible only while the query is empty, that is, while the
                    // list is unfiltered.
                    allNameAdapter.getFilter().filter(s.toString().toLowerCase());
                    allNameAdapter.setHeaderViewVisible(TextUtils.isEmpty(s));
                    // Fast scrolling is offered only for the full, unfiltered list.
                    if (s.length() == 0) {
                        /** 设置是否启动快速滚动 */
                        pinnedListView.setFastScrollEnabled(true);
                        /** 设置快捷滚动的时候总是显示 */
                        pinnedListView.setFastScrollAlwaysVisible(true);
                    } else {
                        /** 设置是否启动快速滚动 */
                        pinnedListView.setFastScrollEnabled(false);
                        /** 设置快捷滚动的时候总是显示 */
                        pinnedListView.setFastScrollAlwaysVisible(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // No names are stored: when online, fetch the first page, whose reply comes back here
            // through OnResultCome; offline there is nothing to show, so only a message appears.
            if (utill.isInternetConnection()) {
                progressDialog.show();
                nameOffset = 0;
                CommonServiceCallTask commonServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameOffset)), Constant.LOAD_FROM_SERVER_METHOD);
                commonServiceCallTask.delegate = this;
                commonServiceCallTask.execute();
            } else {
                utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the search panel is showing, Back leaves the activity. While results are showing,
        // it returns to the search panel with the name list instead of finishing.
        if (mainLayout.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            mainLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            OpenHintList();
        }
    }

    /**
     * Online, requests the first song page at the current songOffset, which is 0 after a tap.
     * Offline, shows whatever songs were cached for the selected singer, or a no-internet message
     * when there are none or the read fails.
     */
    public void CheckAndGetData(String SingerName) {
        if (utill.isInternetConnection()) {
            SearchServiceCallTask searchServiceCallTask;
            searchServiceCallTask = new SearchServiceCallTask(SingerName, Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(songOffset), Constant.LOAD_FROM_SERVER_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
            // The old song list is cleared while the request runs, so songs of a previously chosen
            // singer are not shown meanwhile.
            songListView.setAdapter(null);
        } else {
            // The dialog opened by the name tap must be closed here, because no reply callback
            // follows on this path.
            progressDialog.dismiss();
            songListView.setAdapter(null);
            try {
                songs = dbHelper.getSearchSongBySinger(selectedSingerName);
                if (songs.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    utill.snackBar(rootLayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                utill.snackBar(rootLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * The hint list and the song-list container are mutually exclusive, and OpenHintList and
     * CloseHintList always switch both.
     */
    public void OpenHintList() {
        hintListLayout.setVisibility(View.VISIBLE);
        dialogListLayout.setVisibility(View.GONE);
    }

    public void CloseHintList() {
        hintListLayout.setVisibility(View.GONE);
        dialogListLayout.setVisibility(View.VISIBLE);
    }

    private void LoadMoreData() {
        if (utill.isInternetConnection()) {
            // When the songs came from the cache, songOffset is still 0, so paging starts after
            // the cached rows. Example: 15 cached songs make the request ask from offset 15.
            if (songOffset == 0) {
                songOffset = songs.size();
            }
            // Set before execute so that scroll events during the request do not start a second
            // one; OnProcessFinish clears it.
            isLoadingMore = true;
            SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(selectedSingerName, Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(songOffset), Constant.LOAD_MORE_DATA_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
        } else {
            // Offline, the spinner footer is hidden and isLoadingMore stays false, so the next
            // scroll to the end tries again.
            loadingFooter.setVisibility(View.GONE);
            utill.snackBar(rootLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * The subject joins the error-subject constant, the literal "5 " and the package name; utill
     * builds the body from routeTag and the exception text.
     */
    public void SendErrorMail(String exceptionString, String routeTag) {
        (new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " + getPackageName(), (utill.GetFullStringWithPackage(SingerSongsSearchActivity.this, routeTag, exceptionString)).toString())).execute();
    }

    /**
     * The home icon does what Back does from the results panel, but it never finishes the
     * activity, even when the search panel is already showing.
     */
    @OnClick({R.id.iv_back_home})
    public void setIvBack() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
    }

    /**
     * Delegates to onBackPressed, so the arrow follows the same two-step rule as the system Back
     * key.
     */
    @OnClick({R.id.iv_search_back})
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * When a name list exists, clearing the text fires its TextWatcher, which removes the filter
     * and restores the header and fast scroll.
     */
    @OnClick({R.id.iv_search_canclce})
    public void iv_search_cancel() {
        searchEditText.setText("");
    }

    /**
     * Reopens the search panel, focuses the query box and raises the keyboard. Focus is requested
     * first because setKeyboardOpen does nothing when no view has focus.
     */
    @OnClick({R.id.iv_search})
    public void setSearchLayout() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
        searchEditText.requestFocus();
        setKeyboardOpen();
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is explicitly hidden, as setKeyboardClose does
     * after a name is chosen.
     */
    public void setKeyboardOpen() {
        focusedView = SingerSongsSearchActivity.this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Hides the keyboard through the focused view's window token; with nothing focused, the call
     * is skipped.
     */
    public void setKeyboardClose() {
        focusedView = SingerSongsSearchActivity.this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Closes the progress dialog, puts the no-match text into the song list's empty view, and
     * mails the response with its request parameters.
     */
    @Override
    public void OnError(String response, int callerMethodConstant, RequestParameter requestParameter) {
        progressDialog.dismiss();
        noRecordView.setText(getResources().getString(R.string.no_match_record_found));
        utill.SendErrorMail(response, "OnError", requestParameter);
    }

    /**
     * Unlike OnError, this also stops the pull-to-refresh indicator and shows a snackbar to the
     * user.
     */
    @Override
    public void OnErrorThrow(String response, int callerMethodConstant, RequestParameter requestParameter) {
        utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        utill.SendErrorMail(response, "OnErrorThrow", requestParameter);
    }

    /**
     * Handles song pages. A first page replaces the list and its adapter, while a later page
     * appends and refreshes in place. isLoadingMore is cleared first, so paging resumes unless the
     * reply says nothing more remains.
     */
    @Override
    public void OnProcessFinish(String response, int callerMethodConstant, RequestParameter requestParameter) {
        progressDialog.dismiss();
        isLoadingMore = false;
        switch (callerMethodConstant) {
            case Constant.LOAD_FROM_SERVER_METHOD: // first page of songs
                songs = new ArrayList<Song>();
                songs.clear();
                try {
                    // The no-record reply is detected by substring before any JSON parsing.
                    // isLoadingMore is then left true, so scrolling cannot request more pages.
                    if (response.contains("No Record Found")) {
                        noRecordView.setText(getResources().getString(R.string.no_match_record_found));
                        loadingFooter.setVisibility(View.GONE);
                        isLoadingMore = true;
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                // The opt getters return 0 or an empty string for missing keys, so
                                // a partial object still yields a Song. The fields passed through
                                // Html.fromHtml have markup and entities turned into plain text.
                                Song songModel = new Song();
                                songModel.SId = (jsonObject.optInt("SongId"));
                                songModel.MId = (jsonObject.optInt("MovieId"));
                                songModel.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                songModel.Release_date = (jsonObject.optString("ReleaseDate"));
                                songModel.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                songModel.Lyrics = (jsonObject.optString("Lyrics"));
                                songModel.Modified_date = (jsonObject.optString("ModifiedDate"));
                                songModel.Update_date = (jsonObject.optString("UpdateSongDate"));
                                songModel.Song_modify_date = (jsonObject.optString("ModifiedDate"));
                                songModel.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                songModel.Langugae = (jsonObject.optString("Language"));
                                songModel.Music = (jsonObject.optString("Music"));
                                songModel.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                songs.add(songModel);
                                // Each song is also cached so CheckAndGetData can show it offline.
                                // songOffset advances by one per song, so a first page of 20 makes
                                // the next page start at 20.
                                dbHelper.AddSearchSongList(
                                        songModel.SId,
                                        songModel.MId,
                                        songModel.SongName,
                                        songModel.Release_date,
                                        songModel.Artist,
                                        songModel.Lyrics,
                                        songModel.Modified_date,
                                        songModel.Update_date,
                                        songModel.Song_modify_date,
                                        songModel.Movie_name,
                                        songModel.Langugae,
                                        songModel.Music,
                                        songModel.Actors
                                );
                                songOffset++;
                            }
                        }
                        SetArrayToAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(logTag, e.toString());
                    utill.SendErrorMail(e.toString(), "OnProcessFinish->Constant.LOAD_FROM_SERVER_METHOD:", requestParameter);
                    // When the reply cannot be parsed or stored, the failure is reported and the
                    // cached songs for the selected singer are shown instead.
                    try {
                        songs = dbHelper.getSearchSongBySinger(selectedSingerName);
                        if (songs.size() > 0) {
                            SetArrayToAdapter();
                        } else {
                            utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                        }
                    } catch (Exception exception) {
                        utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD: // next page of songs
                try {
                    // No more songs: the footer is hidden and isLoadingMore is set, so the scroll
                    // listener stops paging for this singer.
                    if (response.contains("No Record Found")) {
                        isLoadingMore = true;
                        loadingFooter.setVisibility(View.GONE);
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song songModel = new Song();
                                songModel.SId = (jsonObject.optInt("SongId"));
                                songModel.MId = (jsonObject.optInt("MovieId"));
                                songModel.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                songModel.Release_date = (jsonObject.optString("ReleaseDate"));
                                songModel.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                songModel.Lyrics = (jsonObject.optString("Lyrics"));
                                songModel.Modified_date = (jsonObject.optString("ModifiedDate"));
                                songModel.Update_date = (jsonObject.optString("UpdateSongDate"));
                                songModel.Song_modify_date = (jsonObject.optString("ModifiedDate"));
                                songModel.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                songModel.Langugae = (jsonObject.optString("Language"));
                                songModel.Music = (jsonObject.optString("Music"));
                                songModel.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                songs.add(songModel);
                                songOffset++;
                                // Unlike the first page, a failed cache write here only skips that
                                // row, and the page is still shown.
                                try {
                                    dbHelper.AddSearchSongList(
                                            songModel.SId,
                                            songModel.MId,
                                            songModel.SongName,
                                            songModel.Release_date,
                                            songModel.Artist,
                                            songModel.Lyrics,
                                            songModel.Modified_date,
                                            songModel.Update_date,
                                            songModel.Song_modify_date,
                                            songModel.Movie_name,
                                            songModel.Langugae,
                                            songModel.Music,
                                            songModel.Actors
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The adapter is refreshed in place rather than rebuilt, and the first
                        // visible row is saved and restored so the list stays where the user was.
                        int position = songListView.getFirstVisiblePosition();
                        searchSongAdapter.notifyDataSetChanged();
                        songListView.setSelection(position);
                    }
                } catch (Exception ex) {
                    Log.d(logTag, "Error: " + ex.toString());
                    utill.SendErrorMail(ex.toString(), "OnProcessFinish -> Constant.LOAD_MORE_DATA_METHOD:", requestParameter);
                }
                break;
        }
    }

    /**
     * Handles singer-name pages. Both the refresh indicator and the dialog are stopped first,
     * because any reply ends a refresh or the initial download.
     */
    @Override
    public void OnResultCome(String response, int callerMethodConstant, RequestParameter requestParameter) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        switch (callerMethodConstant) {
            case Constant.LOAD_FROM_SERVER_METHOD: // first page of singer names
                // A no-record reply to the first page changes nothing, leaving the stored names
                // and the preference as they were.
                if (!response.contains("No Record Found")) {
                    try {
                        jsonArray = new JSONArray(response);
                        allNames = new ArrayList<AllNameModel>();
                        // The first page clears all stored singer rows, so a refresh rebuilds the
                        // table before the remaining pages are appended.
                        dbHelper.DeleteAllNameTable("Singer");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel model = GetAllNameModel(jsonObject);
                                allNames.add(model);
                                dbHelper.AddAllName(
                                        model.Id,
                                        model.Name,
                                        model.SongCount,
                                        model.DialogueCount,
                                        model.MovieCount,
                                        model.FirstMovie,
                                        model.LastMovie,
                                        model.EntryDate,
                                        model.ModifiedDate,
                                        model.Type
                                );
                                nameOffset++;
                            }
                        }
                        // The list is shown after the first page, and then the next page is
                        // requested from nameOffset with LOAD_MORE_DATA_METHOD. Each later page
                        // repeats this, so the requests chain until a reply has no records,
                        // parsing fails or the device is offline.
                        GetHintNameFromDatabase();
                        if (utill.isInternetConnection()) {
                            CommonServiceCallTask commonServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameOffset)), Constant.LOAD_MORE_DATA_METHOD);
                            commonServiceCallTask.delegate = SingerSongsSearchActivity.this;
                            commonServiceCallTask.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                        utill.SendErrorMail(e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD", requestParameter);
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD: // next page of singer names
                if (response.contains("No Record Found")) {
                    // Reaching the end marks the full singer list as stored, so HintInitialisation
                    // reads names from the database on later launches.
                    SaveSharedPreference.SetIsSingerHintNameStore(SingerSongsSearchActivity.this, true);
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AllNameModel model = GetAllNameModel(jsonObject);
                                allNames.add(model);
                                dbHelper.AddAllName(
                                        model.Id,
                                        model.Name,
                                        model.SongCount,
                                        model.DialogueCount,
                                        model.MovieCount,
                                        model.FirstMovie,
                                        model.LastMovie,
                                        model.EntryDate,
                                        model.ModifiedDate,
                                        model.Type
                                );
                                nameOffset++;
                            }
                        }
                        // GetHintNameFromDatabase replaces the adapter, so the first visible row
                        // is saved before the call and restored after it to keep the list in
                        // place.
                        int position = pinnedListView.getFirstVisiblePosition();
                        GetHintNameFromDatabase();
                        pinnedListView.setSelection(position);
                        if (utill.isInternetConnection()) {
                            CommonServiceCallTask commonServiceCallTask = new CommonServiceCallTask(Constant.GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE, Constant.GetAllSingerCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(nameOffset)), Constant.LOAD_MORE_DATA_METHOD);
                            commonServiceCallTask.delegate = SingerSongsSearchActivity.this;
                            commonServiceCallTask.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utill.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
                        utill.SendErrorMail(e.toString(), "OnResultCome -> LOAD_MORE_DATA_METHOD", requestParameter);
                    }
                }
                break;
        }
    }

    /**
     * Maps one singer object to AllNameModel, with missing keys becoming 0 or an empty string.
     * DialogueCount is always -1 rather than read from the JSON, and Type is fixed to "Singer",
     * the same type used when rows are read and deleted.
     */
    private AllNameModel GetAllNameModel(JSONObject jsonObject) {
        AllNameModel s = new AllNameModel();
        s.Id = (jsonObject.optInt("Artist_SC_ID"));
        s.Name = (jsonObject.optString("Name"));
        s.SongCount = (jsonObject.optInt("SongCount"));
        s.DialogueCount = -1;
        s.MovieCount = (jsonObject.optInt("MovieCount"));
        s.FirstMovie = (jsonObject.optString("First_Movie"));
        s.LastMovie = (jsonObject.optString("Last_Movie"));
        s.EntryDate = (jsonObject.optString("Entry_Date"));
        s.ModifiedDate = (jsonObject.optString("Modified_Date"));
        s.Type = ("Singer");
        return s;
    }

    /**
     * Shows songs in a new adapter and installs the paging scroll listener. It is used for first
     * pages and cached results, while later pages only notify the existing adapter.
     */
    public void SetArrayToAdapter() {
        CloseHintList();
        searchSongAdapter = new SearchSongListAdapter(songs, SingerSongsSearchActivity.this);
        songListView.setAdapter(null);
        songListView.setAdapter(searchSongAdapter);
        songListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Paging fires when the last row, counting the loading footer, is on screen.
                // Example: with first visible 30, 10 visible and 40 total, the end is showing, so
                // LoadMoreData runs unless a request is pending or the end was already reached.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoadingMore) {
                    LoadMoreData();
                }
            }
        });
    }
}
