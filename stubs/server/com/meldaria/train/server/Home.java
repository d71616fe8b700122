/*
 * Part of the stand-in server (see StandInServer): the home feed and the learning catalogues.
 * "home" rows list, in order, what a page shows: each names its page, its list and the special or
 * course (a camp is a course too, see Camps) it opens (target); names, covers and prices come from
 * that target. The home feed's question banks are the "questionbanks" rows (see Specials). A
 * learning path's (python, java) own text is its "paths" row; its courses are the "home" rows of
 * the path's page.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home feed (newmain10), the web, machine-learning and data-analysis catalogues, the learning paths. */
class Home {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// MainEntity: featured camps and latest courses (NewCourseItem), the question banks (TkItem)
		// and the specials (JszlItem)
		server.route("newmain10", q -> {
			List<Map<String, Object>> specials = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> special : store.rows("specials")) {
				Map<String, Object> item = target(store, true, (String) special.get("guid"));
				specials.add(pick(item, "name", "photo", "count", "guid"));
			}
			return map("count", String.valueOf(store.where("home", "page", "newmain10").size()), "specilaitems",
					specials, "jpkecitems", courses(store, "jpkecitems"), "zxjcitems", courses(store, "zxjcitems"),
					"tkitems", Specials.banks(store));
		});
		server.route("learnweb", q -> catalogue(store, "learnweb"));
		server.route("learnmachine", q -> catalogue(store, "learnmachine"));
		server.route("learnanalysis", q -> catalogue(store, "learnanalysis"));
		server.route("getpython", q -> path(store, "python"));
		server.route("getjava", q -> path(store, "java"));
	}

	/** LearnCourse: the path's text, its base camp, and four job sections shown when they hold courses. */
	private static Map<String, Object> path(Store store, String page) {
		Map<String, Object> path = store.find("paths", "page", page);
		Map<String, Object> out = pick(path, "people_name01", "people_text01", "people_name02", "people_text02",
				"people_name03", "people_text03", "path_photo", "base_tag", "base_service", "base_guid");
		Map<String, Object> base = target(store, false, (String) out.get("base_guid"));
		out.put("base_name", base.get("name"));
		out.put("base_photo", base.get("photo"));
		out.put("base_count", base.get("count"));
		out.put("base_price", base.get("price"));
		out.put("base_sealprice", nought((String) base.get("sealprice")));
		for (String n : new String[] {"01", "02", "03", "04"}) {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows(store, page, "items" + n)) {
				Map<String, Object> item = target(store, row.get("type").equals("1"), (String) row.get("target"));
				item.put("sealprice", nought((String) item.get("sealprice")));
				item.putAll(pick(row, "type", "order", "category"));
				items.add(pick(item, "type", "order", "category", "name", "photo", "count", "sealprice", "price",
						"guid"));
			}
			out.putAll(pick(path, "job_name" + n, "job_photo" + n, "job_count" + n, "job_date" + n,
					"job_service" + n));
			out.put("have" + n, items.isEmpty() ? "0" : "1");
			out.put("items" + n, items);
		}
		return out;
	}

	/** WebEntity: the page's four lists of BaseCourseItem; apply names what a row opens. */
	private static Map<String, Object> catalogue(Store store, String page) {
		Map<String, Object> out = map("count", String.valueOf(store.where("home", "page", page).size()));
		for (String list : new String[] {"javaitems", "qditems", "dbitems", "applyitems"}) {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows(store, page, list)) {
				String apply = (String) row.get("apply");
				Map<String, Object> item = target(store, apply.equals("技术专栏"), (String) row.get("target"));
				item.put("apply", apply);
				item.put("freecourse", apply.equals("技术专栏") ? "专栏免费" : "");
				items.add(pick(item, "name", "photo", "apply", "freecourse", "price", "sealprice", "guid"));
			}
			out.put(list, items);
		}
		return out;
	}

	/** The home feed's NewCourseItem rows of one list (see Camps.item), articlename1 the number of learners. */
	private static List<Map<String, Object>> courses(Store store, String list) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(store, "newmain10", list)) {
			Map<String, Object> item = Camps.item(Courses.course(store, (String) row.get("target")));
			String learners = String.valueOf(store.where("purchases", "course", (String) row.get("target")).size());
			item.put("articlename1", learners);
			items.add(item);
		}
		return items;
	}

	private static List<Map<String, Object>> rows(Store store, String page, String list) {
		List<Map<String, Object>> rows = store.where("home", "page", page);
		rows.removeIf(row -> !list.equals(row.get("list")));
		return rows;
	}

	/**
	 * A special or course as a catalogue shows it: name, photo, brief, count (lessons, or a special's
	 * articles), price and sealprice ("0.00" when none), guid.
	 */
	static Map<String, Object> target(Store store, boolean special, String guid) {
		if (special) {
			Map<String, Object> out = pick(store.find("specials", "guid", guid), "name", "photo", "brief", "guid");
			out.put("count", String.valueOf(store.where("specialarticles", "special", guid).size()));
			out.put("price", "0.00");
			out.put("sealprice", "0.00");
			return out;
		}
		Map<String, Object> out = pick(Courses.course(store, guid), "name", "cover", "brief", "allcount", "price",
				"sealprice", "guid");
		out.put("photo", out.remove("cover"));
		out.put("count", out.remove("allcount"));
		return out;
	}

	/** getpython's price: exactly "0" stands for none. */
	private static String nought(String price) {
		return price.isEmpty() || Float.parseFloat(price) <= 0 ? "0" : price;
	}
}
