/*
 * Exercises AppListDatabase directly and through the AppListService sync. An empty table returns
 * no apps and a count of zero, and one insert makes containsApp match that id only. A sync that
 * cannot connect writes no rows, sets dbNullFlag and stores no response. A sync answered with apps
 * status 0 keeps rows inserted by hand and leaves dbNullFlag false. sync() queues the service
 * through ExitManager and runs one start command, and count() opens a fresh handle on every call.
 */
package com.peldaren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.peldaren.ExitManager;
import com.prisanex.Rose001.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

public class AppListDatabaseTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void emptyTableThenOneAppAnswersCountAndContains() {
        AppListDatabase database = new AppListDatabase(app);
        database.open();
        assertTrue(database.getAllApps().isEmpty());
        assertEquals(0, database.getAppCount());
        assertFalse(database.containsApp("1"));

        database.insertApp("Rose Wallpapers", "com.example.app1", "1", "//host/icons/1.png", new byte[] {1});
        assertTrue(database.containsApp("1"));
        // containsApp compares the whole id: "10" is not found even though it begins with "1".
        assertFalse(database.containsApp("10"));
        assertEquals(1, database.getAppCount());
        assertEquals("com.example.app1", database.getAllApps().get(0).getPackageName());
        database.close();
    }

    @Test
    public void failedSyncLeavesTheCacheAsItWas() throws Exception {
        // Port 0 takes a free port, and the socket closes at the end of the block, so nothing
        // listens there and the sync's request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConstants.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        sync();
        assertEquals(0, count());
        assertTrue(PrefsUtil.getBoolean(app, AppConstants.dbNullFlag));
        assertNull(PrefsUtil.getString(app, AppConstants.appResponseData));

        AppListDatabase database = new AppListDatabase(app);
        database.open();
        database.insertApp("Rose Wallpapers", "com.example.app1", "1", "//host/icons/1.png", new byte[] {1});
        database.close();
        // The URL points back at the StubServer, now answering with apps status 0.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/and_lib_exitapp/Api_exitapp/";
        server.setAppsStatus(0);
        sync();
        assertEquals(1, count());
        assertFalse(PrefsUtil.getBoolean(app, AppConstants.dbNullFlag));
    }

    private void sync() {
        // Queues the service through ExitManager, then builds it from the next started intent and
        // runs it once with start id 1.
        ExitManager.getInstance().startAppListService(app, 7);
        Robolectric.buildService(AppListService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private int count() {
        AppListDatabase database = new AppListDatabase(app);
        database.open();
        int count = database.getAppCount();
        database.close();
        return count;
    }
}
