/*
 * Fetches http and https image URIs for Picasso through a Downloader. The response becomes either
 * a decoded Bitmap or a raw stream, tagged as coming from the disk cache or the network. Stats
 * hears about fresh network downloads of known size. The retry hooks report a count of 2 and allow
 * a retry while the network is connected or its state is unknown.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

class NetworkRequestHandler extends RequestHandler {
	private final Downloader downloader;
	private final Stats stats;

	public NetworkRequestHandler(Downloader downloader, Stats stats) {
		this.downloader = downloader;
		this.stats = stats;
	}

	@Override
	public boolean canHandleRequest(Request data) {
		String scheme = data.uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme);
	}

	@Override
	public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
		Downloader.Response response = downloader.load(request.uri, request.networkPolicy);
		if (response == null) {
			return null;
		}

		Picasso.LoadedFrom loadedFrom = response.cached ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;

		// A ready Bitmap from the downloader is returned as is, skipping the stream checks below.
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null) {
			return new RequestHandler.Result(bitmap, loadedFrom);
		}

		InputStream is = response.getInputStream();
		if (is == null) {
			return null;
		}

		// A cached response without any content is treated as an error.
		if (loadedFrom == Picasso.LoadedFrom.DISK && response.getContentLength() == 0) {
			Utils.closeQuietly(is);
			throw new ContentLengthException("Received response with 0 content-length header.");
		}
		// Only network responses with a positive length are counted, so cache hits and lengths of
		// 0 or less add nothing to the download statistics.
		if (loadedFrom == Picasso.LoadedFrom.NETWORK && response.getContentLength() > 0) {
			stats.dispatchDownloadFinished(response.getContentLength());
		}

		return new RequestHandler.Result(is, loadedFrom);
	}

	@Override
	int getRetryCount() {
		return 2;
	}

	@Override
	boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
		// airplaneMode is ignored, and a null NetworkInfo counts as retryable.
		return info == null || info.isConnected();
	}

	@Override
	boolean supportsReplay() {
		return true;
	}

	static class ContentLengthException extends IOException {
		public ContentLengthException(String message) {
			super(message);
		}
	}
}
