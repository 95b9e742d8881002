/*
 * Shows the dialogues of a single movie, whose id arrives as an intent extra. The list is first
 * read from the local SQLite helper. When that gives no rows, DialoguesServiceCallTask fetches
 * them if the device is online. Pull-to-refresh always fetches. OnResultOk deletes the movie's
 * stored rows, inserts the parsed ones and calls Declaration again, so the list shown comes from
 * the database. onCreate must bind views before Initialisation, and Initialisation must run before
 * Declaration, because each step uses fields the step before it sets.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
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
import com.ValviBex.Govinda.MyAsyncTask.DialoguesServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends BaseActivity implements DialoguesServiceCallTask.DialoguesServiceResponse {
    @Bind(R.id.linearlayout) LinearLayout linearLayout;
    @Bind(R.id.lv_dialog) ListView listView;
    @Bind(R.id.tv_header_name) TextView headerName;
    @Bind(R.id.iv_search) ImageView searchIcon;
    @Bind(R.id.swipe_refresh_dialogues) SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.ll_no_record) LinearLayout noRecordLayout;

    DialoguesListAdapter adapter;
    Utill utility;
    MySQLiteHelper dbHelper;
    ArrayList<DialogModel> dialogs;
    /**
     * Stays 0 when the launching intent carries no "DialoguesList" extra.
     */
    int movieId=0;
    JSONArray jsonArray;
    JSONObject jsonObject;
    String movieName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);
        Initialisation();
        Declaration();
    }
    private void Declaration()
    {
        // A non-empty result is displayed directly. The network is used only when the database has
        // nothing for this movie.
        dialogs=dbHelper.GetDialogByMovieId(movieId);////////// local database
        if(dialogs.size()>0)//////// record found
        {
            SetArrayToAdapter();
            // The movie name stored in the first row replaces any header text set from the intent.
            headerName.setText(dialogs.get(0).getMovieName());
        }
        else//////// no record in local database
        {
            if(utility.isInternetConnection())
            {
                // The id travels as a string, for example 42 becomes "42". The delegate must be
                // set before execute so that the callbacks reach this activity.
                DialoguesServiceCallTask task=new DialoguesServiceCallTask(Integer.toString(movieId));
                task.delegate=this;
                task.execute();
            } else {
                // Stops any refresh spinner before the no-internet snackbar is shown.
                swipeRefresh.setRefreshing(false);
                utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
            }
        }
    }
    private void Initialisation() {
        utility=new Utill(this);
        dbHelper=new MySQLiteHelper(this);
        movieId=getIntent().getIntExtra("DialoguesList", 0);
        movieName=getIntent().getStringExtra("Movie_name");
        // The header is set only when a non-empty name was passed. Otherwise it keeps the layout's
        // text until rows load.
        if(movieName!=null && movieName.length()>0)
        headerName.setText(movieName);
        searchIcon.setVisibility(View.GONE);
        /////// REFRESH LISTENER FOR REFRESHING THE LIST
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the local lookup that Declaration does, so a refresh always replaces the
                // cached rows when the device is online.
                if (utility.isInternetConnection()) {
                    DialoguesServiceCallTask task = new DialoguesServiceCallTask(Integer.toString(movieId));
                    task.delegate = DialoguesActivity.this;
                    task.execute();
                } else {
                    swipeRefresh.setRefreshing(false);
                    utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    private void SetArrayToAdapter()
    {
        // Reads dialogs.get(0), so it may only run with a non-empty list; both callers check size
        // first.
        headerName.setText(dialogs.get(0).getMovieName());
        adapter = new DialoguesListAdapter(this, dialogs,dialogs.get(0).getMovieName());
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    ////////////////////////// BACK/////////////////
    @OnClick(R.id.iv_back_home) public void SetBack()
    {
        onBackPressed();
    }

    ////////////////// OK_PRESS//////////////////
    @OnClick(R.id.btn_okay) public void ok_press()
    {
        onBackPressed();
    }
    @Override
    public void OnErrorResult(String Error, RequestParameter para) {
        // The list is left as it was; the error goes out through SendErrorMail, labelled with this
        // method's name.
        swipeRefresh.setRefreshing(false);
        utility.SendErrorMail(Error,"OnErrorResult",para);
    }

    @Override
    public void OnResultOk(String result, RequestParameter para) {
      swipeRefresh.setRefreshing(false);
      try
      {
          // Checked before any JSON parsing because this reply is plain text. Hiding the swipe
          // layout also removes pull-to-refresh from this screen.
          if(result.contains("No Record Found"))
          {
              noRecordLayout.setVisibility(View.VISIBLE);
              swipeRefresh.setVisibility(View.GONE);
          } else {
              jsonArray=new JSONArray(result);
              DialogModel model;
              dialogs=new ArrayList<DialogModel>();
              dialogs.clear();
              // Clearing first makes the fresh rows replace the stored ones instead of adding to
              // them. If a later step throws, only the rows inserted up to that point remain.
              dbHelper.DeleteDialoguesByMovieId(movieId);//// deleting all record of movie id and add again
              /////////// for adding data in arrayList
              for(int a=0;a<jsonArray.length();a++)
              {
                  // getJSONObject throws for an element that is not an object, which ends the loop
                  // through the catch below.
                  jsonObject=jsonArray.getJSONObject(a);
                  if(jsonObject!=null) {
                      model=new DialogModel();
                      model.Dia_Id=jsonObject.optInt("Dia_Id");
                      model.MovieId=jsonObject.optInt("MovieId");
                      // Html.fromHtml turns entities and tags into plain text, so "&amp;" becomes
                      // "&". MovieType and Release_Date are stored unchanged.
                      model.MovieName=Html.fromHtml(jsonObject.optString("MovieName")).toString();
                      model.MovieType=jsonObject.optString("MovieType");
                      model.Dia_Hindi=Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                      model.Dia_English=Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                      model.Star=Html.fromHtml(jsonObject.optString("Star")).toString();
                      model.Category=Html.fromHtml(jsonObject.optString("Category")).toString();
                      model.DialogUpdateDate=Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                      model.ReleaseDate=jsonObject.optString("Release_Date");
                      dialogs.add(model);
                      ////// add dialogs in local database
                      dbHelper.AddDialogues(model.Dia_Id,model.MovieId,model.MovieName,model.Dia_Hindi,model.getDia_English(),
                              model.Star,model.Category,model.DialogUpdateDate,model.ReleaseDate);
                  }
              }
              // Reloads from the database, so the screen shows what was stored rather than the
              // parsed list. If the server sent no rows, the empty state is shown instead.
              if(dialogs.size()>0)
              {
                  Declaration();
              } else {
                  noRecordLayout.setVisibility(View.VISIBLE);
                  swipeRefresh.setVisibility(View.GONE);
              }
          }
          }
          catch (Exception e)
          {
              // Any parse or database failure is reported this way. The views keep whatever state
              // they had before the reply arrived.
              e.printStackTrace();
              utility.SendErrorMail(e.toString(),"OnResultOk DialoguesService",para);
          }
        }
    }
