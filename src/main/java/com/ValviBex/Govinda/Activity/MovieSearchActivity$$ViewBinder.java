/*
 * Connects MovieSearchActivity to its layout. bind looks up each view by id in the source, casts
 * it to the type of the matching field on the target and stores it there. It also attaches click
 * listeners that forward to the target's handler methods, and unbind clears the same eleven fields
 * afterwards. bind has to run before the activity reads any of these fields, which is why the
 * activity calls ButterKnife.bind right after setting its content view.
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

public class MovieSearchActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.MovieSearchActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, and the quoted text names the
   * field or method in that error message. castView then casts to the field's declared type, so a
   * layout view of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_songlist, "field 'linearLayout'");
    target.songListLayout = finder.castView(view, R.id.ll_songlist, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // iv_search is both stored in searchIcon and given a click listener, so its lookup text names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearch'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the view has
    // run, so a fast double tap calls setSearch only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.mainListView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_search_list, "field 'll_search_list'");
    target.searchListLayout = finder.castView(view, R.id.ll_search_list, "field 'll_search_list'");
    view = finder.findRequiredView(source, R.id.ll_main_list, "field 'll_main_lsit'");
    target.mainListLayout = finder.castView(view, R.id.ll_main_list, "field 'll_main_lsit'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
    target.searchListView = finder.castView(view, R.id.lv_search, "field 'lv_search'");
    // The last three ids are bound only for clicks and no field keeps them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'setSearchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'SetSearchCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SetSearchCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBackHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SetBackHome();
        }
      });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.songListLayout = null;
    target.headerName = null;
    target.searchIcon = null;
    target.mainListView = null;
    target.swipeRefreshLayout = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.searchListLayout = null;
    target.mainListLayout = null;
    target.searchListView = null;
  }
}
