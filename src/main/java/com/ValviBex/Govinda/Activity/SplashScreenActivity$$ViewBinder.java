/*
 * Looks up the splash text view by id and stores it in splashText, clearing that field on unbind;
 * a missing view makes the lookup throw.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.R;

public class SplashScreenActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_spalsh, "field 'tv_spalsh'");
    target.splashText = finder.castView(view, R.id.tv_spalsh, "field 'tv_spalsh'");
  }

  @Override public void unbind(T target) {
    target.splashText = null;
  }
}
