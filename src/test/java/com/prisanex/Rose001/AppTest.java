/*
 * Base class for every Robolectric test here. A StubServer is started once per test class and
 * stopped after it. Before each test, both AppConstants base URLs are pointed at that server, its
 * apps status is reset to 1 and Glide's process-wide instance is cleared. After each test, the
 * URLs captured at class load are restored. waitFor pumps the main looper until results from
 * background HTTP threads arrive.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.peldaren.core.AppConstants;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started in-process for each class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /**
     * Captured when the class loads, before any test rewrites them, so restoreUrls can undo both
     * the setup override and any change a test makes itself.
     */
    private static final String baseUrl = AppConstants.baseUrl;
    private static final String photoApiUrl = AppConstants.photoApiUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 binds a free port; server.port() later reports which one was chosen.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/and_lib_exitapp/Api_exitapp/";
        AppConstants.photoApiUrl = "http://127.0.0.1:" + server.port() + "/services/rest/";
        // Reset on every test because some tests switch the status to 0.
        server.setAppsStatus(1);
        // Glide keeps one instance for the process, bound to the first test's application.
        Field glide = Glide.class.getDeclaredField("glide");
        // The private static field is nulled by reflection, so each test starts without the
        // instance left by an earlier one.
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @After
    public void restoreUrls() {
        AppConstants.baseUrl = baseUrl;
        AppConstants.photoApiUrl = photoApiUrl;
    }

    /** Lets the HTTP client's threads deliver to the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, 15 seconds ahead, because the HTTP client's threads
        // run in real time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check so callbacks already posted by those threads
            // run first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The test fails only once the condition is still false after the deadline; otherwise
            // it sleeps 10 ms so the threads can progress.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait is reported as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
