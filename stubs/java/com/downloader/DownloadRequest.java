/*
 * Stand-in for PRDownloader's DownloadRequest and its builder, which no registry serves. start()
 * GETs the URL on a background thread and writes it to dirPath/fileName. Every listener call is
 * posted to the main thread. There is no pause or cancel.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

	public static class Builder {
		private final String url, dirPath, fileName;

		Builder(String url, String dirPath, String fileName) {
			this.url = url;
			this.dirPath = dirPath;
			this.fileName = fileName;
		}

		public DownloadRequest build() {
			return new DownloadRequest(url, dirPath, fileName);
		}
	}

	private final String url, dirPath, fileName;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnStartOrResumeListener mStartListener;
	private OnProgressListener mProgressListener;

	private DownloadRequest(String url, String dirPath, String fileName) {
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
		mStartListener = listener;
		return this;
	}

	/** The listener never fires: this stand-in cannot pause. */
	public DownloadRequest setOnPauseListener(OnPauseListener listener) {
		return this;
	}

	/** The listener never fires: this stand-in cannot cancel. */
	public DownloadRequest setOnCancelListener(OnCancelListener listener) {
		return this;
	}

	public DownloadRequest setOnProgressListener(OnProgressListener listener) {
		mProgressListener = listener;
		return this;
	}

	/**
	 * Starts the download. Progress is reported only when the server gives the length, as the
	 * listener divides by it.
	 */
	public void start(final OnDownloadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(dirPath, fileName);
				boolean writing = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					int code = conn.getResponseCode();
					if (code < 200 || code > 299) {
						throw new Exception("HTTP " + code);
					}
					final long total = conn.getContentLengthLong();
					post(new Runnable() {
						@Override
						public void run() {
							if (mStartListener != null) mStartListener.onStartOrResume();
						}
					});
					new File(dirPath).mkdirs();
					long current = 0;
					writing = true;
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							current += n;
							if (total > 0 && mProgressListener != null) {
								final Progress progress = new Progress(current, total);
								post(new Runnable() {
									@Override
									public void run() {
										mProgressListener.onProgress(progress);
									}
								});
							}
						}
					} finally {
						conn.disconnect();
					}
					post(new Runnable() {
						@Override
						public void run() {
							listener.onDownloadComplete();
						}
					});
				} catch (Exception e) {
					if (writing) {
						file.delete();
					}
					post(new Runnable() {
						@Override
						public void run() {
							listener.onError(new Error());
						}
					});
				}
			}
		}).start();
	}

	private void post(Runnable r) {
		mHandler.post(r);
	}
}
