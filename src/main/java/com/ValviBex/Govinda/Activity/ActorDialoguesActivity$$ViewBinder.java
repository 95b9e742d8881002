/*
 * Connects ActorDialoguesActivity to its layout. bind finds five required views by id, stores them
 * in the activity's fields and hooks a debounced click on the back icon to back_home. unbind nulls
 * those fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class ActorDialoguesActivity$$ViewBinder<T extends ActorDialoguesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted description if an id is missing, so the activity's
     * layout must contain all six ids used here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.lv_movie_list, "field 'listview'");
        target.listView = finder.castView(view, R.id.lv_movie_list, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
        target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
        view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.iv_back_home, "method 'back_home'");
        // Debouncing stops rapid repeat taps from calling back_home again while the first tap is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back_home();
            }
        });
    }

    /**
     * Clears the five view references only; the back icon's click listener remains set.
     */
    @Override public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.listView = null;
        target.headerName = null;
        target.linearLayout = null;
        target.searchIcon = null;
    }
}
