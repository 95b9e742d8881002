/*
 * Connects PhotoActivity to its inflated layout through ButterKnife. bind looks up each view by
 * resource ID in the given source, casts it to the type of the matching activity field and stores
 * it there. It also attaches click listeners that forward to the activity's handler methods, and
 * unbind later clears the stored view fields. bind has to run after the activity's content view is
 * set, because every lookup is required and the activity's own setup reads these fields right
 * after binding.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ValviBex.Govinda.R;

@SuppressWarnings("all")
public class PhotoActivity$$ViewBinder<T extends com.ValviBex.Govinda.Activity.PhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in lookup order and the single local view variable is reused for each
   * lookup. A lookup whose view also gets a click listener must be followed by its
   * setOnClickListener before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the source has no view with this ID.
    // A layout missing any of these IDs therefore stops binding at that point and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.displayImage = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    // The iv_search view is used twice: it is stored as saveImage and wired to SaveImagePress,
    // which is why its description names both a field and a method.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.saveImage = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.SaveImagePress();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // photoSorterView is the PhotoSorterView layer that the activity loads the rendered text
    // picture into.
    view = finder.findRequiredView(source, R.id.photoSorterView, "field 'photoSorterView'");
    target.photoSorter = finder.castView(view, R.id.photoSorterView, "field 'photoSorterView'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tv_extra'");
    target.previewText = finder.castView(view, R.id.tv_extra, "field 'tv_extra'");
    // tvBlur is both stored as blurLabel, which the activity hides on older platform levels, and
    // wired to OpenBlurLayout.
    view = finder.findRequiredView(source, R.id.tvBlur, "field 'tvBlur' and method 'OpenBlurLayout'");
    target.blurLabel = finder.castView(view, R.id.tvBlur, "field 'tvBlur'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenBlurLayout();
        }
      });
    // The following lookups only fill fields; the panels, lists and seek bars they hold get their
    // listeners and adapters from the activity itself.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.sbBlur, "field 'sbBlur'");
    target.blurSeekBar = finder.castView(view, R.id.sbBlur, "field 'sbBlur'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_font_select, "field 'll_font_select'");
    target.fontSelectLayout = finder.castView(view, R.id.ll_font_select, "field 'll_font_select'");
    view = finder.findRequiredView(source, R.id.llColorSelect, "field 'llColorSelect'");
    target.colorSelectLayout = finder.castView(view, R.id.llColorSelect, "field 'llColorSelect'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.menuLayout = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.llBlurChange, "field 'llBlurChange'");
    target.blurLayout = finder.castView(view, R.id.llBlurChange, "field 'llBlurChange'");
    view = finder.findRequiredView(source, R.id.llEffect, "field 'llEffect'");
    target.effectLayout = finder.castView(view, R.id.llEffect, "field 'llEffect'");
    view = finder.findRequiredView(source, R.id.gvFontList, "field 'gvFontList'");
    target.fontList = finder.castView(view, R.id.gvFontList, "field 'gvFontList'");
    // Both the color list and the tint list use the app's HorizontalListView type, so castView
    // must find that class at these IDs.
    view = finder.findRequiredView(source, R.id.hlv_color_list, "field 'hlv_color_list'");
    target.colorList = finder.castView(view, R.id.hlv_color_list, "field 'hlv_color_list'");
    view = finder.findRequiredView(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    target.tintEffectList = finder.castView(view, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    // Radio buttons are stored one by one so the activity can check the right button when a panel
    // opens. The two groups below are stored for their change listeners.
    view = finder.findRequiredView(source, R.id.radio_bold, "field 'radio_bold'");
    target.boldRadio = finder.castView(view, R.id.radio_bold, "field 'radio_bold'");
    view = finder.findRequiredView(source, R.id.radio_italic, "field 'radio_italic'");
    target.italicRadio = finder.castView(view, R.id.radio_italic, "field 'radio_italic'");
    view = finder.findRequiredView(source, R.id.radio_normal, "field 'radio_normal'");
    target.normalRadio = finder.castView(view, R.id.radio_normal, "field 'radio_normal'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'radio_left'");
    target.leftRadio = finder.castView(view, R.id.radio_left, "field 'radio_left'");
    view = finder.findRequiredView(source, R.id.radio_center, "field 'radio_center'");
    target.centerRadio = finder.castView(view, R.id.radio_center, "field 'radio_center'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'radio_right'");
    target.rightRadio = finder.castView(view, R.id.radio_right, "field 'radio_right'");
    view = finder.findRequiredView(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    target.lineSpacingSeekBar = finder.castView(view, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    view = finder.findRequiredView(source, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    target.styleRadioGroup = finder.castView(view, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    view = finder.findRequiredView(source, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    target.gravityRadioGroup = finder.castView(view, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    // From here on, views are looked up only to attach click handlers. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvChangeImage, "method 'ChangeImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ChangeImage();
        }
      });
    view = finder.findRequiredView(source, R.id.viewCancelFontLayout, "method 'CancelFontLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CancelFontLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.view_cancel_color, "method 'CancelColorLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CancelColorLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.view_cancel_effect_layout, "method 'CancelEffectLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CancelEffectLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.view_cancel_color1, "method 'CancelColor1Layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CancelColor1Layout();
        }
      });
    // ivDone and view_dummy_blur both lead to hiding the blur panel and keeping the blur, whereas
    // ivCancel below also puts back the unblurred picture.
    view = finder.findRequiredView(source, R.id.ivDone, "method 'DoneBlurLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.DoneBlurLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.view_dummy_blur, "method 'CloseBlur'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CloseBlur();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCancel, "method 'CancelBlur'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.CancelBlur();
        }
      });
    // The menu entries below open the text, color, custom text, tint and share actions;
    // tvCustomText starts a separate screen rather than showing a panel.
    view = finder.findRequiredView(source, R.id.tvTextChange, "method 'OpenChangeFontLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenChangeFontLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.tvColorChange, "method 'OpenChangeColorLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenChangeColorLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.tvCustomText, "method 'OpenCustomText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenCustomText();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTint, "method 'OpenTintLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenTintLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'ShareImagePress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ShareImagePress();
        }
      });
    // The back arrow goes through the activity's back-press handling, so it closes an open panel
    // before it closes the screen.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setBack();
        }
      });
  }

  /**
   * Nulls the 26 view fields assigned in bind so the activity stops referring to those views. The
   * click listeners stay attached to the views themselves and still call back into the target.
   */
  @Override public void unbind(T target) {
    target.displayImage = null;
    target.saveImage = null;
    target.headerName = null;
    target.photoSorter = null;
    target.previewText = null;
    target.blurLabel = null;
    target.frameLayout = null;
    target.blurSeekBar = null;
    target.linearLayout = null;
    target.fontSelectLayout = null;
    target.colorSelectLayout = null;
    target.menuLayout = null;
    target.blurLayout = null;
    target.effectLayout = null;
    target.fontList = null;
    target.colorList = null;
    target.tintEffectList = null;
    target.boldRadio = null;
    target.italicRadio = null;
    target.normalRadio = null;
    target.leftRadio = null;
    target.centerRadio = null;
    target.rightRadio = null;
    target.lineSpacingSeekBar = null;
    target.styleRadioGroup = null;
    target.gravityRadioGroup = null;
  }
}
