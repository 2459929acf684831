/*
 * Checks MainActivity's navigation drawer. Five drawer items each start their own screen. Share
 * wraps an ACTION_SEND ending in the store link inside a chooser, and rate views the store page.
 * Every choice closes the drawer, and back with the drawer open only closes it. startMain must run
 * first in each test, because choose and settle use the main and drawer fields it sets.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class DrawerTest extends AppTest {
    private MainActivity main;
    private DrawerLayout drawer;

    /** Opens the drawer, picks the item as a tap on it would, lets the drawer settle and returns the started intent. */
    private Intent choose(int itemId) {
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(Gravity.START, false);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction returns true only when an item with that id exists and its
        // action ran.
        assertTrue(menu.performIdentifierAction(itemId, 0));
        settle();
        // Every choice must also close the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The drawer's slide is driven by computeScroll, which nothing draws here. */
    private void settle() {
        // One second of looper time passes before computeScroll is called once, and the looper is
        // idled again to run anything that call posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Draining every started intent ensures that choose() later reads only the intent its own
        // item started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the storage permission request made at start
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensShareAndRateAndCloseTheDrawer() {
        startMain();
        int[] items = {R.id.nav_wallpaper, R.id.nav_setting, R.id.nav_feedback, R.id.nav_aboutus, R.id.nav_service_protocol};
        Class<?>[] screens = {WallPaperActivity.class, SettingActivity.class, FeedBackActivity.class,
                AboutusActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), choose(items[i]).getComponent().getClassName());
        }
        // Share and rate both use this store path built from the app's own package; share prefixes
        // http and rate prefixes https.
        String store = "play.google.com/store/apps/details?id=" + main.getPackageName();

        Intent chooser = choose(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://" + store));

        Intent rate = choose(R.id.nav_rating);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://" + store, rate.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        startMain();
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The activity is not finishing, so the back press was used only to close the drawer.
        assertFalse(main.isFinishing());
    }
}
