/*
 * Finds the views a NavigationActivity needs by id in the given source, stores them in its fields,
 * and routes clicks on five of them to the activity's handler methods. bind must run after the
 * activity's layout is set, because every lookup is required and fails with the quoted description
 * when an id is missing or its view has the wrong type. unbind later drops the stored view
 * references.
 */
package com.ValviBex.Govinda.Activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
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

/**
 * Each string passed to the finder names the field or method the view serves, so a failed lookup
 * reports which member could not be bound.
 */
public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reassigned before each lookup, so every listener below attaches to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.backHomeIcon = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // ButterKnife's debouncing listener ignores repeat clicks until the current one has been
    // handled on the main thread, so a fast double tap on the menu icon calls setMenuOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMenuOpen();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearchLayout'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.songListView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_song_activity, "field 'll_song_activity'");
    target.songActivityLayout = finder.castView(view, R.id.ll_song_activity, "field 'll_song_activity'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_nointernet, "field 'll_nointernet'");
    target.noInternetLayout = finder.castView(view, R.id.ll_nointernet, "field 'll_nointernet'");
    // The field is typed as a plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
    target.dummySwipeView = view;
    // These three views only get click handlers and have no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSearchCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'setbtn_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setbtn_refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Nulls each of the thirteen fields that bind filled, so the activity no longer holds the views;
   * the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.backHomeIcon = null;
    target.headerName = null;
    target.searchIcon = null;
    target.searchEditText = null;
    target.songListView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.songActivityLayout = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.swipeRefreshLayout = null;
    target.noInternetLayout = null;
    target.dummySwipeView = null;
  }
}
