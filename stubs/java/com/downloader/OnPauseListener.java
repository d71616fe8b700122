/*
 * Stand-in for PRDownloader's OnPauseListener, which no registry serves (see PRDownloader in this folder).
 */
package com.downloader;

public interface OnPauseListener {
	void onPause();
}
