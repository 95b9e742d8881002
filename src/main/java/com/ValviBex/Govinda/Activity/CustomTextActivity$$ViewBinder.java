/*
 * Connects CustomTextActivity's layout views to its fields and its click handlers by id, and later
 * releases those fields. bind looks up each required view in the given source and casts it into
 * the matching target field. For five buttons and the text field it also attaches a debounced
 * listener that calls the target's handler method. unbind clears only the field references and
 * leaves the listeners on the views. bind needs the activity's content view to be set first,
 * because every lookup expects its view to exist.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

/**
 * The type bound T lets one binder serve CustomTextActivity or any subclass, and the target's
 * fields are written directly, which is why those fields are package-visible.
 */
public class CustomTextActivity$$ViewBinder<T extends CustomTextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id stops binding with an error that
   * quotes the description string; lookups run in the order written, so only the first missing
   * view is reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.headerName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // The text field is both stored and clickable: a tap calls SetFontlistClose, which hides the
    // font list when it is showing.
    view = finder.findRequiredView(source, R.id.et_custom_text, "field 'et_custom_text' and method 'SetFontlistClose'");
    target.customTextEdit = finder.castView(view, R.id.et_custom_text, "field 'et_custom_text'");
    // The debounced listener drops a click that arrives right after another debounced click, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetFontlistClose();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.rootLayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.radioGroup_style, "field 'radioGroup_style'");
    target.styleGroup = finder.castView(view, R.id.radioGroup_style, "field 'radioGroup_style'");
    view = finder.findRequiredView(source, R.id.radioGroup_gravity, "field 'radioGroup_gravity'");
    target.gravityGroup = finder.castView(view, R.id.radioGroup_gravity, "field 'radioGroup_gravity'");
    view = finder.findRequiredView(source, R.id.radioBold, "field 'radioBold'");
    target.boldRadio = finder.castView(view, R.id.radioBold, "field 'radioBold'");
    view = finder.findRequiredView(source, R.id.radioItalic, "field 'radioItalic'");
    target.italicRadio = finder.castView(view, R.id.radioItalic, "field 'radioItalic'");
    view = finder.findRequiredView(source, R.id.radioNormal, "field 'radioNormal'");
    target.normalRadio = finder.castView(view, R.id.radioNormal, "field 'radioNormal'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'radio_left'");
    target.leftRadio = finder.castView(view, R.id.radio_left, "field 'radio_left'");
    view = finder.findRequiredView(source, R.id.radio_center, "field 'radio_center'");
    target.centerRadio = finder.castView(view, R.id.radio_center, "field 'radio_center'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'radio_right'");
    target.rightRadio = finder.castView(view, R.id.radio_right, "field 'radio_right'");
    view = finder.findRequiredView(source, R.id.sb_line_space, "field 'sb_line_space'");
    target.lineSpaceSeekBar = finder.castView(view, R.id.sb_line_space, "field 'sb_line_space'");
    view = finder.findRequiredView(source, R.id.ll_font_list, "field 'll_font_list'");
    target.fontListLayout = finder.castView(view, R.id.ll_font_list, "field 'll_font_list'");
    // The description says 'gridView' while the id is gv_fontList; the text only appears in the
    // error message when the view is missing.
    view = finder.findRequiredView(source, R.id.gv_fontList, "field 'gridView'");
    target.fontGrid = finder.castView(view, R.id.gv_fontList, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.backgroundImage = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    // The remaining five views are looked up only to attach click handlers and are not stored, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_clear_all, "method 'ClearAllText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClearAllText();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_done, "method 'SetDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetDone();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_font, "method 'SetFontPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetFontPress();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_text_color, "method 'SetColorPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetColorPress();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  /**
   * Nulls each of the seventeen fields that bind assigned, so the activity stops holding its
   * views; the click listeners still reference the target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.searchIcon = null;
    target.headerName = null;
    target.customTextEdit = null;
    target.rootLayout = null;
    target.styleGroup = null;
    target.gravityGroup = null;
    target.boldRadio = null;
    target.italicRadio = null;
    target.normalRadio = null;
    target.leftRadio = null;
    target.centerRadio = null;
    target.rightRadio = null;
    target.lineSpaceSeekBar = null;
    target.fontListLayout = null;
    target.fontGrid = null;
    target.scrollView = null;
    target.backgroundImage = null;
  }
}
