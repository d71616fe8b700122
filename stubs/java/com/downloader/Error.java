/*
 * Stand-in for PRDownloader's Error, which no registry serves (see PRDownloader in this folder):
 * the type of the failure that onError reports.
 */
package com.downloader;

public class Error {
}
