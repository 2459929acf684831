/*
 * Tests PreviewActivity, which shows the photo behind three pager pages holding a clock, app
 * shortcuts and a banner, with a dock and a Set As action. Before starting, open stores a random
 * list of seven apps and a fixed list of chosen length in PrefUtils. It then waits until the
 * spinner is gone, which the tests take to mean the background has loaded. Shortcut, dock and
 * banner clicks all go through an install dialog to a Play Store page. Set As downloads the large
 * image once to SAVE_DIR and hands it to an ATTACH_DATA chooser.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreviewActivityTest extends AppTest {

    /** A stored app list as SplashActivity keeps it: "App N" with package com.example.appN. */
    private static String apps(int from, int count) {
        // Builds the JSON by hand. For example, apps(8, 2) gives ids 8 and 9, names "App 8" and
        // "App 9", icons /icons/8.png and /icons/9.png, and packages com.example.app8 and
        // com.example.app9. Entries are separated by commas, with none before the first.
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            json.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"appname\":\"App ").append(i)
                    .append("\",\"image\":\"http://127.0.0.1:").append(server.port()).append("/icons/").append(i)
                    .append(".png\",\"packagename\":\"com.example.app").append(i).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Opens the preview as ImageDetailActivity does for photo "Rose 01" and waits for its background. */
    private PreviewActivity open(int fixedApps) {
        return open(fixedApps, "50000001_o.png");
    }

    private PreviewActivity open(int fixedApps, String large) {
        Context context = RuntimeEnvironment.getApplication();
        // Random apps are numbered 1 to 7 and fixed apps start at 8, so a shown name tells which
        // list it came from.
        PrefUtils.setRandomData(context, apps(1, 7));
        PrefUtils.setFixData(context, apps(8, fixedApps));
        String photo = "http://127.0.0.1:" + server.port() + "/photos/50000001_";
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra("bigpath", photo + "l.png").putExtra("large", photo.replace("50000001_", large)).putExtra("image", photo + "l.png");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        waitFor(() -> preview.findViewById(R.id.pb).getVisibility() == View.GONE);
        return preview;
    }

    private static void showPage(PreviewActivity preview, int page) {
        // Switches without the scroll animation, then drains the main looper so the page change
        // and its callbacks take effect before views are read.
        preview.viewPager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager page holding the given view id. */
    private static View page(PreviewActivity preview, int id) {
        // Searches only the pages the pager currently has as child views, and fails the test if
        // none holds the id.
        for (int i = 0; i < preview.viewPager.getChildCount(); i++) {
            if (preview.viewPager.getChildAt(i).findViewById(id) != null) {
                return preview.viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with " + id);
    }

    /**
     * The qualifiers fix the screen size that the pixel arithmetic below is computed for.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void theBigImageIsThePagerBackgroundAndShiftsWithThePages() throws Exception {
        PreviewActivity preview = open(7);
        // Reads the pager's private source rectangle, which a draw call sets to the part of the
        // big image it painted.
        Field source = preview.viewPager.getClass().getDeclaredField("source");
        source.setAccessible(true);
        Bitmap screen = Bitmap.createBitmap(320, 640, Bitmap.Config.ARGB_8888);
        // The 200x300 big image scaled to the pager's 640 px height shows 150 of its 200 px width;
        // the 50 left over are spread over the two page turns.
        for (int page = 0; page < 3; page++) {
            showPage(preview, page);
            preview.viewPager.draw(new Canvas(screen));
            // Each page turn moves the window 25 px: page 0 spans x 0 to 150, page 1 spans 25 to
            // 175, page 2 spans 50 to 200, always over the full 300 px height.
            assertEquals(new Rect(25 * page, 0, 25 * page + 150, 300), source.get(preview.viewPager));
        }
    }

    @Test
    public void firstPageShowsTimeAndDateAndFollowsTimeTicksUntilBack() {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm"), date = new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH);
        // The time is read both before and after opening, and either value is accepted, so a
        // minute rolling over during setup cannot fail the test.
        String before = time.format(new Date());
        PreviewActivity preview = open(7);
        View page = page(preview, R.id.tvtime);
        TextView tvTime = (TextView) page.findViewById(R.id.tvtime), tvDate = (TextView) page.findViewById(R.id.tvDate);
        assertTrue(tvTime.getText().toString().matches(before + "|" + time.format(new Date())));
        assertEquals(date.format(new Date()), tvDate.getText().toString());

        // Runs the tick check twice. While the screen is open the clock must be rewritten; after
        // back, the receiver must no longer update it, so the cleared text stays empty.
        for (boolean back : new boolean[] {false, true}) {
            if (back) {
                preview.onBackPressed();
                assertTrue(preview.isFinishing());
            }
            // Clearing the text first proves that the tick itself wrote the new time.
            tvTime.setText("");
            before = time.format(new Date());
            preview.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tvTime.getText().toString().matches(back ? "" : before + "|" + time.format(new Date())));
        }
    }

    @Test
    public void eachShortcutAndTheBannerAskToInstallTheirAppAndYesOpensItsStorePage() {
        PreviewActivity preview = open(7);
        showPage(preview, 1);
        List<View> shortcuts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int[][] ids = {{R.id.lout_1, R.id.tv1}, {R.id.lout_2, R.id.tv2}, {R.id.lout_3, R.id.tv3}, {R.id.lout_4, R.id.tv4}};
        // Collects the four shortcuts and names of each attached page after showing page 1. The
        // total of 17 checked below relies on three such pages.
        for (int i = 0; i < preview.viewPager.getChildCount(); i++) {
            View page = preview.viewPager.getChildAt(i);
            List<String> pageNames = new ArrayList<>();
            for (int[] id : ids) {
                shortcuts.add(page.findViewById(id[0]));
                pageNames.add(((TextView) page.findViewById(id[1])).getText().toString());
            }
            // Each page must show four different names, all from the random list 1 to 7.
            assertEquals(4, pageNames.stream().distinct().filter(n -> n.matches("App [1-7]")).count());
            names.addAll(pageNames);
        }
        View[] dock = {preview.appLayout1, preview.appLayout2, preview.appLayout3, preview.appLayout4};
        TextView[] dockNames = {preview.appName1, preview.appName2, preview.appName3, preview.appName4};
        // The dock takes the first four fixed apps, "App 8" to "App 11", in order.
        for (int i = 0; i < 4; i++) {
            shortcuts.add(dock[i]);
            names.add(dockNames[i].getText().toString());
            assertEquals("App " + (8 + i), names.get(names.size() - 1));
        }
        View banner = page(preview, R.id.lout_bannerad).findViewById(R.id.lout_bannerad);
        shortcuts.add(banner);
        names.add(((TextView) banner.findViewById(R.id.tvAppname)).getText().toString());
        // Twelve page shortcuts, four dock slots and the banner.
        assertEquals(12 + 4 + 1, shortcuts.size());

        for (int i = 0; i < shortcuts.size(); i++) {
            shortcuts.get(i).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Do you want to install this app?",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(preview).getNextStartedActivity();
            // Strips the "App " prefix, so "App 5" gives 5 and the expected package
            // com.example.app5.
            String app = names.get(i).substring(4);
            assertEquals("https://play.google.com/store/apps/details?id=com.example.app" + app, store.getDataString());
        }
    }

    @Test
    public void theDotsFollowThePage() {
        PreviewActivity preview = open(7);
        int[] dots = {R.id.iv11, R.id.iv22, R.id.iv33};
        // Visits the pages forward and back, so each dot is checked both as it fills and as it
        // opens again.
        for (int page : new int[] {0, 1, 2, 1, 0}) {
            showPage(preview, page);
            for (int i = 0; i < 3; i++) {
                View dot = preview.findViewById(dots[i]);
                assertEquals(i == page ? R.drawable.iv_fill_dot : R.drawable.iv_open_dot,
                        shadowOf(dot.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void setAsDownloadsTheLargeImageOnceAndOpensTheSetAsChooserWithIt() {
        File saved = new File(PreviewActivity.SAVE_DIR, "50000001_o.png");
        saved.delete();
        PreviewActivity preview = open(7);
        preview.findViewById(R.id.ivDone).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The chooser is started for a result only after the download ends; by then the dialog
        // must be closed at full progress.
        waitFor(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        assertFalse(dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        assertEquals(300, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertSetAsChooserFor(saved, preview);

        // With the file now present, no new dialog appears and the same chooser follows straight
        // away.
        preview.findViewById(R.id.ivDone).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertSetAsChooserFor(saved, preview);
    }

    private static void assertSetAsChooserFor(File saved, PreviewActivity preview) {
        ShadowActivity.IntentForResult chooser = shadowOf(preview).getNextStartedActivityForResult();
        // Request code 200 and title "Set As" on the chooser, and an ATTACH_DATA intent for the
        // saved file typed image/jpg inside it.
        assertEquals(200, chooser.requestCode);
        assertEquals("Set As", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(saved, new File(attach.getData().getPath()));
        assertEquals("image/jpg", attach.getType());
    }

    @Test
    public void setAsWhoseDownloadFailsSaysSoAndOpensNoChooser() {
        PreviewActivity preview = open(7, "59999999_o.png");
        preview.findViewById(R.id.ivDone).performClick();
        // Waits until the progress dialog closes, then expects the failure toast and no chooser.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivityForResult());
    }

    @Test
    public void setAsOfflineWithoutASavedCopySaysThereIsNoConnection() {
        // Without a saved copy and with no network, the click must stop at a toast before any
        // dialog is created.
        new File(PreviewActivity.SAVE_DIR, "50000001_o.png").delete();
        ImageDetailActivityTest.goOffline();
        PreviewActivity preview = open(7);
        preview.findViewById(R.id.ivDone).performClick();
        assertEquals("No Internet Connection Available!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(preview).getNextStartedActivityForResult());
    }

    @Test
    public void aDockOfFourOrFewerStoredAppsKeepsItsDefaults() {
        // With only four fixed apps stored, the dock keeps its layout's default "App" label, and a
        // click on it opens no dialog.
        PreviewActivity preview = open(4);
        assertEquals("App", preview.appName1.getText().toString());
        preview.appLayout1.performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
