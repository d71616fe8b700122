/*
 * Part of the stand-in server (see StandInServer): the question threads. One "questions" table
 * holds customer-service (客户咨询), course Q&A (课程答疑) and homework (作业疑问) questions with
 * their answers, question and answer kept as Base64; an answer is "" until it is given. Image
 * fields hold paths under /files/ that are sent as URLs on this server (the app loads "X_thum.jpg"
 * for "X.jpg").
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Question threads and the asking of a question. */
class Questions {
	private static final String[] IMAGES = {"qimg1", "qimg2", "qimg3", "aimg1", "aimg2", "aimg3"};

	static void register(final StandInServer server) {
		final Store store = server.store;
		// CustomServiceEntity {count, brief, items}: the user's own questions about course guid
		server.route("getcustomservicenewimg", q -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : thread(store, q.get("guid"), "客户咨询")) {
				if (store.user(q.get("key")) != null && q.get("key").equals(row.get("key"))) {
					rows.add(row);
				}
			}
			return answer(server, rows);
		});
		// CustomServiceEntity: the course Q&A (课程答疑) of course guid, everyone's questions, under the
		// course's description
		server.route("getcoursequestionnewimg", q -> {
			Map<String, Object> answer = answer(server, thread(store, q.get("guid"), "课程答疑"));
			answer.put("brief", pick(store.find("courses", "guid", q.get("guid")), "brief").get("brief"));
			return answer;
		});
		// CustomServiceEntity: every question about homework guid
		server.route("getworkquestion", q -> answer(server, thread(store, q.get("guid"), "作业疑问")));
		// CommentRetEntity {status}: "0" for an unknown key or empty content; the content arrives
		// as the app's Base64 and is kept so
		server.route("addgroupquestionnewimg", q -> {
			Map<String, Object> user = store.user(q.get("useguid"));
			String content = q.text("content");
			if (user == null || content.trim().isEmpty()) {
				return map("status", "0");
			}
			Map<String, Object> row = map("guid", Store.guid(), "target", q.get("id"), "tag", q.get("tag"),
					"key", q.get("useguid"), "question", content, "answer", "", "photo", user.get("headphoto"));
			for (String image : IMAGES) {
				row.put(image, "");
			}
			store.insert("questions", row);
			return map("status", "1");
		});
	}

	static List<Map<String, Object>> thread(Store store, String target, String tag) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store.where("questions", "target", target)) {
			if (tag.equals(row.get("tag"))) {
				rows.add(row);
			}
		}
		return rows;
	}

	static Map<String, Object> answer(StandInServer server, List<Map<String, Object>> rows) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> item = pick(row, "question", "answer", "photo", "qimg1", "qimg2", "qimg3",
					"aimg1", "aimg2", "aimg3");
			for (String image : IMAGES) {
				if (!item.get(image).equals("")) {
					item.put(image, server.address() + item.get(image));
				}
			}
			items.add(item);
		}
		return map("count", String.valueOf(items.size()), "brief", "", "items", items);
	}
}
