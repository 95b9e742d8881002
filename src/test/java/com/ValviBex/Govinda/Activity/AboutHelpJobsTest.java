/*
 * Robolectric tests that drive the drawer's about and help screens from the home screen.
 * openFromDrawer fires a drawer item and builds whichever activity the app then started. layout
 * gives the window a fixed 480x800 size and drains the main looper, so the app bar's offset is
 * applied before fadedTo reads the final alpha of each title's fade. The about test checks the
 * version text, that the two titles swap as the header collapses and expands, the external link
 * and Back. The help test checks that opening help sets both tour flags to false, after which the
 * home tour appears again on the next start.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.ValviBex.Govinda.StubServerTest;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about and help screens of the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpJobsTest extends StubServerTest {
    /**
     * The test application; its shadow records every intent the screens start, and the openers
     * build each next screen from those intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The menu action runs the same handler a tap on the drawer item would. Robolectric only
     * records the resulting start, so the recorded intent is built and set up by hand. The item
     * must start an activity, or there is no next intent to build.
     */
    private Activity openFromDrawer(NavigationActivity home, int item, Class<? extends Activity> screen) {
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(item, 0);
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // EXACTLY specs pin the window to a fixed size, so the collapse offsets and the fades that
        // follow them come out the same on every run.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Runs the callbacks that layout posted, so the fades the offset change starts are in
        // place before they are read.
        shadowOf(getMainLooper()).idle();
    }

    /** The alpha a view's fade ends on (it keeps it: fill after); 1 when it has none. */
    private static float fadedTo(View view) {
        Animation fade = view.getAnimation();
        if (fade == null) {
            return 1f;
        }
        // Sampling at time 0 starts the animation. The sample at 10000 ms lies past the end of any
        // fade, so `end` holds its last alpha, which fill-after keeps on screen. For example, a
        // fade from 1 to 0 yields 0.
        Transformation end = new Transformation();
        fade.getTransformation(0, end);
        fade.getTransformation(10000, end);
        return end.getAlpha();
    }

    @Test
    public void aboutShowsTheVersionFadesTheTitlesOnCollapseAndOpensFacebook() throws Exception {
        Activity about = openFromDrawer(NavigationDrawerJobsTest.startHome(), R.id.nav_about_us, AboutUsActivity.class);
        View bigTitle = about.findViewById(R.id.main_linearlayout_title);
        View barTitle = about.findViewById(R.id.au_tvTitle);
        assertEquals("Version 5", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        layout(about);
        // Expanded at the start: the big title is opaque and the bar title has faded out to 0.
        assertEquals(1f, fadedTo(bigTitle), 0f);
        assertEquals(0f, fadedTo(barTitle), 0f);

        AppBarLayout header = (AppBarLayout) about.findViewById(R.id.main_appbar);
        // Collapses without animation, so one layout pass is enough to reach the final fades.
        header.setExpanded(false, false);
        layout(about);
        assertEquals(0f, fadedTo(bigTitle), 0f);
        assertEquals(1f, fadedTo(barTitle), 0f);
        // Expands again to show the fades reverse instead of firing only once.
        header.setExpanded(true, false);
        layout(about);
        assertEquals(1f, fadedTo(bigTitle), 0f);
        assertEquals(0f, fadedTo(barTitle), 0f);

        // The link opens as a VIEW intent on a fixed URL rather than through an app-specific
        // package.
        about.findViewById(R.id.ll_facebook).performClick();
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/", facebook.getDataString());
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click only after this one's frame
        about.findViewById(R.id.c_iv_about_us).performClick();
        // The header's back icon finishes the screen instead of starting another one.
        assertTrue(about.isFinishing());
    }

    @Test
    public void helpPageTurnsEveryTourBackOn() throws Exception {
        NavigationActivity home = NavigationDrawerJobsTest.startHome();
        shadowOf(getMainLooper()).idle();
        // The tour's skip control is looked up from the decor view, not the content view.
        home.getWindow().getDecorView().findViewById(R.id.tv_skip).performClick();
        // Sets the shuffle flag as well, so the later asserts show that help clears both flags and
        // not only the home screen's flag.
        SaveSharedPreference.SetIsShuffleShowHelp(app, true);
        assertTrue(SaveSharedPreference.GetIsNavigationShowHelp(app));

        Activity help = openFromDrawer(home, R.id.nav_how_to_use, HelpActivity.class);
        assertEquals("Help", ((TextView) help.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.iv_search).getVisibility());
        // Opening help alone sets both flags to false, before its Back is pressed.
        assertFalse(SaveSharedPreference.GetIsNavigationShowHelp(app));
        assertFalse(SaveSharedPreference.GetIsShuffleShowHelp(app));
        help.findViewById(R.id.iv_back_home).performClick();
        assertTrue(help.isFinishing());

        // the home screen's tour shows again on its next start
        home = NavigationDrawerJobsTest.startHome();
        shadowOf(getMainLooper()).idle();
        // tv_next is a control of the home tour, so finding it proves the tour is shown again.
        assertNotNull(home.getWindow().getDecorView().findViewById(R.id.tv_next));
    }
}
