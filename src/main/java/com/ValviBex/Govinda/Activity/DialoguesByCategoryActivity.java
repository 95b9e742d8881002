/*
 * Lets the user pick a dialogue category from a searchable grid and then shows that category's
 * dialogues in a paged list. onCreate binds the views and calls Declaration and then
 * HintInitialisation, which fills the grid from stored names or first fetches them; OnResultOk
 * stores them and calls HintInitialisation again. Picking a category resets offset and calls
 * CheckAndGetData. Parsed pages go into dialogues and are cached, offset advances per row, and a
 * scroll listener asks for the next page while isLoading is false. mainLayout and searchLayout are
 * toggled as a pair to switch between list mode and search mode.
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
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.DialoguesCategoryAdapter;
import com.ValviBex.Govinda.Adapter.DialoguesListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.RecentSearch;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.AllDialoguesCategoryServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.DialoguesByCategoryServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesByCategoryActivity extends BaseActivity implements AllDialoguesCategoryServiceCallTask.DialoguesCategoryServiceResponse, DialoguesByCategoryServiceCallTask.DialoguesByActorResponse {

    /**
     * Scratch holders that every parse loop overwrites. After a parse they hold only the last
     * array and object read.
     */
    JSONObject jsonObject;

    JSONArray jsonArray;

    DialoguesListAdapter listAdapter;

    Utill utility;

    MySQLiteHelper dbHelper;

    /**
     * Category names for the grid. GetHintNameFromDatabase replaces this list with the database
     * read, and OnResultOk replaces it with the parsed reply.
     */
    ArrayList<RecentSearch> recentSearches;

    /**
     * Rows of the current category. A first page or an offline read replaces the list, a further
     * page appends to it, and SetArrayToAdapter hands it to each new listAdapter.
     */
    ArrayList<DialogModel> dialogues;

    ProgressDialog progressDialog;

    InputMethodManager inputMethodManager;

    /**
     * Taken from categoryAdapter. The search box's text watcher passes each query through it.
     */
    Filter hintFilter;

    View currentFocus;

    LayoutInflater layoutInflater;

    /**
     * Footer row under the dialogue list. It is shown while a further page is requested, and
     * hidden when a page comes back empty or there is no connection.
     */
    View loadingFooter;

    @Bind(R.id.lv_dialogues)
    ListView dialogueList;

    @Bind(R.id.ll_main)
    LinearLayout mainLayout;

    @Bind(R.id.ll_search)
    LinearLayout searchLayout;

    @Bind(R.id.et_search)
    EditText searchEditText;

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

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.gv_category_list)
    GridView categoryGrid;

    @Bind(R.id.iv_search_back)
    ImageView searchBackButton;

    DialoguesCategoryAdapter categoryAdapter;

    boolean isFirstLoad=true;

    /**
     * Number of dialogue rows parsed for categoryName, sent as the paging offset. If pages carry
     * 20 rows, two pages leave it at 40, so the next request starts there. A category pick resets
     * it to 0.
     */
    int offset=0;

    /**
     * Stops the scroll listener from starting a second page request. It is set true when a request
     * starts and false once a page is parsed or OnErrorOccur runs. After a "No Record Found" reply
     * it is set true, so scrolling requests nothing until a later first page is parsed.
     */
    boolean isLoading=false;

    /**
     * The chosen category. Paging requests and the offline read use this field rather than a
     * parameter.
     */
    String categoryName="";


    /**
     * Must run after ButterKnife.bind because it configures the bound views. The screen starts in
     * search mode, with mainLayout hidden and searchLayout shown.
     */
    private void Declaration()
    {
        dbHelper=new MySQLiteHelper(this);
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText.setHint(getResources().getString(R.string.category_hint));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utility=new Utill(this);
        searchBackButton.setImageResource(R.drawable.vac_back);
        searchBackButton.setPadding(10,10,10,10);
        // The list shows noRecordText instead of rows while it has no items, which is why later
        // steps write the no-match message into it.
        dialogueList.setEmptyView(noRecordText);
        dialogueList.setDivider(null);
        progressDialog=new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        layoutInflater=(LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        loadingFooter=layoutInflater.inflate(R.layout.listview_loading_layout,null);

        // The footer is added only when none exists, so running this setup again does not stack a
        // second loading row.
        if (dialogueList.getFooterViewsCount() <= 0) {
            dialogueList.addFooterView(loadingFooter);

        }
        swipeRefreshLayout.setColorSchemeColors(Color.RED,Color.GREEN,Color.BLUE);

        // Pull-to-refresh reloads the category names, not the dialogues. Offline it only stops the
        // spinner; online, OnResultOk or OnError stops it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(utility.isInternetConnection())
                {
                    AllDialoguesCategoryServiceCallTask async = new AllDialoguesCategoryServiceCallTask();
                    async.delegate = DialoguesByCategoryActivity.this;
                    async.execute();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Dismisses the dialog that HintInitialisation showed, then fills the grid from stored
     * category names. With no stored names the grid is left as it was and no listeners are
     * attached.
     */
    private void GetHintNameFromDatabase()
    {
        progressDialog.dismiss();

        recentSearches= dbHelper.GetRecentSearch_Category();
        if(recentSearches.size()>0)
        {
            categoryAdapter=new DialoguesCategoryAdapter(this,recentSearches);
            categoryGrid.setAdapter(categoryAdapter);
            hintFilter=categoryAdapter.getFilter();
            // A tap switches to list mode, titles the header with the tapped name, clears the
            // search box and hides the keyboard. It then resets offset to 0 and loads that
            // category's first page.
            categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    isFirstLoad=false;
                    noRecordText.setText("");
                    mainLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    headerName.setText(categoryAdapter.categoryList.get(position).getItemName()
                    );

                    searchEditText.setText("");
                    setKeyboardClose();
                    categoryName=categoryAdapter.categoryList.get(position).getItemName();
                    offset=0;
                    progressDialog.show();
                    CheckAndGetData(categoryName);
                    CloseHintList();
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // The adapter filter gets the query lowercased, while the grid's own filter
                    // text keeps the text as typed.
                    hintFilter.filter(s.toString().toLowerCase());
                    categoryGrid.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
    }

    /**
     * Reads stored names once the preference flag says they were saved, or whenever there is no
     * connection. Otherwise it asks the service. OnResultOk then sets the flag, stores the names
     * and calls back here, so the second pass takes the database branch.
     */
    private void HintInitialisation()
    {
        progressDialog.show();
        if(SaveSharedPreference.GetIsCategoryHintNameStore(this) || !utility.isInternetConnection())
        {

            GetHintNameFromDatabase();
        }else
        {

            AllDialoguesCategoryServiceCallTask categoryTask = new AllDialoguesCategoryServiceCallTask();
            categoryTask.delegate = this;
            categoryTask.execute();

        }
    }

    /**
     * Requests the next page from the current offset, tagged LOAD_MORE_DATA_METHOD so OnResult
     * appends instead of replacing. Offline it leaves isLoading unchanged, so another scroll to
     * the end tries again.
     */
    private void LoadMoreData()
    {
        if(utility.isInternetConnection())
        {
            isLoading=true;
            loadingFooter.setVisibility(View.VISIBLE);
            DialoguesByCategoryServiceCallTask dialoguesTask = new DialoguesByCategoryServiceCallTask(categoryName,Integer.toString(Constant.DATA_LIMIT),Integer.toString(offset),Constant.LOAD_MORE_DATA_METHOD);
            dialoguesTask.delegate = this;
            dialoguesTask.execute();
        }else
        {
            loadingFooter.setVisibility(View.GONE);
            utility.snackBar(rootLayout,getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Online, the first page is requested with LOAD_FROM_SERVER_METHOD and the list is emptied
     * until OnResult fills it. Offline, the cache is read for the field this.categoryName, not the
     * parameter. The grid's click handler sets that field before calling, so the two match there.
     */
    public void CheckAndGetData(String categoryName)
    {
        if(utility.isInternetConnection())
        {

            DialoguesByCategoryServiceCallTask dialoguesTask = new DialoguesByCategoryServiceCallTask(categoryName,Integer.toString(Constant.DATA_LIMIT),Integer.toString(offset),Constant.LOAD_FROM_SERVER_METHOD);
            dialoguesTask.delegate = this;
            dialoguesTask.execute();
            dialogueList.setAdapter(null);
        }else
        {
            progressDialog.dismiss();
            dialogueList.setAdapter(null);
            try
            {
                dialogues=dbHelper.GetDialoguesByCategory(this.categoryName);
                // An empty cache and a failed read both end in the no-internet snackbar, with the
                // list left without an adapter.
                if (dialogues.size() > 0)
                    SetArrayToAdapter();
                else
                    utility.snackBar(rootLayout,getResources().getString(R.string.no_internet));
            }catch (Exception ex)
            {
                utility.snackBar(rootLayout,getResources().getString(R.string.no_internet));
            }
        }
    }

    public void CloseHintList()
    {
        hintListLayout.setVisibility(View.GONE);
        dialogListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stops both the progress dialog and the pull-to-refresh spinner, then reports the error with
     * its request parameters through utility.
     */
    @Override
    public void OnError(String Error, int RequestId, RequestParameter prm)
    {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utility.SendErrorMail(Error, "OnError", prm);

    }

    /**
     * Clears isLoading so a later scroll to the end can retry, and writes the no-match text into
     * the list's empty view. It leaves the pull-to-refresh spinner untouched.
     */
    @Override
    public void OnErrorOccur(String Error, int RequestId, RequestParameter prm)
    {
        progressDialog.dismiss();
        isLoading=false;
        noRecordText.setText(getResources().getString(R.string.no_match_record_found));
        utility.SendErrorMail(Error, "OnErrorOccure", prm);

    }

    /**
     * Branches on the request id the task was built with. LOAD_FROM_SERVER_METHOD starts a fresh
     * list and LOAD_MORE_DATA_METHOD appends to it. A reply containing "No Record Found" anywhere
     * in its text counts as no data.
     */
    @Override
    public void OnResult(String result, int RequestId, RequestParameter prm)
    {
        progressDialog.dismiss();

        switch (RequestId)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:
                if (!result.contains("No Record Found"))
                {
                    try
                    {
                        jsonArray = new JSONArray(result);

                        // A fresh list, so a newly picked category does not keep rows from the
                        // previous one.
                        dialogues = new ArrayList<>();
                        dialogues.clear();

                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                DialogModel item = new DialogModel();
                                item.Dia_Id = jsonObject.optInt("Dia_Id");
                                item.MovieId = jsonObject.optInt("MovieId");
                                item.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                item.MovieType = jsonObject.optString("MovieType");
                                item.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                item.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                item.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                item.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                item.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                item.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                item.ReleaseDate = jsonObject.optString("Release_Date");
                                dialogues.add(item);
                                // Each parsed row is also written to the local database, so rows
                                // seen online are kept for later use.
                                dbHelper.AddDialogues(item.Dia_Id, item.MovieId, item.MovieName, item.Dia_Hindi, item.getDia_English(), item.Star,
                                        item.Category, item.DialogUpdateDate, item.ReleaseDate);
                                // Advances by one per parsed row. A page of 20 rows moves offset
                                // from 0 to 20, and the next request starts at 20.
                                offset++;
                            }
                        }
                        isLoading=false;
                        SetArrayToAdapter();

                    } catch (Exception e)
                    {
                        // On a parse failure the error is mailed. The progress dialog is already
                        // gone, and isLoading is left as it was.
                        e.printStackTrace();
                        utility.SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", prm);
                    }
                }else{
                    // No rows for a freshly picked category. Setting isLoading to true keeps the
                    // scroll listener from asking for more pages.
                    noRecordText.setText(getResources().getString(R.string.no_match_record_found));
                    loadingFooter.setVisibility(View.GONE);
                    isLoading=true;
                    dialogueList.setAdapter(null);
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                if (!result.contains("No Record Found"))
                {
                    try
                    {

                        jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                DialogModel item = new DialogModel();
                                item.Dia_Id = jsonObject.optInt("Dia_Id");
                                item.MovieId = jsonObject.optInt("MovieId");
                                item.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                item.MovieType = jsonObject.optString("MovieType");
                                item.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                item.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                item.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                item.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                item.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                item.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                item.ReleaseDate = jsonObject.optString("Release_Date");
                                dialogues.add(item);
                                dbHelper.AddDialogues(item.Dia_Id, item.MovieId, item.MovieName, item.Dia_Hindi, item.getDia_English(), item.Star,
                                        item.Category, item.DialogUpdateDate, item.ReleaseDate);

                                offset++;
                            }
                        }

                        // Keep the scroll position while the adapter is reattached
                        int currentPosition = dialogueList.getFirstVisiblePosition();
                        // Child 0 is the first visible row. Its top offset is negative when it is
                        // partly scrolled off, and together with the position it lets
                        // setSelectionFromTop restore the same pixel position.
                        View v = dialogueList.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();
                        // listAdapter is the one SetArrayToAdapter built with this dialogues list,
                        // so a further page expects a first page to have been shown.
                        dialogueList.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                        dialogueList.setSelectionFromTop(currentPosition,top);
                        isLoading=false;

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        utility.snackBar(rootLayout,getResources().getString(R.string.something_went_wrong));
                        utility.SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", prm);
                    }
                }else{
                    // The end of the data for this category: the footer is hidden and isLoading
                    // stays true, so scrolling stops requesting pages.
                    loadingFooter.setVisibility(View.GONE);
                    isLoading=true;
                }
                break;

        }
    }

    /**
     * The grid and the dialogue list are shown one at a time. OpenHintList and CloseHintList flip
     * the same two layouts in opposite directions.
     */
    public void OpenHintList()
    {
        hintListLayout.setVisibility(View.VISIBLE);
        dialogListLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the grid, builds a new adapter over dialogues and categoryName, and installs the
     * scroll listener that drives paging.
     */
    public void SetArrayToAdapter()
    {
        CloseHintList();
        listAdapter = new DialoguesListAdapter(DialoguesByCategoryActivity.this, dialogues, categoryName);
        dialogueList.setAdapter(null);
        dialogueList.setAdapter(listAdapter);
        dialogueList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            // The test holds when the last item, footer included, is on screen. For example, 10
            // items, first visible 4 and 6 visible gives 4 + 6 = 10.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Fetch the next page once the end of the list is visible
                if(((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoading)
                    LoadMoreData();
            }
        });


    }

    /**
     * Clearing the text makes the text watcher, where one is attached, run the grid filter with an
     * empty query.
     */
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel()
    {
        searchEditText.setText("");
    }

    /**
     * In search mode, where mainLayout is hidden, back leaves the activity. In list mode it
     * returns to search mode with the grid shown.
     */
    @Override
    public void onBackPressed()
    {
        if(mainLayout.getVisibility()==View.GONE)
            super.onBackPressed();
        else{
            mainLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            OpenHintList();
    }}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: the layout must exist before binding, Declaration uses the bound
        // views, and HintInitialisation uses the dialog and helper that Declaration creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category);
        ButterKnife.bind(this);
        Declaration();
        HintInitialisation();
    }


    @OnClick(R.id.iv_back_home)
    public void setIvBack()
    {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
    }

    /**
     * The arrow in the search bar behaves like the system back key.
     */
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack()
    {
        onBackPressed();
    }
    public void setKeyboardClose()
    {

        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        currentFocus = getCurrentFocus();
        if (currentFocus != null)
        {
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
    public void setKeyboardOpen()
    {

        currentFocus = getCurrentFocus();
        if (currentFocus != null)
        {
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
            // already showing can hide it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout()
    {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        OpenHintList();
        // Focus is requested first so that getCurrentFocus in setKeyboardOpen finds the search
        // box.
        searchEditText.requestFocus();
        setKeyboardOpen();

    }

    /**
     * Handles the category list reply. It sets the stored flag, removes the stored "Category"
     * entries, adds each parsed name, then calls HintInitialisation, which now reads them back
     * from the database. A "No Record Found" reply leaves the stored names and the grid untouched.
     */
    @Override
    public void OnResultOk(String result, int RequestId, RequestParameter prm)
    {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        if (!result.contains("No Record Found"))
        {
            recentSearches=new ArrayList<>();
            recentSearches.clear();
            try
            {
                jsonArray = new JSONArray(result);

                SaveSharedPreference.SetIsCategoryHintNameStore(this,true);
                dbHelper.DeleteRecentSearchByType("Category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null)
                    {
                        RecentSearch item=new RecentSearch();
                        item.ItemName = jsonObject.optString("CategoryName");
                        item.ItemType = jsonObject.optString("Category");
                        recentSearches.add(item);
                        // Only the name is stored, and its type is always written as "Category",
                        // the same type that DeleteRecentSearchByType cleared above.
                        dbHelper.AddRecentSearch(item.ItemName, "Category");
                    }
                }
                HintInitialisation();
            } catch (Exception e)
            {
                e.printStackTrace();
                utility.SendErrorMail(e.toString(), "OnResultOk", prm);
            }
        }
    }
}
