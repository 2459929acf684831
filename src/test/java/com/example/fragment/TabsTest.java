/*
 * Robolectric tests that build MainActivity against the local server and check each tab's rows,
 * paging, taps and offline state. Helpers start the activity, find a tab's fragment, switch the
 * mobile network on or off, and turn a grid into a string of view types. Several tests point
 * static AppConstants URLs at a PNG or at a missing path, so every request built afterwards uses
 * the changed value until it is set back.
 */
package com.example.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.object.NewWallPaperData;
import com.example.utils.PrefUtils;
import com.peldaren.core.AppConstants;
import com.prisanex.Rose001.AppTest;
import com.prisanex.Rose001.CategoryListActivity;
import com.prisanex.Rose001.MainActivity;
import com.prisanex.Rose001.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The four tabs of MainActivity's pager, each with its real fragment and adapter. */
public class TabsTest extends AppTest {

    /**
     * setup runs create, start and resume; idling the main looper then runs the work those steps
     * posted.
     */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first attached fragment of the given class, or fails the test if no such tab is
     * present.
     */
    static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Marks the shadow ConnectivityManager's mobile network as connected or disconnected, which
     * changes what later connectivity queries return.
     */
    public static void connected(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, on));
    }

    /** The view types of the grid's rows: 5 header, 1 photo, 2-4 ad slots, 0 loading. */
    static String types(RecyclerView grid) {
        // For example, a header, two photos and a loading row give "5110".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) sb.append(grid.getAdapter().getItemViewType(i));
        return sb.toString();
    }

    static String ones(int n) {
        // A new char array holds n '\0' chars, and each is replaced by '1', so ones(3) is "111"
        // and ones(0) is empty.
        return new String(new char[n]).replace('\0', '1');
    }

    @Test
    public void newTabShowsHeaderAndFirstPagePagesOnAndShowsTheCacheOffline() {
        NewWallPaperFragment f = tab(main(), NewWallPaperFragment.class);
        RecyclerView grid = f.wallpapergrid;
        waitFor(() -> grid.getAdapter() != null);
        // 22 rows: the header, 14 photos, one large ad slot and 6 more photos.
        assertEquals("5" + ones(14) + "4" + ones(6), types(grid));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Rose 01", shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("title"));
        ViewPager slider = (ViewPager) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pager);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(4, slider.getAdapter().getCount());
        // a header reply that is not JSON only hides the header's progress bar
        String photos = AppConstants.photoApiUrl;
        // Points the photo API at a PNG so that the header's reload gets a non-JSON body; the URL
        // is restored right after.
        AppConstants.photoApiUrl = "http://127.0.0.1:" + server.port() + "/icons/1.png";
        grid.getAdapter().notifyItemChanged(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pb).getVisibility() == View.GONE);
        AppConstants.photoApiUrl = photos;
        // Splitting on the quoted key and subtracting one counts how often the key occurs, so the
        // cache holds 20 photos.
        assertEquals(20, PrefUtils.getNatureData(f.getActivity()).split("\"imagpath\"").length - 1);

        grid.scrollBy(0, 100000);
        // Scrolling to the end appends a loading row, view type 0, at index 22, right after the
        // first page.
        assertEquals('0', types(grid).charAt(22));
        // 43 rows: the first 22 plus 21 from the second page, laid out like the first.
        waitFor(() -> grid.getAdapter().getItemCount() == 43);
        assertEquals("5" + ones(14) + "4" + ones(20) + "4" + ones(6), types(grid));
        assertEquals(40, PrefUtils.getNatureData(f.getActivity()).split("\"imagpath\"").length - 1);

        // a failed page takes its placeholder off again, and a later scroll asks once more
        AppConstants.photoApiUrl = photos.replace("/services/", "/missing/");
        grid.scrollBy(0, 100000);
        // The failing request still shows its loading row at index 43 until the failure removes
        // it.
        assertEquals('0', types(grid).charAt(43));
        waitFor(() -> grid.getAdapter().getItemCount() == 43);
        AppConstants.photoApiUrl = photos;
        // Scrolling back up and down again triggers a new request, which now succeeds and adds 8
        // rows.
        grid.scrollBy(0, -1000);
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 51);

        // Offline, a new activity builds the grid from the cache alone: the header and 48 photo
        // rows with no ad slots.
        connected(false);
        RecyclerView cached = tab(main(), NewWallPaperFragment.class).wallpapergrid;
        assertEquals("5" + ones(48), types(cached));
    }

    @Test
    public void categoryTabListsTheCategoriesAndOpensTheTappedOne() {
        MainActivity main = main();
        RecyclerView grid = tab(main, CategoryFragment.class).wallpapergrid;
        // 21 category rows; tapping the second opens CategoryListActivity with that category's
        // photoset id and title.
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals("Nature", ((TextView) grid.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("72157700000000002", open.getStringExtra("id"));
        assertEquals("Flower", open.getStringExtra("title"));
    }

    @Test
    public void hotTabShowsPagesSortedByTitleDescendingWithAdSlots() {
        MainActivity main = main();
        HotFragment f = tab(main, HotFragment.class);
        List<NewWallPaperData> rows = f.newWallPaperDatas;
        waitFor(() -> f.wallpapergrid.getAdapter() != null);
        // The first page gives 21 rows, 20 photos ordered from "Rose 16" down by title, with a
        // type 4 ad slot at index 14.
        assertEquals(21, rows.size());
        assertEquals("Rose 03", rows.get(13).getTitle());
        assertEquals(4, rows.get(14).getType());
        assertEquals("Ocean 01", rows.get(20).getTitle());
        f.wallpapergrid.getChildAt(0).performClick();
        assertEquals("Rose 16", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

        f.wallpapergrid.scrollBy(0, 100000);
        // The second page adds 21 more rows, again with its ad slot 14 rows in, at index 35.
        waitFor(() -> rows.size() == 42);
        assertEquals("Ocean 16", rows.get(21).getTitle());
        assertEquals(4, rows.get(35).getType());
        assertEquals("Mountain 01", rows.get(41).getTitle());

        // a failed page takes its footer off again, and a later scroll asks once more
        String photos = AppConstants.photoApiUrl;
        AppConstants.photoApiUrl = photos.replace("/services/", "/missing/");
        f.wallpapergrid.scrollBy(0, 100000);
        // The failing request first adds a null footer at index 42, which the failure then
        // removes.
        assertNull(rows.get(42));
        waitFor(() -> rows.size() == 42);
        AppConstants.photoApiUrl = photos;
        f.wallpapergrid.scrollBy(0, -1000);
        f.wallpapergrid.scrollBy(0, 100000);
        // With the URL restored, scrolling up and back down asks again and adds 8 rows.
        waitFor(() -> rows.size() == 50);
    }

    @Test
    public void ourAppsTabListsTheAppsAndOpensTheStorePageOnYes() {
        MainActivity main = main();
        RecyclerView grid = tab(main, OurAppsFragment.class).wallpapergrid;
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
        // 14 rows; the second row's icon counts as loaded once Glide has set a bitmap drawable on
        // it.
        assertEquals(14, grid.getAdapter().getItemCount());
        View row = grid.getChildAt(1);
        assertEquals("Ocean Wallpapers", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        waitFor(() -> ((ImageView) row.findViewById(R.id.ivwallpaper)).getDrawable() instanceof GlideBitmapDrawable);

        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_dialogue),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Tapping yes opens that row's store page through an ACTION_VIEW intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", store.getDataString());
    }

    @Test
    public void tabsShowTheMessageOfflineAndNothingOnAFailedOrNonJsonReply() {
        connected(false);
        MainActivity main = main();
        NewWallPaperFragment fresh = tab(main, NewWallPaperFragment.class);
        // Offline, the new, hot and our-apps tabs show their connection message, and the new tab
        // sets no adapter.
        assertEquals(View.VISIBLE, fresh.tvDataConnection.getVisibility());
        assertNull(fresh.wallpapergrid.getAdapter());
        assertEquals(View.VISIBLE, tab(main, HotFragment.class).tvDataConnection.getVisibility());
        assertEquals(View.VISIBLE, tab(main, OurAppsFragment.class).tvDataConnection.getVisibility());

        // Back online, with setAppsStatus(0) and the photo API answering a PNG, no tab builds an
        // adapter; the wait lasts until the progress bar is hidden, the app info has been read and
        // both wallpaper tags have logged.
        connected(true);
        server.setAppsStatus(0);
        AppConstants.photoApiUrl = "http://127.0.0.1:" + server.port() + "/icons/1.png";   // answers a PNG
        MainActivity online = main();
        OurAppsFragment apps = tab(online, OurAppsFragment.class);
        waitFor(() -> apps.pb.getVisibility() == View.GONE && apps.ourAppInfo != null
                && !ShadowLog.getLogsForTag("hot wallpaper").isEmpty() && !ShadowLog.getLogsForTag("new wallpaper").isEmpty());
        assertNull(apps.wallpapergrid.getAdapter());
        assertNull(tab(online, HotFragment.class).wallpapergrid.getAdapter());
        assertNull(tab(online, NewWallPaperFragment.class).wallpapergrid.getAdapter());
        // The trailing ? turns any path the app appends into a query string, so the apps request
        // also gets the PNG and only logs under its tag.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/icons/1.png?";
        ShadowLog.clear();
        OurAppsFragment png = tab(main(), OurAppsFragment.class);
        waitFor(() -> !ShadowLog.getLogsForTag("response our app").isEmpty());
        assertNull(png.wallpapergrid.getAdapter());
    }
}
