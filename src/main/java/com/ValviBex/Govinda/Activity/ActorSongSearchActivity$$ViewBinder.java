/*
 * Binds the actor song search screen's views to the activity by id and hooks four clickable views
 * to activity methods. bind looks up each view in the layout, casts it to its field type and
 * stores it on the target; where a method is named, it attaches a click listener that calls that
 * method. unbind clears only the view fields, so it must run after bind and after the screen no
 * longer needs its views.
 */
package com.ValviBex.Govinda.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

import lb.library.PinnedHeaderListView;

/**
 * The type parameter accepts the activity or any subclass, so one binder serves them all with the
 * same fields and click methods.
 */
public class ActorSongSearchActivity$$ViewBinder<T extends ActorSongSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come directly after
    // the lookup of its own id; moving a listener below a later lookup would attach it to the
    // wrong view.
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, and the
    // quoted text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.pin_listview, "field 'pinnedHeaderListView'");
    target.pinnedListView = finder.castView(view, R.id.pin_listview, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.lv_song, "field 'lv_song'");
    target.songListView = finder.castView(view, R.id.lv_song, "field 'lv_song'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.searchBackButton = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled, so rapid taps do not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setIvSearchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.rootLayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.dialogListLayout = finder.castView(view, R.id.ll_dialog_list, "field 'll_dialog_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.hintListLayout = finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.noRecordText = finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    // The last three views get only click handlers and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.iv_search_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setSerchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setSerchBack();
      }
    });
  }

  /**
   * Nulls the twelve view fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.pinnedListView = null;
    target.songListView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.searchBackButton = null;
    target.headerName = null;
    target.rootLayout = null;
    target.dialogListLayout = null;
    target.hintListLayout = null;
    target.noRecordText = null;
    target.swipeRefreshLayout = null;
  }
}
