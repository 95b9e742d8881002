/*
 * Binds the settings screen's views to the matching SettingActivity fields and hooks up its two
 * click actions, then releases the field references on unbind. bind looks each id up in the source
 * through the Finder, casts the view to the field's declared type, and assigns it. The quoted
 * string passed with each lookup names the field or method in the Finder's error message when a
 * view is absent or of the wrong type. The clear-data row and back icon get click listeners that
 * forward to the activity's ClearData and set_back methods.
 */
package com.ValviBex.Govinda.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ValviBex.Govinda.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call reuses the single local view variable, so the cast into the target
   * field must follow its lookup before the next one overwrites it; a missing id stops binding at
   * that point with an error, leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_every_day, "field 'radio_every_day'");
    target.radioEveryDay = finder.castView(view, R.id.radio_every_day, "field 'radio_every_day'");
    view = finder.findRequiredView(source, R.id.radio_every_week, "field 'radio_every_week'");
    target.radioEveryWeek = finder.castView(view, R.id.radio_every_week, "field 'radio_every_week'");
    view = finder.findRequiredView(source, R.id.radio_every_month, "field 'radio_every_month'");
    target.radioEveryMonth = finder.castView(view, R.id.radio_every_month, "field 'radio_every_month'");
    view = finder.findRequiredView(source, R.id.radio_every_time, "field 'radio_every_time'");
    target.radioEveryTime = finder.castView(view, R.id.radio_every_time, "field 'radio_every_time'");
    view = finder.findRequiredView(source, R.id.radio_group_update_time, "field 'radioGroup'");
    target.radioGroupUpdateTime = finder.castView(view, R.id.radio_group_update_time, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.switch_auto_play, "field 'switch_autoplay'");
    target.switchAutoPlay = finder.castView(view, R.id.switch_auto_play, "field 'switch_autoplay'");
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'switch_notification'");
    target.switchNotification = finder.castView(view, R.id.switch_notification, "field 'switch_notification'");
    view = finder.findRequiredView(source, R.id.switch_release_notification, "field 'switch_release_notification'");
    target.switchReleaseNotification = finder.castView(view, R.id.switch_release_notification, "field 'switch_release_notification'");
    view = finder.findRequiredView(source, R.id.switch_birthday_notification, "field 'switch_birthday_notification'");
    target.switchBirthdayNotification = finder.castView(view, R.id.switch_birthday_notification, "field 'switch_birthday_notification'");
    view = finder.findRequiredView(source, R.id.switch_change_mode, "field 'switch_change_mode'");
    target.switchChangeMode = finder.castView(view, R.id.switch_change_mode, "field 'switch_change_mode'");
    view = finder.findRequiredView(source, R.id.ll_seekbar, "field 'll_seekbar'");
    target.llSeekbar = finder.castView(view, R.id.ll_seekbar, "field 'll_seekbar'");
    view = finder.findRequiredView(source, R.id.sb_brightness, "field 'sb_brightness'");
    target.sbBrightness = finder.castView(view, R.id.sb_brightness, "field 'sb_brightness'");
    view = finder.findRequiredView(source, R.id.spinner_from, "field 'spinner_from'");
    target.spinnerFrom = finder.castView(view, R.id.spinner_from, "field 'spinner_from'");
    view = finder.findRequiredView(source, R.id.spinner_to, "field 'spinner_to'");
    target.spinnerTo = finder.castView(view, R.id.spinner_to, "field 'spinner_to'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // These two views are not stored in fields; they only receive listeners, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so ClearData cannot open two confirmation dialogs from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ClearData();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.set_back();
      }
    });
  }

  /**
   * Only the seventeen field references are nulled; the click listeners set in bind stay attached
   * to their views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.radioEveryDay = null;
    target.radioEveryWeek = null;
    target.radioEveryMonth = null;
    target.radioEveryTime = null;
    target.radioGroupUpdateTime = null;
    target.switchAutoPlay = null;
    target.switchNotification = null;
    target.switchReleaseNotification = null;
    target.switchBirthdayNotification = null;
    target.switchChangeMode = null;
    target.llSeekbar = null;
    target.sbBrightness = null;
    target.spinnerFrom = null;
    target.spinnerTo = null;
    target.tvSize = null;
    target.tvHeaderName = null;
    target.ivSearch = null;
  }
}
