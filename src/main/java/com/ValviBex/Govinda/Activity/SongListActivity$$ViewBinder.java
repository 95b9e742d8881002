/*
 * Connects a SongListActivity layout's views to the activity's fields and click handlers through
 * ButterKnife's Finder. bind finds each required view in source, casts it into the matching field,
 * and attaches click listeners that call the activity's search and back methods. unbind later
 * nulls the same eight fields. bind must run before the activity touches any bound field.
 */
package com.ValviBex.Govinda.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class SongListActivity$$ViewBinder<T extends SongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error. castView uses the same text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.ll_songlist, "field 'linearLayout'");
    target.songListLayout = finder.castView(view, R.id.ll_songlist, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.ll_nointernet, "field 'll_no_internet'");
    target.noInternetLayout = finder.castView(view, R.id.ll_nointernet, "field 'll_no_internet'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.songListView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a burst of clicks on this icon runs setSerchCancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSerchCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSerchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetSearchBack();
      }
    });
    // The home icon goes through setBackHome, which calls onBackPressed, so an open search bar is
    // closed before the activity is left.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBackHome();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the four click listeners stay attached to their views
   * and still reach the target through them.
   */
  @Override public void unbind(T target) {
    target.headerName = null;
    target.songListLayout = null;
    target.noInternetLayout = null;
    target.swipeRefresh = null;
    target.songListView = null;
    target.searchEditText = null;
    target.mainLayout = null;
    target.searchLayout = null;
  }
}
