/*
 * Configures NightOwl once per process with default mode 0, before any activity starts.
 */
package com.ValviBex.Govinda.Application;

import android.app.Application;

import com.asha.nightowllib.NightOwl;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NightOwl.builder().defaultMode(0).create();
    }
}
