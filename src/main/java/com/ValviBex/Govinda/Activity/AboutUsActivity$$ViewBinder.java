/*
 * Connects AboutUsActivity to its inflated layout. bind looks up four views by resource id, casts
 * them into the activity's fields and attaches click handlers that call SetFacebook and SetBack.
 * unbind later clears those fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the quoted description if the id is
     * absent from source, so every bound id must exist in the layout before the activity can
     * start.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.au_tvTitle, "field 'mTitle'");
        target.titleView = finder.castView(view, R.id.au_tvTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.main_linearlayout_title, "field 'mTitleContainer'");
        target.titleContainer = finder.castView(view, R.id.main_linearlayout_title, "field 'mTitleContainer'");
        view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tv_about_version'");
        target.versionView = finder.castView(view, R.id.tv_about_version, "field 'tv_about_version'");
        view = finder.findRequiredView(source, R.id.main_appbar, "field 'mAppBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.main_appbar, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.ll_facebook, "method 'SetFacebook'");
        // The debouncing listener keeps quick repeated taps from triggering SetFacebook again
        // while the first tap is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.SetFacebook();
            }
        });
        view = finder.findRequiredView(source, R.id.c_iv_about_us, "method 'SetBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.SetBack();
            }
        });
    }

    /**
     * Only the four view fields are nulled here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.titleContainer = null;
        target.versionView = null;
        target.appBarLayout = null;
    }
}
