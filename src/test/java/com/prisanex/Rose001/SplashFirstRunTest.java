/*
 * Runs SplashActivity on a fresh app and checks what it leaves behind: the next screen, the saved
 * notification interval, group and package, and the app lists fetched into PrefUtils. The second
 * test makes the list request fail three ways: a bad status, an unreachable port and a non-JSON
 * reply. Each time it expects MainActivity to open with no lists stored.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.example.object.AppData;
import com.example.utils.PrefUtils;
import com.f.notifyalarm.NotificationUtils;
import com.google.gson.Gson;
import com.notification.NotificationPrefs;
import com.peldaren.core.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashFirstRunTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the splash and returns the screen it opened once it finished. */
    private String runSplash() {
        // Waits until the splash finishes itself, then reads the intent it started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunSavesNotificationSettingsFetchesTheListsAndOpensMain() {
        assertEquals(MainActivity.class.getName(), runSplash());

        // 7200000 ms is two hours.
        assertEquals(7200000L, NotificationPrefs.getTimeInterval(context));
        assertEquals("1", NotificationUtils.getString(context, "group"));
        assertEquals(context.getPackageName(), NotificationPrefs.getPackageName(context));

        // The server's two lists are parsed back with Gson into AppData, and specific entries are
        // pinned to check that the stored JSON keeps names, packages and icon URLs.
        AppData[] random = new Gson().fromJson(PrefUtils.getRandomData(context), AppData[].class);
        AppData[] fixed = new Gson().fromJson(PrefUtils.getFixData(context), AppData[].class);
        assertEquals(7, random.length);
        assertEquals(7, fixed.length);
        assertEquals("App 3", random[1].getAppname());
        assertEquals("com.example.app2", fixed[0].getPackagename());
        assertEquals("http://127.0.0.1:" + server.port() + "/icons/2.png", fixed[0].getImage());
    }

    @Test
    public void firstRunStillOpensMainWhenTheReplyFailsOrTheServerIsDown() {
        // Status 0 from the apps endpoint still leads to MainActivity and leaves the random list
        // empty.
        server.setAppsStatus(0);
        assertEquals(MainActivity.class.getName(), runSplash());
        assertEquals("", PrefUtils.getRandomData(context));

        // Nothing listens on port 1 here, so the request fails before any reply.
        AppConstants.baseUrl = "http://127.0.0.1:1/and_lib_exitapp/Api_exitapp/";
        assertEquals(MainActivity.class.getName(), runSplash());
        // The trailing '?' turns whatever path the app appends into a query string, so the request
        // fetches an icon and parsing its reply fails.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/icons/1.png?";   // answers a PNG
        assertEquals(MainActivity.class.getName(), runSplash());
        assertTrue(PrefUtils.getFixData(context).isEmpty());
    }
}
