/*
 * Connects the favourites screen's views to fields of FavouriteListActivity and attaches its click
 * handlers, finding each view by id in the source through the ButterKnife finder. bind fills seven
 * fields and registers five debounced click listeners that call methods on the activity. unbind
 * clears the same seven fields. findRequiredView fails when an id is absent, so the layout must
 * contain every id used here.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class FavouriteListActivity$$ViewBinder<T extends FavouriteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // One lookup of iv_search serves two purposes: the view is stored in searchIcon and also
    // receives the listener that opens the search bar.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the target method
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchField = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.lv_song_activity, "field 'listView'");
    target.songListView = finder.castView(view, R.id.lv_song_activity, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.noDataLayout = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    // Here and below, the views only get a listener and are never stored on the target, so unbind
    // has no field to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSerchCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'okay_press'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okay_press();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setivback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setivback();
      }
    });
  }

  /**
   * Clears only the fields assigned in bind. The listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.headerName = null;
    target.searchIcon = null;
    target.searchField = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.songListView = null;
    target.noDataLayout = null;
  }
}
