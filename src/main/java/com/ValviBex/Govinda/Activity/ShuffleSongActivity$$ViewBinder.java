/*
 * Looks up each view that ShuffleSongActivity's screen needs by its resource id, casts it to the
 * field's type and stores it on the activity. It also wires the back icon to the activity's
 * setBackHome. bind has to run after the layout is set, because findRequiredView fails when an id
 * is missing from the inflated layout. unbind clears the same seven fields so the activity stops
 * holding references to the views.
 */
package com.ValviBex.Govinda.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class ShuffleSongActivity$$ViewBinder<T extends ShuffleSongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.songListView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.backHomeButton = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the back icon
    // calls setBackHome once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.ll_songlist, "field 'linearLayout'");
    target.songListLayout = finder.castView(view, R.id.ll_songlist, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipe_refresh'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipe_refresh'");
    // dummy_view is stored as a plain View with no cast, because the activity only uses it as the
    // target that the help overlay rings.
    view = finder.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    target.dummyView = view;
  }

  @Override public void unbind(T target) {
    target.songListView = null;
    target.backHomeButton = null;
    target.headerName = null;
    target.songListLayout = null;
    target.searchIcon = null;
    target.swipeRefreshLayout = null;
    target.dummyView = null;
  }
}
