/*
 * Connects the DialoguesActivity layout to the activity's fields and click handlers. bind looks up
 * six required views and stores them on the target, then attaches tap listeners to the back and
 * okay views that call SetBack and ok_press. unbind clears those six fields again.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class DialoguesActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.DialoguesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks up a view and then casts it into its field. The quoted string names
    // the field in the error that ButterKnife raises when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.lv_dialog, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_dialog, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_dialogues, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_record, "field 'll_no_record'");
    target.noRecordLayout = finder.castView(view, R.id.ll_no_record, "field 'll_no_record'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a fast double tap triggers onBackPressed only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SetBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_okay, "method 'ok_press'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ok_press();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay attached to the views.
    target.linearLayout = null;
    target.listView = null;
    target.headerName = null;
    target.searchIcon = null;
    target.swipeRefresh = null;
    target.noRecordLayout = null;
  }
}
