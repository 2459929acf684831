// Stand-in for a piece of an image-loading library, not served by any registry:
// small stream helpers.
package com.network.handler;

import java.io.IOException;
import java.io.InputStream;

final class Utils2 {

    private Utils2() {
    }

    /** Closes the stream, ignoring a null stream and any error. */
    static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }
}
