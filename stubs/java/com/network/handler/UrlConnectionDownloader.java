// Stand-in for a piece of an image-loading library, not served by any registry:
// a Downloader that really fetches over HTTP(S) with HttpURLConnection (GET). A response code of
// 300 or more throws ResponseException. The response counts as cached only when the connection
// used caches and the platform's response-source header says it was served from the cache
// (Android's HttpURLConnection sets it when an HttpResponseCache is installed); otherwise false.
package com.network.handler;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionDownloader implements Downloader {
    /** Network policy flag: do not read the response from a cache. */
    public static final int NO_CACHE = 1;
    /** Network policy flag: answer from the cache only, never from the network. */
    public static final int OFFLINE = 1 << 2;

    static final String RESPONSE_SOURCE = "X-Android-Response-Source";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 20000;

    @Override
    public DownloadResponse load(Uri uri, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("GET");
        if ((networkPolicy & OFFLINE) != 0) {
            connection.setUseCaches(true);
            connection.setRequestProperty("Cache-Control", "only-if-cached, max-stale=" + Integer.MAX_VALUE);
        } else if ((networkPolicy & NO_CACHE) != 0) {
            connection.setUseCaches(false);
        }

        int responseCode = connection.getResponseCode();
        if (responseCode >= 300) {
            String message = connection.getResponseMessage();
            connection.disconnect();
            throw new ResponseException(responseCode + " " + message, networkPolicy, responseCode);
        }

        String source = connection.getHeaderField(RESPONSE_SOURCE);
        boolean cached = connection.getUseCaches() && source != null && source.startsWith("CACHE");
        return new DownloadResponse(connection.getInputStream(), cached,
                contentLength(connection.getHeaderField("Content-Length")));
    }

    private static long contentLength(String header) {
        if (header == null) {
            return -1;
        }
        try {
            return Long.parseLong(header.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** An HTTP answer that carries no image (code 300 or more). */
    public static class ResponseException extends IOException {
        final int networkPolicy;
        final int responseCode;

        public ResponseException(String message, int networkPolicy, int responseCode) {
            super(message);
            this.networkPolicy = networkPolicy;
            this.responseCode = responseCode;
        }
    }
}
