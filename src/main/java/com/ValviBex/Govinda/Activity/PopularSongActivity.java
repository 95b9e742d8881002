/*
 * Shows a list of popular songs kept in a local SQLite table and refreshed from a web service.
 * onCreate binds the views, Initialisation builds the helpers and reads the stored last-update
 * time, and Decalaration chooses a cache load, a full server load or a "match" update that merges
 * new rows into the cache. Each request runs in a PopularSongServiceCallTask whose method code
 * tells OnResult or OnFailure how to handle the reply. SetArrayToAdapter re-reads the table on
 * every call and hooks up search filtering and scroll paging, while offset and isLoading are
 * shared by paging, refresh and the responses.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.SettingGetterSetter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.PopularSongServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopularSongActivity extends BaseActivity implements PopularSongServiceCallTask.PopularSongServiceResponse
{

    @Bind(R.id.lv_main)
    ListView listView;
    /**
     * Footer row inflated in Initialisation and attached to the list once by SetArrayToAdapter; it
     * is shown while another page may load.
     */
    View loadingFooter;
    LayoutInflater layoutInflater;
    @Bind(R.id.ll_main)
    LinearLayout mainLayout;

    @Bind(R.id.ll_search)
    LinearLayout searchLayout;
    @Bind(R.id.iv_search_canclce)
    ImageView searchCancelButton;
    @Bind(R.id.et_search)
    EditText searchEditText;

    @Bind(R.id.iv_back_home)
    ImageView backHomeButton;
    @Bind(R.id.tv_header_name)
    TextView headerTitle;

    @Bind(R.id.ll_songlist)
    LinearLayout songListLayout;

    @Bind(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Used only in Initialisation to take the current time for the update-age check.
     */
    Calendar calendar;
    DateFormat dateFormat;
    Date currentDate,storedDate;
    /**
     * Both are strings in dateFormat's pattern; currentTimestamp is written back to the settings
     * table after a successful full or match load.
     */
    String storedTimestamp, currentTimestamp;
    ArrayList<SettingGetterSetter> settings;

    InputMethodManager inputMethodManager;
    View focusedView;

    Utill utility;
    /**
     * The adapter's filter, recreated on every SetArrayToAdapter call and fed by the search text
     * watcher.
     */
    Filter songFilter;
    JSONArray songJsonArray;
    JSONObject songJsonObject;
    ArrayList<Song> songs;
    SongListAdapter songListAdapter;
    ProgressDialog progressDialog;
    MySQLiteHelper dbHelper;



    //data limiting variables
    boolean isLoading = false;
    /**
     * SId of the cached row at index 30, captured before the match update trims the table; 0 means
     * no such row was found, and incoming rows are stored until this id appears.
     */
    int lastPopId = 0;
    /**
     * Paging offset sent to the service: reset to 0 by pull-to-refresh, set to the table size by
     * LoadFromDataBase and LoadMoreData, and incremented for each row stored by a full load or a
     * load-more reply.
     */
    int offset = 0;

    /**
     * Read from the launching intent; decides what the back press does.
     */
    boolean isFromNotification=false;

    String logTag = "_PopularSongActivity_";


    /**
     * Sets up the header and pull-to-refresh, then picks the first load from the age of the stored
     * update time. For example, a stored time 5 days old against a user setting of 3 gives 5 >= 3,
     * so a match update runs when online and the cache loads when offline. A younger time uses the
     * cache if the table has rows and the server otherwise. Any exception, including a timestamp
     * that fails to parse, falls back to LoadFromServer.
     */
    private void Decalaration()
    {
        headerTitle.setText(getResources().getString(R.string.popular_song_header));

        swipeRefreshLayout.setColorSchemeColors(R.color.border_red, R.color.border_blue,
                R.color.border_Green);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Starting again at offset 0 makes the reply go through the full-load branch,
                // which empties the table and refills it.
                offset = 0;
                LoadFromServer();
            }
        });




        try
        {
            //compare the current time with the stored update time
            currentDate = dateFormat.parse(currentTimestamp);
            storedDate = dateFormat.parse(storedTimestamp);

            //Comparing the date
            long diff = currentDate.getTime() - storedDate.getTime();
            // toDays truncates, so a gap of 2 days 23 hours counts as 2.
            if (TimeUnit.MILLISECONDS.toDays(diff) >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext()))
            {
                try
                {
                    if (utility.isInternetConnection())
                        LoadMatchData();
                    else
                        LoadFromDataBase();
                } catch (Exception ex)
                {
                    LoadFromServer();
                }
            } else
            {
                try
                {
                    if (dbHelper.GetAllPopularSong().size() > 0)
                        LoadFromDataBase();
                    else
                        LoadFromServer();
                } catch (Exception ex)
                {
                    LoadFromServer();
                }

            }

        }
        catch (Exception ex)
        {
            LoadFromServer();
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses listView, and before Decalaration because it
     * creates dateFormat, both timestamps, dbHelper and utility.
     */
    private void Initialisation()
    {


        dbHelper=new MySQLiteHelper(this);
        utility=new Utill(this);

        progressDialog = new ProgressDialog(PopularSongActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog is shown at once and later closed by SetArrayToAdapter when rows exist, by
        // OnResult, or by the empty-cache path of LoadFromDataBase.
        progressDialog.show();

        songs=new ArrayList<Song>();

        listView.setDivider(null);
        listView.setTextFilterEnabled(false);

        // Defaults to false when the extra is missing.
        isFromNotification = getIntent().getBooleanExtra("isFromNotification",false) ;

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; SetArrayToAdapter adds it to the list.
        loadingFooter = layoutInflater.inflate(R.layout.listview_loading_layout, null);



        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentTimestamp = dateFormat.format(currentDate);

        // On the first visit, seeds the settings row with the current time, so Decalaration sees a
        // zero-day gap between the stored and current timestamps.
        if(SaveSharedPreference.getIsFirstInPopular(getApplicationContext()))
        {
            dbHelper.AddSettingValue(Constant.POPULAR_SONG_SERVICE_SETTING_ID, currentTimestamp);
            SaveSharedPreference.setIsFirstInPopular(getApplicationContext(), false);
        }

        settings = dbHelper.getSettingByID(Constant.POPULAR_SONG_SERVICE_SETTING_ID);
        // Only the first returned settings row's time is used as the last update time.
        storedTimestamp=settings.get(0).getTime();

    }


    /**
     * Rebuilds the visible list from the database table rather than from whatever the in-memory
     * songs list held before. It creates a new adapter and filter, attaches the footer once, ends
     * the refresh animation, and installs the search watcher and paging scroll listener. If the
     * table is empty it returns early and leaves the dialog and refresh indicator untouched.
     */
    private void SetArrayToAdapter()
    {

        swipeRefreshLayout.setVisibility(View.VISIBLE);

        try
        {
            songs.clear();
        }
        catch (Exception ex)
        {
            songs=new ArrayList<Song>();
        }
        // Whatever the table holds now becomes the songs list, so any caller that only stored rows
        // in the database sees them here.
        songs = dbHelper.GetAllPopularSong();
        try
        {
            // An empty table, or a null list that makes size() throw, ends the method before any
            // adapter is set.
            if(songs.size()==0)
                return;
        }
        catch (Exception ex)
        {
            return;
        }

        songListAdapter = new SongListAdapter(songs, this);
        songFilter = songListAdapter.getFilter();

        listView.setAdapter(songListAdapter);
        progressDialog.dismiss();

        // Guards against adding the footer again on repeated calls.
        if(listView.getFooterViewsCount()<=0)
            listView.addFooterView(loadingFooter);

        songListAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);

        searchEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The adapter's filter gets the lowercased query, while the list's own filter text
                // keeps the original case.
                songFilter.filter(s.toString().toLowerCase());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}

        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Fires when the last row, counted including the footer, is on screen. For
                // example, first 35 + visible 6 == total 41 (40 songs plus the footer) starts
                // LoadMoreData. isLoading blocks this while a request runs, while search is open,
                // and permanently after a "No Record Found" reply.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isLoading)
                    LoadMoreData();
            }
        });


    }
    /**
     * Shows the cached table if it has rows and moves offset to its size so the next page starts
     * after them. With no rows, or on an exception, it closes the dialog, stops refreshing, hides
     * the list and shows an error snackbar.
     */
    public void LoadFromDataBase()
    {
        Log.d(logTag,"LoadFromDataBase");
        ArrayList<Song> cachedSongs=dbHelper.GetAllPopularSong();
        try
        {
            if(cachedSongs.size()>0)
            {
                songs=cachedSongs;
                SetArrayToAdapter();
                // Set after SetArrayToAdapter; for example, 40 cached rows make the next page
                // request start at 40.
                offset=cachedSongs.size();
                Log.d(logTag,"cachedSongs.size: "+cachedSongs.size());
            }
            else
            {
                Log.d(logTag,"else ");
                progressDialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                utility.snackBar(songListLayout, getResources().getString(R.string.something_went_wrong));
                swipeRefreshLayout.setVisibility(View.GONE);
            }

        }
        catch (Exception ex)
        {
            progressDialog.cancel();
            swipeRefreshLayout.setRefreshing(false);
            utility.snackBar(songListLayout, getResources().getString(R.string.something_went_wrong));
            swipeRefreshLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Requests Constant.DATA_LIMIT rows starting at offset with the full-load method code;
     * offline, it shows the cache instead.
     */
    public void LoadFromServer()
    {
        Log.d(logTag,"LoadFromServer");
        Log.d(logTag,"Offset: "+offset);
        if (utility.isInternetConnection())
        {
            PopularSongServiceCallTask popularSongServiceCallTask = new PopularSongServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            popularSongServiceCallTask.delegate = this;
            popularSongServiceCallTask.execute();
        }

        else
            LoadFromDataBase();
    }
    /**
     * Only reached from Decalaration before any other load, so offset is still 0 and the request
     * asks for the first 40 rows. Offline, it shows the cache and a no-internet message.
     */
    public void LoadMatchData()
    {
        Log.d(logTag,"LoadMatchData");
        if (utility.isInternetConnection())
        {
            PopularSongServiceCallTask popularSongServiceCallTask = new PopularSongServiceCallTask("40",Integer.toString(offset), Constant.LOAD_MATCH_DATA_METHOD);
            popularSongServiceCallTask.delegate = this;
            popularSongServiceCallTask.execute();
        } else {
            LoadFromDataBase();
            utility.snackBar(songListLayout, getResources().getString(R.string.no_internet));
        }
    }
    /**
     * Recomputes offset from the number of stored rows so each page continues from what the table
     * holds, then requests the next Constant.DATA_LIMIT rows. isLoading stays true until OnResult
     * or OnFailure clears it, which stops the scroll listener from firing duplicate requests.
     */
    public void LoadMoreData()
    {
        try
        {
            offset = dbHelper.GetAllPopularSong().size();
        }
        catch (Exception ex)
        {
            // If counting fails, the previous offset is kept.
            ex.printStackTrace();
        }
        Log.d(logTag,"LoadMoreData");
        Log.d(logTag,"Offset: "+offset);
        if (utility.isInternetConnection())
        {
            isLoading = true;
            loadingFooter.setVisibility(View.VISIBLE);

            PopularSongServiceCallTask popularSongServiceCallTask = new PopularSongServiceCallTask(Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            popularSongServiceCallTask.delegate = this;
            popularSongServiceCallTask.execute();
        } else {
            isLoading = false;
            utility.snackBar(songListLayout, getResources().getString(R.string.no_internet));
            loadingFooter.setVisibility(View.GONE);
        }
    }




    /**
     * Restores the main header, clears the query (the watcher then refilters on an empty string)
     * and re-enables paging.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack()
    {
        setKeybordClose();
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEditText.setText("");
        isLoading=false;
        loadingFooter.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.iv_search)
    public void setSerchLayout()
    {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        setKeybordOpen();
        // Paging is suspended while the search layout is open so scrolling a filtered list does
        // not request pages.
        isLoading=true;
        loadingFooter.setVisibility(View.GONE);
    }
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle()
    {
        // With an empty query the cancel button closes search; otherwise it only clears the text.
        if (searchEditText.getText().toString().matches(""))
            SetSearchBack();
        else
            searchEditText.setText("");
    }

    @Override
    public void onBackPressed()
    {
        // When opened from a notification, NavigationActivity is started and this activity
        // finished; super.onBackPressed still runs afterwards.
        if(isFromNotification)
        {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            finish();
        }

        super.onBackPressed();
    }
    /**
     * Every reply first clears the loading and refresh state and the dialog, then the method code
     * passed when the task was built selects how the response is stored.
     */
    @Override
    public void OnResult(String response, int methodLoadMatchData, RequestParameter parameter)
    {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();

        switch (methodLoadMatchData)
        {
            // Full load: the reply replaces the whole cached table.
            case Constant.LOAD_FROM_SERVER_METHOD:
                try
                {
                    songs.clear();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    songs=new ArrayList<Song>();
                }
                // This exact quoted JSON string means there are no rows: the footer is removed and
                // isLoading is left true so scrolling never pages again.
                if (response.equals("\"No Record Found\"")) {
                    listView.removeFooterView(loadingFooter);
                    loadingFooter.setVisibility(View.GONE);
                    isLoading = true;
                }
                else
                {
                    try
                    {
                        songJsonArray = new JSONArray(response);
                        // The update time is saved and the table emptied only after the reply
                        // parses as an array; a later failure leaves a partly filled table that
                        // the catch block then displays.
                        dbHelper.UpdateSettingTABLE(Constant.POPULAR_SONG_SERVICE_SETTING_ID,currentTimestamp);
                        dbHelper.DeletePopularSongTable();

                        for (int i = 0; i < songJsonArray.length(); i++)
                        {
                            songJsonObject = songJsonArray.getJSONObject(i);

                            if (songJsonObject != null)
                            {
                                Song s=new Song();
                                s.SId = songJsonObject.optInt("PopId");
                                s.MId = songJsonObject.optInt("MovieId");
                                // Html.fromHtml decodes entities and markup in the display fields,
                                // while Lyrics and the date fields are stored as received.
                                s.SongName = Html.fromHtml(songJsonObject.optString("SongName")).toString();
                                s.Lyrics = songJsonObject.optString("Lyrics");
                                s.Artist = Html.fromHtml(songJsonObject.optString("Artist")).toString();
                                s.Release_date = songJsonObject.optString("ReleaseDate");
                                s.Modified_date = songJsonObject.optString("ModifiedDate");
                                s.Update_date = songJsonObject.optString("UpdateSongDate");
                                s.Song_modify_date = songJsonObject.optString("ModifiedDate");
                                s.Actors = Html.fromHtml(songJsonObject.optString("Actors_Actresses")).toString();
                                s.Movie_name = Html.fromHtml(songJsonObject.optString("MovieName")).toString();
                                s.Langugae = songJsonObject.optString("Language");
                                s.Music = songJsonObject.optString("Music");
                                songs.add(s);
                                dbHelper.AddPopularSongList(s.SId, s.MId, s.SongName, s.Release_date, s.Artist, s.Lyrics, s.Modified_date, s.Update_date, s.Song_modify_date, s.Actors, s.Movie_name,s.Langugae,s.Music);
                                offset++;
                            }
                        }
                        // The list is rebuilt from the table just written, so it matches the
                        // stored rows.
                        SetArrayToAdapter();
                        isLoading=false;
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Log.d(logTag,"error: 356" +ex.toString());
                        LoadFromDataBase();
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        utility.SendErrorMail(ex.toString(),"OnResult -> case Constant.LOAD_FROM_SERVER_METHOD:",parameter);
                    }
                }
                break;

            // Load more: rows of the next page are appended to the table without clearing it.
            case Constant.LOAD_MORE_DATA_METHOD:
                if (response.equals("\"No Record Found\""))
                {
                    listView.removeFooterView(loadingFooter);
                    loadingFooter.setVisibility(View.GONE);
                    isLoading = true;
                }
                else
                {
                    try
                    {
                        songJsonArray = new JSONArray(response);

                        for (int i = 0; i < songJsonArray.length(); i++)
                        {
                            songJsonObject = songJsonArray.getJSONObject(i);

                            if (songJsonObject != null)
                            {
                                Song s=new Song();
                                s.SId = songJsonObject.optInt("PopId");
                                s.MId = songJsonObject.optInt("MovieId");
                                s.SongName = Html.fromHtml(songJsonObject.optString("SongName")).toString();
                                s.Lyrics = songJsonObject.optString("Lyrics");
                                s.Artist = Html.fromHtml(songJsonObject.optString("Artist")).toString();
                                s.Release_date = songJsonObject.optString("ReleaseDate");
                                s.Modified_date = songJsonObject.optString("ModifiedDate");
                                s.Update_date = songJsonObject.optString("UpdateSongDate");
                                s.Song_modify_date = songJsonObject.optString("ModifiedDate");
                                s.Actors = Html.fromHtml(songJsonObject.optString("Actors_Actresses")).toString();
                                s.Movie_name = Html.fromHtml(songJsonObject.optString("MovieName")).toString();
                                s.Langugae = songJsonObject.optString("Language");
                                s.Music = songJsonObject.optString("Music");
                                songs.add(s);
                                dbHelper.AddPopularSongList(s.SId, s.MId, s.SongName, s.Release_date, s.Artist, s.Lyrics, s.Modified_date, s.Update_date, s.Song_modify_date, s.Actors, s.Movie_name,s.Langugae,s.Music);
                                offset++;
                            }
                        }
                        songListAdapter.notifyDataSetChanged();

                        Log.d(logTag, "getFirstVisiblePosition():" + listView.getFirstVisiblePosition());
                        // The first visible position is saved before the adapter is set again and
                        // restored afterwards, so the list stays at the user's place instead of
                        // jumping to the top.
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        listView.setAdapter(songListAdapter);
                        songListAdapter.notifyDataSetChanged();
                        listView.setSelection(firstVisiblePosition);


                        isLoading = false;
                        try
                        {
                            // Clearing the search box makes the watcher refilter on an empty
                            // query, so the whole list is shown including the new rows.
                            searchEditText.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Log.d(logTag, "error: 459" + ex.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        utility.SendErrorMail(ex.toString(), "OnResult -> case Constant.LOAD_MORE_DATA_METHOD:", parameter);
                        isLoading = false;

                    }
                }
                break;

            // Match update. For example, with 50 cached rows, the SId at index 30 is saved as
            // lastPopId, DeleteFirstNRecordOfPopularSong(30) runs and the update time is saved.
            // Reply rows are then stored until one carries lastPopId, so new rows fill in only up
            // to the already cached row. With 30 or fewer cached rows, lastPopId stays 0.
            case Constant.LOAD_MATCH_DATA_METHOD:
                try
                {
                    songJsonArray = new JSONArray(response);
                    lastPopId=0;

                    if(dbHelper.GetAllPopularSong().size()>30)
                    {
                        try
                        {
                            lastPopId=dbHelper.GetAllPopularSong().get(30).getSId();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    dbHelper.DeleteFirstNRecordOfPopularSong(30);
                    Log.d(logTag, "DeleteFirstNRecord");
                    dbHelper.UpdateSettingTABLE(Constant.POPULAR_SONG_SERVICE_SETTING_ID,currentTimestamp);

                    boolean isIdMatched=false;

                    for (int i = 0; i < songJsonArray.length(); i++)
                    {
                        songJsonObject = songJsonArray.getJSONObject(i);

                        if (songJsonObject != null)
                        {
                            Song s=new Song();
                            s.SId = songJsonObject.optInt("PopId");
                            s.MId = songJsonObject.optInt("MovieId");
                            s.SongName = Html.fromHtml(songJsonObject.optString("SongName")).toString();
                            s.Lyrics = songJsonObject.optString("Lyrics");
                            s.Artist = Html.fromHtml(songJsonObject.optString("Artist")).toString();
                            s.Release_date = songJsonObject.optString("ReleaseDate");
                            s.Modified_date = songJsonObject.optString("ModifiedDate");
                            s.Update_date = songJsonObject.optString("UpdateSongDate");
                            s.Song_modify_date = songJsonObject.optString("ModifiedDate");
                            s.Actors = Html.fromHtml(songJsonObject.optString("Actors_Actresses")).toString();
                            s.Movie_name = Html.fromHtml(songJsonObject.optString("MovieName")).toString();
                            s.Langugae = songJsonObject.optString("Language");
                            s.Music = songJsonObject.optString("Music");

                            // The first reply row whose id equals lastPopId ends the merge;
                            // neither it nor later rows are stored.
                            if(s.SId == lastPopId)
                            {
                                isIdMatched=true;
                                break;
                            }
                            else
                            {
                                songs.add(s);
                                dbHelper.AddPopularSongList(s.SId, s.MId, s.SongName, s.Release_date, s.Artist, s.Lyrics, s.Modified_date, s.Update_date, s.Song_modify_date, s.Actors, s.Movie_name,s.Langugae,s.Music);
                            }
                        }
                    }
                    // Without a match and with lastPopId 0, the stored rows are shown. Otherwise a
                    // follow-up request asks for 10 rows starting at 40, just past the 40 already
                    // received, to keep looking for the id. Offline, the follow-up is skipped and
                    // the table is shown.
                    if (!isIdMatched)
                    {Log.d(logTag, "!isIdMatched");
                        if(lastPopId==0)
                            SetArrayToAdapter();
                        else
                        {
                            if(utility.isInternetConnection())
                            {
                                PopularSongServiceCallTask popularSongServiceCallTask = new PopularSongServiceCallTask(Integer.toString(10),Integer.toString(40), Constant.LOAD_UN_MATCH_DATA_METHOD);
                                popularSongServiceCallTask.delegate = this;
                                popularSongServiceCallTask.execute();
                            }
                            else
                                SetArrayToAdapter();
                        }

                    } else
                    {Log.d(logTag, "data matched");
                        SetArrayToAdapter();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    SetArrayToAdapter();
                    Log.d(logTag, "error: 641" + ex.toString());
                    utility.SendErrorMail(ex.toString(), "OnResult -> case Constant.LOAD_MATCH_DATA_METHOD:", parameter);

                }
                break;

            // Follow-up to the match update: stores rows until lastPopId appears, then shows the
            // table. The table is shown whether or not the id appeared, because no further request
            // is made from here.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try
                {
                    songJsonArray = new JSONArray(response);

                    for (int i = 0; i < songJsonArray.length(); i++)
                    {
                        songJsonObject = songJsonArray.getJSONObject(i);
                        if (songJsonObject != null)
                        {
                            Song s=new Song();
                            s.SId = songJsonObject.optInt("PopId");
                            s.MId = songJsonObject.optInt("MovieId");
                            s.SongName = Html.fromHtml(songJsonObject.optString("SongName")).toString();
                            s.Lyrics = songJsonObject.optString("Lyrics");
                            s.Artist = Html.fromHtml(songJsonObject.optString("Artist")).toString();
                            s.Release_date = songJsonObject.optString("ReleaseDate");
                            s.Modified_date = songJsonObject.optString("ModifiedDate");
                            s.Update_date = songJsonObject.optString("UpdateSongDate");
                            s.Song_modify_date = songJsonObject.optString("ModifiedDate");
                            s.Actors = Html.fromHtml(songJsonObject.optString("Actors_Actresses")).toString();
                            s.Movie_name = Html.fromHtml(songJsonObject.optString("MovieName")).toString();
                            s.Langugae = songJsonObject.optString("Language");
                            s.Music = songJsonObject.optString("Music");

                            if(s.SId == lastPopId)
                                break;
                            else
                            {
                                songs.add(s);
                                dbHelper.AddPopularSongList(s.SId, s.MId, s.SongName, s.Release_date, s.Artist, s.Lyrics, s.Modified_date, s.Update_date, s.Song_modify_date, s.Actors, s.Movie_name,s.Langugae,s.Music);
                            }
                        }
                    }
                    SetArrayToAdapter();
                }
                catch (Exception ex)
                {
                    SetArrayToAdapter();
                    Log.d(logTag, "error: 621" + ex.toString());
                    utility.SendErrorMail(ex.toString(), "OnResult -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", parameter);

                }
                break;

        }
    }

    /**
     * Every failure shows an error snackbar and reports the error through utility.SendErrorMail. A
     * full load or match update then falls back to the cache, the follow-up shows what is already
     * stored, and load more only unblocks paging and hides the footer.
     */
    @Override
    public void OnFailure(String errorMsg, int methodLoadMatchData, RequestParameter parameter)
    {
        utility.snackBar(songListLayout, getResources().getString(R.string.something_went_wrong));
        utility.SendErrorMail(errorMsg,"OnFailure",parameter);

        switch (methodLoadMatchData)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(logTag,"error case Constant.LOAD_FROM_SERVER_METHOD:"+errorMsg);
                LoadFromDataBase();
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                break;

            case Constant.LOAD_MATCH_DATA_METHOD:
                Log.d(logTag,"error case Constant.LOAD_MATCH_DATA_METHOD:"+errorMsg);
                LoadFromDataBase();
                break;

            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                Log.d(logTag,"error case Constant.LOAD_UN_MATCH_DATA_METHOD:"+errorMsg);
                SetArrayToAdapter();
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(logTag,"error case Constant.LOAD_MORE_DATA_METHOD:"+errorMsg);
                isLoading = false;
                loadingFooter.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * The order matters: the layout must exist before binding, binding before Initialisation uses
     * the views, and Initialisation before Decalaration reads its timestamps and helpers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_list);
        ButterKnife.bind(this);

        Initialisation();
        Decalaration();

    }



    @OnClick(R.id.iv_back_home)
    public void setBackHome()
    {
        onBackPressed();
    }


    /**
     * Hides the keyboard only when some view has focus, since the window token comes from that
     * view.
     */
    public void setKeybordClose()
    {
        focusedView = this.getCurrentFocus();
        if (focusedView != null)
        {
            inputMethodManager = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Called by setSerchLayout right after the search box requests focus; SHOW_FORCED forces the
     * keyboard to open.
     */
    public void setKeybordOpen()
    {
        focusedView = this.getCurrentFocus();
        if (focusedView != null)
        {
            inputMethodManager=(InputMethodManager)getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
