// Stand-in for a piece of an image-loading library (obfuscated as ab), not served by any registry:
// holds where a loaded image came from.
package com.network.handler;

public final class ab {

    /** Where a result came from. */
    public enum d {
        DISK, NETWORK
    }

    private ab() {
    }
}
