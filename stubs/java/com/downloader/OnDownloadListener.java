/*
 * Stand-in for PRDownloader's OnDownloadListener, which no registry serves (see PRDownloader in
 * this folder).
 */
package com.downloader;

public interface OnDownloadListener {
	void onDownloadComplete();

	void onError(Error error);
}
