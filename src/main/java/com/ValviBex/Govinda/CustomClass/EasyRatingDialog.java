package com.ValviBex.Govinda.CustomClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ValviBex.Govinda.R;

/**
 * "Rate this app" prompt. onStart counts the launches and records the first launch time in its own
 * preference file; showIfNeeded opens the prompt once at least LAUNCHES_UNTIL_PROMPT launches and
 * DAYS_UNTIL_PROMPT days have passed, unless the user has rated or declined. "Later" starts both
 * counts again; "Rate now" and "No, thanks" stop the prompt for good.
 */
public class EasyRatingDialog
{
    static final String PREF_NAME = "EasyRatingDialog";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_FIRST_LAUNCH = "first_launch_time";
    static final String KEY_STOPPED = "stopped";
    static final int LAUNCHES_UNTIL_PROMPT = 5;
    static final int DAYS_UNTIL_PROMPT = 3;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The L keeps the product in long.
     */
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final SharedPreferences preferences;
    private AlertDialog dialog;

    public EasyRatingDialog(Context context)
    {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from the activity's onStart: each start counts as one launch.
     */
    public void onStart()
    {
        SharedPreferences.Editor editor = preferences.edit();
        // The first launch time is written only once here; after that only RestartCount moves it.
        if (!preferences.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1);
        // apply writes to disk in the background, but the in-memory values are already updated for
        // ShouldShow.
        editor.apply();
    }

    /**
     * May run many times in one session (onResume is also called directly); a prompt already on
     * screen is never opened a second time.
     */
    public void showIfNeeded()
    {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (!ShouldShow()) {
            return;
        }
        // No dialog is opened on an activity that is finishing; the counts are left as they are.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        dialog = new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Stop();
                        OpenStorePage();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        RestartCount();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Stop();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Dismissed with back or an outside touch: treated as "Later".
                        RestartCount();
                    }
                })
                .create();
        dialog.show();
    }

    private boolean ShouldShow()
    {
        // Before any onStart there is no first launch time, so there is never a prompt.
        if (preferences.getBoolean(KEY_STOPPED, false) || !preferences.contains(KEY_FIRST_LAUNCH)) {
            return false;
        }
        // e.g. a first launch exactly three days ago gives since = 259,200,000 ms, just enough for
        // 3 * DAY_MILLIS.
        long since = System.currentTimeMillis() - preferences.getLong(KEY_FIRST_LAUNCH, 0);
        return preferences.getInt(KEY_LAUNCH_COUNT, 0) >= LAUNCHES_UNTIL_PROMPT
                && since >= DAYS_UNTIL_PROMPT * DAY_MILLIS;
    }

    private void Stop()
    {
        preferences.edit().putBoolean(KEY_STOPPED, true).apply();
    }

    /**
     * "Later": the prompt comes back after the same number of launches and days again.
     */
    private void RestartCount()
    {
        preferences.edit()
                .putInt(KEY_LAUNCH_COUNT, 0)
                .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
                .apply();
    }

    private void OpenStorePage()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.rate_us_link) + context.getPackageName()));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
