/*
 * Lists dialogues for one actor, named by the "Actor_name" intent extra, fetching them page by
 * page from a web service and caching each row through a local SQLite helper. onCreate binds the
 * views, Declaration builds the helpers and the progress dialog, and Initialisation wires
 * pull-to-refresh and starts the first load. When online, a DialoguesByActorNameServiceCallTask
 * runs with this activity as delegate, and its answer arrives in OnResult or OnErrorOccur; when
 * offline, cached rows are shown instead. loadedCount is the paging offset sent with each request,
 * and isLoading gates infinite scroll, which calls LoadMoreData when the last row comes into view.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.DialoguesListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.DialoguesByActorNameServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorDialoguesActivity extends BaseActivity implements DialoguesByActorNameServiceCallTask.DialoguesByActorResponse {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_movie_list)
    ListView listView;
    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;
    @Bind(R.id.iv_search)
    ImageView searchIcon;

    /**
     * These hold only the most recent array and row parsed in OnResult.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    Utill utility;
    ProgressDialog progressDialog;
    DialoguesListAdapter adapter;
    MySQLiteHelper dbHelper;
    ArrayList<DialogModel> dialogs;
    LayoutInflater inflater;
    View loadingView;
    /**
     * Read once in Declaration and used as the header text, the cache query key and the request
     * parameter.
     */
    String actorName="";
    /**
     * Number of rows already fetched, sent as the offset of the next request. A swipe refresh
     * resets it to 0, and OnResult adds one for each parsed row.
     */
    int loadedCount = 0;
    /**
     * True while a load-more request is in flight. It is also left true after the server reports
     * no records, so that scrolling stops asking for pages.
     */
    boolean isLoading = false;


    private void Declaration(){

        searchIcon.setVisibility(View.GONE);
        // If the extra is missing, getStringExtra returns null and replaces the empty default.
        actorName = getIntent().getStringExtra("Actor_name");
        utility = new Utill(this);
        dbHelper = new MySQLiteHelper(this);
        headerName.setText(actorName);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused as the list footer that shows while a further page loads.
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void Initialisation() {

        swipeRefreshLayout.setColorSchemeResources(R.color.border_red, R.color.border_blue,
                R.color.border_Green);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Refresh restarts paging from the first record, so OnResult rebuilds the list
                // from offset 0.
                loadedCount = 0;
                ServiceCallTask();
            }
        });
        ServiceCallTask();
    }

    private void LoadMoreData()
    {
        try {

            // If nothing has been fetched from the server yet, for example after an offline start
            // showing 20 cached rows, the cache size becomes the offset, so the next request
            // starts at row 20.
            if(loadedCount == 0) {
                loadedCount = dbHelper.GetDialoguesByActorName(actorName).size();
            }

        } catch (Exception e) {
            // A failed cache lookup is only logged; the request then goes out with the current
            // offset.
            e.printStackTrace();
        }

        if (utility.isInternetConnection()){

            // isLoading is set before the task runs so that further scroll callbacks at the end of
            // the list don't start duplicate requests.
            isLoading = true;
            loadingView.setVisibility(View.VISIBLE);

            DialoguesByActorNameServiceCallTask serviceCallTask = new DialoguesByActorNameServiceCallTask
                    (actorName, String.valueOf(Constant.DATA_LIMIT), String.valueOf(loadedCount),Constant.LOAD_MORE_DATA_METHOD);
            serviceCallTask.delegate = this;
            serviceCallTask.execute();
        }
        else {

            // Offline, the footer is hidden and isLoading stays false, so the next scroll to the
            // end tries again.
            isLoading = false;
            loadingView.setVisibility(View.GONE);
            utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Loads the first page. When online, it shows the blocking progress dialog and requests
     * DATA_LIMIT rows from offset loadedCount with the LOAD_FROM_SERVER_METHOD type. When offline,
     * it falls back to whatever is cached for this actor.
     */
    private void ServiceCallTask(){

        if (utility.isInternetConnection()){

            progressDialog.show();
            DialoguesByActorNameServiceCallTask serviceCallTask = new DialoguesByActorNameServiceCallTask
                    (actorName, String.valueOf(Constant.DATA_LIMIT), String.valueOf(loadedCount),Constant.LOAD_FROM_SERVER_METHOD);
            serviceCallTask.delegate = this;
            serviceCallTask.execute();
        }
        else {

            dialogs = dbHelper.GetDialoguesByActorName(actorName);

            // With cached rows, the list is filled from the database; with none, only the
            // no-internet message appears. Either way the refresh spinner is stopped here, because
            // no task callback will do it.
            if (dialogs!= null && dialogs.size() > 0) {
                SetArrayToAdapter();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                dialogs = dbHelper.GetDialoguesByActorName(actorName);
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    /**
     * Builds a new adapter over dialogs and installs the footer and the infinite-scroll listener.
     * An empty list does nothing, so no footer or paging appears.
     */
    private void SetArrayToAdapter() {

        if(dialogs.size()>0)
        {
            adapter = new DialoguesListAdapter(this, dialogs,actorName);
            listView.setAdapter(adapter);

            // This runs again on each first-page load, so the footer is added only if none is
            // attached yet.
            if(listView.getFooterViewsCount() <= 0){
                listView.addFooterView(loadingView);
            }

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                    // totalItemCount includes the footer row. For example, with 15 as the first
                    // visible position, 6 rows visible, and 20 rows plus the footer, lastInScreen
                    // is 21, which equals 21, so the next page is requested.
                    int lastInScreen = firstVisibleItem + visibleItemCount;

                    // Reached the end of the list: fetch the next page
                    if ((lastInScreen == totalItemCount) && !isLoading) {

                        LoadMoreData();
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_back_home)
    public void back_home() {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);

        ButterKnife.bind(this);
        Declaration();

        Initialisation();
    }

    @Override
    public void OnErrorOccur(String error, int servicetype, RequestParameter parameters) {

        progressDialog.dismiss();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        utility.SendErrorMail(error, "OnErrorOccur",parameters);
    }

    @Override
    public void OnResult(String response, int servicetype, RequestParameter parameters) {

        try {

            // The loading UI state is reset first for both request types, before the response is
            // parsed.
            loadingView.setVisibility(View.GONE);
            isLoading = false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);

            switch (servicetype){

                case Constant.LOAD_FROM_SERVER_METHOD:

                    // A plain "No Record Found" text marks an empty result; isLoading is set true
                    // to block paging requests.
                    if(response.contains("No Record Found"))
                    {
                        utility.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                    }
                    else {

                        // Otherwise the response must be a JSON array, and a parse failure falls
                        // to the catch below. The list is replaced rather than appended, since
                        // this is a first-page load.
                        jsonArray = new JSONArray(response);
                        dialogs = new ArrayList<>();
                        dialogs.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                           jsonObject = jsonArray.getJSONObject(i);
                            if(jsonObject  != null) {

                                DialogModel dialogModel = new DialogModel();

                                // optInt and optString return 0 and an empty string for absent
                                // keys, so a row with missing fields is still added. Html.fromHtml
                                // turns entities and tags in the text into plain text.
                                dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                                dialogModel.MovieId = jsonObject.optInt("MovieId");
                                dialogModel.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogModel.MovieType = jsonObject.optString("MovieType");
                                dialogModel.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogModel.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogModel.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogModel.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogModel.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogModel.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogModel.ReleaseDate = jsonObject.optString("Release_Date");

                                dialogs.add(dialogModel);
                                // Each row is also written to the cache, where the offline path
                                // and LoadMoreData's offset can find it later.
                                dbHelper.AddDialogues(dialogModel.Dia_Id, dialogModel.MovieId, dialogModel.MovieName,
                                        dialogModel.Dia_Hindi, dialogModel.getDia_English(),
                                        dialogModel.Star, dialogModel.Category, dialogModel.DialogUpdateDate,dialogModel.ReleaseDate);
                                // For example, after 20 parsed rows loadedCount is 20, so the next
                                // page starts at offset 20.
                                loadedCount++;
                            }
                        }
                        SetArrayToAdapter();
                    }
                    break;

                case Constant.LOAD_MORE_DATA_METHOD:
                    // A "No Record Found" answer ends paging: the footer hides, and isLoading
                    // stays true so reaching the end of the list no longer triggers requests.
                    if (response.contains("No Record Found")) {
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                    } else {

                        // New rows are appended to the existing dialogs list rather than replacing
                        // it.
                        jsonArray = new JSONArray(response);
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);

                            if(jsonObject  != null) {

                                DialogModel dialogModel = new DialogModel();

                                dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                                dialogModel.MovieId = jsonObject.optInt("MovieId");
                                dialogModel.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogModel.MovieType = jsonObject.optString("MovieType");
                                dialogModel.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogModel.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogModel.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogModel.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogModel.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogModel.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogModel.ReleaseDate = jsonObject.optString("Release_Date");
                                dialogs.add(dialogModel);
                                loadedCount++;

                                dbHelper.AddDialogues(dialogModel.Dia_Id, dialogModel.MovieId, dialogModel.MovieName,
                                        dialogModel.Dia_Hindi, dialogModel.getDia_English(),
                                        dialogModel.Star, dialogModel.Category, dialogModel.DialogUpdateDate, dialogModel.ReleaseDate);

                            }
                        }

                        // Setting the adapter again would return the list to the top, so the first
                        // visible position is saved and restored to keep the reader in place.
                        int index = listView.getFirstVisiblePosition();
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(index);
                        isLoading = false;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parse or runtime error shows a generic snackbar and is reported through
            // SendErrorMail with the request parameters.
            e.printStackTrace();
            utility.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
            utility.SendErrorMail(e.toString(), "OnResult",parameters);
        }
    }
}
