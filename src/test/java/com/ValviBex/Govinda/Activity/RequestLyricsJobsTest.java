/*
 * Sends song, movie and dialogue requests from RequestLyricsActivity and checks the mails they
 * produce on a local GreenMail server, the limit of three requests a day, and the refusal of an
 * empty description. setUp clears the design library's static snackbar manager, starts the mail
 * server and sets the default zone to GMT-11; tearDown stops the server and restores the zone.
 * Switching the zone to GMT+13 later makes the app see the next calendar day, which reaches the
 * daily reset without waiting. send fills the shared fields, clicks send, and waits both for the
 * mail and for the emptied form before reading the message.
 */
package com.ValviBex.Govinda.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.icegreen.greenmail.util.GreenMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.TimeZone;

import javax.mail.internet.MimeMessage;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requesting a song, movie or dialogue by mail. */
@RunWith(RobolectricTestRunner.class)
public class RequestLyricsJobsTest {
    /**
     * Saved once so tearDown can put back the zone each test changes.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started anew per test, so the received messages are only this test's mails.
     */
    private GreenMail mail;

    @Before
    public void setUp() throws Exception {
        // The design library keeps the snackbar on screen in a static manager; a snackbar left by
        // the last test (its timeout dropped with that test's looper) would hold back the next one.
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        // The field is cleared through reflection.
        manager.setAccessible(true);
        manager.set(null, null);
        mail = AppTestSupport.startMail();
        // GMT-11 and GMT+13 are a day apart: "today" and "tomorrow" whatever the hour
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-11:00"));
    }

    @After
    public void tearDown() {
        mail.stop();
        TimeZone.setDefault(ZONE);
    }

    /**
     * Sets a form field's text by view id.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills the form's other fields, sends, and returns the mail's text once it has arrived. */
    private String send(final Activity form, String description) throws Exception {
        // Counting messages before the send lets the index below pick out the mail this call
        // produced.
        final int before = mail.getReceivedMessages().length;
        // Year, address and description are typed into every request, so every expected body ends
        // with those lines.
        type(form, R.id.et_year, "1989");
        type(form, R.id.et_email_id, "fan@mail.example");
        type(form, R.id.et_other_desc, description);
        form.findViewById(R.id.btn_send).performClick();
        assertTrue(AppTestSupport.waitFor(() -> mail.getReceivedMessages().length > before));
        // the send has ended when the form is emptied (its toast alone may still be the last send's)
        final EditText descriptionField = (EditText) form.findViewById(R.id.et_other_desc);
        assertTrue(AppTestSupport.waitFor(() -> descriptionField.getText().length() == 0));
        assertEquals("Sending successfully..", ShadowToast.getTextOfLatestToast());
        // Subject and body are joined by a newline, and CRLF line ends become LF so the expected
        // strings can use plain newlines.
        MimeMessage message = mail.getReceivedMessages()[before];
        return message.getSubject() + "\n" + String.valueOf(message.getContent()).replace("\r\n", "\n");
    }

    /**
     * Runs the main looper so a posted snackbar is shown, then reads its text from the design
     * library's snackbar_text view.
     */
    private static String snackbar(Activity activity) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void drawerFormMailsEachRequestTypeThreeTimesADay() throws Exception {
        // The stub server is needed only while the home screen starts and the drawer item is
        // chosen; it is stopped once the form exists, and the rest of the test uses only the mail
        // server.
        StubServer server = AppTestSupport.startServer();
        Activity form;
        try {
            NavigationActivity home = NavigationDrawerJobsTest.startHome();
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_request_song, 0);
            // Choosing the drawer item only queues an intent; the form is built from it.
            form = Robolectric.buildActivity(RequestLyricsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        } finally {
            server.stop();
        }

        type(form, R.id.et_movie_name, "Rangeela Darzi");
        type(form, R.id.et_song_name, "Mann Khile Sajna");
        type(form, R.id.et_singer_name, "Mitali Bose");
        // A song request lists movie, song and singer; an empty Other Details still leaves its
        // label.
        assertEquals("Song Request - 5 | com.ValviBex.Govinda\nRequest for: Song\nMovie name: Rangeela Darzi\n"
                + "Song name: Mann Khile Sajna\nSinger name: Mitali Bose\nYear: 1989\nEmail id: fan@mail.example\n"
                + "Other Description: the full lyrics\nOther Details: ", send(form, "the full lyrics"));
        // the form is emptied for the next request, all but the mail address
        assertEquals("", ((EditText) form.findViewById(R.id.et_movie_name)).getText().toString());
        assertEquals("fan@mail.example", ((EditText) form.findViewById(R.id.et_email_id)).getText().toString());

        // Choosing Movie relabels the singer field as Actor name and drops the song line; the
        // movie field was emptied by the last send, so it is typed again.
        form.findViewById(R.id.rb_movie).performClick();
        type(form, R.id.et_movie_name, "Dulhe Raja Returns");
        type(form, R.id.et_singer_name, "Govinda");
        assertEquals("Movie Request - 5 | com.ValviBex.Govinda\nRequest for: Movie\nMovie name: Dulhe Raja Returns\n"
                + "Actor name: Govinda\nYear: 1989\nEmail id: fan@mail.example\n"
                + "Other Description: songs too\nOther Details: ", send(form, "songs too"));

        // A dialogue request puts the song field under Dialogue and has no movie line, the movie
        // field being empty after the last send.
        form.findViewById(R.id.rb_dialogue).performClick();
        type(form, R.id.et_song_name, "Main to raste se ja raha tha");
        type(form, R.id.et_singer_name, "Govinda");
        assertEquals("Dialogue Request - 5 | com.ValviBex.Govinda\nRequest for: Dialogue\n"
                + "Dialogue: Main to raste se ja raha tha\nActor name: Govinda\nYear: 1989\nEmail id: fan@mail.example\n"
                + "Other Description: the famous one\nOther Details: ", send(form, "the famous one"));
        // Each successful send counts toward the day's total.
        assertEquals(3, SaveSharedPreference.getReqSongCount(app));

        // a fourth request the same day is refused
        type(form, R.id.et_other_desc, "one more");
        // The fourth click is refused with a snackbar and no fourth mail is sent.
        form.findViewById(R.id.btn_send).performClick();
        assertEquals(app.getString(R.string.max_req_limit), snackbar(form));
        assertEquals(3, mail.getReceivedMessages().length);

        // the next day the count starts again
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+13:00"));
        // A new form is built after the zone change; its send goes through and the stored count
        // restarts at 1.
        form = Robolectric.buildActivity(RequestLyricsActivity.class, new Intent(app, RequestLyricsActivity.class)).setup().get();
        assertTrue(send(form, "next day").startsWith("Song Request - 5 | com.ValviBex.Govinda\nRequest for: Song\n"));
        assertEquals(1, SaveSharedPreference.getReqSongCount(app));
    }

    @Test
    public void emptyDescriptionIsRefusedAndLeavesNoLinesBehind() throws Exception {
        Activity form = Robolectric.buildActivity(RequestLyricsActivity.class, new Intent(app, RequestLyricsActivity.class)).setup().get();
        type(form, R.id.et_song_name, "Mann Khile Sajna");
        // A description of only spaces counts as empty.
        type(form, R.id.et_other_desc, "   ");
        form.findViewById(R.id.btn_send).performClick();
        EditText description = (EditText) form.findViewById(R.id.et_other_desc);
        // The refusal puts the hint text on the field as its error, focuses it and shows a
        // snackbar; nothing is mailed and the day's count stays 0.
        assertEquals(app.getString(R.string.other_desc_hint), String.valueOf(description.getError()));
        assertTrue(description.hasFocus());
        assertEquals(app.getString(R.string.other_desc_required), snackbar(form));
        assertEquals(0, mail.getReceivedMessages().length);
        assertEquals(0, SaveSharedPreference.getReqSongCount(app));

        // The same form then sends once the description is filled; the movie and singer fields
        // were left blank, so only the song line appears among the request fields.
        assertEquals("Song Request - 5 | com.ValviBex.Govinda\nRequest for: Song\nSong name: Mann Khile Sajna\n"
                + "Year: 1989\nEmail id: fan@mail.example\nOther Description: now filled\nOther Details: ", send(form, "now filled"));
    }
}
