/*
 * Part of the stand-in server (see StandInServer): training camps and the practice catalogue. A camp
 * is a "courses" row of type "训练营" that also holds its section texts (explain, prepare, coursetry,
 * guidance, seal and their *_name); its syllabus is its "topics" rows, its learners' comments the
 * "comments" on its guid and its buyers the "purchases" rows, as for any course. isbuy is sent as
 * "true"/"false", as TrainCampEntity and TrainLearnEntity describe it. A lesson is passed once the
 * user's "progress" on its text is done. The catalogue lists the courses of type "实战" (practice
 * courses) and "教程" (tutorials).
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The training camp's page and lessons, and the practice-course catalogue. */
class Camps {
	static final String[] CAMP = {"cover", "billpthoto", "name", "price", "sealprice", "brief", "explain", "prepare",
			"coursetry", "guidance", "seal", "explain_name", "prepare_name", "coursetry_name", "guidance_name",
			"seal_name", "guid"};
	static final String[] ITEM = {"type", "level", "photo", "course_name", "course_brief", "course_ty", "number1",
			"articlename1", "number2", "articlename2", "resource_guid", "videopath", "videopath2", "courseguid",
			"articleguid1", "articleguid2", "videoguid1", "videoguid2", "examguid", "examguid2", "price", "sealprice"};

	static void register(final StandInServer server) {
		final Store store = server.store;
		// TrainCampEntity: camp guid with its syllabus and comments, bought or not by the key
		server.route("gettrainingcamp", q -> {
			Map<String, Object> out = pick(Courses.course(store, q.get("guid")), CAMP);
			boolean bought = Courses.bought(store, q.get("key"), q.get("guid"));
			out.put("topiclist", Courses.outline(server, q.get("guid"), q.get("key"), bought));
			List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.where("comments", "target", q.get("guid"))) {
				comments.add(rename(row, "headphoto", "headimg", "name", "name", "content", "content"));
			}
			out.put("commentclist", comments);
			out.put("isbuy", String.valueOf(bought));
			return out;
		});
		// TrainLearnEntity: camp guid's lessons as the key sees them; pass_count counts the users who passed all
		server.route("gettrainlearn", q -> {
			boolean bought = Courses.bought(store, q.get("key"), q.get("guid"));
			Map<String, Object> out = pick(Courses.course(store, q.get("guid")), Courses.PAGE);
			out.put("isbuy", String.valueOf(bought));
			out.put("commentcount", String.valueOf(store.where("comments", "target", q.get("guid")).size()));
			int passed = 0;
			for (Map<String, Object> user : store.rows("users")) {
				boolean all = true;
				for (Map<String, Object> item : Courses.outline(server, q.get("guid"), (String) user.get("key"), false)) {
					all &= !"1".equals(item.get("type")) || "1".equals(item.get("sucess"));
				}
				passed += all ? 1 : 0;
			}
			out.put("pass_count", String.valueOf(passed));
			List<Map<String, Object>> topics = Courses.outline(server, q.get("guid"), q.get("key"), bought);
			for (Map<String, Object> item : topics) {
				item.put("pass", "1".equals(item.get("type")) ? item.get("sucess") : "");
			}
			out.put("topiclist", topics);
			return out;
		});
		// NewCourseListJson: the practice courses (items) and the tutorials (itemsjc)
		server.route("getpracticecourse", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> course : store.where("courses", "type", "实战")) {
				items.add(item(course));
			}
			List<Map<String, Object>> tutorials = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> course : store.where("courses", "type", "教程")) {
				tutorials.add(rename(course, "name", "name", "apply", "apply", "photo", "cover", "guid", "guid"));
			}
			return map("count", String.valueOf(items.size()), "items", items, "itemsjc", tutorials);
		});
	}

	/** A course as NewCourseItem: its type, level and prices as they are, number1 its lesson count. */
	static Map<String, Object> item(Map<String, Object> course) {
		Map<String, Object> item = pick(course, ITEM);
		item.putAll(rename(course, "photo", "cover", "course_name", "name", "course_brief", "brief", "number1",
				"allcount", "courseguid", "guid"));
		return item;
	}

	/** The row's fields under new names, given as pairs (new name, field); "" where the row has none. */
	private static Map<String, Object> rename(Map<String, Object> row, String... pairs) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			out.put(pairs[i], pick(row, pairs[i + 1]).get(pairs[i + 1]));
		}
		return out;
	}
}
