/*
 * Tests Picasso's NetworkRequestHandler from inside its package, so package-private Stats members
 * can be read. One test loads a real photo through UrlConnectionDownloader. The others use a
 * downloader that returns a fixed Response to check loaded-from values, stats counting, empty
 * cached replies and null replies. The last test checks which URI schemes are accepted and the
 * retry rules.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.prisanex.Rose001.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class NetworkRequestHandlerTest extends AppTest {
    /**
     * One Stats per test instance is shared by every handler the test builds, so counts add up
     * across its loads.
     */
    private final Stats stats = new Stats(new LruCache(1024));

    private static Request request(String url) {
        return new Request.Builder(Uri.parse(url)).build();
    }

    /** A handler whose downloader always gives this reply. */
    private NetworkRequestHandler replying(Downloader.Response reply) {
        return new NetworkRequestHandler(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) {
                return reply;
            }

            @Override
            public void shutdown() {
            }
        }, stats);
    }

    /** What the stats have counted once their thread has taken every report. */
    private StatsSnapshot counted() {
        // Stats updates are posted to the looper of statsThread, so idling it applies them before
        // the snapshot is taken.
        shadowOf(stats.statsThread.getLooper()).idle();
        return stats.createSnapshot();
    }

    @Test
    public void loadsPhotoFromServerAndRecordsItsSize() throws Exception {
        NetworkRequestHandler handler = new NetworkRequestHandler(new UrlConnectionDownloader(RuntimeEnvironment.getApplication()), stats);
        String url = "http://127.0.0.1:" + server.port() + "/photos/50000001_m.png";

        RequestHandler.Result result = handler.load(request(url), 0);

        assertEquals(Picasso.LoadedFrom.NETWORK, result.getLoadedFrom());
        byte[] bytes;
        try (InputStream in = result.getStream()) {
            bytes = in.readAllBytes();
        }
        // The first four bytes are the PNG signature, showing that the raw file came back.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        assertEquals(1, counted().downloadCount);
        // The counted size equals the number of bytes read, so the reply's length was recorded.
        assertEquals(bytes.length, counted().totalDownloadSize);
    }

    @Test
    public void cachedAndUnsizedRepliesAreNotCountedAndEmptyCachedOneThrows() throws Exception {
        Request req = request("http://example.com/a.png");
        InputStream in = new ByteArrayInputStream(new byte[5]);
        // A disk-cached reply passes its stream through as-is, and its result is marked DISK.
        RequestHandler.Result cached = replying(new Downloader.Response(in, true, 5)).load(req, 0);
        assertEquals(Picasso.LoadedFrom.DISK, cached.getLoadedFrom());
        assertSame(in, cached.getStream());

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A reply carrying a bitmap is returned as that bitmap, marked NETWORK.
        RequestHandler.Result decoded = replying(new Downloader.Response(bitmap, false, 9)).load(req, 0);
        assertSame(bitmap, decoded.getBitmap());
        assertEquals(Picasso.LoadedFrom.NETWORK, decoded.getLoadedFrom());

        RequestHandler.Result unsized = replying(new Downloader.Response(in, false, -1)).load(req, 0);
        assertEquals(Picasso.LoadedFrom.NETWORK, unsized.getLoadedFrom());
        // The count is still zero after all three replies, the bitmap one included; a length of -1
        // marks the size as unknown.
        assertEquals(0, counted().downloadCount);

        boolean[] closed = {false};
        InputStream empty = new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // A cached reply with length 0 is rejected with ContentLengthException, and its stream
        // still gets closed.
        NetworkRequestHandler emptyCache = replying(new Downloader.Response(empty, true, 0));
        assertThrows(NetworkRequestHandler.ContentLengthException.class, () -> emptyCache.load(req, 0));
        assertTrue(closed[0]);

        // A null reply gives a null result rather than an exception.
        assertNull(replying(null).load(req, 0));
    }

    @Test
    public void handlesOnlyHttpAndHttpsAndRetriesTwiceUnlessDisconnected() {
        NetworkRequestHandler handler = replying(null);
        assertTrue(handler.canHandleRequest(request("http://example.com/a.png")));
        assertTrue(handler.canHandleRequest(request("https://example.com/a.png")));
        assertFalse(handler.canHandleRequest(request("file:///sdcard/a.png")));
        assertFalse(handler.canHandleRequest(request("content://media/a")));

        // Two retries with replay support; retry is refused only when the network info says
        // disconnected, and null info still allows it.
        assertEquals(2, handler.getRetryCount());
        assertTrue(handler.supportsReplay());
        assertTrue(handler.shouldRetry(false, null));
        assertTrue(handler.shouldRetry(false, info(NetworkInfo.State.CONNECTED)));
        assertFalse(handler.shouldRetry(false, info(NetworkInfo.State.DISCONNECTED)));
    }

    private static NetworkInfo info(NetworkInfo.State state) {
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Builds a WiFi NetworkInfo through the Robolectric shadow, pairing the detailed state
        // with the given simple state.
        return ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }
}
