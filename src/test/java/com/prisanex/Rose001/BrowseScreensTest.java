/*
 * Drives CategoryListActivity, TagSearchActivity and WallPaperActivity against the StubServer.
 * open() starts a screen with string extras, and grid() waits until its RecyclerView has an
 * adapter and laid-out rows. types() spells out the view type of each adapter position, and
 * tapFirst() checks the detail intent. The tests cover paging by scrolling to the end, and a
 * failed page made by pointing photoApiUrl at a missing path and then restoring it. They also
 * cover the Play Store dialog, and screens that build no adapter for bad replies or no connection.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.example.fragment.TabsTest;
import com.peldaren.core.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The category list, tag search and Wallpapers screens. */
public class BrowseScreensTest extends AppTest {

    /**
     * Extras must come in key/value pairs: ("id", "1", "title", "None") puts two string extras.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets work posted during creation run before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static RecyclerView grid(Activity screen) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.wallpapergrid);
        // Both conditions are needed: the adapter appears only once a reply arrives, and rows
        // appear only after layout.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return grid;
    }

    /** The view types of the rows: 1 photo, 2-4 ad slots, 0 loading. */
    static String types(RecyclerView grid) {
        StringBuilder sb = new StringBuilder();
        // One digit per position, so eleven positions read as, for example, "11111111411".
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) sb.append(grid.getAdapter().getItemViewType(i));
        return sb.toString();
    }

    /** Taps the first row and returns the screen it opened (the adapters start it from the application). */
    static Intent tapFirst(RecyclerView grid) {
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void categoryListShowsThatPhotosetAndOpensTheTappedPhoto() {
        // This id is a photoset the server knows; its title extra becomes the toolbar title.
        CategoryListActivity screen = open(CategoryListActivity.class, "id", "72157700000000002", "title", "Flower");
        assertEquals("Flower", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = grid(screen);
        waitFor(() -> types(grid).equals("111111"));   // six photos: the empty page 2 it asks for adds none

        Intent detail = tapFirst(grid);
        // The expected URLs come from the server port: _m is the image extra, and _o is both large
        // and bigpath.
        String photo = "http://127.0.0.1:" + server.port() + "/photos/50002001";
        assertEquals(photo + "_m.png", detail.getStringExtra("image"));
        assertEquals(photo + "_o.png", detail.getStringExtra("large"));
        assertEquals(photo + "_o.png", detail.getStringExtra("bigpath"));
        assertEquals("Garden Rose 01", detail.getStringExtra("title"));
        assertEquals("flower rose pink gardenrose01", detail.getStringExtra("tag"));
    }

    @Test
    public void categoryListPagesOnNearTheEnd() {
        CategoryListActivity screen = open(CategoryListActivity.class, "id", "72157700000000000", "title", "Rose");
        RecyclerView grid = grid(screen);
        // The first page holds eight photos, an ad slot of type 4 and two more photos, eleven
        // positions in all.
        assertEquals("11111111411", types(grid));
        String photos = AppConstants.photoApiUrl;   // a failed page takes its loading row off again
        AppConstants.photoApiUrl = photos.replace("/services/", "/missing/");
        // Scrolling far past the end triggers the next page; since it fails, the list returns to
        // its eleven positions.
        grid.scrollBy(0, 100000);
        waitFor(() -> types(grid).equals("11111111411"));
        AppConstants.photoApiUrl = photos;
        // Scrolling up and back down reaches the end again with the restored URL, so the next page
        // is requested once more.
        grid.scrollBy(0, -1000);
        grid.scrollBy(0, 100000);
        // The second page repeats the first page's pattern, giving 11 + 11 = 22 positions.
        waitFor(() -> grid.getAdapter().getItemCount() == 22);
        assertEquals("1111111141111111111411", types(grid));
    }

    @Test
    public void tagSearchListsTheTaggedPhotosPagesOnAndOpensTheTappedPhoto() {
        TagSearchActivity screen = open(TagSearchActivity.class, "tag", "rose");
        assertEquals("rose", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = grid(screen);
        assertEquals("11111111411", types(grid));
        Intent detail = tapFirst(grid);
        assertEquals("Rose 01", detail.getStringExtra("title"));
        assertEquals(detail.getStringExtra("bigpath"), detail.getStringExtra("large"));   // the url_o that Download saves

        // a failed page takes its loading row off again, and a later scroll asks once more
        String photos = AppConstants.photoApiUrl;
        AppConstants.photoApiUrl = photos.replace("/services/", "/missing/");
        grid.scrollBy(0, 100000);
        // Right after the scroll, position 11 holds null, the placeholder behind the loading row,
        // until the failed page removes it.
        assertNull(screen.wallpapers.get(11));
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        AppConstants.photoApiUrl = photos;
        grid.scrollBy(0, -1000);
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 22);
        // Position 21 is the last row of the second page.
        assertEquals("Garden Rose 04", screen.wallpapers.get(21).getTitle());
    }

    @Test
    public void wallpapersScreenListsTheWallpaperAppsAndNoClosesTheDialog() {
        WallPaperActivity screen = open(WallPaperActivity.class);
        RecyclerView list = grid(screen);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Rose Wallpapers", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        // Tapping the second app opens a dialog; its negative button closes it without starting
        // anything.
        list.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        list.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensShowNothingForAnUnknownPhotosetOrAFailedOrNonJsonReplyAndTheMessageOffline() throws Exception {
        Field cap = CategoryListActivity.class.getDeclaredField("totalCount");   // set by each reply
        cap.setAccessible(true);
        // Two passes: the server's real endpoint with an unknown photoset id, then an endpoint
        // that replies with an image instead of JSON.
        for (String photos : new String[] {AppConstants.photoApiUrl, "http://127.0.0.1:" + server.port() + "/icons/1.png"}) {
            AppConstants.photoApiUrl = photos;   // the second answers a PNG
            CategoryListActivity unknown = open(CategoryListActivity.class, "id", "1", "title", "None");
            // A positive totalCount is taken as the sign that the reply was handled; then the
            // progress bar must be hidden and no adapter built.
            waitFor(() -> {
                try {
                    return cap.getInt(unknown) > 0;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            assertEquals(View.GONE, unknown.progressBar.getVisibility());
            assertNull(unknown.adapter);
        }
        // photoApiUrl still points at the PNG from the last pass, so the tag search also gets a
        // non-JSON reply and logs under "category wallpaper".
        TagSearchActivity search = open(TagSearchActivity.class, "tag", "rose");
        waitFor(() -> !ShadowLog.getLogsForTag("category wallpaper").isEmpty());
        assertNull(search.adapter);

        // With apps status 0 the screen still receives its reply and hides progress, but builds no
        // adapter.
        server.setAppsStatus(0);
        WallPaperActivity apps = open(WallPaperActivity.class);
        waitFor(() -> apps.appInfo != null && apps.progressBar.getVisibility() == View.GONE);
        assertNull(apps.adapter);
        // The trailing ? turns any path the screen appends into a query string, so the request
        // still fetches the icon.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/icons/1.png?";   // answers a PNG
        WallPaperActivity png = open(WallPaperActivity.class);
        waitFor(() -> !ShadowLog.getLogsForTag("response our app").isEmpty());
        assertNull(png.adapter);

        // After TabsTest.connected(false), the category screen is expected to show its connection
        // text and build no adapter.
        TabsTest.connected(false);
        CategoryListActivity offline = open(CategoryListActivity.class, "id", "72157700000000002", "title", "Flower");
        assertEquals(View.VISIBLE, offline.connectionText.getVisibility());
        assertNull(offline.adapter);
    }
}
