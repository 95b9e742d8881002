/*
 * Connects WikiLinkActivity's layout views to its fields and wires its back button. bind looks up
 * each required view by id, casts it to the field's type and assigns it, then makes the back view
 * call setBackHome through a debounced click listener. unbind clears the four view fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class WikiLinkActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.WikiLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.web_view_wiki_link, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view_wiki_link, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    // Taps that arrive too close together are dropped, so one burst of taps calls setBackHome
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackHome();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener on the back view is left in place.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.headerName = null;
    target.searchIcon = null;
    target.linearLayout = null;
  }
}
