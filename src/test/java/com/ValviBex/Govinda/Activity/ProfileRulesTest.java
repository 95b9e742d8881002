/*
 * Exercises the actor and singer profile screens using the application, stub server and the open,
 * until, click, offline, next and snackbar helpers inherited from MovieScreensBase. Profiles
 * opened once online are kept and shown again offline, are refreshed from the server when online,
 * and fall back to a no-record panel for names the server lacks. The counts on the actor page come
 * from a list the actor picker stores, so that picker must run first. One test replaces the
 * running server with one serving altered data, so the opens after it see the new data.
 */
package com.ValviBex.Govinda.Activity;

import android.content.Intent;
import android.view.View;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Service.BirthdayNotificationReceiver;

import com.ValviBex.Govinda.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Actor and singer profiles: stored bios, counts, unknown names, offline, and Back from a notification. */
public class ProfileRulesTest extends MovieScreensBase {

    /**
     * Builds the intent a cast list would send; the person is identified only by name, under
     * Actor_name.
     */
    Intent actor(String name) {
        return new Intent(app, ActorProfileActivity.class).putExtra("Actor_name", name);
    }

    /**
     * Same for singers, under Singer_name.
     */
    Intent singer(String name) {
        return new Intent(app, SingerProfileActivity.class).putExtra("Singer_name", name);
    }

    @Test
    public void offline_profilesShowTheirStoredBio_unknownOnesSayNoInternet_andTheWikiLoadsNothing() throws Exception {
        // Opening both profiles online first stores their biographies; until polls until both
        // texts have arrived.
        final ActorProfileActivity actorOnline = open(ActorProfileActivity.class, actor("Govinda"));
        final SingerProfileActivity singerOnline = open(SingerProfileActivity.class, singer("Mitali Bose"));
        until(() -> actorOnline.biographyView.getText().length() > 0 && singerOnline.biography.getText().length() > 0);

        // Offline, reopening the same names must show exactly the stored text, raise no toast and
        // still offer the wiki link.
        offline();
        ActorProfileActivity actorStored = open(ActorProfileActivity.class, actor("Govinda"));
        SingerProfileActivity singerStored = open(SingerProfileActivity.class, singer("Mitali Bose"));
        assertEquals(actorOnline.biographyView.getText().toString(), actorStored.biographyView.getText().toString());
        assertEquals(singerOnline.biography.getText().toString(), singerStored.biography.getText().toString());
        assertEquals(View.VISIBLE, actorStored.wikiView.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // A name never opened online has nothing stored, so the screen shows the no-internet toast
        // and hides the wiki link.
        ActorProfileActivity unknown = open(ActorProfileActivity.class, actor("Kunal Ahuja"));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unknown.wikiView.getVisibility());

        // The wiki link still opens WikiLinkActivity offline, but that screen shows the
        // no-internet snackbar and loads no URL into its WebView.
        click(actorStored.wikiView);
        WikiLinkActivity wiki = open(WikiLinkActivity.class, next());
        assertEquals(app.getString(R.string.no_internet), snackbar(wiki));
        assertNull(shadowOf(wiki.webView).getLastLoadedUrl());
    }

    @Test
    public void storedProfilesAreRefreshedFromTheServer_andADeceasedPersonsAgeRunsToTheDeathDate() throws Exception {
        // The first open stores both profiles without death dates.
        final ActorProfileActivity actorBefore = open(ActorProfileActivity.class, actor("Govinda"));
        final SingerProfileActivity singerBefore = open(SingerProfileActivity.class, singer("Shreya Nandan"));
        until(() -> actorBefore.biographyView.getText().length() > 0 && singerBefore.biography.getText().length() > 0);

        // Death dates are added to the first actor and the first singer in the stub data, and the
        // server is restarted on that data so the next opens fetch the change.
        JSONObject data = AppTestSupport.stubData();
        data.getJSONArray("actors").getJSONObject(0).put("DeathDate", "06/20/2020"); // Govinda, born 06/15/1965
        data.getJSONArray("singers").getJSONObject(0).put("DeathDate", "05/01/2019"); // Shreya Nandan, born 05/21/1962
        server.stop();
        server = AppTestSupport.startServer(data);
        final ActorProfileActivity actor = open(ActorProfileActivity.class, actor("Govinda"));
        final SingerProfileActivity singer = open(SingerProfileActivity.class, singer("Shreya Nandan"));
        // The death-date rows appearing show that the stored profiles were refreshed from the
        // server.
        until(() -> actor.deathDateRow.getVisibility() == View.VISIBLE && singer.deathDateRow.getVisibility() == View.VISIBLE);
        // The age beside the birth date runs to the death date; the expected 55 and 57 are the
        // death year minus the birth year, 2020 - 1965 and 2019 - 1962.
        assertEquals("15-06-1965 (55 year)", actor.bornHeaderView.getText().toString());
        assertEquals("21-05-1962 (57 year)", singer.bornHeader.getText().toString());
    }

    @Test
    public void namesTheServerDoesNotKnow_showTheNoRecordPanel() throws Exception {
        // For an unknown name both screens show the no-record panel and hide the info layout.
        final ActorProfileActivity actor = open(ActorProfileActivity.class, actor("Nobody Here"));
        final SingerProfileActivity singer = open(SingerProfileActivity.class, singer("Nobody Here"));
        until(() -> actor.noRecordLayout.getVisibility() == View.VISIBLE && singer.noRecordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, actor.infoLayout.getVisibility());
        assertEquals(View.GONE, singer.infoLayout.getVisibility());
    }

    @Test
    public void movieAndSongCounts_comeFromTheActorPickersList() throws Exception {
        // Clicking search in the actor picker makes it store the actor hint list; waiting on the
        // stored flag makes sure that list exists before the profile reads its counts.
        MoviesByActors picker = open(MoviesByActors.class, new Intent(app, MoviesByActors.class));
        click(picker.findViewById(R.id.iv_search));
        until(() -> SaveSharedPreference.GetIsActorHintNameStore(app));
        ActorProfileActivity profile = open(ActorProfileActivity.class, actor("Payal Dhanraj"));
        // Counts are shown in parentheses; the dialogue count is left blank here rather than
        // showing a number.
        assertEquals("(4)", profile.movieCountView.getText().toString());
        assertEquals("(12)", profile.songCountView.getText().toString());
        assertEquals("", profile.dialogueCountView.getText().toString());
    }

    @Test
    public void backFromABirthdayNotificationGoesHome_otherwiseToThePreviousScreen() throws Exception {
        // Running the receiver directly posts the birthday notification; tapNotification gives the
        // intent its tap starts.
        new BirthdayNotificationReceiver().onReceive(app, new Intent().putExtra("name", "Govinda").putExtra("header", "Happy Birthday")
                .putExtra("Profile_detail", "Actor").putExtra("type", "Actor").putExtra("id", 3));
        ActorProfileActivity fromNotification = open(ActorProfileActivity.class, tapNotification());
        // Up from a profile opened by the notification starts the home screen and finishes.
        shadowOf(fromNotification).clickMenuItem(android.R.id.home);
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromNotification.isFinishing());

        // Opened normally, Back only finishes and starts nothing.
        ActorProfileActivity fromCast = open(ActorProfileActivity.class, actor("Govinda"));
        fromCast.onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(fromCast.isFinishing());
    }
}
