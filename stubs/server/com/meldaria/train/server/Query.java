package com.meldaria.train.server;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The query of a request, decoded as UTF-8. */
public class Query {
	private final Map<String, String> raw = new HashMap<String, String>();

	public Query(String query) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				raw.put(pair.substring(0, eq).toLowerCase(), pair.substring(eq + 1));
			}
		}
	}

	/** The value with %XX decoded and '+' kept (most values arrive unencoded); "" when absent. */
	public String get(String name) {
		return decode(raw.getOrDefault(name.toLowerCase(), ""), false);
	}

	/** A value the app URL-encoded itself, so '+' stands for a space. */
	public String text(String name) {
		return decode(raw.getOrDefault(name.toLowerCase(), ""), true);
	}

	private static String decode(String s, boolean plusIsSpace) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+' && plusIsSpace) {
				out.write(' ');
			} else {
				byte[] bytes = String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8);
				out.write(bytes, 0, bytes.length);
			}
		}
		return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}

	private static boolean isHex(String s, int i) {
		return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
	}
}
