/*
 * Wires the views of DirectMovieListActivity's layout into its fields and hooks the home button to
 * its handler, then clears those fields on unbind. bind runs against the already inflated layout,
 * and each required lookup throws if its id is absent, naming the field from the description
 * string in the message.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class DirectMovieListActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.DirectMovieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and castView casts each found view to the declared
    // type of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.listView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    target.searchCancelButton = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setIv_back_home'");
    target.backButton = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // The debouncing listener collapses rapid repeat clicks into one before forwarding to
    // setIv_back_home.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIv_back_home();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchButton = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipe_refresh_song'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipe_refresh_song'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same nine fields that bind assigned, so the activity stops holding the views; the
    // click listener stays attached to the view itself.
    target.listView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchCancelButton = null;
    target.searchEditText = null;
    target.backButton = null;
    target.headerName = null;
    target.searchButton = null;
    target.refreshLayout = null;
  }
}
