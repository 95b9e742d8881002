/*
 * Connects ViewPagerActivity's layout views to its fields and wires its back button. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target, then
 * attaches a debounced click listener to the back view that calls SetBack. unbind clears the five
 * view fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class ViewPagerActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.ViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that failure; the same pair repeats for every view below.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'iv_left_arrow'");
    target.leftArrow = finder.castView(view, R.id.iv_left_arrow, "field 'iv_left_arrow'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    target.rightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // The debounced listener ignores clicks that follow too closely on one another, so a quick
    // double tap calls SetBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.headerName = null;
    target.searchIcon = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.viewPager = null;
  }
}
