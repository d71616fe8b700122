package com.meldaria.train.https;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求：所有DAO都通过这里发送GET请求
 */
public class HttpUtils {

	/**
	 * GET the URL and return the body as UTF-8 text. A connection error or a status other than
	 * 2xx throws IOException, so the DAOs return null. When the system property "train.server"
	 * is set (e.g. http://127.0.0.1:8123), it replaces the URL's scheme and host.
	 */
	public static String getByHttpClient(Context context, String url) throws IOException {
		String server = System.getProperty("train.server");
		if (server != null && !server.isEmpty()) {
			url = server + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(escape(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Percent-encodes, as UTF-8, the characters a URL may not hold (raw Chinese text, spaces);
	 * what the callers already encoded, '%' included, stays as it is.
	 */
	private static String escape(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > ' ' && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0) {
				sb.append(c);
			} else {
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				for (byte b : url.substring(i, end).getBytes("UTF-8")) {
					sb.append(String.format("%%%02X", b & 0xff));
				}
				i = end - 1;
			}
		}
		return sb.toString();
	}
}
