/*
 * Checks the exit-app flow end to end under Robolectric. Starting MainActivity records the host's
 * name, account email and device id in preferences and queues an AppListService sync. Running that
 * service by hand fills the AppListDatabase cache from the StubServer reply. Pressing back then
 * shows AppListActivity built from that cache, or finishes the app when the cache is empty. Both
 * private helpers open their own AppListDatabase and close it before returning, so no handle stays
 * open between steps.
 */
package com.peldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.core.AppConstants;
import com.peldaren.core.AppListDatabase;
import com.peldaren.core.AppListService;
import com.peldaren.core.PrefsUtil;
import com.peldaren.ui.AppInfo;
import com.peldaren.ui.AppListActivity;
import com.prisanex.Rose001.AppTest;
import com.prisanex.Rose001.MainActivity;
import com.prisanex.Rose001.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

public class ExitManagerTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenRegistersHostAndSyncFillsTheExitList() {
        // The account is added before the activity starts because the test expects its name in the
        // emailId preference once setup ends.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.google"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(com.prisanex.Rose001.R.string.app_name), PrefsUtil.getString(app, AppConstants.appName));
        assertEquals("user@example.com", PrefsUtil.getString(app, AppConstants.emailId));
        assertNotNull(PrefsUtil.getString(app, AppConstants.deviceId));
        // The ExitManager singleton must hold this app's own package here; the cancel-button
        // checks in the next test rely on that value.
        assertEquals(app.getPackageName(), ExitManager.getInstance().getAppNameFromInstall());
        assertNotNull(ExitManager.getInstance().getBitmap());

        // Robolectric only records the started service, so the test reads the intent from the
        // shadow's queue and then builds and starts the service itself.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(AppListService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(AppListService.class, sync).create().startCommand(0, 1);
        assertTrue(PrefsUtil.getString(app, AppConstants.appResponseData).contains("Mountain Wallpapers"));
        List<AppInfo> apps = cachedApps();
        // The loop pairs index i with package com.example.app(i + 1), so the reply must keep this
        // exact order; "Mountain Wallpapers" at index 3 must be com.example.app4.
        String[] names = {"Rose Wallpapers", "Ocean Wallpapers", "App 3", "Mountain Wallpapers"};
        assertEquals(names.length, apps.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], apps.get(i).getAppName());
            assertEquals("com.example.app" + (i + 1), apps.get(i).getPackageName());
            byte[] icon = apps.get(i).getImageBytes();
            // Each stored icon must decode to a bitmap 48 pixels wide, which shows the image bytes
            // themselves were cached and not only their URL.
            assertEquals(48, BitmapFactory.decodeByteArray(icon, 0, icon.length).getWidth());
        }

        // A second sync with start id 2 must still leave four rows, so syncing again does not
        // duplicate apps that are already cached.
        Robolectric.buildService(AppListService.class, sync).create().startCommand(0, 2);
        assertEquals(names.length, cachedApps().size());
    }

    @Test
    public void backShowsTheExitListWhoseButtonsAndRowsWork() {
        // Seeding one app before MainActivity starts gives the back press a non-empty cache, so it
        // opens the list instead of finishing.
        cacheApp("1", "Rose Wallpapers", "com.example.app1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        main.onBackPressed();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), shown.getComponent().getClassName());

        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.app_list);
        // One cached app yields two children: row 0 carries the host icon and the exit and cancel
        // buttons, and row 1 is the cached app.
        assertEquals(2, rows.getChildCount());
        ImageView icon = (ImageView) rows.getChildAt(0).findViewById(R.id.appicon);
        // assertSame requires the header to show the very Bitmap object held by ExitManager.
        assertSame(ExitManager.getInstance().getBitmap(), ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // While the singleton holds this app's package, cancel reopens SplashActivity.
        rows.getChildAt(0).findViewById(R.id.camcel).performClick();
        Intent reopen = shadowOf(list).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reopen.getComponent().getClassName());
        ExitManager.getInstance().setAppNameFromInstall("com.example.removed");   // no launcher entry: the list stays
        rows.getChildAt(0).findViewById(R.id.camcel).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        View row = rows.getChildAt(1);
        assertEquals("Rose Wallpapers", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        ViewGroup content = (ViewGroup) list.findViewById(android.R.id.content);
        // Tapping a row adds exactly one view on top of the content frame, so its child count is
        // recorded first.
        int before = content.getChildCount();
        row.findViewById(R.id.rootview).performClick();
        assertEquals(before + 1, content.getChildCount());
        // Nothing has started at 599 ms, and one more millisecond starts the store intent, so the
        // delay is exactly 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent store = shadowOf(list).getNextStartedActivity();
        // The store link is built from the tapped row's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app1", store.getDataString());

        rows.getChildAt(0).findViewById(R.id.exit).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void backWithNothingCachedFinishesTheApp() {
        // Nothing is seeded, so the app cache is empty when back is pressed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        main.onBackPressed();
        // With an empty cache, back finishes MainActivity and starts no list screen at all.
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Reads every cached row in stored order from a fresh handle and closes it before returning.
     */
    private List<AppInfo> cachedApps() {
        AppListDatabase database = new AppListDatabase(app);
        database.open();
        List<AppInfo> apps = database.getAllApps();
        database.close();
        return apps;
    }

    /**
     * Stores one row whose icon is a real 48 by 48 PNG, so the list adapter has bytes it can
     * decode; the icon URL is only stored.
     */
    private void cacheApp(String id, String name, String pkg) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AppListDatabase database = new AppListDatabase(app);
        database.open();
        database.insertApp(name, pkg, id, "//127.0.0.1/icons/" + id + ".png", png.toByteArray());
        database.close();
    }
}
