/*
 * Shows the movies of one actor, named by the "Actor_name" intent extra, in a paged list that
 * pulls pages from a web service and falls back to the local database when offline. onCreate binds
 * the views, Declaration builds the helpers and the loading footer, and Initialisation wires
 * pull-to-refresh and starts the first request. ActorMovieServiceCallTask answers through
 * OnResultReceive or OnErrorOccur, which parse each page, store every movie in the database and
 * show the list. The fields offset and loading are shared by all these paths: offset is where the
 * next page starts, and loading, while true, keeps the scroll listener from asking for another
 * page.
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

import com.ValviBex.Govinda.Adapter.MovieListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.ActorMovieServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorMoviesActivity extends BaseActivity implements ActorMovieServiceCallTask.SearchMovieServiceResponse {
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

	Utill utility;
	MySQLiteHelper database;
	ArrayList<Movie> movies;
	JSONObject movieJson ;
	JSONArray movieArray ;
	MovieListAdapter adapter;
	ProgressDialog progressDialog;
	LayoutInflater inflater;
	View footerView;
	/**
	 * True while a page request is in flight, and also left true after the server reports no more
	 * records, so the scroll listener stops paging until the next reply resets it.
	 */
	boolean loading = false;

	String actorName = "";

	/**
	 * Number of movies fetched so far, sent as the paging offset; each parsed movie adds one and a
	 * refresh resets it to 0. Example: a first page of 10 movies leaves it at 10, so the next page
	 * is asked for from offset 10.
	 */
	int offset=0;

	/**
	 *Function to declare all the objects
	 */
	private void Declaration()
	{
		utility = new Utill(this);
		database = new MySQLiteHelper(this);
		searchIcon.setVisibility(View.GONE);
		// The actor name drives the header text and every server and database query on this
		// screen.
		actorName = getIntent().getStringExtra("Actor_name");
		headerName.setText(actorName);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated without a parent and attached to the list only once movies are
		// shown; its visibility is toggled while a further page loads.
		footerView = inflater.inflate(R.layout.listview_loading_layout, null);

		// The dialog is shown only for first-page requests, not for later pages, and can be
		// cancelled by the user.
		progressDialog = new ProgressDialog(this,R.style.MyTheme);
		progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
	}

	/**
	 * Function to set and initialize values
	 */
	private void Initialisation()
	{
		swipeRefreshLayout.setColorSchemeResources(R.color.border_red,R.color.border_blue,R.color.border_Green);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts paging from the first page, and that reply replaces the whole
				// list.
				offset =0;
				ServiceCallTask();
			}
		});

		// The first page is requested straight away when the screen opens.
		ServiceCallTask();
	}

	private void ServiceCallTask()
	{
		// Online, the first page of Constant.DATA_LIMIT rows from offset is requested; the reply
		// comes back to OnResultReceive tagged LOAD_FROM_SERVER_METHOD.
		if(utility.isInternetConnection())
		{
			progressDialog.show();
			ActorMovieServiceCallTask searchServiceCallTask = new ActorMovieServiceCallTask(actorName,String.valueOf(Constant.DATA_LIMIT),String.valueOf(offset), Constant.LOAD_FROM_SERVER_METHOD);
			searchServiceCallTask.delegate = this;
			searchServiceCallTask.execute();
		}
		else
		{
			// Offline, movies stored for this actor on earlier visits are shown instead; the
			// refresh spinner is stopped here because no reply will come to stop it.
			movies = database.GetMovieListByActorName(actorName);
			if(movies !=null && movies.size() > 0)
			{
				SetArrayToAdapter();
				swipeRefreshLayout.setRefreshing(false);
			}
			else {
				// With nothing stored either, only a no-internet snackbar is shown and the list
				// keeps whatever it held.
				utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
				movies = database.GetMovieListByActorName(actorName);
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 *Function to set array to adapter
	 */
	private void SetArrayToAdapter()
	{
		// An empty list leaves the current adapter and scroll listener in place; otherwise a new
		// adapter replaces the old one, so this serves whole-list loads, not appended pages.
		if(movies.size() > 0){
			adapter = new MovieListAdapter(movies, ActorMoviesActivity.this);
			listView.setAdapter(adapter);
			// The footer is added only once, even though this runs on every full load.
			if (listView.getFooterViewsCount()<=0) {
				listView.addFooterView(footerView);
			}
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
					// Fires when the last row, footer included, is on screen, e.g. first visible 5
					// plus 6 visible equals 11 rows in all. The loading flag stops repeat scroll
					// events from starting a second request for the same page.
					if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!loading)) {
						LoadMoreData();
					}
				}
			});
		}
	}

	/**
	 *@description:here we load more data
	 */
	public void LoadMoreData() {

		try {
			// When offset is still 0, e.g. after the list came from the offline path, paging
			// starts after the number of movies stored for this actor. A database failure here is
			// only logged and offset stays 0.
			if (offset == 0) {
				offset = database.GetMovieListByActorName(actorName).size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A network request sets loading so the scroll listener waits for the reply; offline, the
		// footer is hidden and loading stays false, so the next scroll tries again.
		if (utility.isInternetConnection()) {
			loading = true;
			footerView.setVisibility(View.VISIBLE);
			ActorMovieServiceCallTask searchServiceCallTask = new ActorMovieServiceCallTask(actorName,String.valueOf(Constant.DATA_LIMIT),String.valueOf(offset), Constant.LOAD_MORE_DATA_METHOD);
			searchServiceCallTask.delegate = this;
			searchServiceCallTask.execute();
		} else {
			loading = false;
			footerView.setVisibility(View.GONE);

		}
	}




	/**
	 * Webservce response get here if any error occures
     */

	@Override
	public void OnErrorOccur(String result, int requestCode, RequestParameter parameter) {
		// Clears the dialog, spinner and loading flag so the user can refresh or scroll to try
		// again, then reports the error text with its request parameters.
		progressDialog.dismiss();
		loading =false;
		swipeRefreshLayout.setRefreshing(false);
		utility.SendErrorMail(result,"OnErrorOccure",parameter);
	}

	/**
	 * Webservice response get here if success
     */
	@Override
	public void OnResultReceive(String result, int requestCode, RequestParameter parameter) {
		try {
			// UI state is reset before parsing, so a reply that fails to parse still leaves no
			// dialog or spinner behind; the catch below reports such failures.
			footerView.setVisibility(View.GONE);
			loading =false;
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);

			switch (requestCode)
			{
				case Constant.LOAD_FROM_SERVER_METHOD:
					// When there is nothing to show, the server replies with this quoted JSON
					// string; loading is then left true so scrolling asks for no more pages.
					if(result.equals("\"No Record Found\"")) {
						utility.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
						loading =true;
					}
					else
					{
						// A first-page reply replaces the whole list.
						movieArray = new JSONArray(result);
						movies = new ArrayList<Movie>();

						for (int i = 0; i < movieArray.length(); i++) {

							movieJson = movieArray.getJSONObject(i);
							if (movieJson != null) {
								Movie movie = new Movie();
								// optInt and optString give 0 or an empty string for a missing key
								// instead of throwing; fields passed through Html.fromHtml have
								// HTML markup and entities turned into plain text.
								movie.MovieId = movieJson.optInt("MovieId");
								movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
								movie.Release_date = movieJson.optString("ReleaseDate");
								movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
								movie.Update_date = movieJson.optString("UpdateSongDate");
								movie.Modified_date = movieJson.optString("ModifiedDate");
								movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
								movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
								movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
								movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
								movie.Awards = movieJson.optString("Awards");
								movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
								movie.Rated = movieJson.optString("Rated");
								movie.Runtime = movieJson.optString("Runtime");
								movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
								movie.Metascore = movieJson.optString("Metascore");
								movie.ImdbRating = movieJson.optString("ImdbRating");
								movie.ImdbVotes = movieJson.optString("ImdbVotes");
								movie.WikiLink = movieJson.optString("Wiki_Link");
								movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");
								movies.add(movie);
								// offset counts every movie parsed, so the next page starts right
								// after this one.
								offset++;
								// Each movie is also written to the database so the offline path
								// can show it later.
								database.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
										movie.Update_date,
										movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country,
										movie.Awards, movie.Writer, movie.Rated, movie.Runtime, movie.Gener, movie.Metascore,
										movie.ImdbRating, movie.ImdbVotes, movie.WikiLink, movie.Dialogues_uapdate_date,0);
								
							}

						}
						SetArrayToAdapter();
					}
					break;
				case Constant.LOAD_MORE_DATA_METHOD:
					if(result.equals("\"No Record Found\""))
					{
						loading = true;
					}
					else
					{
						// A further page is appended to the same movies list the adapter shows.
						movieArray = new JSONArray(result);
						for(int i=0; i< movieArray.length(); i++){
							movieJson = movieArray.getJSONObject(i);
							if (movieJson != null) {
								Movie movie = new Movie();
								movie.MovieId = movieJson.optInt("MovieId");
								movie.MovieName = Html.fromHtml(movieJson.optString("MovieName")).toString();
								movie.Release_date = movieJson.optString("ReleaseDate");
								movie.Actors_Actresses = Html.fromHtml(movieJson.optString("Actors_Actresses")).toString();
								movie.Update_date = movieJson.optString("UpdateSongDate");
								movie.Modified_date = movieJson.optString("ModifiedDate");
								movie.Description = Html.fromHtml(movieJson.optString("Plot")).toString();
								movie.Diector = Html.fromHtml(movieJson.optString("Director")).toString();
								movie.Language = Html.fromHtml(movieJson.optString("Language")).toString();
								movie.Country = Html.fromHtml(movieJson.optString("Country")).toString();
								movie.Awards = movieJson.optString("Awards");
								movie.Writer = Html.fromHtml(movieJson.optString("Writer")).toString();
								movie.Rated = movieJson.optString("Rated");
								movie.Runtime = movieJson.optString("Runtime");
								movie.Gener = Html.fromHtml(movieJson.optString("Genre")).toString();
								movie.Metascore = movieJson.optString("Metascore");
								movie.ImdbRating = movieJson.optString("ImdbRating");
								movie.ImdbVotes = movieJson.optString("ImdbVotes");
								movie.WikiLink = movieJson.optString("Wiki_Link");
								movie.Dialogues_uapdate_date = movieJson.optString("UpdateDialoguesDate");
								movies.add(movie);
								offset++;
								database.AddMovieList(movie.MovieId, movie.Release_date, movie.MovieName, movie.Actors_Actresses,
										movie.Update_date,
										movie.Modified_date, movie.Description, movie.Diector, movie.Language, movie.Country,
										movie.Awards, movie.Writer, movie.Rated,
										movie.Runtime, movie.Gener, movie.Metascore, movie.ImdbRating, movie.ImdbVotes,
										movie.WikiLink, movie.Dialogues_uapdate_date,0);
							}
						}
						// Setting the adapter again moves the list back to the top, so the first
						// visible row is saved and restored to keep the user's place.
						int index = listView.getFirstVisiblePosition();
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView.setSelection(index);
						loading = false;
					}
					break;
			}
		} catch (Exception e) {
			// Parse and database errors are logged and reported instead of ending the activity.
			e.printStackTrace();
			utility.SendErrorMail(e.toString(),"OnResultReceive",parameter);
		}
	}

	/**
	 * onCreate  method to initialize your xml variables and call ButterKnife.
	 * to initialise ButterKnife
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_movies);
		// ButterKnife.bind must run before Declaration, which uses the bound views, and
		// Initialisation needs the helpers Declaration builds.
		ButterKnife.bind(this);
		Declaration();
		Initialisation();
	}
	/**
	 *To back home activity
	 */
	@OnClick(R.id.iv_back_home)
	public void setBack() {
		ActorMoviesActivity.this.onBackPressed();
	}

}
