/*
 * Shows the songs of one actor, named by the "Actor_name" intent extra, in a paged list fetched
 * from the song-by-actor endpoint, with the local database as the fallback when offline. onCreate
 * binds the views, Declaration builds the helpers and the loading footer, and Initialisation wires
 * pull-to-refresh and starts the first request. SearchServiceCallTask answers through
 * OnProcessFinish or OnError; a first page replaces the songs list, a later page is appended, and
 * each song is saved to the database. offset marks where the next page starts, and loading, while
 * true, keeps the scroll listener from requesting another page.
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

import com.ValviBex.Govinda.Adapter.SongListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.SearchServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorSongsActivity extends BaseActivity implements SearchServiceCallTask.SearchServiceResponse {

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

	JSONArray songArray;
	JSONObject songJson;
	Utill utility;
	MySQLiteHelper database;
	SongListAdapter adapter;
	ProgressDialog progressDialog;
	LayoutInflater inflater;
	View footerView;
	String actorName="";
	/**
	 * Paging offset, reset to 0 by refresh and raised by one per parsed song. Example: a first
	 * page of 10 songs leaves it at 10, so the next request starts at 10.
	 */
	int offset=0;
	ArrayList<Song> songs;
	/**
	 * True while a page is being fetched, and left true after a "No Record Found" reply so
	 * scrolling stops asking for pages until a new reply resets it.
	 */
	boolean loading = false;

	/**
	 *Function to declare all the objects
	 */

	private void Declaration()
	{
		utility = new Utill(this);
		database = new MySQLiteHelper(this);
		actorName = getIntent().getStringExtra("Actor_name");
		headerName.setText(actorName);
		searchIcon.setVisibility(View.GONE);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loading footer is attached to the list only after songs are shown and is made
		// visible only while a further page is requested.
		footerView = inflater.inflate(R.layout.listview_loading_layout, null);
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
				// Refresh starts paging again from the first page, whose reply replaces the list.
				offset=0;
				ServiceCallTask();
			}
		});

		ServiceCallTask();
	}

	/**
	 * Function to call Webservice
	 */

	private void ServiceCallTask()
	{
		// Online, the first page of Constant.DATA_LIMIT songs from offset is requested; the reply
		// returns to OnProcessFinish tagged LOAD_FROM_SERVER_METHOD.
		if (utility.isInternetConnection()) {
			progressDialog.show();
			SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(actorName, Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
			searchServiceCallTask.delegate = this;
			searchServiceCallTask.execute();
		} else
		{
			// Offline, songs saved from earlier searches for this actor are tried first; the
			// spinner is stopped here because no reply will arrive to stop it.
			songs = database.getSearchSongByActor(actorName);
			if (songs != null && songs.size() > 0) {
				SetArrayToAdapter();
				swipeRefreshLayout.setRefreshing(false);
			} else {
				// With no saved search results, a snackbar reports no internet and the list is
				// filled from a second database lookup for the actor.
				utility.snackBar(linearLayout, getResources().getString(R.string.no_internet));
				songs = database.getSongByActor(actorName);
				swipeRefreshLayout.setRefreshing(false);
				SetArrayToAdapter();
			}
		}
	}

	/**
	 * @Description:this method for setting data to adapter.
	 */
	private void SetArrayToAdapter()
	{
		
		// An empty list changes nothing; otherwise a fresh adapter replaces the old one, so this
		// is used for whole-list loads only.
		if(songs.size() > 0)
			{
				adapter = new SongListAdapter(songs, ActorSongsActivity.this);
				listView.setAdapter(adapter);
				// The footer is attached only once, though this runs on every full load.
				if (listView.getFooterViewsCount() <= 0) {
					listView.addFooterView(footerView);
				}
				listView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView absListView, int i) {}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						// Fires when the last row, footer included, is visible, e.g. 4 first
						// visible plus 8 visible equals 12 rows. Checking loading stops a burst of
						// scroll events from sending the same page request twice.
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
		
		// Any exception while counting is only logged, and the request still goes out with the
		// current offset.
		try {
			// When no page has been counted, paging goes on after the songs shown.
			if (offset == 0) {
				offset = songs.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Online, loading is set so the scroll listener waits for the reply; offline, the footer
		// is hidden and loading stays false, so a later scroll tries again.
		if (utility.isInternetConnection()) {
			loading = true;
			footerView.setVisibility(View.VISIBLE);
			SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(actorName, Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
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
	public void OnError(String result, int requestCode, RequestParameter parameter) {
		// Hides the footer and clears the dialog, spinner and loading flag so scrolling or refresh
		// can retry, then reports the error with its request parameters.
		footerView.setVisibility(View.GONE);
		loading = false;
		progressDialog.dismiss();
		swipeRefreshLayout.setRefreshing(false);
		utility.SendErrorMail(result,"OnError",parameter);
	}

	/**
	 * Webservice response get here if success
     */
	@Override
	public void OnProcessFinish(String result, int requestCode, RequestParameter parameter) {
		try {
			// State is reset before parsing so that even a reply that fails to parse leaves no
			// dialog or spinner showing.
			footerView.setVisibility(View.GONE);
			loading = false;
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);

			switch (requestCode)
			{
				case Constant.LOAD_FROM_SERVER_METHOD:
					// Any reply containing the no-record text ends paging: loading stays true, so
					// the scroll listener requests nothing more.
					if(result.contains("No Record Found"))
					{
						utility.snackBar(linearLayout,getResources().getString(R.string.no_match_record_found));
						footerView.setVisibility(View.GONE);
						loading =true;
					}
					else
					{
						songArray = new JSONArray(result);
						// A first-page reply replaces the whole songs list.
						songs = new ArrayList<Song>();
						for (int i = 0; i < songArray.length(); i++)
						{
							songJson = songArray.getJSONObject(i);
							if (songJson != null)
							{
								Song song = new Song();
								// optInt and optString give 0 or an empty string for a missing
								// key; Html.fromHtml turns HTML markup and entities into plain
								// text. Modified_date and Song_modify_date are both filled from
								// the same ModifiedDate key.
								song.SId = songJson.optInt("SongId");
								song.MId = songJson.optInt("MovieId");
								song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
								song.Lyrics = songJson.optString("Lyrics");
								song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
								song.Release_date = songJson.optString("ReleaseDate");
								song.Modified_date = songJson.optString("ModifiedDate");
								song.Update_date = songJson.optString("UpdateSongDate");
								song.Song_modify_date = songJson.optString("ModifiedDate");
								song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
								song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
								song.Langugae = songJson.optString("Language");
								song.Music = songJson.optString("Music");
								songs.add(song);
								// Each parsed song moves offset on by one, so the next page starts
								// after it.
								offset++;
								// Each song is saved so the offline path can show it later.
								database.AddSearchSongList(song.SId, song.MId,song.SongName,song.Release_date,song.Artist,song.Lyrics,
										song.Modified_date,song.Update_date,song.Song_modify_date,song.Movie_name,song.Langugae,song.Music,song.Actors);
							}

						}
						SetArrayToAdapter();
					}
					break;
				case Constant.LOAD_MORE_DATA_METHOD:
					if(result.contains("No Record Found"))
					{
						footerView.setVisibility(View.GONE);
						loading = true;
					}
					else
					{
						// A further page is appended to the list the existing adapter shows.
						songArray = new JSONArray(result);
						for (int i = 0; i < songArray.length(); i++)
						{
							songJson = songArray.getJSONObject(i);
							if (songJson != null)
							{
								Song song = new Song();
								song.SId = songJson.optInt("SongId");
								song.MId = songJson.optInt("MovieId");
								song.SongName = Html.fromHtml(songJson.optString("SongName")).toString();
								song.Lyrics = songJson.optString("Lyrics");
								song.Artist = Html.fromHtml(songJson.optString("Artist")).toString();
								song.Release_date = songJson.optString("ReleaseDate");
								song.Modified_date = songJson.optString("ModifiedDate");
								song.Update_date = songJson.optString("UpdateSongDate");
								song.Song_modify_date = songJson.optString("ModifiedDate");
								song.Actors = Html.fromHtml(songJson.optString("Actors_Actresses")).toString();
								song.Movie_name = Html.fromHtml(songJson.optString("MovieName")).toString();
								song.Langugae = songJson.optString("Language");
								song.Music = songJson.optString("Music");
								songs.add(song);
								offset++;
								database.AddSearchSongList(song.SId, song.MId,song.SongName,song.Release_date,song.Artist,song.Lyrics,
										song.Modified_date,song.Update_date,song.Song_modify_date,song.Movie_name,song.Langugae,song.Music,song.Actors);
							}

						}
						// Setting the adapter again scrolls the list back to the top, so the first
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
			utility.SendErrorMail(e.toString(),"OnProcessFinish",parameter);
		}
	}

	/**
	 * onCreate  method to initialize your xml variables and call ButterKnife.
	 * to initialise ButterKnife
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen reuses the actor-movies layout, whose ids match the bound fields; bind must
		// run before Declaration, which uses those views.
		setContentView(R.layout.activity_actor_movies);
		ButterKnife.bind(this);
		Declaration();
		Initialisation();
	}
	/**
	 *To back home activity
	 */
	@OnClick(R.id.iv_back_home)
	public void setBack() {
		ActorSongsActivity.this.onBackPressed();
	}


}
