/*
 * Connects a DialoguesByCategoryActivity to its inflated layout. bind looks up each required view
 * in source by resource id, casts it into the matching activity field, and attaches debounced
 * click listeners that forward to four activity methods. unbind sets the twelve fields back to
 * null. bind must run after the layout is set, because every id is looked up as required, and an
 * absent view stops the binding with the quoted description in the error.
 */
package com.ValviBex.Govinda.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class DialoguesByCategoryActivity$$ViewBinder<T extends DialoguesByCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only describes the binding for the failure message. castView checks that
    // the found view fits the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.lv_dialogues, "field 'lv_dialogues'");
    target.dialogueList = finder.castView(view, R.id.lv_dialogues, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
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
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.gv_category_list, "field 'gv_category_list'");
    target.categoryGrid = finder.castView(view, R.id.gv_category_list, "field 'gv_category_list'");
    // iv_search_back is both a field and a click target, so the one view found here is cast into
    // searchBackButton and also given a listener.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.searchBackButton = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // The debouncing listener drops a rapid repeat click, so a double tap on the arrow reaches
    // setIvSearchBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    // The cancel, search and home icons are click targets only, with no field. Their views are
    // looked up, given a listener and then dropped, so unbind has nothing to clear for them.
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
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.dialogueList = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.headerName = null;
    target.rootLayout = null;
    target.dialogListLayout = null;
    target.hintListLayout = null;
    target.noRecordText = null;
    target.swipeRefreshLayout = null;
    target.categoryGrid = null;
    target.searchBackButton = null;
  }
}
