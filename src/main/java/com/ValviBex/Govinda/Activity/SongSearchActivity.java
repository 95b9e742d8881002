/*
 * Song search screen: once the query has three or more non-space characters, it goes to a
 * background search task, or to the local SQLite cache when there is no connection. Results come
 * back through OnTrueResult or OnErrorOccur. A first page replaces the list and rebuilds the
 * adapter, while later pages, requested when the list is scrolled to its end, are appended. Every
 * song received from the server is also written to the local database, which is what the offline
 * and error paths read back. The shared songs list, dataOffset and the isLoading flag tie the
 * scroll listener to those callbacks.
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.SongSearchServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongSearchActivity extends BaseActivity implements SongSearchServiceCallTask.SongSearchServiceResponse
{

    @Bind(R.id.ac_textview)
    AutoCompleteTextView searchTextView;
    @Bind(R.id.llMovieListActivity)
    LinearLayout movieListLayout;
    @Bind(R.id.lv_movie_list)
    ListView songListView;
    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back_home)
    ImageView backButton;

    /**
     * Replaced each time SetArrayToAdapter runs; for later pages only notifyDataSetChanged is
     * called on it after songs has grown.
     */
    SongListAdapter songListAdapter;
    Utill utill;
    ProgressDialog progressDialog;
    /**
     * Null until the first result or offline lookup arrives; OnTrueResult catches the failing
     * clear() in that case and starts a fresh list.
     */
    ArrayList<Song> songs;
    InputMethodManager inputMethodManager;
    View focusedView;
    /**
     * Footer under the list that is visible while more pages may follow. It is hidden once the
     * server reports no more records, and when results come from the offline cache.
     */
    View loadingFooterView;
    LayoutInflater layoutInflater;
    /**
     * Offset sent with each request. It is 0 for a new search, then songs.size(), so after 20
     * loaded songs the next page starts at 20.
     */
    int dataOffset = 0;
    /**
     * Blocks the scroll listener from starting another page request. It is true while a page
     * request is pending, and after a "No Record Found" reply it stays true so paging stops until
     * the next callback clears it.
     */
    boolean isLoading = false;
    /**
     * Both parse fields are reused for every page and only hold the last array and entry read.
     */
    JSONArray songsJsonArray;
    JSONObject currentSongJson;
    int resultCount = 0;
    /**
     * Last submitted query. Load-more requests reuse it, so editing the box without submitting
     * does not change which search is paged.
     */
    String searchQuery = "";
    MySQLiteHelper dbHelper;
    String logTag = "#############";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        ButterKnife.bind(this);
        // Declaration must follow ButterKnife.bind because it uses the bound list and swipe
        // layout; Initialisation then attaches the text box listeners.
        Declaration();
        Initialisation();
    }

    /**
     * Handles a failed request. For a first page it falls back to songs cached in SQLite for the
     * same query; for a later page it only shows an error. In both cases the message and request
     * parameters are mailed through Utill afterwards.
     */
    @Override
    public void OnErrorOccur(String errorMessage, int request, RequestParameter requestParameter)
    {
        // Clearing the flag first lets the next scroll to the end retry a page request after a
        // failure.
        isLoading = false;
        progressDialog.dismiss();

        switch (request)
        {
            // first page of a new search
            case Constant.LOAD_FROM_SERVER_METHOD:

                // Any exception from the cache lookup ends in the same error snackbar as an empty
                // result.
                try
                {
                    songs = dbHelper.GetSearchSongBySongName(searchQuery);
                    if (songs.size() > 0)
                    {
                        SetArrayToAdapter();
                    }
                    else
                    {
                        utill.snackBar(movieListLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                catch (Exception e)
                {
                    utill.snackBar(movieListLayout, getResources().getString(R.string.something_went_wrong));
                }

                break;
            // next page while scrolling
            case Constant.LOAD_MORE_DATA_METHOD:

                utill.snackBar(movieListLayout, getResources().getString(R.string.something_went_wrong));

                break;
        }
        utill.SendErrorMail(errorMessage, "OnError", requestParameter);
    }

    /**
     * Parses the server's JSON array of songs. The raw body "No Record Found", as a quoted JSON
     * string, marks an empty result; a first page rebuilds the list, and a later page appends to
     * it.
     */
    @Override
    public void OnTrueResult(String jsonString, int request, RequestParameter requestParameter)
    {
        Log.d(this.logTag, "OnProcessFinish");
        isLoading = false;
        progressDialog.cancel();

        // The footer is shown by default and hidden only in the no-record branches below.
        loadingFooterView.setVisibility(View.VISIBLE);
        switch (request)
        {
            // first page of a new search
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The quote characters are part of the comparison because the body is compared as
                // raw text, a JSON string literal rather than an array.
                if (jsonString.equals("\"No Record Found\""))
                {
                    loadingFooterView.setVisibility(View.GONE);
                    songs = new ArrayList<>();
                    SetArrayToAdapter();
                    utill.snackBar(movieListLayout, getResources().getString(R.string.no_match_record_found));
                    // With isLoading left true, the scroll listener just attached by
                    // SetArrayToAdapter cannot request pages for a search with no matches.
                    isLoading = true;
                }
                else
                {
                    try
                    {
                        songs.clear();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        songs = new ArrayList<>();
                    }
                    try
                    {
                        songsJsonArray = new JSONArray(jsonString);

                        // If an entry is not an object, getJSONObject throws. That ends the loop
                        // at that entry and goes to the catch below, keeping the songs added so
                        // far but setting no adapter.
                        for (int index = 0; index < songsJsonArray.length(); index++)
                        {
                            currentSongJson = songsJsonArray.getJSONObject(index);

                            if (currentSongJson != null)
                            {
                                Song song = new Song();
                                // optInt gives 0 and optString gives "" for missing keys, so a
                                // partial record still becomes a Song. Display fields go through
                                // Html.fromHtml to decode entities and drop tags, while Lyrics is
                                // kept as sent; Modified_date and Song_modify_date both come from
                                // ModifiedDate.
                                song.SId = currentSongJson.optInt("SongId");
                                song.MId = currentSongJson.optInt("MovieId");
                                song.SongName = Html.fromHtml(currentSongJson.optString("SongName")).toString();
                                song.Lyrics = currentSongJson.optString("Lyrics");
                                song.Artist = Html.fromHtml(currentSongJson.optString("Artist")).toString();
                                song.Release_date = currentSongJson.optString("ReleaseDate");
                                song.Modified_date = currentSongJson.optString("ModifiedDate");
                                song.Update_date = currentSongJson.optString("UpdateSongDate");
                                song.Song_modify_date = currentSongJson.optString("ModifiedDate");
                                song.Actors = Html.fromHtml(currentSongJson.optString("Actors_Actresses")).toString();
                                song.Movie_name = Html.fromHtml(currentSongJson.optString("MovieName")).toString();
                                song.Music = Html.fromHtml(currentSongJson.optString("Music")).toString();
                                song.Langugae = Html.fromHtml(currentSongJson.optString("Language")).toString();

                                songs.add(song);
                                // Each parsed song goes into the search cache that OnErrorOccur
                                // and the offline branch of CheckAndGetData query by song name.
                                dbHelper.AddSearchSongList(song.SId,
                                        song.MId,
                                        song.SongName,
                                        song.Release_date,
                                        song.Artist,
                                        song.Lyrics,
                                        song.Modified_date,
                                        song.Update_date,
                                        song.Song_modify_date,
                                        song.Movie_name,
                                        song.Langugae,
                                        song.Music,
                                        song.Actors);
                            }
                        }

                        // A first page always gets a new adapter and a new scroll listener, built
                        // over the refilled songs list.
                        SetArrayToAdapter();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A parse failure is both mailed with the request parameters and shown to
                        // the user.
                        utill.SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_FROM_SERVER_METHOD ", requestParameter);
                        utill.snackBar(movieListLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }

                break;

            // next page while scrolling
            case Constant.LOAD_MORE_DATA_METHOD:

                // An empty later page hides the footer and leaves isLoading true, so reaching the
                // end no longer triggers requests for this search.
                if (jsonString.equals("\"No Record Found\""))
                {
                    loadingFooterView.setVisibility(View.GONE);
                    isLoading = true;
                }
                else
                {
                    try
                    {
                        songsJsonArray = new JSONArray(jsonString);

                        for (int index = 0; index < songsJsonArray.length(); index++)
                        {
                            currentSongJson = songsJsonArray.getJSONObject(index);

                            if (currentSongJson != null)
                            {
                                Song song = new Song();
                                song.SId = currentSongJson.optInt("SongId");
                                song.MId = currentSongJson.optInt("MovieId");
                                song.SongName = Html.fromHtml(currentSongJson.optString("SongName")).toString();
                                song.Lyrics = currentSongJson.optString("Lyrics");
                                song.Artist = Html.fromHtml(currentSongJson.optString("Artist")).toString();
                                song.Release_date = currentSongJson.optString("ReleaseDate");
                                song.Modified_date = currentSongJson.optString("ModifiedDate");
                                song.Update_date = currentSongJson.optString("UpdateSongDate");
                                song.Song_modify_date = currentSongJson.optString("ModifiedDate");
                                song.Actors = Html.fromHtml(currentSongJson.optString("Actors_Actresses")).toString();
                                song.Movie_name = Html.fromHtml(currentSongJson.optString("MovieName")).toString();
                                song.Music = Html.fromHtml(currentSongJson.optString("Music")).toString();
                                song.Langugae = Html.fromHtml(currentSongJson.optString("Language")).toString();

                                songs.add(song);
                                dbHelper.AddSearchSongList(song.SId,
                                        song.MId,
                                        song.SongName,
                                        song.Release_date,
                                        song.Artist,
                                        song.Lyrics,
                                        song.Modified_date,
                                        song.Update_date,
                                        song.Song_modify_date,
                                        song.Movie_name,
                                        song.Langugae,
                                        song.Music,
                                        song.Actors);
                            }
                        }
                        // Saving the first visible row and selecting it again after
                        // notifyDataSetChanged keeps the view from jumping while rows are
                        // appended; if row 12 was at the top, it stays there.
                        int index = songListView.getFirstVisiblePosition();
                        songListAdapter.notifyDataSetChanged();
                        songListView.setSelection(index);
                        // The offset moves forward here, and onScroll recomputes it from
                        // songs.size() before each request.
                        dataOffset = songs.size();
                        Log.d(logTag, "songList.size" + songs.size());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        utill.SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_MORE_DATA_METHOD", requestParameter);
                        utill.snackBar(movieListLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }

                break;
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setSearchBack()
    {
        SongSearchActivity.this.onBackPressed();
    }

    /**
     * Only the text is cleared; the list on screen and the cached results stay as they are.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle()
    {
        searchTextView.setText("");
    }

    /**
     * Creates the helpers, the progress dialog and the list footer. The swipe layout is disabled,
     * so pull-to-refresh gestures on it do nothing.
     */
    private void Declaration()
    {
        swipeRefreshLayout.setEnabled(false);
        utill = new Utill(SongSearchActivity.this);
        progressDialog = new ProgressDialog(SongSearchActivity.this, R.style.MyTheme);
        dbHelper = new MySQLiteHelper(SongSearchActivity.this);
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooterView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        songListView.setDivider(null);

        // The footer-count guard keeps the footer from being added twice. It is added here, before
        // SetArrayToAdapter ever calls setAdapter.
        if (songListView.getFooterViewsCount() <= 0)
        {
            songListView.addFooterView(loadingFooterView);
        }

    }

    /**
     * Makes the search box single-line with a search action on the keyboard; both that action and
     * choosing a dropdown item run CheckAndGetData.
     */
    private void Initialisation()
    {
        searchTextView.setHint(getResources().getString(R.string.song_hint));
        searchTextView.setSingleLine(true);
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                if (b)
                {
                    searchTextView.showDropDown();
                }
            }
        });

        searchTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                CheckAndGetData();
            }
        });

        searchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    CheckAndGetData();
                }
                // Returning false lets the framework also apply its default handling of the
                // action.
                return false;
            }
        });
    }

    /**
     * Wraps the current songs list in a new adapter and attaches the scroll listener that pages in
     * more results.
     */
    private void SetArrayToAdapter()
    {
        songListAdapter = new SongListAdapter(songs, SongSearchActivity.this);
        songListView.setAdapter(songListAdapter);

        songListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Fires when the last row, counting the footer, is on screen: 10 visible from row
                // 10 of 20 total gives 10 + 10 == 20. Because onScroll fires repeatedly, isLoading
                // keeps a pending page from being requested again.
                if (firstVisibleItem + visibleItemCount == totalItemCount && isLoading == false)
                {
                    dataOffset = songs.size();
                    LoadMoreData();
                }
            }
        });
    }

    private void CheckAndGetData()
    {
        // Spaces are removed only for the length check; the submitted query keeps them. So "a b"
        // counts 2 and gets the character-limit message, while "ab c" counts 3 and searches "ab
        // c".
        String queryWithoutSpaces = searchTextView.getText().toString().replace(" ", "");
        if (queryWithoutSpaces.length() == 0)
        {
            utill.snackBar(movieListLayout, getResources().getString(R.string.song_name_error));
        }
        else if (queryWithoutSpaces.length() > 2)
        {
            setKeybordClose();
            searchQuery = searchTextView.getText().toString();

            if (utill.isInternetConnection())
            {
                // A new search restarts paging at offset 0, and its reply then replaces the list.
                dataOffset = 0;
                loadingFooterView.setVisibility(View.VISIBLE);
                ServiceCallTask();
            }
            else
            {
                // Cached results are not paged, so the footer is hidden and no request is made.
                loadingFooterView.setVisibility(View.GONE);
                try
                {
                    songs = dbHelper.GetSearchSongBySongName(searchQuery);
                    if (songs.size() > 0)
                    {
                        SetArrayToAdapter();
                    }
                    else
                    {
                        utill.snackBar(movieListLayout, getResources().getString(R.string.no_internet));
                    }
                }
                catch (Exception e)
                {
                    utill.snackBar(movieListLayout, getResources().getString(R.string.no_internet));
                }
            }
        }
        else
        {
            utill.snackBar(movieListLayout, getResources().getString(R.string.song_character_limit));
        }
    }

    /**
     * Starts a first-page request with the fixed page size and the current offset. The progress
     * dialog it shows is closed in both callbacks.
     */
    private void ServiceCallTask()
    {
        progressDialog.show();
        Log.d(logTag, "ServiceCallTask offset: " + dataOffset);
        SongSearchServiceCallTask songSearchServiceCallTask = new SongSearchServiceCallTask(searchQuery, Integer.toString(Constant.DATA_LIMIT), Integer.toString(dataOffset), Constant.LOAD_FROM_SERVER_METHOD);
        // The activity is set as the response receiver before execute, so the task can report back
        // through OnTrueResult or OnErrorOccur.
        songSearchServiceCallTask.songSearchServiceResponse = SongSearchActivity.this;
        songSearchServiceCallTask.execute();
    }

    /**
     * Requests the next page in the background without the progress dialog. With no connection it
     * does nothing and leaves isLoading false, so a later scroll event tries again.
     */
    private void LoadMoreData()
    {
        Log.d(logTag, "Offset :" + dataOffset);
        if (utill.isInternetConnection())
        {
            // Set before execute so onScroll calls made while the request is running are ignored.
            isLoading = true;
            SongSearchServiceCallTask songSearchServiceCallTask = new SongSearchServiceCallTask(searchQuery, Integer.toString(Constant.DATA_LIMIT), Integer.toString(dataOffset), Constant.LOAD_MORE_DATA_METHOD);
            songSearchServiceCallTask.songSearchServiceResponse = SongSearchActivity.this;
            songSearchServiceCallTask.execute();
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused, the
     * keyboard is left alone.
     */
    private void setKeybordClose()
    {
        Log.d(logTag, "method call close keyboard");
        focusedView = getCurrentFocus();
        if (focusedView != null)
        {
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Mails an error report through SendEmailTask, with a subject built from the error subject
     * constant and the package name, and a body that Utill builds from the method name and
     * message.
     */
    public void SendErrorMail(String errorMessage, String Method)
    {
        new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " + getPackageName(), utill.GetFullStringWithPackage(SongSearchActivity.this, Method, errorMessage).toString()).execute();
    }

}
