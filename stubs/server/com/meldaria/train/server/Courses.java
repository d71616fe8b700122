/*
 * Part of the stand-in server (see StandInServer): courses, their outline ("topics": units and
 * lessons in order, a lesson with its video and the video's videobrief), contact cards ("charts"),
 * orders and purchases. A course keeps its brief as plain text. A lesson's study time and
 * completion come from the "progress" table that setreadtime writes. Payment is not rebuilt:
 * getgrouporderv8 hands out the merchant's appid and test signing key, appwxorder a prepay id of
 * its own, and payorder records the purchase the app reports once the Alipay SDK answered paid and
 * the report's signature matches.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The course page, the video course, orders and payment. */
class Courses {
	static final String[] PAGE = {"cover", "name", "isbuy", "price", "sealprice", "count", "briefurl", "teachname",
			"teachbrief", "teachphoto", "service", "ratio", "commentcount", "apply", "update", "allcount",
			"currentcount", "brief", "chartno", "validity"};
	static final String[] LESSON = {"type", "id", "name", "brief", "usetime", "readtime", "tryread", "sucess", "order",
			"photo", "buy", "testname1", "testid1", "testdiffault1", "testname2", "testid2", "testdiffault2"};
	static final String[] INFO = {"name", "id", "brief", "type", "usetime", "readtime", "tryread", "sucess", "photo",
			"account", "buy", "order"};
	static final String[] ORDER = {"status", "ordernum", "account", "coursename", "photo", "guid", "brief", "appid",
			"rsa", "serviceordernum", "servicecount", "courseservice", "coursedate", "teachname", "servicecontent",
			"wxnum", "coursegc", "method", "fdmethod", "sealprice"};

	static void register(final StandInServer server) {
		final Store store = server.store;
		// GroupStandEntity: the course guid as the user key sees it; an unknown course fails
		StandInServer.Route page = q -> {
			Map<String, Object> course = course(store, q.get("guid"));
			boolean bought = bought(store, q.get("key"), q.get("guid"));
			Map<String, Object> out = pick(course, PAGE);
			out.put("isbuy", bought ? "1" : "0");
			out.put("brief", Store.base64((String) out.get("brief")));
			out.put("commentcount", String.valueOf(store.where("comments", "target", q.get("guid")).size()));
			out.put("topiclist", outline(server, q.get("guid"), q.get("key"), bought));
			out.put("examlist", exams(store, course));
			out.put("resourcelist", Resources.items(server, q.get("guid")));
			List<Map<String, Object>> charts = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> chart : store.where("charts", "course", q.get("guid"))) {
				charts.add(pick(chart, "name", "brief", "xbrief", "photo", "photode", "wxcode"));
			}
			out.put("chartlist", charts);
			return out;
		};
		server.route("getgroupstandinfov9", page);
		server.route("getpracticecourseinfo", page);
		// GroupInfoNewEntity: a video course (id) and its chapters; a lesson row's readtime is its video's URL
		server.route("appgetvideo", q -> {
			Map<String, Object> course = course(store, q.get("id"));
			boolean bought = bought(store, q.get("useguid"), q.get("id"));
			List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> topic : store.where("topics", "course", q.get("id"))) {
				topics.add(video(server, topic, q.get("useguid"), bought, course.get("cover")));
			}
			Map<String, Object> out = info(store, course, bought);
			out.put("topiclist", topics);
			return out;
		});
		// GroupInfoNewEntity: the text course id as useguid sees it; its topiclist a header (type "0":
		// cover and brief), then each unit as a chapter ("1") and each lesson as a section ("2")
		server.route("appgetgroupinfo", q -> {
			Map<String, Object> course = course(store, q.get("id"));
			boolean bought = bought(store, q.get("useguid"), q.get("id"));
			List<Map<String, Object>> topics = lessons(store, q.get("id"), q.get("useguid"), bought);
			for (Map<String, Object> item : topics) {
				item.put("type", item.get("type").equals("0") ? "1" : "2");
			}
			topics.add(0, pick(map("type", "0", "photo", course.get("cover"), "brief", course.get("brief")), INFO));
			Map<String, Object> out = info(store, course, bought);
			out.put("topiclist", topics);
			return out;
		});
		// GroupInfoNewEntity: course guid as key sees it, its units ("0") and lessons ("1"), and in
		// videolist the units with their lessons' videos (readtime the URL, buy the video's length)
		server.route("appgetgroupinfonew", q -> {
			Map<String, Object> course = course(store, q.get("guid"));
			boolean bought = bought(store, q.get("key"), q.get("guid"));
			List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> topic : store.where("topics", "course", q.get("guid"))) {
				boolean unit = topic.get("type").equals("0");
				if (unit || !Exams.text(topic, "videoid").isEmpty()) {
					Map<String, Object> video = video(server, topic, q.get("key"), bought, course.get("cover"));
					if (!unit) {
						video.putAll(map("name", topic.get("videooname"), "brief", Exams.text(topic, "videobrief"), "buy",
								Exams.text(topic, "videoreadtime")));
					}
					videos.add(video);
				}
			}
			Map<String, Object> out = info(store, course, bought);
			out.put("topiclist", lessons(store, q.get("guid"), q.get("key"), bought));
			out.put("videolist", videos);
			return out;
		});
		// VerifyOrderJson: the user's pending order for course uuid, made once and then reused; the
		// amount is the course's (the app's price is ignored); no user or no course gives no response
		server.route("getgrouporderv8", q -> {
			Map<String, Object> course = store.find("courses", "guid", q.get("uuid"));
			if (store.user(q.get("useguid")) == null || course == null) {
				return map("response", null);
			}
			Map<String, Object> order = pending(store, q.get("useguid"), q.get("uuid"));
			if (order == null) {
				String sale = String.valueOf(course.get("sealprice"));
				order = store.insert("orders", map("guid", Store.guid(), "key", q.get("useguid"), "course", q.get("uuid"),
						"ordernum", Store.today().replace("-", "") + String.format("%04d", store.rows("orders").size() + 1),
						"account", sale.equals("0.00") ? course.get("price") : sale, "status", "0", "date", Store.today()));
			}
			Map<String, Object> all = new HashMap<String, Object>(course);
			all.putAll(order);
			all.putAll(store.rows("merchant").get(0));
			all.put("coursename", course.get("name"));
			all.put("photo", course.get("cover"));
			return map("response", pick(all, ORDER));
		});
		// WxPayEntity: code "1000" and a prepay id for the user's pending order guid, else code "0";
		// WeChat's own order is not rebuilt, so there is no signature (the app signs the request itself)
		server.route("appwxorder", q -> {
			Map<String, Object> order = store.find("orders", "guid", q.get("guid"));
			if (order == null || !order.get("key").equals(q.get("uguid")) || !"0".equals(order.get("status"))) {
				return map("code", "0", "prepayid", "", "paySign", "", "timeStamp", "", "nonceStr", "");
			}
			order.putIfAbsent("prepayid", "wx" + Store.guid());
			return map("code", "1000", "prepayid", order.get("prepayid"), "paySign", "",
					"timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "nonceStr", Store.guid());
		});
		// AlipaySucessJson: the user (uguid) paid the pending order of course guid; key must be the
		// app's signature of the two. Marks the order paid and records the purchase ("1"), else "0"
		server.route("payorder", q -> {
			String key = q.get("uguid");
			String guid = q.get("guid");
			Map<String, Object> order = store.user(key) == null ? null : pending(store, key, guid);
			if (order == null || !q.get("key").equals("" + key.charAt(6) + guid.charAt(5) + guid.charAt(7)
					+ key.charAt(7) + guid.charAt(6) + key.charAt(8) + guid.charAt(15) + key.charAt(18))) {
				return map("response", map("status", "0"));
			}
			order.put("status", "1");
			if (!bought(store, key, guid)) {
				store.insert("purchases", map("key", key, "course", guid));
			}
			return map("response", map("status", "1"));
		});
	}

	/** GroupStandInfoItem rows of a course's outline as the user key sees it, with its videos' progress. */
	static List<Map<String, Object>> outline(StandInServer server, String guid, String key, boolean bought) {
		List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> topic : server.store.where("topics", "course", guid)) {
			Map<String, Object> item = lesson(server.store, topic, key, bought, pick(topic, LESSON));
			for (String slot : new String[] {"", "2", "3"}) {
				Map<String, Object> video = pick(topic, "videooname" + slot, "videoid" + slot, "videopath" + slot,
						"videoreadtime" + slot);
				Map<String, Object> seen = pick(Lessons.progress(server.store, key, topic.get("videoid" + slot)), "usetime",
						"sucess");
				video.put("videousetime" + slot, seen.get("usetime"));
				video.put("videosucess" + slot, seen.get("sucess"));
				video.put("videopath" + slot, url(server, video.get("videopath" + slot)));
				item.putAll(video);
			}
			topics.add(item);
		}
		return topics;
	}

	/** GroupInfoNewEntity's fields of a course, with its papers and no videos. */
	private static Map<String, Object> info(Store store, Map<String, Object> course, boolean bought) {
		Map<String, Object> out = pick(course, "cover", "name", "isbuy", "price", "count", "briefurl", "teachname",
				"service", "ratio", "commentcount");
		out.put("isbuy", bought ? "1" : "0");
		out.put("commentcount", String.valueOf(store.where("comments", "target", (String) course.get("guid")).size()));
		out.put("examlist", exams(store, course));
		out.put("videolist", new ArrayList<Object>());
		return out;
	}

	/** CourseInfoItem rows of a course's units and lessons, a lesson's readtime the seconds it needs. */
	private static List<Map<String, Object>> lessons(Store store, String guid, String key, boolean bought) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> topic : store.where("topics", "course", guid)) {
			Map<String, Object> item = lesson(store, topic, key, bought, pick(topic, INFO));
			if (topic.get("type").equals("1")) {
				item.put("readtime", String.valueOf(Lessons.need(store, (String) topic.get("id"))));
			}
			items.add(item);
		}
		return items;
	}

	/** A topic's video as a CourseInfoItem row: id the video, readtime its URL, photo the course's cover. */
	private static Map<String, Object> video(StandInServer server, Map<String, Object> topic, String key,
			boolean bought, Object cover) {
		Map<String, Object> row = new HashMap<String, Object>(topic);
		row.put("id", topic.get("videoid"));
		row.put("readtime", url(server, topic.get("videopath")));
		row.put("photo", cover);
		return lesson(server.store, row, key, bought, pick(row, INFO));
	}

	static Map<String, Object> course(Store store, String guid) {
		Map<String, Object> course = store.find("courses", "guid", guid);
		if (course == null) {
			throw new IllegalArgumentException("no such course: " + guid);
		}
		return course;
	}

	static boolean bought(Store store, String key, String course) {
		for (Map<String, Object> row : store.where("purchases", "course", course)) {
			if (!key.isEmpty() && key.equals(row.get("key"))) {
				return true;
			}
		}
		return false;
	}

	private static Map<String, Object> pending(Store store, String key, String course) {
		for (Map<String, Object> order : store.where("orders", "course", course)) {
			if (key.equals(order.get("key")) && "0".equals(order.get("status"))) {
				return order;
			}
		}
		return null;
	}

	/** A lesson row (type "1") with the user's buy, tryread, usetime and sucess; units stay as they are. */
	private static Map<String, Object> lesson(Store store, Map<String, Object> topic, String key, boolean bought,
			Map<String, Object> item) {
		if ("1".equals(topic.get("type"))) {
			Map<String, Object> seen = Lessons.progress(store, key, topic.get("id"));
			item.put("buy", bought ? "1" : "0");
			item.put("tryread", bought || "1".equals(topic.get("tryread")) ? "1" : "0");
			item.put("usetime", seen == null ? "0" : String.valueOf(seen.get("usetime")));
			item.put("sucess", seen == null ? "0" : String.valueOf(seen.get("sucess")));
		}
		return item;
	}

	/** ExamPaperItem rows of the course's papers. */
	private static List<Map<String, Object>> exams(Store store, Map<String, Object> course) {
		List<Map<String, Object>> exams = new ArrayList<Map<String, Object>>();
		Object guids = course.get("exams");
		for (Object guid : guids == null ? new ArrayList<Object>() : (List<?>) guids) {
			Map<String, Object> paper = store.find("papers", "guid", (String) guid);
			exams.add(map("name", paper.get("name"), "total", String.valueOf(((List<?>) paper.get("questions")).size()),
					"category", paper.get("tagname"), "id", guid, "type", "0"));
		}
		return exams;
	}

	private static String url(StandInServer server, Object path) {
		return path == null || path.equals("") ? "" : server.address() + path;
	}
}
