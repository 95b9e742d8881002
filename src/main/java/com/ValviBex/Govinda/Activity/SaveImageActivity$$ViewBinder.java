/*
 * Connects the image-viewing activity's views and click handlers to its layout. bind looks up each
 * view by id and stores six of them in the activity's fields. It also attaches click listeners
 * that call the matching activity methods, and unbind clears those six fields.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class SaveImageActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.SaveImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every view listed
    // here must exist; the text argument only names the field or method for that error.
    view = finder.findRequiredView(source, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.displayImage = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // This one view fills the searchImage field and also triggers setHomePress, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setHomePress'");
    target.searchImage = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener drops a second click that lands before the first one has been let
    // through, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setHomePress();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.contentLayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // From here on, views are looked up only to attach a click listener; none is kept in a field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ShareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetWallPaper();
      }
    });
    view = finder.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ShareWhatsapp();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ShareInsta();
      }
    });
    view = finder.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ShareTwiter();
      }
    });
    view = finder.findRequiredView(source, R.id.ivFacebook, "method 'ShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ShareFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBackPress();
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners stay on their views and still refer to the
   * target.
   */
  @Override public void unbind(T target) {
    target.toolbarLayout = null;
    target.displayImage = null;
    target.headerName = null;
    target.searchImage = null;
    target.contentLayout = null;
    target.recyclerView = null;
  }
}
