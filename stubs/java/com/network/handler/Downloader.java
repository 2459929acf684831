// Stand-in for a piece of an image-loading library, not served by any registry:
// fetches the bytes (or a decoded bitmap) of an image address; DownloadResponse says whether
// it came from a cache and how long it is (-1 when unknown).
package com.network.handler;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {

    DownloadResponse load(Uri uri, int networkPolicy) throws IOException;

    class DownloadResponse {
        public final boolean cached;
        private final InputStream stream;
        private final Bitmap bitmap;
        private final long contentLength;

        public DownloadResponse(InputStream stream, boolean cached, long contentLength) {
            this.stream = stream;
            this.bitmap = null;
            this.cached = cached;
            this.contentLength = contentLength;
        }

        public DownloadResponse(Bitmap bitmap, boolean cached, long contentLength) {
            this.stream = null;
            this.bitmap = bitmap;
            this.cached = cached;
            this.contentLength = contentLength;
        }

        public InputStream getInputStream() {
            return stream;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public long getContentLength() {
            return contentLength;
        }
    }
}
