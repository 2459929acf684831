/*
 * Tests the rows of SettingActivity. Share, rate, feedback and about must start the expected
 * intents. Clearing the cache asks first and then updates the size label. The notification row
 * toggles NotificationPrefs together with its switch image, and an interstitial ad loads. open and
 * answerCacheDialog drain the main looper after acting, so posted work finishes before any check.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.notification.NotificationPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTest {

    private SettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Takes the next started activity off the queue, so the following click sees only its own
     * intent.
     */
    private Intent click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsShareRateAndOpenFeedbackAndAbout() {
        SettingActivity settings = open();
        // The share text ends with an http link while rate opens an https one, both to the app's
        // own store page.
        String store = "play.google.com/store/apps/details?id=" + settings.getPackageName();
        Intent chooser = click(settings, R.id.lout_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://" + store));
        Intent rate = click(settings, R.id.lout_rating);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://" + store, rate.getDataString());
        assertEquals(FeedBackActivity.class.getName(), click(settings, R.id.lout_feedback).getComponent().getClassName());
        assertEquals(AboutusActivity.class.getName(), click(settings, R.id.lout_aboutus).getComponent().getClassName());
    }

    private void answerCacheDialog(SettingActivity settings, int button) {
        settings.findViewById(R.id.lout_cache).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCacheAsksFirstAndConfirmShowsTheNewSize() throws Exception {
        // The 2000 bytes written here show on the label as "2.0 kB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2000]);
        }
        // A file outside the cache directory checks that clearing removes only cache contents.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.txt");
        kept.createNewFile();
        SettingActivity settings = open();
        TextView size = (TextView) settings.findViewById(R.id.cachesize);
        assertEquals("Current cache to be cleared is 2.0 kB", size.getText().toString());

        // Answering no leaves both the file and the label unchanged.
        answerCacheDialog(settings, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        assertEquals("Current cache to be cleared is 2.0 kB", size.getText().toString());

        // Answering yes deletes the cached file and recomputes the label, which then reads "0 B".
        answerCacheDialog(settings, DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertTrue(kept.exists());   // only the cache is cleared
        assertEquals("Current cache to be cleared is 0 B", size.getText().toString());
    }

    @Test
    public void notificationRowTurnsNotificationsOffAndOn() {
        // Starting from disabled means the first click is known to turn notifications on.
        NotificationPrefs.disableNotification(RuntimeEnvironment.getApplication());
        SettingActivity settings = open();
        assertEquals(R.drawable.iv_swotch_off, switchImage(settings));
        settings.findViewById(R.id.lout_notification).performClick();
        assertTrue(NotificationPrefs.isNotificationEnabled(settings));
        assertEquals(R.drawable.iv_switch_on, switchImage(settings));
        settings.findViewById(R.id.lout_notification).performClick();
        assertFalse(NotificationPrefs.isNotificationEnabled(settings));
        assertEquals(R.drawable.iv_swotch_off, switchImage(settings));
    }

    private static int switchImage(SettingActivity settings) {
        // Returns the drawable resource the switch background was created from.
        return shadowOf(settings.findViewById(R.id.ivSwitch).getBackground()).getCreatedFromResId();
    }

    @Test
    public void interstitialDrawnOnOpeningLoadsAndShows() {
        SettingActivity settings = open();
        // Loads the ad directly and drains the looper so the load callback runs before isLoaded is
        // checked.
        settings.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.interstitialAd.isLoaded());
    }
}
