// Stand-in for a piece of an image-loading library, not served by any registry:
// a request for one image: its address and the network policy flags to load it with.
package com.network.handler;

import android.net.Uri;

public final class Request {
    public final Uri uri;
    public final int networkPolicy;

    public Request(Uri uri, int networkPolicy) {
        this.uri = uri;
        this.networkPolicy = networkPolicy;
    }
}
