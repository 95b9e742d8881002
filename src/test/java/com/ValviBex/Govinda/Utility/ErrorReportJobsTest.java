/*
 * Checks that error reports reach a GreenMail server, which is started before each test and
 * stopped after it. One test lets a song request fail, since no stub server runs, and expects the
 * offline panel and a mail naming the request. The other drives the crash handler the splash
 * screen installs, with System.exit turned into an exception, then starts the splash from the
 * relaunch intent so that it mails the report. Both tests poll mailWith through
 * AppTestSupport.waitFor before reading a message.
 */
package com.ValviBex.Govinda.Utility;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.ValviBex.Govinda.Activity.NavigationActivity;
import com.ValviBex.Govinda.Activity.NavigationDrawerJobsTest;
import com.ValviBex.Govinda.Activity.SplashScreenActivity;
import com.ValviBex.Govinda.AppTestSupport;
import com.ValviBex.Govinda.MyAsyncTask.SongServiceCallTask;
import com.ValviBex.Govinda.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.security.Permission;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Error reports by mail, from a failed request and from a crash. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportJobsTest {
    private static final String SUBJECT = "ERROR:APP - 5 com.ValviBex.Govinda";
    private final Application app = RuntimeEnvironment.getApplication();
    private GreenMail mail;

    @Before
    public void setUp() {
        mail = AppTestSupport.startMail();
    }

    @After
    public void tearDown() {
        mail.stop();
    }

    /** The first received mail whose body holds the text, or null. */
    private MimeMessage mailWith(String text) {
        // The first matching message in received order is returned, so a repeated report does no
        // harm.
        for (MimeMessage message : mail.getReceivedMessages()) {
            if (GreenMailUtil.getBody(message).contains(text)) {
                return message;
            }
        }
        // Null means no such mail yet; callers wait for a non-null result before reading one.
        return null;
    }

    @Test
    public void failedSongRequestShowsTheOfflinePanelAndMailsTheError() throws Exception {
        // no stub server: every request fails; a fresh process starts with the task's reply empty
        Field reply = SongServiceCallTask.class.getDeclaredField("responseText");
        reply.setAccessible(true);
        // The reply is a static field, so it is reset to the state a fresh process would have
        // rather than keeping whatever an earlier test in this JVM left in it.
        reply.set(null, "");
        NavigationActivity home = NavigationDrawerJobsTest.startHome();
        // The mail shows that the request has failed; only then are the panel and the message
        // content checked.
        assertTrue(AppTestSupport.waitFor(() -> mailWith("Method Name: OnError : case 1") != null));

        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.ll_nointernet).getVisibility());
        MimeMessage message = mailWith("Method Name: OnError : case 1");
        assertEquals(SUBJECT, message.getSubject());
        String body = GreenMailUtil.getBody(message);
        assertTrue(body, body.contains("Url: http://api.example/Service/"));
        assertTrue(body, body.contains("searchTerm=Govinda"));
        assertTrue(body, body.contains("Error: Connection error:"));
    }

    @Test
    public void crashReopensTheSplashWhichMailsTheReport() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Setting up the splash replaced the JVM-wide default handler; that handler is kept in a
        // local and the old one restored at once, so only the explicit call below reaches it.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        SecurityManager security = System.getSecurityManager();
        // Every permission is allowed, but an exit becomes a SecurityException carrying the
        // status, so the handler's exit call returns control to the test instead of ending the
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the handler ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests run without the exit trap.
            System.setSecurityManager(security);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Before exiting, the handler started the splash again: the intent holds the error flag,
        // flags that clear the task, and the stack trace as text.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("is_error", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags());
        String error = relaunch.getStringExtra("error");
        assertTrue(error, error.startsWith("************ CAUSE OF ERROR ************"));
        assertTrue(error, error.contains("java.lang.IllegalStateException: boom"));

        Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup();
        // This splash installs its handler again, so the previous one is put back before waiting
        // for its mail.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertTrue(AppTestSupport.waitFor(() -> mailWith("IllegalStateException: boom") != null));
        MimeMessage message = mailWith("IllegalStateException: boom");
        assertEquals(SUBJECT, message.getSubject());
        assertTrue(GreenMailUtil.getBody(message).contains("Error: ************ CAUSE OF ERROR"));
    }
}
