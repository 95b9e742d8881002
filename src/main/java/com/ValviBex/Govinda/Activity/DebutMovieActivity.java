/*
 * Screen built on BaseActivity whose only own work is setting the activity_debut_movie layout as
 * its content view.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;

import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.R;

public class DebutMovieActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debut_movie);
    }
}
