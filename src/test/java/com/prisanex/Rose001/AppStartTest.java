/*
 * Follows a cold start. The same one-app JSON list is stored as both the random and the fixed list
 * before the splash starts. SplashActivity waits out its delay, opens MainActivity and finishes.
 * MainActivity then comes up with the app name as toolbar title, an eight-item drawer menu, and
 * four custom tabs with the first one selected.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AppStartTest extends AppTest {

    @Test
    public void splashWithStoredListsOpensMainScreenAfterItsDelay() {
        Context context = RuntimeEnvironment.getApplication();
        String apps = "[{\"id\":\"1\",\"appname\":\"App 1\",\"image\":\"http://127.0.0.1/1.png\",\"packagename\":\"com.example.app1\"}]";
        PrefUtils.setRandomData(context, apps);
        PrefUtils.setFixData(context, apps);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No activity has started at 2900 ms, and 100 ms more starts MainActivity, which pins the
        // splash delay at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs anything posted during setup, so the toolbar, drawer and tabs are complete
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        String appName = main.getString(R.string.app_name);
        assertEquals(appName, ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(8, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        String[] titles = {"New", "Category", "Hot", "Our Apps"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses a custom view, and its label sits in that view's title TextView rather
            // than in the tab's own text.
            TextView title = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }
        // The selected state is checked on the first tab's custom view.
        assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
    }
}
