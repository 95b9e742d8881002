/*
 * A help screen that reuses the shared header: it sets the title to "Help", hides the search icon
 * and leaves on back. Every creation also calls SaveSharedPreference.SetHelpOn.
 */
package com.ValviBex.Govinda.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;

public class HelpActivity extends AppCompatActivity {

    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.tv_header_name)
    TextView headerName;

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }


    private void Declaration() {
        headerName.setText("Help");
        searchIcon.setVisibility(View.GONE);

        SaveSharedPreference.SetHelpOn(HelpActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before Declaration, because Declaration writes to the bound header
        // views.
        ButterKnife.bind(this);

        Declaration();
    }
}
