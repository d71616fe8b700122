/*
 * Stand-in for PRDownloader's Error, which no registry serves (see PRDownloader in this folder):
 * why a download failed.
 */
package com.downloader;

public class Error {
	private String message;

	public Error(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
