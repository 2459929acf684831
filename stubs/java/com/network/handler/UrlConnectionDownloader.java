// Stand-in for a piece of an image-loading library, not served by any registry:
// a Downloader that really fetches over HTTP(S) with HttpURLConnection (GET). A response code of
// 300 or more throws NetworkRequestHandler.ResponseException. The response counts as cached only
// when the platform's response-source header says it was served from the cache (Android's
// HttpURLConnection sets it when an HttpResponseCache is installed).
package com.network.handler;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionDownloader implements Downloader {

    @Override
    public DownloadResponse load(Uri uri, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        int responseCode = connection.getResponseCode();
        if (responseCode >= 300) {
            connection.disconnect();
            throw new NetworkRequestHandler.ResponseException(responseCode + " " + connection.getResponseMessage());
        }
        String source = connection.getHeaderField("X-Android-Response-Source");
        boolean cached = source != null && source.startsWith("CACHE");
        return new DownloadResponse(connection.getInputStream(), cached, connection.getContentLengthLong());
    }
}
