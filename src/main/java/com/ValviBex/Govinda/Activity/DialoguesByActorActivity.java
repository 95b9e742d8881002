/*
 * Lets the user pick an actor from a filterable, sectioned name list and then browse that actor's
 * dialogues. Both names and dialogues are cached in SQLite. onCreate binds the views, runs
 * Declaration to set up the widgets, then runs HintInitialisation. That step either syncs actor
 * names from the server, when the cache is unfinished or older than the day limit, or reads them
 * from the database. Name pages arrive in OnResultCome, which keeps asking for the next page by
 * actorOffset until the server reports no records. Dialogue pages arrive in OnResult, paged by
 * dialogOffset and triggered by the list's scroll listener, with isLoadingMore keeping at most one
 * load-more request open.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ValviBex.Govinda.Adapter.DialoguesListAdapter;
import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.DialogModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.CommonServiceCallTask;
import com.ValviBex.Govinda.MyAsyncTask.DialoguesByActorNameServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lb.library.PinnedHeaderListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both service tasks report back here. OnResultCome and OnErrorThrow handle actor-name pages,
 * while OnResult and OnErrorOccur handle dialogue pages. Each callback tells a first page from a
 * follow-up page by its method code.
 */
public class DialoguesByActorActivity extends BaseActivity implements CommonServiceCallTask.NameSearchServiceResponse, DialoguesByActorNameServiceCallTask.DialoguesByActorResponse {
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
	TextView headerNameText;
	@Bind(R.id.linearlayout)
	LinearLayout rootLayout;
	@Bind(R.id.ll_dialog_list)
	LinearLayout dialogListLayout;
	@Bind(R.id.ll_hint_list)
	LinearLayout hintListLayout;
	@Bind(R.id.tv_no_record_found)
	TextView noRecordText;
	@Bind(R.id.swipe_refresh_hint)
	SwipeRefreshLayout refreshLayout;
	@Bind(R.id.iv_search_back)
	ImageView searchBackImage;
	AllNamePinHeaderAdapter pinHeaderAdapter;
	DialoguesListAdapter dialoguesAdapter;
	JSONObject responseObject;
	JSONArray responseArray;
	ArrayList<AllNameModel> allNames;
	ArrayList<DialogModel> dialogues;
	Utill utility;
	boolean isHintEnabled = true;
	/**
	 * Number of dialogue rows loaded for the current actor. It is sent as the offset of the next
	 * page and reset to 0 when a new actor is picked.
	 */
	int dialogOffset=0;
	InputMethodManager inputMethodManager;
	View focusedView;
	/**
	 * Screen-open time in dateFormat. It serves as "now" in the cache-age check and is saved as
	 * the last name-sync date.
	 */
	String currentDate,actorName="";
	Calendar calendar;
	DateFormat dateFormat;
	LayoutInflater inflater;
	MySQLiteHelper dbHelper;
	ProgressDialog progressDialog;
	/**
	 * Count of actor-name rows stored during the current sync, used as the offset of the next name
	 * page.
	 */
	int actorOffset=0;
	/**
	 * True while a load-more request is pending, or after the server has said there are no more
	 * dialogues. The scroll listener does nothing while it is set.
	 */
	boolean isLoadingMore=false;
	LayoutInflater footerInflater;
	/**
	 * Loading row at the end of the dialogue list. It is hidden once paging ends or the device is
	 * offline.
	 */
	View loadingFooter;

	/**
	 * Starts on the search panel with the name list. The dialogue panel appears only after an
	 * actor is chosen.
	 */
	private void Declaration() {
		dbHelper=new MySQLiteHelper(this);
		mainLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		searchEditText.setHint(getResources().getString(R.string.actor_hint));
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		utility = new Utill(DialoguesByActorActivity.this);
		calendar = Calendar.getInstance();
		// The same pattern formats currentDate and parses the stored sync date. Both sides of the
		// day difference in HintInitialisation depend on it, and a stored date it cannot parse
		// skips that check.
		dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
		currentDate = dateFormat.format(calendar.getTime());
		searchBackImage.setImageResource(R.drawable.vac_back);
		searchBackImage.setPadding(10, 10, 10, 10);
		// noRecordText becomes visible whenever the dialogue list has no adapter or an empty one.
		songListView.setEmptyView(noRecordText);
		songListView.setDivider(null);
		progressDialog = new ProgressDialog(this, R.style.MyTheme);
		progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		footerInflater= (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingFooter=footerInflater.inflate(R.layout.listview_loading_layout, null);
		// The footer is added only when the list has none, so setup never stacks two loading rows.
		if(songListView.getFooterViewsCount()<=0)
		{
			songListView.addFooterView(loadingFooter);
		}
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-to-refresh restarts the name sync at offset 0. OnResultCome then deletes
				// the cached names before storing the fresh first page.
				if (utility.isInternetConnection()) {
					actorOffset=0;

					CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE,Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(actorOffset)),Constant.LOAD_FROM_SERVER_METHOD);
					task.delegate = DialoguesByActorActivity.this;
					task.execute();
				}
				else
				{
					// When offline no callback will arrive, so the spinner is stopped here.
					refreshLayout.setRefreshing(false);
				}
			}
		});
	}

	/**
	 * Maps one name-service row to a model; optInt yields 0 and optString yields "" for absent
	 * keys. Values the service does not send get fixed placeholders: SongCount -1 and the text
	 * "null" for both movie fields. Type must stay "ActorByDialogues", because that key is used to
	 * read and delete these rows.
	 */
	private AllNameModel GetAllNameModel(JSONObject responseObject) {
		AllNameModel model = new AllNameModel();
		model.Id = responseObject.optInt("Dialogues_ID");
		model.Name = responseObject.optString("Name");
		model.DialogueCount = responseObject.optInt("DialougesCount");
		model.SongCount= -1;
		model.MovieCount = responseObject.optInt("MovieCount");
		model.FirstMovie = "null";
		model.LastMovie = "null";
		model.EntryDate = responseObject.optString("Entry_Date");
		model.ModifiedDate = responseObject.optString("Modified_Date");
		model.Type = "ActorByDialogues";
		return model;
	}
	/**
	 * Builds the hint list from cached rows. With an empty cache it falls back to fetching the
	 * first name page, and OnResultCome calls back here once rows are stored.
	 */
	private void GetHintNameFromDatabase() {
		allNames=dbHelper.GetAllNameByTypeAndCount("ActorByDialogues");
		if(allNames.size()>0){
			inflater = LayoutInflater.from(DialoguesByActorActivity.this);
			pinHeaderAdapter = new AllNamePinHeaderAdapter(DialoguesByActorActivity.this, allNames, inflater, Constant.DISPLAY_DIALOGUE_COUNT);
			int backgroundColor;
			// Night mode 0 uses black header text on the theme background; any other mode uses the
			// night colours.
			if (NightOwl.owlCurrentMode() == 0) {
				pinHeaderAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.text_color_black));
				backgroundColor =getResources().getColor(ActorSongSearchActivity.getResIdFromAttribute(DialoguesByActorActivity.this, android.R.attr.colorBackground));
			} else {
				pinHeaderAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.night_white));
				backgroundColor = getResources().getColor(R.color.night_background);
			}
			pinHeaderAdapter.setPinnedHeaderBackgroundColor(backgroundColor);
			pinnedListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedListView, false));
			pinnedListView.setAdapter(pinHeaderAdapter);
			pinnedListView.setOnScrollListener(pinHeaderAdapter);
			pinnedListView.setEnableHeaderTransparencyChanges(true);
			// Picking a name switches to the dialogue panel and clears the search text and
			// keyboard. dialogOffset is reset to 0 so the first request starts at the beginning
			// for this actor.
			pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					noRecordText.setText("");
					isHintEnabled = false;
					mainLayout.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.GONE);
					headerNameText.setText(pinHeaderAdapter.Get_Value(position).getName());
					searchEditText.setText("");
					setKeyboardClose();
					actorName = pinHeaderAdapter.Get_Value(position).getName();
					dialogOffset=0;
					progressDialog.show();
					CheckAndGetData(actorName);
					CloseHintList();
				}
			});

			DialoguesByActorActivity.this.searchEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The query is filtered in lower case. Section headers and fast scroll show
					// only while the query is empty; any typed text hides them.
					DialoguesByActorActivity.this.pinHeaderAdapter.getFilter().filter(s.toString().toLowerCase());
					DialoguesByActorActivity.this.pinHeaderAdapter.setHeaderViewVisible(TextUtils.isEmpty(s) ? true : false);
					if (s.length() == 0) {
						DialoguesByActorActivity.this.pinnedListView.setFastScrollEnabled(true);
						DialoguesByActorActivity.this.pinnedListView.setFastScrollAlwaysVisible(true);
					} else {
						DialoguesByActorActivity.this.pinnedListView.setFastScrollEnabled(false);
						DialoguesByActorActivity.this.pinnedListView.setFastScrollAlwaysVisible(false);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
		else
		{
			// No cached names: when online, the first page is requested from the current
			// actorOffset. When offline, only a message is shown.
			if (utility.isInternetConnection()) {
				progressDialog.show();
				CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE,Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(actorOffset)),Constant.LOAD_FROM_SERVER_METHOD);
				task.delegate= DialoguesByActorActivity.this;
				task.execute();
			}
			else
			{
				utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
			}
		}
	}

	private void HintInitialisation() {
		try {
			// The cache counts as stale after Constant.NAME_HINT_SERVICE_CALL_DAY whole days.
			// toDays truncates, so a gap of 2 days and 23 hours counts as 2. Clearing the stored
			// flag forces a new sync below.
			Date nowDate = dateFormat.parse(currentDate);
			Date savedDate=dateFormat.parse(SaveSharedPreference.GetActorByDialogueHintServiceCallDate(DialoguesByActorActivity.this));
			long difference=nowDate.getTime()-savedDate.getTime();
			long differenceDays=TimeUnit.MILLISECONDS.toDays(difference);
			if(differenceDays>=Constant.NAME_HINT_SERVICE_CALL_DAY)
			{
				SaveSharedPreference.SetIsActorByDialoguesStore(DialoguesByActorActivity.this,false);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The flag is false until a sync has reached the last page, or after the age check cleared
		// it. In that case names are fetched from offset 0.
		if(SaveSharedPreference.GetIsActorByDialoguesStore(DialoguesByActorActivity.this)==false)
		{
			if (utility.isInternetConnection()) {
				progressDialog.show();
				actorOffset=0;
				CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE,Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(actorOffset)),Constant.LOAD_FROM_SERVER_METHOD);
				task.delegate= DialoguesByActorActivity.this;
				task.execute();
				// The sync date is recorded when the request starts, not when the last page
				// arrives.
				SaveSharedPreference.SetActorByDialogueHintServiceCallDate(DialoguesByActorActivity.this, currentDate);
			}
			else
			{
				// When offline, whatever names are cached are shown, even if they are stale or
				// incomplete.
				GetHintNameFromDatabase();
			}
		}
		else
		{
			GetHintNameFromDatabase();
		}
	}
	private void LoadMoreData() {
		if (utility.isInternetConnection()) {
			// dialogOffset stays 0 when the list came from the database, because the offline path
			// never advances it. The offset is then taken from the list size: with 25 cached
			// dialogues, the next page is asked for from 25.
			if(dialogOffset==0)
			{
				dialogOffset=dialogues.size();
			}
			// Set before the request so scroll events that arrive while waiting do not start a
			// second load.
			isLoadingMore = true;
			DialoguesByActorNameServiceCallTask task = new DialoguesByActorNameServiceCallTask(actorName, Integer.toString(Constant.DATA_LIMIT), Integer.toString(dialogOffset),Constant.LOAD_MORE_DATA_METHOD);
			task.delegate = this;
			task.execute();
		}
		else
		{
			// isLoadingMore stays false here, so the next scroll to the bottom retries.
			loadingFooter.setVisibility(View.GONE);
			utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
		}
	}

	/**
	 * When online, the first page is requested at dialogOffset and the old adapter is removed
	 * right away, so the previous actor's rows disappear. When offline, cached dialogues are read
	 * by the actorName field, which the click handler sets to the same name before calling. Any
	 * failure there shows the no-internet message.
	 */
	public void CheckAndGetData(String name) {
		if (utility.isInternetConnection()) {
			DialoguesByActorNameServiceCallTask task = new DialoguesByActorNameServiceCallTask(name, Integer.toString(Constant.DATA_LIMIT), Integer.toString(dialogOffset),Constant.LOAD_FROM_SERVER_METHOD);
			task.delegate = this;
			task.execute();
			songListView.setAdapter(null);
		} else {
			progressDialog.dismiss();
			songListView.setAdapter(null);
			try {
				dialogues=dbHelper.GetDialoguesByActorName(actorName);
				if(dialogues.size()>0){
					SetArrayToAdapter();
				}
				else
				{
					utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
				}
			}
			catch (Exception e) {
				utility.snackBar(rootLayout, getResources().getString(R.string.no_internet));
			}
		}
	}

	public void CloseHintList() {
		hintListLayout.setVisibility(View.GONE);
		dialogListLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Dialogue request failed. isLoadingMore is cleared so scrolling can retry, and the empty view
	 * shows the no-match text.
	 */
	@Override
	public void OnErrorOccur(String response, int method,RequestParameter param) {
		progressDialog.dismiss();
		isLoadingMore=false;
		noRecordText.setText(getResources().getString(R.string.no_match_record_found));
		utility.SendErrorMail(response, "OnErrorOccure", param);
	}

	/**
	 * Name request failed. Both the refresh spinner and the progress dialog are stopped.
	 */
	@Override
	public void OnErrorThrow(String response, int method, RequestParameter param) {
		refreshLayout.setRefreshing(false);
		utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
		progressDialog.dismiss();
		utility.SendErrorMail(response, "OnErrorThrow", param);
	}

	@Override
	public void OnResult(String response, int method,RequestParameter param) {
		// Dismissing and clearing isLoadingMore first means every outcome below starts unblocked.
		progressDialog.dismiss();
		isLoadingMore=false;
		switch (method) {
		case Constant.LOAD_FROM_SERVER_METHOD:
			// With no records, isLoadingMore is set true on purpose so the scroll listener stops
			// requesting more pages for this actor.
			if(response.contains("No Record Found"))
			{
				noRecordText.setText(getResources().getString(R.string.no_match_record_found));
				loadingFooter.setVisibility(View.GONE);
				isLoadingMore=true;
				songListView.setAdapter(null);
			}
			else
			{
				try {
					// A first page replaces the list. Each row has its HTML entities decoded, is
					// cached through AddDialogues and advances dialogOffset by one. For example,
					// offset 0 plus 20 rows gives 20.
					responseArray=new JSONArray(response);
					dialogues=new ArrayList<DialogModel>();
					dialogues.clear();

					for (int i=0;i<responseArray.length();i++)
					{
						responseObject=responseArray.getJSONObject(i);
						if(responseObject!=null)
						{
							DialogModel dialog=new DialogModel();
							dialog.setDia_Id(responseObject.optInt("Dia_Id"));
							dialog.setMovieId(responseObject.optInt("MovieId"));
							dialog.setMovieName(Html.fromHtml(responseObject.optString("MovieName")).toString());
							dialog.setMovieType(responseObject.optString("MovieType"));
							dialog.setDia_Hindi(Html.fromHtml(responseObject.optString("Dialogues_Hindi")).toString());
							dialog.setDia_English(Html.fromHtml(responseObject.optString("Dialogues_English")).toString());
							dialog.setStar(Html.fromHtml(responseObject.optString("Star")).toString());
							dialog.setCategory(Html.fromHtml(responseObject.optString("Category")).toString());
							dialog.setReleaseDate(Html.fromHtml(responseObject.optString("Release_Date")).toString());
							dialog.setDialogUpdateDate(Html.fromHtml(responseObject.optString("ModifiedDate")).toString());
							// The raw release date overrides the decoded value set above, so the
							// model and the cache both hold the unmodified string.
							dialog.setReleaseDate(responseObject.optString("Release_Date"));
							dialogues.add(dialog);
							dbHelper.AddDialogues(dialog.getDia_Id(),dialog.getMovieId(), dialog.getMovieName(), dialog.getDia_Hindi(), dialog.getDia_English(), dialog.getStar(), dialog.getCategory(), dialog.getDialogUpdateDate(), dialog.getReleaseDate());
							dialogOffset=dialogOffset+1;
						}
					}
					SetArrayToAdapter();
				}
				catch (Exception e) {
					e.printStackTrace();
					utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
					utility.SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", param);
				}
			}
			break;
		// A follow-up page appends to the current dialogues list and keeps advancing dialogOffset,
		// so the next request continues after the last row received.
		case Constant.LOAD_MORE_DATA_METHOD:
			if(response.contains("No Record Found"))
			{
				loadingFooter.setVisibility(View.GONE);
				isLoadingMore=true;
			}
			else
			{
				try {
					responseArray=new JSONArray(response);
					for (int i=0;i<responseArray.length();i++)
					{
						responseObject=responseArray.getJSONObject(i);
						if(responseObject!=null)
						{
							DialogModel dialog=new DialogModel();
							dialog.setDia_Id(responseObject.optInt("Dia_Id"));
							dialog.setMovieId(responseObject.optInt("MovieId"));
							dialog.setMovieName(Html.fromHtml(responseObject.optString("MovieName")).toString());
							dialog.setMovieType(responseObject.optString("MovieType"));
							dialog.setDia_Hindi(Html.fromHtml(responseObject.optString("Dialogues_Hindi")).toString());
							dialog.setDia_English(Html.fromHtml(responseObject.optString("Dialogues_English")).toString());
							dialog.setStar(Html.fromHtml(responseObject.optString("Star")).toString());
							dialog.setCategory(Html.fromHtml(responseObject.optString("Category")).toString());
							dialog.setReleaseDate(Html.fromHtml(responseObject.optString("Release_Date")).toString());
							dialog.setDialogUpdateDate(Html.fromHtml(responseObject.optString("ModifiedDate")).toString());
							dialog.setReleaseDate(responseObject.optString("Release_Date"));
							dialogues.add(dialog);
							dbHelper.AddDialogues(dialog.getDia_Id(),dialog.getMovieId(), dialog.getMovieName(), dialog.getDia_Hindi(), dialog.getDia_English(), dialog.getStar(), dialog.getCategory(), dialog.getDialogUpdateDate(), dialog.getReleaseDate());
							dialogOffset=dialogOffset+1;
						}
					}

					// The first visible row and its pixel offset are saved before the adapter is
					// set again, which would otherwise jump to the top. For example, index 14 with
					// top -30 is restored through setSelectionFromTop(14, -30).
					int index = songListView.getFirstVisiblePosition();
					View v = songListView.getChildAt(0);
					int top = (v == null) ? 0 : v.getTop();
					songListView.setAdapter(dialoguesAdapter);
					dialoguesAdapter.notifyDataSetChanged();
					songListView.setSelectionFromTop(index, top);
				}
				catch (Exception e) {
					e.printStackTrace();
					utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
					utility.SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", param);
				}
			}
			break;
		}
	}

	@Override
	public void OnResultCome(String response, int method, RequestParameter param) {
		refreshLayout.setRefreshing(false);
		progressDialog.dismiss();
		switch (method) {
			case Constant.LOAD_FROM_SERVER_METHOD:
				// With no records on the first page, the cached names are left untouched.
				if(!response.contains("No Record Found")) {
					try {
						//Clear old data from database and update new data
						responseArray = new JSONArray(response);
						// Only the first page wipes the ActorByDialogues rows, so a refresh
						// replaces the cache instead of duplicating it. Later pages append.
						dbHelper.DeleteAllNameTable("ActorByDialogues");
						for (int i = 0; i < responseArray.length(); i++) {
							responseObject = responseArray.getJSONObject(i);
							if (responseObject != null) {
								AllNameModel model = GetAllNameModel(responseObject);
								dbHelper.AddAllName(model.Id, model.Name, model.SongCount, model.DialogueCount, model.MovieCount, model.FirstMovie, model.LastMovie, model.EntryDate, model.ModifiedDate, model.Type);
								actorOffset = actorOffset + 1;
							}
						}
						// The hint list is rebuilt from the first page at once, then the next page
						// is requested. For example, 100 stored rows move actorOffset to 100, and
						// that becomes the next offset. The chain repeats until the server reports
						// no records.
						GetHintNameFromDatabase();
						if (utility.isInternetConnection()) {
							CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(actorOffset)), Constant.LOAD_MORE_DATA_METHOD);
							task.delegate = this;
							task.execute();
						}
					} catch (Exception e) {
						e.printStackTrace();
						utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
						progressDialog.dismiss();
						utility.SendErrorMail(e.toString(), "OnProcessFinish", param);
					}
				}
				break;
			case Constant.LOAD_MORE_DATA_METHOD:
				if (response.contains("No Record Found")) {
					// Reaching the end marks the cache complete. HintInitialisation then reads
					// from the database until the day limit passes. If the chain breaks first, the
					// flag stays false and the next launch syncs again.
					SaveSharedPreference.SetIsActorByDialoguesStore(this, true);
				} else {
					try {
						responseArray = new JSONArray(response);
						for (int i = 0; i < responseArray.length(); i++) {
							responseObject = responseArray.getJSONObject(i);
							if (responseObject != null) {
								AllNameModel model = GetAllNameModel(responseObject);
								dbHelper.AddAllName(model.Id, model.Name, model.SongCount, model.DialogueCount, model.MovieCount, model.FirstMovie, model.LastMovie, model.EntryDate, model.ModifiedDate, model.Type);
								actorOffset = actorOffset + 1;
							}
						}
						// Rebuilding the adapter resets the scroll, so the first visible position
						// is saved and restored around it.
						int index = pinnedListView.getFirstVisiblePosition();
						GetHintNameFromDatabase();
						pinnedListView.setSelection(index);
						if (utility.isInternetConnection()) {
							CommonServiceCallTask task = new CommonServiceCallTask(Constant.GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE, Constant.GetAllActorsCountServiceParam(Constant.ACTOR_NAME_LIMIT, String.valueOf(actorOffset)), Constant.LOAD_MORE_DATA_METHOD);
							task.delegate = this;
							task.execute();
						}
					} catch (Exception e) {
						e.printStackTrace();
						utility.snackBar(rootLayout, getResources().getString(R.string.something_went_wrong));
						progressDialog.dismiss();
						utility.SendErrorMail(e.toString(), "OnProcessFinish", param);
					}
				}
				break;
		}
	}

	public void OpenHintList() {
		hintListLayout.setVisibility(View.VISIBLE);
		dialogListLayout.setVisibility(View.GONE);
	}

	/**
	 * Hides the hint panel and shows the current dialogues through a fresh adapter. The scroll
	 * listener is replaced each time this runs.
	 */
	public void SetArrayToAdapter() {
		CloseHintList();
		//Set dialogues adapter for the selected actor
		dialoguesAdapter = new DialoguesListAdapter(this, dialogues,actorName);
		songListView.setAdapter(null);
		songListView.setAdapter(dialoguesAdapter);
		songListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

				// totalItemCount includes the loading footer, so this fires once the footer comes
				// into view. For example, first row 12 plus 8 visible rows equals a total of 20,
				// which triggers LoadMoreData.
				if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isLoadingMore) {
					LoadMoreData();
				}
			}
		});
	}

	@OnClick(R.id.iv_search_canclce)
	public void iv_search_cancel() {
		searchEditText.setText("");
	}

	@Override
	public void onBackPressed() {
		// Back works in two levels. From the dialogue panel it returns to the name list; from the
		// name list it leaves the screen.
		if (mainLayout.getVisibility() == View.GONE) {
			super.onBackPressed();
		} else {
			mainLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			OpenHintList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_search);
		ButterKnife.bind(this);
		Declaration();
		HintInitialisation();
	}

	@OnClick(R.id.iv_back_home)
	public void setIvBack() {
		mainLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		OpenHintList();
	}

	@OnClick(R.id.iv_search_back)
	public void setIvSearchBack() {
		onBackPressed();
	}

	public void setKeyboardClose() {
		focusedView = this.getCurrentFocus();
		// Hiding the keyboard needs a focused view's window token, so nothing happens when no view
		// has focus.
		if (focusedView != null) {
			inputMethodManager = (InputMethodManager) this.getSystemService(DialoguesByActorActivity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}

	public void setKeyboardOpen() {
		focusedView = this.getCurrentFocus();
		if (focusedView != null) {
			inputMethodManager = (InputMethodManager) this.getSystemService(DialoguesByActorActivity.INPUT_METHOD_SERVICE);
			// This toggles the keyboard rather than showing it, so it relies on the search field
			// having just been focused.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	@OnClick(R.id.iv_search)
	public void setSearchLayout() {
		mainLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		OpenHintList();
		searchEditText.requestFocus();
		setKeyboardOpen();
	}
}
