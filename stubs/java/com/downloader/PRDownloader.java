/*
 * Stand-in for PRDownloader, which no registry serves: a small downloader that fetches a URL over
 * HTTP into a file and reports to the listeners on the main thread.
 */
package com.downloader;

public class PRDownloader {

	public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
		return new DownloadRequest.Builder(url, dirPath, fileName);
	}
}
