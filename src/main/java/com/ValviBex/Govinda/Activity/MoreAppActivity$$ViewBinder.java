/*
 * Finds the activity's required views by id, casts them into its fields, sends clicks on the back
 * icon to setHomeBack, and clears those fields on unbind.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class MoreAppActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.MoreAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // each view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.rv_more_app, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_more_app, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_more_app, "field 'linearLayout'");
    target.moreAppLayout = finder.castView(view, R.id.ll_more_app, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.view_stub, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setHomeBack'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs setHomeBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.setHomeBack();
      }
    });
  }

  /**
   * Nulls only the six view fields; the click listener set in bind stays attached to the back icon
   * view.
   */
  @Override
  public void unbind(T target) {
    target.headerName = null;
    target.searchIcon = null;
    target.recyclerView = null;
    target.moreAppLayout = null;
    target.swipeRefreshLayout = null;
    target.viewStub = null;
  }
}
