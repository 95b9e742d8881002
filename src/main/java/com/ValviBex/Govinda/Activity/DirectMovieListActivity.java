/*
 * Lists the movies from the local database whose ids arrive in the starting intent's ID_LIST
 * extra. onCreate inflates the layout and binds the views. Declaration then reads the ids and
 * creates the helpers, and Initialisation loads the matching movies into a MovieListAdapter. That
 * order matters because Initialisation uses the helper and ids that Declaration sets.
 * Pull-to-refresh only stops its spinner, and both the home button and Back return to
 * NavigationActivity.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Adapter.MovieListAdapter;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

public class DirectMovieListActivity extends AppCompatActivity{

    MySQLiteHelper dbHelper;
    Utill utility;
    ArrayList<Movie> movies;
    MovieListAdapter adapter;
    Filter filter;
    @Bind(R.id.lv_main) ListView listView;
    @Bind(R.id.ll_main) LinearLayout mainLayout;
    @Bind(R.id.ll_search) LinearLayout searchLayout;
    @Bind(R.id.iv_search_canclce) ImageView searchCancelButton;
    @Bind(R.id.et_search) EditText searchEditText;
    @Bind(R.id.iv_back_home) ImageView backButton;
    @Bind(R.id.tv_header_name) TextView headerName;
    @Bind(R.id.iv_search) ImageView searchButton;
    @Bind(R.id.swipe_refresh_activity_song) SwipeRefreshLayout refreshLayout;

    ArrayList<Integer> movieIds=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        // Binding must follow setContentView because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }
    private void Declaration() {
        // Requires the starting intent to carry extras, since getExtras() returns null when there
        // are none and this line would throw.
        movieIds=getIntent().getExtras().getIntegerArrayList("ID_LIST");
        dbHelper =new MySQLiteHelper(this);
        utility = new Utill(this);
        listView.setDivider(null);
        listView.setTextFilterEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded here; the handler only hides the refresh indicator so the
                // gesture does not leave it spinning.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    private void Initialisation() {
        headerName.setText(R.string.direct_movie_list_header);
        backButton.setImageResource(R.drawable.ic_menu_home);
        backButton.setPadding(10, 7, 7, 7);
        // This screen offers no search, so the header's search button is hidden.
        searchButton.setVisibility(View.GONE);
        movies=dbHelper.getMovieListByIdAray(movieIds);
        SetArrayToAdapter();
    }

    public void SetArrayToAdapter(){
        adapter = new MovieListAdapter(movies, this);
        filter = adapter.getFilter();
        listView.setAdapter(adapter);
    }
    @OnClick(R.id.iv_back_home)
    public void setIv_back_home() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,NavigationActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NavigationActivity in the task and drops
        // the activities above it instead of creating a new one; finish then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
