/*
 * Base for the app's activities that ties each one to NightOwl's theme hooks and to window
 * brightness. onCreate wraps super.onCreate in NightOwl's before and after calls and creates the
 * Utill helper. onResume re-applies NightOwl and then either sets the saved brightness in mode 1
 * or removes any brightness override.
 */
package com.ValviBex.Govinda.Application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.Utility.Utill;
import com.asha.nightowllib.NightOwl;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "_Base_activity_";
    Utill utill;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NightOwl.owlBeforeCreate(this);
        super.onCreate(savedInstanceState);
        NightOwl.owlAfterCreate(this);
        Log.d(TAG, "onCreate: "+getLocalClassName());
        // utill is set here and used again in onResume, which Android always calls after onCreate.
        utill=new Utill(this);

        // mode 1 is night mode: apply the stored brightness
        if(NightOwl.owlCurrentMode()== 1)
            utill.SetBrightness(this,SaveSharedPreference.GetBrightness(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: "+getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NightOwl.owlResume(this);
        if(NightOwl.owlCurrentMode()== 1)
            utill.SetBrightness(this,SaveSharedPreference.GetBrightness(this));
        else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // -1 is BRIGHTNESS_OVERRIDE_NONE, so the window follows the system brightness again
            // and drops a value set earlier in mode 1.
            params.screenBrightness = -1;
            getWindow().setAttributes(params);
        }
        Log.d(TAG, "SB: "+getWindow().getAttributes().screenBrightness+" "+getLocalClassName());
    }
}
