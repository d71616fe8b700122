package com.meldaria.train.utils;

import java.util.Locale;

public class Utils {

	/**
	 * Download progress as megabytes with two decimals, for example "1.25MB/3.40MB".
	 */
	public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
		return String.format(Locale.US, "%.2fMB/%.2fMB", currentBytes / 1048576.0,
				totalBytes / 1048576.0);
	}
}
