// Stand-in for a piece of an image-loading library, not served by any registry:
// counts the downloads reported to it and their total size in bytes.
package com.network.handler;

public class Stats {
    int downloadCount;
    long totalDownloadSize;

    synchronized void recordDownloadSize(long bytes) {
        downloadCount++;
        totalDownloadSize += bytes;
    }
}
