/*
 * Binds SwipeStackActivity's search icon, header text and card stack by id, and hooks the back
 * icon to SetBack, clearing the three fields on unbind. Lookups throw when a view is missing, and
 * the click goes through a debouncing listener that drops a repeat tap arriving before the first
 * is handled.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class SwipeStackActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.SwipeStackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.swipeStack, "field 'swipeStack'");
    target.cardStack = finder.castView(view, R.id.swipeStack, "field 'swipeStack'");
    // The back icon is looked up only to attach its listener, so unbind has no field to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchIcon = null;
    target.headerName = null;
    target.cardStack = null;
  }
}
