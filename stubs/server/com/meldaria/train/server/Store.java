package com.meldaria.train.server;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's data: tables of rows, loaded from seed.json and changed by the writes. */
public class Store {
	private final Map<String, List<Map<String, Object>>> tables;

	private Store(Map<String, List<Map<String, Object>>> tables) {
		this.tables = tables;
	}

	public static Store seed() throws IOException {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		try {
			return new Store(new ObjectMapper().<Map<String, List<Map<String, Object>>>>readValue(in,
					new TypeReference<Map<String, List<Map<String, Object>>>>() {
					}));
		} finally {
			in.close();
		}
	}

	public synchronized List<Map<String, Object>> rows(String table) {
		List<Map<String, Object>> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			tables.put(table, rows);
		}
		return rows;
	}

	/** The rows whose field holds the value. */
	public synchronized List<Map<String, Object>> where(String table, String field, String value) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(table)) {
			if (value.equals(row.get(field))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose field holds the value, or null. */
	public synchronized Map<String, Object> find(String table, String field, String value) {
		List<Map<String, Object>> found = where(table, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user a login key names, or null for an empty or unknown key. */
	public Map<String, Object> user(String key) {
		return key.isEmpty() ? null : find("users", "key", key);
	}

	public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
		rows(table).add(row);
		return row;
	}

	public static String guid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** A map of the given fields, in order, each a string and "" where the row has none. */
	public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String field : fields) {
			Object value = row == null ? null : row.get(field);
			out.put(field, value == null ? "" : value instanceof List ? value : String.valueOf(value));
		}
		return out;
	}

	/** Fields and values in pairs, as a map in that order. */
	public static Map<String, Object> map(Object... pairs) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			out.put((String) pairs[i], pairs[i + 1]);
		}
		return out;
	}

	public static String today() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	}

	public static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
