/*
 * Shows a list of other apps, cached in a SQLite table and fetched in pages from a server task,
 * either as a paged grid or, for one to five entries, as a fixed card layout inflated from a
 * ViewStub. onCreate binds the views, Declaration sets up helpers and the storage permission
 * request, and initialisation shows cached rows or starts a server request. Server results arrive
 * in OnResultOut, which stores rows, advances dataOffset and calls SetArrayToAdapter to choose the
 * grid or the card view. The scroll listener, both refresh listeners and the result callbacks
 * share loadingMore and dataOffset to page through the server list. Icons come from the local
 * thumbnail folder when a copy exists and permission is held; otherwise they are loaded remotely
 * and saved there.
 */
package com.ValviBex.Govinda.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.MoreAppRvAdapter;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.MoreAppModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.MoreAppServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.DisplayGrid.DisplayArea;
import com.ValviBex.Govinda.Utility.Utill;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the delegate of each MoreAppServiceCallTask it starts, receiving results
 * through OnResultOut and errors through OnErrorFind.
 */
public class MoreAppActivity extends AppCompatActivity implements MoreAppServiceCallTask.MoreAppServiceResponse {

    @Bind(R.id.tv_header_name)
    TextView headerName;

    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.rv_more_app)
    RecyclerView recyclerView;

    @Bind(R.id.ll_more_app)
    LinearLayout moreAppLayout;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Refresh layout found inside the inflated card layout. It is null while the grid is shown,
     * set by AssignOneLayout and cleared by removeCardLayout.
     */
    SwipeRefreshLayout moreAppSwipeLayout;

    @Bind(R.id.view_stub)
    ViewStub viewStub;

    /**
     * The card layout inflated from viewStub, or null while the stub is in place.
     */
    View cardLayout;

    Utill utility;
    MySQLiteHelper dbHelper;
    MoreAppRvAdapter adapter;
    ArrayList<MoreAppModel> moreAppList;
    ProgressDialog progressDialog;
    /**
     * Layout manager of the grid. The scroll listener also reads it to detect when the last item
     * is reached.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * True while a load-more request is pending, or after the server returned an empty page. While
     * it is true, scrolling starts no further requests, until a result or error clears it.
     */
    boolean loadingMore = false;
    /**
     * Number of rows held so far, sent as the offset of the next page request. It is reset to 0 on
     * pull-to-refresh and raised by one for each parsed row. For example, 8 cached rows give
     * offset 8 for the next page.
     */
    int dataOffset = 0;
    /**
     * Whether storage write permission is held. It is passed to the grid adapter and checked
     * before icons are loaded from local files.
     */
    Boolean hasStoragePermission = false;
    /**
     * Request code shared by the runtime permission request and the settings screen started for a
     * result, so both answers are matched to the same check.
     */
    private int REQUEST_STORAGE = 123;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * Fixed list positions of the five card slots, read by AssignOneLayout through
     * AssignFiveLayout and by their icon callbacks.
     */
    int indexOne = 0;
    int indexTwo = 1;
    int indexThree = 2;
    int indexFour = 3;
    int indexFive = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // Binding must follow setContentView, so the bound fields exist before Declaration and
        // initialisation use them.
        ButterKnife.bind(this);
        Declaration();
        initialisation();
    }

    private void Declaration()
    {
        headerName.setText(getResources().getString(R.string.more_app));
        searchIcon.setVisibility(View.GONE);
        utility = new Utill(this);
        // Cancelable, so the user can close it before a result arrives; OnResultOut and
        // OnErrorFind check isShowing before dismissing it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        dbHelper = new MySQLiteHelper(this);
        // Reads the current permission state first. CheckOrRequestPermission may then ask the
        // user, and the answer arrives in onRequestPermissionsResult under REQUEST_STORAGE.
        hasStoragePermission = utility.CheckWritePermission(this);
        Utill.CheckOrRequestPermission(this,REQUEST_STORAGE);
    }

    /**
     * Copies the fields of one server JSON object into a new model. The opt getters give 0 or an
     * empty string for a missing key instead of throwing.
     */
    private MoreAppModel GetMoreAppModel(JSONObject jobj)
    {
        MoreAppModel moreAppModel = new MoreAppModel();
        moreAppModel.Assignapp_ID = jobj.optInt("Assignapp_ID");
        moreAppModel.Assignapp_Package = jobj.optString("Assignapp_Package");
        moreAppModel.App_Name = jobj.optString("App_Name");
        moreAppModel.App_Package = jobj.optString("App_Package");
        moreAppModel.App_Link = jobj.optString("App_Link");
        moreAppModel.App_Icon = jobj.optString("App_Icon");
        moreAppModel.PriorityID = jobj.optString("PriorityID");
        moreAppModel.Description = jobj.optString("Description");
        moreAppModel.EntryDate = jobj.optString("EntryDate");
        return moreAppModel;
    }

    /**
     * Returns true only when the file's canonical path lies inside the thumbnail folder, with '..'
     * parts and links resolved first. The separator is appended so a sibling folder that starts
     * with the same text does not count: base /a/b/ does not match /a/bc/icon.png. An IOException
     * while resolving gives false.
     */
    private boolean isInThumbnailFolder(File file)
    {
        try
        {
            String basePath = new File(utility.getThmbnailPath(), ".").getCanonicalPath();
            if (!basePath.endsWith(File.separator))
            {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        }
        catch (IOException ex)
        {
            return false;
        }
    }

    /**
     * With cached rows it shows them and sets dataOffset to their count, so the next page
     * continues after them. With none it requests the first page from offset 0 behind the progress
     * dialog, or only shows a toast when offline. The pull-to-refresh listener is set in every
     * case.
     */
    private void initialisation()
    {
        moreAppList = dbHelper.GetAllMoreAppList();
        if(moreAppList.size() > 0)
        {
            dataOffset = moreAppList.size();
            SetArrayToAdapter();
        }
        else
        {
            if(utility.isInternetConnection())
            {
                progressDialog.show();
                MoreAppServiceCallTask moreAppServiceCallTask = new MoreAppServiceCallTask(getPackageName(), Constant.MORE_APP_DATA_LIMIT, String.valueOf(dataOffset), Constant.LOAD_FROM_SERVER_METHOD);
                moreAppServiceCallTask.delegate = MoreAppActivity.this;
                moreAppServiceCallTask.execute();
            }
            else
            {
                utility.toastShort(getResources().getString(R.string.no_internet));
            }
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(utility.isInternetConnection())
                {
                    // Refresh restarts from offset 0, and its LOAD_FROM_SERVER result then
                    // replaces the table and the list. Offline, only the spinner is stopped.
                    dataOffset = 0;
                    MoreAppServiceCallTask moreAppServiceCallTask = new MoreAppServiceCallTask(getPackageName(), Constant.MORE_APP_DATA_LIMIT, String.valueOf(dataOffset), Constant.LOAD_FROM_SERVER_METHOD);
                    moreAppServiceCallTask.delegate = MoreAppActivity.this;
                    moreAppServiceCallTask.execute();
                }
                else
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.iv_back_home)
    public void setHomeBack()
    {
        onBackPressed();
    }

    /**
     * Runs when a request finishes. It first dismisses the progress dialog, clears loadingMore and
     * stops the refresh spinners, then handles the body by request type. Parse or storage failures
     * are printed and reported through SendErrorMail along with the request parameters.
     */
    @Override
    public void OnResultOut(String resultOut, int type, RequestParameter requestParameter) {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        loadingMore = false;
        // Either spinner may be null; moreAppSwipeLayout exists only while a card layout is shown.
        if(swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
        if(moreAppSwipeLayout != null)
        {
            moreAppSwipeLayout.setRefreshing(false);
        }
        MoreAppModel moreAppModel;
        switch (type)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try
                {
                    // A body that is an empty JSON array followed by a newline means no rows.
                    // loadingMore is then set, so scrolling stops asking for more.
                    if(!resultOut.equals("[]\n"))
                    {
                        jsonArray = new JSONArray(resultOut);
                        moreAppList = new ArrayList<>();
                        moreAppList.clear();
                        // A full reload drops the stored rows and old icon images before the new
                        // page is written, so the table holds only this response.
                        dbHelper.DeleteMoreAppTableData();
                        utility.DeleteOldMoreAppImage();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                moreAppModel = GetMoreAppModel(jsonObject);
                                dbHelper.AddMoreAppData(moreAppModel.Assignapp_ID, moreAppModel.Assignapp_Package, moreAppModel.App_Name, moreAppModel.App_Package, moreAppModel.App_Link, moreAppModel.App_Icon, moreAppModel.PriorityID, moreAppModel.Description, moreAppModel.EntryDate);
                                moreAppList.add(moreAppModel);
                                // Counts up from the value sent with the request, which is 0 after
                                // a refresh. After a page of 10 rows, the next request therefore
                                // starts at 10.
                                dataOffset++;
                            }
                        }
                        if(moreAppList != null)
                        {
                            // Chooses the grid or the card view from the size of the new list.
                            SetArrayToAdapter();
                        }
                    }
                    else
                    {
                        loadingMore = true;
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    utility.SendErrorMail(ex.toString(), "OnResultOut", requestParameter);
                }
                break;
            // Appends the page both to the table and to the list already shown, so moreAppList
            // keeps growing from its current contents.
            case Constant.LOAD_MORE_DATA_METHOD:
                try
                {
                    // An empty page sets loadingMore, which ends scroll-triggered paging until a
                    // later result or error clears it.
                    if(!resultOut.equals("[]\n"))
                    {
                        jsonArray = new JSONArray(resultOut);
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                moreAppModel = GetMoreAppModel(jsonObject);
                                dbHelper.AddMoreAppData(moreAppModel.Assignapp_ID, moreAppModel.Assignapp_Package, moreAppModel.App_Name, moreAppModel.App_Package, moreAppModel.App_Link, moreAppModel.App_Icon, moreAppModel.PriorityID, moreAppModel.Description, moreAppModel.EntryDate);
                                moreAppList.add(moreAppModel);
                                dataOffset++;
                            }
                        }
                        // While the grid is shown, the existing adapter already holds this list,
                        // so it is only notified. Otherwise the view is built again.
                        if(adapter != null && swipeRefreshLayout.getVisibility() == View.VISIBLE)
                        {
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            SetArrayToAdapter();
                        }
                    }
                    else
                    {
                        loadingMore = true;
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    utility.SendErrorMail(ex.toString(), "OnResultOut", requestParameter);
                }
                break;
        }
    }

    /**
     * Requests the next page from dataOffset. loadingMore is set before execute, so further scroll
     * events do nothing until the answer arrives. Offline it does nothing and leaves loadingMore
     * false.
     */
    private void LoadMoreData()
    {
        if(utility.isInternetConnection())
        {
            progressDialog.show();
            loadingMore = true;
            MoreAppServiceCallTask moreAppServiceCallTask = new MoreAppServiceCallTask(getPackageName(), Constant.MORE_APP_DATA_LIMIT, String.valueOf(dataOffset), Constant.LOAD_MORE_DATA_METHOD);
            moreAppServiceCallTask.delegate = MoreAppActivity.this;
            moreAppServiceCallTask.execute();
        }
    }

    /**
     * Resets the same state as the start of OnResultOut, then reports the error text with the
     * request parameters. The list and the view stay as they were.
     */
    @Override
    public void OnErrorFind(String strError, int type, RequestParameter requestParameter) {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // A failed request clears loadingMore and the refresh spinners so it can be retried.
        loadingMore = false;
        if(swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
        if(moreAppSwipeLayout != null)
        {
            moreAppSwipeLayout.setRefreshing(false);
        }
        utility.SendErrorMail(strError, "OnErrorFind", requestParameter);
    }

    /**
     * Takes the inflated card layout out of its parent and puts viewStub back at the same child
     * index with the stub's own layout params, so it can be inflated again. The fields are cleared
     * even when nothing was inflated, so AssignOneLayout must run again before moreAppSwipeLayout
     * is usable.
     */
    private void removeCardLayout()
    {
        if (cardLayout != null && cardLayout.getParent() instanceof ViewGroup)
        {
            ViewGroup parent = (ViewGroup) cardLayout.getParent();
            int index = parent.indexOfChild(cardLayout);
            parent.removeView(cardLayout);
            parent.addView(viewStub, index, viewStub.getLayoutParams());
        }
        cardLayout = null;
        moreAppSwipeLayout = null;
    }

    /**
     * Rebuilds the view for the current list size. More than 5 rows use the grid in
     * swipeRefreshLayout, 1 to 5 hide the grid and inflate the matching card layout, and 0 hides
     * the grid and inflates nothing. removeCardLayout runs first, so a card layout from an earlier
     * call never stays next to the new view.
     */
    private void SetArrayToAdapter()
    {
        removeCardLayout();
        if(moreAppList.size() > 5)
        {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            DisplayArea displayArea = new DisplayArea();
            displayArea.setUIParam(displayMetrics);
            // The column count comes from DisplayArea, after setUIParam has given it the screen
            // metrics.
            int colInRv = displayArea.calColumn(this);
            gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), colInRv);
            recyclerView.setLayoutManager(gridLayoutManager);
            // A new adapter is built on every call with the current permission flag, so a
            // permission change takes effect when this method is called again.
            adapter = new MoreAppRvAdapter(this,moreAppList,hasStoragePermission);
            recyclerView.setAdapter(adapter);
            // Clearing first keeps repeated calls from stacking scroll listeners, each of which
            // could start its own load.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = gridLayoutManager.getChildCount();
                    int totalItemCount = gridLayoutManager.getItemCount();
                    int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                    // Fires once the last item is on screen. For example, 20 items, first visible
                    // position 14 and 6 children give 20 >= 20. A first position of -1, returned
                    // when nothing is laid out, is skipped, and loadingMore stops requests from
                    // overlapping.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                    {
                        if(pastVisiblesItems >= 0)
                        {
                            if(!loadingMore)
                            {
                                LoadMoreData();
                            }
                        }
                    }
                }
            });
        }
        else
        {
            swipeRefreshLayout.setVisibility(View.GONE);
            try {
                // Each case sets the layout for that many cards. Its Assign method fills slots 1
                // to n by calling the smaller ones first, so a list of 3 fills slots 1, 2 and then
                // 3.
                switch (moreAppList.size()) {
                    case 1:
                        viewStub.setLayoutResource(R.layout.more_app_one);
                        // A ViewStub loses its parent once inflated, so removeCardLayout puts the
                        // stub back before each call and the matching layout is inflated anew.
                        if (viewStub.getParent() != null) {
                            cardLayout = viewStub.inflate();
                        }
                        AssignOneLayout();
                        break;
                    case 2:
                        viewStub.setLayoutResource(R.layout.more_app_two);
                        if (viewStub.getParent() != null) {
                            cardLayout = viewStub.inflate();
                        }
                        AssignTwoLayout();
                        break;
                    case 3:
                        viewStub.setLayoutResource(R.layout.more_app_three);
                        if (viewStub.getParent() != null) {
                            cardLayout = viewStub.inflate();
                        }
                        AssignThreeLayout();
                        break;
                    case 4:
                        viewStub.setLayoutResource(R.layout.more_app_four);
                        if (viewStub.getParent() != null) {
                            cardLayout = viewStub.inflate();
                        }
                        AssignFourLayout();
                        break;
                    case 5:
                        viewStub.setLayoutResource(R.layout.more_app_five);
                        if (viewStub.getParent() != null) {
                            cardLayout = viewStub.inflate();
                        }
                        AssignFiveLayout();
                        break;
                }
            } catch (Exception ex) {
                // Errors from inflating or filling cards are only printed, and the card view may
                // then be partly filled.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills slot 1 and attaches a refresh listener to the card layout's own swipe_more_app view.
     * Views are found through the activity, so this must run after the card layout is inflated
     * into it. The local icon is used only when it resolves inside the thumbnail folder, exists
     * and permission is held. Otherwise the remote icon, Constant.MORE_APP_ICON followed by the
     * icon name, is loaded with the launcher icon as placeholder.
     */
    private void AssignOneLayout()
    {
        ImageView appImage = (ImageView) findViewById(R.id.iv_app_image_1);
        TextView appName = (TextView) findViewById(R.id.tv_app_name_1);
        TextView appDescription = (TextView) findViewById(R.id.tv_app_description_1);
        moreAppSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_more_app);
        moreAppSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(utility.isInternetConnection())
                {
                    // Restarts from offset 0, as the grid's refresh listener does; offline, only
                    // this card spinner is stopped.
                    dataOffset = 0;
                    MoreAppServiceCallTask moreAppServiceCallTask = new MoreAppServiceCallTask(getPackageName(), Constant.MORE_APP_DATA_LIMIT, String.valueOf(dataOffset), Constant.LOAD_FROM_SERVER_METHOD);
                    moreAppServiceCallTask.delegate = MoreAppActivity.this;
                    moreAppServiceCallTask.execute();
                }
                else
                {
                    moreAppSwipeLayout.setRefreshing(false);
                }
            }
        });
        appName.setText(moreAppList.get(indexOne).getApp_Name());
        appDescription.setText(moreAppList.get(indexOne).getDescription());
        File file = new File(utility.getThmbnailPath(),moreAppList.get(indexOne).getApp_Icon());
        if (isInThumbnailFolder(file) && file.exists())
        {
            if(hasStoragePermission)
            {
                Picasso.with(this).load(file).resize(200, 200).centerInside().into(appImage);
            } else {
                Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexOne).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            }
        }
        else
        {
            // With no local copy, one request fills the image view, and a second loads the full
            // bitmap into a Target that writes it to the thumbnail folder for later use.
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexOne).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexOne).getApp_Icon()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap scaledBitmap, Picasso.LoadedFrom from) {
                    // The path is rebuilt and checked again before writing, so only a file inside
                    // the thumbnail folder is replaced.
                    File file = new File(utility.getThmbnailPath(), moreAppList.get(indexOne).getApp_Icon());
                    if (!isInThumbnailFolder(file)) {
                        return;
                    }

                    try {
                        // An existing file is deleted and created again before the bitmap is
                        // written as PNG. Write errors are only printed.
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * Fills slot 1 through AssignOneLayout, then slot 2 from position indexTwo with the same icon
     * rules.
     */
    private void AssignTwoLayout()
    {
        AssignOneLayout();
        ImageView appImage = (ImageView) findViewById(R.id.iv_app_image_2);
        TextView appName = (TextView) findViewById(R.id.tv_app_name_2);
        TextView appDescription = (TextView) findViewById(R.id.tv_app_description_2);
        appName.setText(moreAppList.get(indexTwo).getApp_Name());
        appDescription.setText(moreAppList.get(indexTwo).getDescription());
        File file = new File(utility.getThmbnailPath(),moreAppList.get(indexTwo).getApp_Icon());
        if (isInThumbnailFolder(file) && file.exists())
        {
            if(hasStoragePermission)
            {
                Picasso.with(this).load(file).resize(200, 200).centerInside().into(appImage);
            }
            else
            {
                Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexTwo).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            }
        }
        else
        {
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexTwo).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexTwo).getApp_Icon()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap scaledBitmap, Picasso.LoadedFrom from) {
                    File file = new File(utility.getThmbnailPath(), moreAppList.get(indexTwo).getApp_Icon());
                    if (!isInThumbnailFolder(file)) {
                        return;
                    }

                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * Fills slots 1 and 2 through AssignTwoLayout, then slot 3 from position indexThree with the
     * same icon rules.
     */
    private void AssignThreeLayout()
    {
        AssignTwoLayout();
        ImageView appImage = (ImageView) findViewById(R.id.iv_app_image_3);
        TextView appName = (TextView) findViewById(R.id.tv_app_name_3);
        TextView appDescription = (TextView) findViewById(R.id.tv_app_description_3);
        appName.setText(moreAppList.get(indexThree).getApp_Name());
        appDescription.setText(moreAppList.get(indexThree).getDescription());
        File file = new File(utility.getThmbnailPath(),moreAppList.get(indexThree).getApp_Icon());
        if (isInThumbnailFolder(file) && file.exists())
        {
            if(hasStoragePermission)
            {
                Picasso.with(this).load(file).resize(200, 200).centerInside().into(appImage);
            }
            else
            {
                Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexThree).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            }
        }
        else
        {
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexThree).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexThree).getApp_Icon()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap scaledBitmap, Picasso.LoadedFrom from) {
                    File file = new File(utility.getThmbnailPath(), moreAppList.get(indexThree).getApp_Icon());
                    if (!isInThumbnailFolder(file)) {
                        return;
                    }

                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * Fills slots 1 to 3 through AssignThreeLayout, then slot 4 from position indexFour with the
     * same icon rules.
     */
    private void AssignFourLayout()
    {
        AssignThreeLayout();
        ImageView appImage = (ImageView) findViewById(R.id.iv_app_image_4);
        TextView appName = (TextView) findViewById(R.id.tv_app_name_4);
        TextView appDescription = (TextView) findViewById(R.id.tv_app_description_4);
        appName.setText(moreAppList.get(indexFour).getApp_Name());
        appDescription.setText(moreAppList.get(indexFour).getDescription());
        File file = new File(utility.getThmbnailPath(),moreAppList.get(indexFour).getApp_Icon());
        if (isInThumbnailFolder(file) && file.exists())
        {
            if(hasStoragePermission)
            {
                Picasso.with(this).load(file).resize(200, 200).centerInside().into(appImage);
            }
            else
            {
                Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFour).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            }
        }
        else
        {
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFour).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFour).getApp_Icon()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap scaledBitmap, Picasso.LoadedFrom from) {
                    File file = new File(utility.getThmbnailPath(), moreAppList.get(indexFour).getApp_Icon());
                    if (!isInThumbnailFolder(file)) {
                        return;
                    }

                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * Fills slots 1 to 4 through AssignFourLayout, then slot 5 from position indexFive with the
     * same icon rules.
     */
    private void AssignFiveLayout()
    {
        AssignFourLayout();
        ImageView appImage = (ImageView) findViewById(R.id.iv_app_image_5);
        TextView appName = (TextView) findViewById(R.id.tv_app_name_5);
        TextView appDescription = (TextView) findViewById(R.id.tv_app_description_5);
        appName.setText(moreAppList.get(indexFive).getApp_Name());
        appDescription.setText(moreAppList.get(indexFive).getDescription());
        File file = new File(utility.getThmbnailPath(),moreAppList.get(indexFive).getApp_Icon());
        if (isInThumbnailFolder(file) && file.exists())
        {
            if(hasStoragePermission)
            {
                Picasso.with(this).load(file).resize(200, 200).centerInside().into(appImage);
            }
            else
            {
                Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFive).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            }
        }
        else
        {
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFive).getApp_Icon()).noFade().placeholder(R.mipmap.ic_launcher).resize(200, 200).centerInside().into(appImage);
            Picasso.with(this).load(Constant.MORE_APP_ICON + moreAppList.get(indexFive).getApp_Icon()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap scaledBitmap, Picasso.LoadedFrom from) {
                    File file = new File(utility.getThmbnailPath(), moreAppList.get(indexFive).getApp_Icon());
                    if (!isInThumbnailFolder(file)) {
                        return;
                    }

                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * Opens the clicked card's assigned package through an ACTION_VIEW intent. The target is the
     * rate_us_link string resource followed by Assignapp_Package. Card ids card_1 to card_5 map to
     * list positions 0 to 4. Failures, such as no activity able to handle the intent, are printed
     * and ignored.
     */
    public void OnCardClick(View view)
    {
        try
        {
            switch (view.getId())
            {
                case R.id.card_1:
                    String uri_1 = getString(R.string.rate_us_link) + moreAppList.get(0).getAssignapp_Package();
                    Intent install_1 = new Intent(Intent.ACTION_VIEW,Uri.parse(uri_1));
                    startActivity(install_1);
                    break;
                case R.id.card_2:
                    String uri_2 = getString(R.string.rate_us_link) + moreAppList.get(1).getAssignapp_Package();
                    Intent install_2 = new Intent(Intent.ACTION_VIEW,Uri.parse(uri_2));
                    startActivity(install_2);
                    break;
                case R.id.card_3:
                    String uri_3 = getString(R.string.rate_us_link) + moreAppList.get(2).getAssignapp_Package();
                    Intent install_3 = new Intent(Intent.ACTION_VIEW,Uri.parse(uri_3));
                    startActivity(install_3);
                    break;
                case R.id.card_4:
                    String uri_4 = getString(R.string.rate_us_link) + moreAppList.get(3).getAssignapp_Package();
                    Intent install_4 = new Intent(Intent.ACTION_VIEW,Uri.parse(uri_4));
                    startActivity(install_4);
                    break;
                case R.id.card_5:
                    String uri_5 = getString(R.string.rate_us_link) + moreAppList.get(4).getAssignapp_Package();
                    Intent install_5 = new Intent(Intent.ACTION_VIEW,Uri.parse(uri_5));
                    startActivity(install_5);
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings screen opened in onRequestPermissionsResult. On
        // RESULT_OK it sets the flag and rebuilds the view, so icons can load from local files.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_STORAGE))
        {
            hasStoragePermission = true;
            SetArrayToAdapter();
        }
    }

    /**
     * @param requestCode  The request code passed in {@link android.support.v4.app.ActivityCompat#requestPermissions(android.app.Activity, String[], int)}
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One granted result sets the flag and rebuilds the view, but only when rows are already
        // loaded. With an empty list the flag stays as it was.
        if(requestCode == REQUEST_STORAGE)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (moreAppList.size() > 0)
                {
                    hasStoragePermission = true;
                    SetArrayToAdapter();
                }
            }
            else
            {
                // After a denial, a false rationale, which is also returned once the user has
                // chosen not to be asked again, leads to a dialog. The dialog opens this app's
                // details settings for a result under REQUEST_STORAGE, handled in
                // onActivityResult. When a rationale should be shown, nothing happens.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRationale)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.permission))
                            .setMessage(getString(R.string.storage_permission)).setCancelable(true)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent myintent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri mUri = Uri.fromParts("package", getPackageName(), null);
                                    myintent.setData(mUri);
                                    startActivityForResult(myintent, REQUEST_STORAGE);
                                    Toast.makeText(MoreAppActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                                }
                            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog and leaves the permission flag unchanged.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    builder.show();
                }
            }
        }
    }
}
