/*
 * Connects SingerSongsSearchActivity to its inflated layout. bind looks up each view by resource
 * id in the given source and casts it into the matching activity field. It also attaches debounced
 * click listeners that forward taps to four activity methods. The activity calls
 * ButterKnife.bind(this) right after setContentView, so every field is filled before Declaration
 * touches it. unbind reverses only the field assignments.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class SingerSongsSearchActivity$$ViewBinder<T extends SingerSongsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The trailing string only describes the field in the error raised when the id is missing from
    // the layout. findRequiredView fails instead of returning null, so every field assigned here
    // is non-null after bind returns.
    target.pinnedListView = finder.castView((View) finder.findRequiredView(source, R.id.pin_listview, "field 'pinnedHeaderListView'"), R.id.pin_listview, "field 'pinnedHeaderListView'");
    target.songListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_song, "field 'lv_song'"), R.id.lv_song, "field 'lv_song'");
    target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_main, "field 'll_main'"), R.id.ll_main, "field 'll_main'");
    target.searchLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.searchEditText = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
    target.headerNameView = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'"), R.id.tv_header_name, "field 'tv_header'");
    target.rootLayout = finder.castView((View) finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'"), R.id.linearlayout, "field 'linearlayout'");
    target.dialogListLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'"), R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.hintListLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'"), R.id.ll_hint_list, "field 'll_hint_list'");
    target.noRecordView = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'"), R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    // The back icon is the one id that is both stored in a field and given a click handler, so the
    // same view reference is cast into the field and then reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.searchBackButton = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // DebouncingOnClickListener suppresses repeat taps that arrive before the current click has
    // been handled, so a quick double tap calls setIvSearchBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setIvSearchBack();
      }
    });
    // This id and the two after it have handlers only, and no field keeps their views, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.iv_search_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setIvBack();
      }
    });
  }

  /**
   * Only the twelve fields set in bind are nulled here; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.pinnedListView = null;
    target.songListView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.headerNameView = null;
    target.rootLayout = null;
    target.dialogListLayout = null;
    target.hintListLayout = null;
    target.noRecordView = null;
    target.swipeRefreshLayout = null;
    target.searchBackButton = null;
  }
}
