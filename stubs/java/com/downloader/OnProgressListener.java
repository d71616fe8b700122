/*
 * Stand-in for PRDownloader's OnProgressListener, which no registry serves (see PRDownloader in
 * this folder).
 */
package com.downloader;

public interface OnProgressListener {
	void onProgress(Progress progress);
}
