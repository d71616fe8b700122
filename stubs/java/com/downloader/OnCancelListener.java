/*
 * Stand-in for PRDownloader's OnCancelListener, which no registry serves (see PRDownloader in this folder).
 */
package com.downloader;

public interface OnCancelListener {
	void onCancel();
}
