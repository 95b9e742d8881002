package com.ValviBex.Govinda;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.ValviBex.Govinda.CallBackInterface.CheckDatabaseResponse;
import com.ValviBex.Govinda.MyAsyncTask.DataBaseCheckTask;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub web server and a GreenMail SMTP server on this machine (EmailRequest
 * reads its host and port from system properties), and a wait that drives the main looper while
 * AsyncTask work runs on its own threads.
 */
public final class AppTestSupport {
    /**
     * GreenMail listens on this port, and EmailRequest is pointed at it.
     */
    public static final int SMTP_PORT = 3025;

    private AppTestSupport() {
    }

    /** Starts the stub server on 127.0.0.1:80; the hosts file in stubs/ points the app's hosts here. */
    public static StubServer startServer() throws Exception {
        return StubServer.start();
    }

    /** The stub's data file, to change before serving it. */
    public static JSONObject stubData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    /** Starts the stub server on DATA in place of stubs/data.json. */
    public static StubServer startServer(JSONObject data) throws Exception {
        File file = File.createTempFile("stub", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", file.getPath());
        try {
            return StubServer.start();
        } finally {
            System.clearProperty("stub.data");
        }
    }

    /** Starts GreenMail and points EmailRequest at it. */
    public static GreenMail startMail() {
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(SMTP_PORT));
        // GreenMail speaks plain SMTP here, so authentication and STARTTLS are turned off.
        System.setProperty("mail.smtp.auth", "false");
        System.setProperty("mail.smtp.starttls.enable", "false");
        GreenMail mail = new GreenMail(new ServerSetup(SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        return mail;
    }

    /** Runs the start's database check (as SplashScreenActivity does) and waits until it reports back. */
    public static void checkDatabase(Context context) throws Exception {
        final boolean[] done = {false};
        DataBaseCheckTask task = new DataBaseCheckTask(context);
        // The delegate is set before execute() so that the completion callback cannot be missed.
        task.delegate = new CheckDatabaseResponse() {
            @Override
            public void OnTaskComplete() {
                done[0] = true;
            }
        };
        task.execute();
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        })) {
            throw new AssertionError("the database check did not report back");
        }
    }

    /** Idles the main looper until the condition holds (AsyncTask results are posted to it). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 500 tries, about 10 s of sleeps plus idling. It returns false instead of
        // throwing, so callers assert on the result.
        for (int i = 0; i < 500; i++) {
            // AsyncTask results are posted to the main looper, so each try runs the pending
            // messages before checking the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until no AsyncTask work runs or waits, so that a request a test leaves behind reaches no later test's server. */
    public static void waitForBackgroundWork() throws Exception {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A task still in the queue counts as pending, as does one that is running.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }
}
