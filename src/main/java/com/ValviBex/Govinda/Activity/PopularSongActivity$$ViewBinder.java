/*
 * Wires the views of an inflated layout into the fields of a PopularSongActivity, attaches its
 * click handlers, and clears those fields again on unbind. bind looks up each id through the
 * ButterKnife finder. It casts the view to the field's type, stores it on the target, and gives
 * four ids debounced click listeners that call target methods. unbind nulls the nine view fields
 * but leaves the listeners on the views.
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

public class PopularSongActivity$$ViewBinder<T extends PopularSongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.listView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle' and method 'setSerchCancle'");
    target.searchCancelButton = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    // The debouncing listener collapses rapid repeated taps into a single call of the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setSerchCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.backHomeButton = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerTitle = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.ll_songlist, "field 'linearLayout'");
    target.songListLayout = finder.castView(view, R.id.ll_songlist, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipe_refresh'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipe_refresh'");
    // iv_search and iv_search_back are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setSerchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Drops the activity's references to its views; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchCancelButton = null;
    target.searchEditText = null;
    target.backHomeButton = null;
    target.headerTitle = null;
    target.songListLayout = null;
    target.swipeRefreshLayout = null;
  }
}
