/*
 * Connects DirectSongListActivity's layout views to its fields and routes four clicks to its
 * methods: search cancel, home, opening search and leaving search. bind resolves each id in the
 * inflated layout and throws if a required one is missing. unbind afterwards releases the stored
 * views.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class DirectSongListActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.DirectSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.listView = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    // This view is both stored in a field and given a listener, so a single lookup's description
    // names both the field and the method setSearchCancel.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "field 'iv_search_cancle' and method 'setSearchCancel'");
    target.searchCancelButton = finder.castView(view, R.id.iv_search_canclce, "field 'iv_search_cancle'");
    // Each listener is a debouncing wrapper that collapses rapid repeat clicks and then calls the
    // handler on the target captured from the final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.backButton = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // songListLayout is the view that the activity's snackbars are attached to.
    view = finder.findRequiredView(source, R.id.ll_songlist, "field 'scrollView'");
    target.songListLayout = finder.castView(view, R.id.ll_songlist, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_activity_song, "field 'swipe_refresh_song'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_activity_song, "field 'swipe_refresh_song'");
    // The search and search-back buttons are looked up only to attach listeners; no field keeps
    // them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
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

  @Override
  public void unbind(T target) {
    // Clears the nine fields that bind assigned; the listeners stay attached to their views.
    target.listView = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchCancelButton = null;
    target.searchEditText = null;
    target.backButton = null;
    target.headerName = null;
    target.songListLayout = null;
    target.refreshLayout = null;
  }
}
