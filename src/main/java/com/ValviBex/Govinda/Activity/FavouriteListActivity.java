/*
 * Lists the user's favourite songs from the SQLite helper, with a search bar that filters the list
 * as text is typed. Declaration reloads favourites on every create and resume, so the list picks
 * up changes made on other screens. When songs exist, it publishes them to Constant.SONG_LIST and
 * installs a fresh SongListAdapter; otherwise it removes the adapter so the no-data view shows.
 * The search icon swaps the main header for the search layout and opens the keyboard. Search-back,
 * or cancel with empty text, reverses the swap.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import java.util.ArrayList;

public class FavouriteListActivity extends BaseActivity {

    @Bind(R.id.tv_header_name)
    TextView headerName;
    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.ll_main)
    LinearLayout mainLayout;
    @Bind(R.id.et_search)
    EditText searchField;
    @Bind(R.id.ll_search)
    LinearLayout searchLayout;

    @Bind(R.id.lv_song_activity)
    ListView songListView;
    @Bind(R.id.ll_nodata)
    LinearLayout noDataLayout;
    SongListAdapter songAdapter;

    MySQLiteHelper dbHelper;
    /**
     * Each Declaration call replaces this with the database result. The initial empty list only
     * lasts until onCreate.
     */
    ArrayList<Song> songList = new ArrayList<>();
    InputMethodManager inputMethodManager;
    View focusedView;
    Filter songFilter;

    @OnClick(R.id.iv_back_home)
    public void setivback() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // matches("") is true only for empty text. With an empty field, cancel closes the search
        // bar. With text, it only clears the field and keeps the bar open, and the watcher then
        // filters again with "".
        if (searchField.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            searchField.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        mainLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Focus must be on the field first, because setKeybordOpen does nothing when
        // getCurrentFocus returns null.
        searchField.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // The keyboard is hidden while the search field still has focus, so getCurrentFocus still
        // finds a view whose window token it can use.
        setKeybordClose();
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchField.setText("");
    }

    @OnClick(R.id.btn_back)
    public void okay_press() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ButterKnife.bind(this);
        Declaration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch Declaration runs twice.
        Declaration();
        try {
            songAdapter.notifyDataSetChanged();
            // The list view keeps its own adapter reference, so clearing this field does not empty
            // the list. The catch absorbs the NullPointerException when no adapter was built
            // because there were no favourites.
            songAdapter = null;
        } catch (Exception e) {

        }
    }

    private void Declaration() {
        dbHelper = new MySQLiteHelper(this);

        headerName.setText(R.string.favourite_song_header);

        // ListView shows noDataLayout in place of the list whenever its adapter is null or empty.
        songListView.setEmptyView(noDataLayout);

        // The adapter is only built when there is at least one favourite. With none, the list
        // loses its adapter, so a favourite removed on the lyrics screen does not stay listed and
        // the empty view shows.
        songList = dbHelper.getAllFavouriteSongList();
        try {
            if (songList.size() > 0) {
                // The shared static list is only replaced when favourites exist. With none, it
                // keeps its previous value.
                Constant.SONG_LIST = songList;
                SetArrayToAdapter();
            } else {
                songListView.setAdapter(null);
            }
        } catch (Exception e) {
            // Reached if, for example, songList is null and size() throws. The screen then falls
            // back to the empty view.
            songListView.setAdapter(null);

            songListView.setEmptyView(noDataLayout);
        }
    }

    public void SetArrayToAdapter() {

        songAdapter = new SongListAdapter(songList, FavouriteListActivity.this);
        songFilter = songAdapter.getFilter();

        songListView.setAdapter(songAdapter);

        // The watcher reads the songFilter field each time text changes, so it always uses the
        // filter of the most recently built adapter.
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is lowercased before it reaches both the adapter's filter and the list
                // view's filter text.
                songFilter.filter(s.toString().toLowerCase());
                songListView.setFilterText(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setKeybordClose() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, so if the keyboard is already showing,
            // this call hides it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
