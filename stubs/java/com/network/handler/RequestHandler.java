// Stand-in for a piece of an image-loading library, not served by any registry:
// the base of a handler that loads one kind of request, with its retry settings, and the Result
// it hands back (a decoded bitmap or a stream, and where it came from).
package com.network.handler;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {

    public abstract boolean canHandle(Request data);

    public abstract Result load(Request request, int networkPolicy) throws IOException;

    int getRetryCount() {
        return 0;
    }

    boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    boolean supportsReplay() {
        return false;
    }

    public static final class Result {
        private final Bitmap bitmap;
        private final InputStream stream;
        private final ab.d loadedFrom;

        public Result(Bitmap bitmap, ab.d loadedFrom) {
            this.bitmap = bitmap;
            this.stream = null;
            this.loadedFrom = loadedFrom;
        }

        public Result(InputStream stream, ab.d loadedFrom) {
            this.bitmap = null;
            this.stream = stream;
            this.loadedFrom = loadedFrom;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public InputStream getStream() {
            return stream;
        }

        public ab.d getLoadedFrom() {
            return loadedFrom;
        }
    }
}
