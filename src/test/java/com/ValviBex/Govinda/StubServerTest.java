package com.ValviBex.Govinda;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** A test class whose tests run against the stub server: started before each test, stopped after it. */
public abstract class StubServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** Lets posted work finish before the server goes. */
    @After
    public void stopServer() {
        // Runs the main-looper work still queued, so any requests it makes reach the server before
        // it stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
