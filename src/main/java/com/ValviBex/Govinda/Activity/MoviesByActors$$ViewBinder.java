/*
 * Connects a MoviesByActors screen to its layout by looking up views by resource id, and releases
 * them again. bind uses ButterKnife's Finder to find each required view in the given source, casts
 * it to the type of the target field and stores it there. Four image views also get click
 * listeners that forward to handler methods on the target. unbind sets back to null only the
 * fields that bind filled.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class MoviesByActors$$ViewBinder<T extends com.ValviBex.Govinda.Activity.MoviesByActors> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from the source, findRequiredView raises an error rather than returning
   * null, and the quoted text names the field or method in that error; castView likewise reports a
   * view whose type does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_movies_list, "field 'll_movies_list'");
    target.moviesListLayout = finder.castView(view, R.id.ll_movies_list, "field 'll_movies_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.hintListLayout = finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.lv_movies, "field 'lv_movies'");
    target.moviesListView = finder.castView(view, R.id.lv_movies, "field 'lv_movies'");
    view = finder.findRequiredView(source, R.id.pin_listview, "field 'pinnedHeaderListView'");
    target.hintListView = finder.castView(view, R.id.pin_listview, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.rootLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.noRecordText = finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.mainLayout = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.searchLayout = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The back arrow in the search bar is both kept in a field and given a listener, so one lookup
    // serves both and its description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'SetSearchBack'");
    target.searchBackImage = finder.castView(view, R.id.iv_search_back, "field 'iv_search_back'");
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs, so a
    // quick double tap reaches SetSearchBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.SetSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.headerNameText = finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    // iv_search, iv_back_home and iv_search_canclce are looked up only to attach listeners; no
    // field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'SetOpenHint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.SetOpenHint();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetHomeBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.SetHomeBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'SetSearchCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.SetSearchCancel();
        }
      });
  }

  /**
   * Clears the twelve view fields that bind set, so the target no longer holds the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.moviesListLayout = null;
    target.hintListLayout = null;
    target.moviesListView = null;
    target.hintListView = null;
    target.swipeRefreshLayout = null;
    target.rootLayout = null;
    target.noRecordText = null;
    target.mainLayout = null;
    target.searchLayout = null;
    target.searchEditText = null;
    target.searchBackImage = null;
    target.headerNameText = null;
  }
}
