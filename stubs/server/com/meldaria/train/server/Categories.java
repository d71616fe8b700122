/*
 * Part of the stand-in server (see StandInServer): categories. "categories" rows list, in order,
 * what a category (tag) holds: each names the special (type "1"), training camp ("2") or course
 * ("3") it opens (target) and the word shown under it (category); names, covers and prices come
 * from that target (see Home.target), a special's articles from Specials. The category screen
 * shows a special's own brief as it is, so it is sent as plain text (its articles' briefs Base64).
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A category's specials, camps and courses, in one list or by kind. */
class Categories {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// NewCategoryEntity {count, items}: the tag's specials, camps and courses (CategoryItem)
		server.route("getnewcategorylist", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.where("categories", "tag", q.get("tag"))) {
				Map<String, Object> item = Home.target(store, row.get("type").equals("1"), (String) row.get("target"));
				item.putAll(pick(row, "category", "type"));
				items.add(pick(item, "name", "photo", "category", "type", "guid"));
			}
			return map("count", String.valueOf(items.size()), "items", items);
		});
		// CategoryEntity: the tag's camps (itemsjp), specials with their newest two articles
		// (itemsspecial) and courses (itemszx)
		server.route("getcategorylist", q -> {
			String tag = q.get("tag");
			List<Map<String, Object>> specials = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows(store, tag, "1")) {
				specials.add(Specials.item(store, store.find("specials", "guid", (String) row.get("target"))));
			}
			return map("count", String.valueOf(store.where("categories", "tag", tag).size()), "itemsjp",
					courses(store, tag, "2"), "itemsspecial", specials, "itemszx", courses(store, tag, "3"));
		});
	}

	/** The tag's camps or courses as CategoryJPItem rows. */
	private static List<Map<String, Object>> courses(Store store, String tag, String type) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(store, tag, type)) {
			Map<String, Object> item = Home.target(store, false, (String) row.get("target"));
			item.put("service", pick(Courses.course(store, (String) row.get("target")), "service").get("service"));
			items.add(pick(item, "name", "guid", "photo", "brief", "count", "service", "price", "sealprice"));
		}
		return items;
	}

	private static List<Map<String, Object>> rows(Store store, String tag, String type) {
		List<Map<String, Object>> rows = store.where("categories", "tag", tag);
		rows.removeIf(row -> !type.equals(row.get("type")));
		return rows;
	}
}
