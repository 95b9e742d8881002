/*
 * Shows the about screen with a collapsing app bar: as the bar scrolls, the scrolled fraction
 * fades a large title block out and a toolbar title in, each at its own threshold. onCreate
 * inflates the layout, binds the views through ButterKnife and then runs Initialization, which
 * registers the offset listener, hides the toolbar title at once and fills in the version text.
 * Two flags remember each view's current fade state, so an animation starts only when a threshold
 * is crossed and not on every offset callback. Tap handlers open the configured Facebook link or
 * go back.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.R;

public class AboutUsActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * These flags must match what is on screen: Initialization fades titleView out with zero
     * duration so that it agrees with the false value here.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.4f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;

    @Bind(R.id.au_tvTitle)
    TextView titleView;
    @Bind(R.id.main_linearlayout_title)
    LinearLayout titleContainer;
    @Bind(R.id.tv_about_version)
    TextView versionView;
    @Bind(R.id.main_appbar)
    AppBarLayout appBarLayout;

    private void Initialization(){

        appBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(titleView, 0, View.INVISIBLE);
        versionView.setText(getResources().getString(R.string.about_us_version, Integer.valueOf(5)));
    }

    /**
     * Hides the title block once the bar has collapsed 30% or more and brings it back below that.
     * It animates only when the state changes.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if(mIsTheTitleContainerVisible) {
                startAlphaAnimation(titleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(titleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }


    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if(!mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(titleView, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * The visibility argument only chooses the fade direction; the view's visibility property is
     * never changed. setFillAfter keeps the final alpha, so a faded-out view stays transparent
     * after the animation ends.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @OnClick(R.id.c_iv_about_us)
    public void SetBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_facebook)
    public void SetFacebook() {
        String facebookUrl = getResources().getString(R.string.facebook_link);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        Initialization();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset is zero when the bar is expanded and negative as it collapses. For example,
        // an offset of -120 with a scroll range of 300 gives 0.4, which hides the title block (>=
        // 0.3) and shows the toolbar title (>= 0.4). An offset of -60 gives 0.2 and reverses both.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }
}
