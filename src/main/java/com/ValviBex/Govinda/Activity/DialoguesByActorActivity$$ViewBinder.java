/*
 * Connects DialoguesByActorActivity to its layout. bind looks up each view by id in the source,
 * casts it to the type of the matching activity field and stores it there. It also attaches click
 * listeners that forward four image views to the activity's handler methods. unbind later clears
 * the stored view fields, so bind must run before the activity touches any of them.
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

public class DialoguesByActorActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.DialoguesByActorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found as required, so a missing id or a wrong view type stops binding at that
   * point. The quoted text names the field or method that failed.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pin_listview, "field 'pinnedHeaderListView'");
    target.pinnedListView = (PinnedHeaderListView) finder.castView(view, R.id.pin_listview, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.lv_song, "field 'lv_dialogues'");
    target.songListView = (ListView) finder.castView(view, R.id.lv_song, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.headerNameText = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.dialogListLayout = (LinearLayout) finder.castView(view, R.id.ll_dialog_list, "field 'll_dialog_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.hintListLayout = (LinearLayout) finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.noRecordText = (TextView) finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    // This one view is both stored in a field and given a click handler, so the same reference is
    // cast and then wired.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.searchBackImage = (ImageView) finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // The ButterKnife debouncing listener drops rapid repeat taps and forwards a single click to
    // the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    // The next three views are bound only for clicks, so no field is set and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvBack();
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared. The click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.pinnedListView = null;
    target.songListView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.headerNameText = null;
    target.rootLayout = null;
    target.dialogListLayout = null;
    target.hintListLayout = null;
    target.noRecordText = null;
    target.refreshLayout = null;
    target.searchBackImage = null;
  }
}
