/*
 * Drives ImageDetailActivity under Robolectric against the local photo server. It checks that the
 * screen shows the photo, title and hashtags, and that tags, preview and share start the right
 * activities. It also checks that the download row saves the large image while reporting progress.
 * Each test builds the screen through open, whose large-image name can be swapped for one whose
 * download fails. goOffline is static so PreviewActivityTest can reuse it.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.greenfrvr.hashtagview.HashtagView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivityTest extends AppTest {

    /** Opens the detail screen as NewWallpapaerGridAdapter does for photo "Rose 01" of the stand-in server. */
    private ImageDetailActivity open() {
        return open("50000001_o.png");
    }

    /**
     * Builds every URL from the server's port. For large "50000001_o.png", "large" becomes
     * .../photos/50000001_o.png, while image and bigpath both keep the l.png size. setup() runs
     * create, start and resume before the activity is returned.
     */
    private ImageDetailActivity open(String large) {
        String photo = "http://127.0.0.1:" + server.port() + "/photos/50000001_";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("image", photo + "l.png").putExtra("large", photo.replace("50000001_", large))
                .putExtra("bigpath", photo + "l.png").putExtra("title", "Rose 01")
                .putExtra("tag", "rose red flower rose01");
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    /** Makes ConnectionDetector find no connected network. */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the connectivity manager reports is marked disconnected, so whichever one
        // the app checks reads as offline for the rest of the test.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    @Test
    public void showsImageTitleAndTagsAndATappedTagOpensTagSearch() {
        ImageDetailActivity detail = open();
        ImageView backdrop = (ImageView) detail.findViewById(R.id.backdrop);
        // Glide loads asynchronously, so the test waits until the backdrop holds a GlideDrawable
        // before checking that the spinner was hidden.
        waitFor(() -> backdrop.getDrawable() instanceof GlideDrawable);
        assertEquals(View.GONE, detail.findViewById(R.id.pb).getVisibility());
        assertEquals("Rose 01", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        HashtagView tags = (HashtagView) detail.findViewById(R.id.tvtag);
        // The tag extra "rose red flower rose01" is split on spaces into four tags, each shown
        // with a leading '#', in the same order.
        String[] shown = {"#rose", "#red", "#flower", "#rose01"};
        assertEquals(shown.length, tags.getChildCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) tags.getChildAt(i)).getText().toString());
        }
        // Clicking the second tag starts TagSearchActivity with the tag text without its '#', here
        // "red".
        tags.getChildAt(1).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("red", search.getStringExtra("tag"));
    }

    @Test
    public void downloadSavesTheLargeImageWithProgressThenSaysItIsAlreadyDownloaded() {
        File saved = new File(ImageDetailActivity.SAVE_DIR, "50000001_o.png");
        // Removing any earlier copy makes the row start at "Download" rather than "Downloaded".
        saved.delete();
        ImageDetailActivity detail = open();
        TextView text = (TextView) detail.findViewById(R.id.progresstext);
        assertEquals("Download", text.getText().toString());
        List<String> texts = new ArrayList<>();
        // Records every text the label takes, in order, so the whole sequence can be checked once
        // the download ends.
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });

        detail.findViewById(R.id.lout_progress).performClick();
        waitFor(() -> texts.contains("Downloaded"));
        // The expected sequence is "0/100", any number of "N/100" steps, "100/100", then
        // "Downloaded" last, which is why the second-to-last entry must be the full count.
        assertEquals("0/100", texts.get(0));
        assertEquals("100/100", texts.get(texts.size() - 2));
        for (int i = 1; i < texts.size() - 1; i++) {
            assertTrue(texts.get(i), texts.get(i).matches("\\d+/100"));
        }
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());
        // The saved file is the large o.png, 300 px wide, not the 200 px l.png shown on screen.
        assertEquals(300, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // A second click finds the file and only shows a toast; a freshly opened screen also sees
        // the file and starts at "Downloaded".
        detail.findViewById(R.id.lout_progress).performClick();
        assertEquals("Image already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Downloaded", open().progressText.getText().toString());
    }

    @Test
    public void aDownloadThatFailsSaysSo() {
        ImageDetailActivity detail = open("59999999_o.png");
        detail.findViewById(R.id.lout_progress).performClick();
        // The wait ends at the first text other than "0/100", and that text must be the failure
        // message rather than a count.
        waitFor(() -> !detail.progressText.getText().toString().equals("0/100"));
        assertEquals("Download failed", detail.progressText.getText().toString());
    }

    @Test
    public void shareSavesTheImageAndOpensAShareChooserWithIt() {
        ImageDetailActivity detail = open();
        detail.findViewById(R.id.fabShare).performClick();
        // A progress dialog is up while the image is fetched, and it must be dismissed by the time
        // the chooser has started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share saves the displayed l.png, 200 px wide, under Wallpaper on external storage, and
        // the SEND intent streams that same file.
        File saved = new File(Environment.getExternalStorageDirectory(), "Wallpaper/50000001_l.png");
        assertEquals(200, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved, new File(stream.getPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareOfflineSaysThereIsNoInternet() {
        goOffline();
        ImageDetailActivity detail = open();
        detail.findViewById(R.id.fabShare).performClick();
        assertEquals("No Internet Available..", ShadowToast.getTextOfLatestToast());
        // Offline, the click stops at the toast and no chooser is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void previewButtonAndImageOpenThePreviewWithTheImagePaths() {
        ImageDetailActivity detail = open();
        String photo = "http://127.0.0.1:" + server.port() + "/photos/50000001_";
        // Both the preview button and the backdrop start PreviewActivity with the three URLs
        // passed through unchanged.
        for (int id : new int[] {R.id.fabPreview, R.id.backdrop}) {
            detail.findViewById(id).performClick();
            Intent preview = shadowOf(detail).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(photo + "l.png", preview.getStringExtra("image"));
            assertEquals(photo + "o.png", preview.getStringExtra("large"));
            assertEquals(photo + "l.png", preview.getStringExtra("bigpath"));
        }
    }
}
