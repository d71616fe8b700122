/*
 * Stand-in for PRDownloader's OnStartOrResumeListener, which no registry serves (see PRDownloader in this folder).
 */
package com.downloader;

public interface OnStartOrResumeListener {
	void onStartOrResume();
}
