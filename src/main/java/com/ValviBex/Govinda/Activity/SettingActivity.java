/*
 * Shows the app's stored settings and writes each change straight back to SaveSharedPreference.
 * onCreate binds views, then Declaration fills the header and shows the size of the SERVICE_DB
 * database, then Initialisation loads each saved value into its widget before attaching the
 * listener that persists later changes. Settings covered are an update interval, four toggles, a
 * NightOwl mode switch with a brightness seekbar, and a pair of from/to spinners. ClearData
 * deletes the database and preferences after confirmation, then reruns Declaration and
 * Initialisation so the screen reflects the cleared state.
 */
package com.ValviBex.Govinda.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Singleton;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.spinner_to)
    Spinner spinnerTo;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.iv_search)
    ImageView ivSearch;

    Utill utill;
    /**
     * The four interval values are what the radio listener stores; Initialisation's switch maps 0,
     * 1, 7 and 30 back to buttons, so changing one here needs the matching case changed there.
     */
    int everyDayValue = 1;
    int everyWeekValue = 7;
    int everyMonthValue = 30;
    int everyTimeValue = 0;

    int updateTime;
    @Bind(R.id.radio_every_day)
    RadioButton radioEveryDay;
    @Bind(R.id.radio_every_week)
    RadioButton radioEveryWeek;
    @Bind(R.id.radio_every_month)
    RadioButton radioEveryMonth;
    @Bind(R.id.radio_every_time)
    RadioButton radioEveryTime;
    @Bind(R.id.radio_group_update_time)
    RadioGroup radioGroupUpdateTime;
    @Bind(R.id.switch_auto_play)
    SwitchCompat switchAutoPlay;
    @Bind(R.id.switch_notification)
    SwitchCompat switchNotification;
    @Bind(R.id.switch_release_notification)
    SwitchCompat switchReleaseNotification;
    @Bind(R.id.switch_birthday_notification)
    SwitchCompat switchBirthdayNotification;
    @Bind(R.id.switch_change_mode)
    SwitchCompat switchChangeMode;
    @Bind(R.id.ll_seekbar)
    LinearLayout llSeekbar;
    @Bind(R.id.sb_brightness)
    SeekBar sbBrightness;
    @Bind(R.id.spinner_from)
    Spinner spinnerFrom;

    /**
     * Sets up the static parts of the screen; it is run again after data is cleared, so the size
     * label is recomputed then.
     */
    private void Declaration() {
        tvHeaderName.setText(getResources().getString(R.string.setting_header));
        utill = new Utill(SettingActivity.this);
        ivSearch.setVisibility(View.GONE);
        try {
            // getDatabasePath returns a File and length gives its byte count, for example 2048
            // bytes becomes 2.0 kilobytes and shows as "2.00KB"; a file that does not exist has
            // length 0 and shows "0.00KB".
            double bytes = getDatabasePath("SERVICE_DB").length();
            double kilobytes = bytes / 1024;
            // String.format uses the default locale, so the decimal separator may be a comma on
            // some devices.
            tvSize.setText(String.format("%.2f", kilobytes) + "KB"); //2 decimal

        } catch (Exception e) {
            e.printStackTrace();
            tvSize.setText("calculating..");
        }
    }

    /**
     * Each widget is set from preferences before its listener is attached, so loading does not
     * write the same value back on the first run; on the rerun from ClearData the earlier
     * listeners are still attached and may store what setChecked loads.
     */
    private void Initialisation() {

        updateTime = SaveSharedPreference.getUser_selected_update_time(SettingActivity.this);
        switch (updateTime) {
            case 0:
                radioEveryTime.setChecked(true);
                break;
            case 1:
                radioEveryDay.setChecked(true);
                break;
            case 7:
                radioEveryWeek.setChecked(true);
                break;
            case 30:
                radioEveryMonth.setChecked(true);
                break;
            // An unrecognised stored value falls back to the daily button without writing it to
            // preferences, since the radio listener is not attached yet on the first run.
            default:
                radioEveryDay.setChecked(true);
        }

        switchAutoPlay.setChecked(SaveSharedPreference.getAutoPlay(SettingActivity.this));
        switchAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setAutoPlay(SettingActivity.this, isChecked);
            }
        });


        switchReleaseNotification.setChecked(SaveSharedPreference.GetMovieReleaseNotification(this));
        switchReleaseNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.SetMovieReleaseNotification(SettingActivity.this, isChecked);
            }
        });

        switchNotification.setChecked(SaveSharedPreference.getPushnotification(this));
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.setPushnotification(SettingActivity.this, isChecked);
            }
        });

        switchBirthdayNotification.setChecked(SaveSharedPreference.GetBirthdayNotification(this));
        switchBirthdayNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SaveSharedPreference.SetBirthdayNotification(SettingActivity.this, isChecked);
            }
        });

        // Only mode 1 checks the switch and reveals the brightness row; any other mode leaves both
        // as the layout defines them.
        if (NightOwl.owlCurrentMode() == 1) {
            switchChangeMode.setChecked(true);
            llSeekbar.setVisibility(View.VISIBLE);
        }

        switchChangeMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // owlNewDress runs on every toggle, before the new mode (1 on, 0 off) is saved and
                // the brightness row is shown or hidden.
                NightOwl.owlNewDress(SettingActivity.this);
                if (isChecked) {
                    SaveSharedPreference.SetCurrentMode(SettingActivity.this, 1);
                    llSeekbar.setVisibility(View.VISIBLE);
                    llSeekbar.setFocusable(true);
                } else {
                    SaveSharedPreference.SetCurrentMode(SettingActivity.this, 0);
                    llSeekbar.setVisibility(View.GONE);
                }
            }
        });


        radioGroupUpdateTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Separate ifs compare the checked id against each button; an id matching none of
                // them stores nothing.
                if (checkedId == R.id.radio_every_day) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, everyDayValue);
                }
                if (checkedId == R.id.radio_every_week) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, everyWeekValue);
                }
                if (checkedId == R.id.radio_every_month) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, everyMonthValue);
                }
                if (checkedId == R.id.radio_every_time) {
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this, everyTimeValue);
                }
            }
        });

        // set from spinner adapter
        ArrayAdapter<String> fromAdapter = new ArrayAdapter<String>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.from_time_value));
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFrom.setAdapter(fromAdapter);
        // set to spinner adapter
        ArrayAdapter<String> toAdapter = new ArrayAdapter<String>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.to_time_value));
        toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTo.setAdapter(toAdapter);

        // The spinners store and restore the selected position, not the item text, so reordering
        // from_time_value or to_time_value changes what a saved position means.
        spinnerFrom.setSelection(SaveSharedPreference.GetFromTime((SettingActivity.this)));
        spinnerTo.setSelection(SaveSharedPreference.GetToTime((SettingActivity.this)));
        spinnerFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SaveSharedPreference.SetFromTime(SettingActivity.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SaveSharedPreference.SetToTime(SettingActivity.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The window attributes are fetched once and captured by the seekbar listener, which
        // mutates and reapplies this same object on each change.
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The saved brightness is applied through Utill when the screen opens, and the seekbar is
        // moved to the same stored value.
        utill.SetBrightness(SettingActivity.this, SaveSharedPreference.GetBrightness(SettingActivity.this));
        sbBrightness.setProgress(SaveSharedPreference.GetBrightness(SettingActivity.this));
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress of 5 or less is ignored entirely, neither saved nor applied; above
                // that, for example progress 128 gives 128 / 255.0 ≈ 0.502 as the window's
                // screenBrightness.
                if (progress > 5) {

                    SaveSharedPreference.SetBrightness(SettingActivity.this, progress);
                    layoutParams.screenBrightness = progress / 255.0f;
                    getWindow().setAttributes(layoutParams);
                    Log.d("Brightness", "bright:" + layoutParams.screenBrightness);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to precede Declaration and Initialisation because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        Declaration();
        Initialisation();
    }

    /*......................................Click event............................................................*/
    @OnClick(R.id.iv_back_home)
    public void set_back() {
        onBackPressed();
    }

    /**
     * asks for confirmation, then clears the database and saved preferences
     */

    @OnClick(R.id.rl_clear_data)
    public void ClearData() {
        // The positive button runs the clearing steps inside one try block, so an exception logs
        // its trace and skips every step after it. SetUserDetailSend is written after
        // ClearSharedPreference so that flag survives the wipe, and the Singleton flag records
        // that data was deleted. Cancel does nothing beyond closing the dialog.
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle(getResources().getString(R.string.confirm_delete))
                .setMessage(getResources().getString(R.string.delete_message))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            deleteDatabase("SERVICE_DB");
                            SaveSharedPreference.ClearSharedPreference(SettingActivity.this);
                            Declaration();
                            Initialisation();
                            SaveSharedPreference.SetUserDetailSend(SettingActivity.this,true);
                            Singleton.GetInstance().SetIsDeleteData(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        })
                .show();
    }
}
