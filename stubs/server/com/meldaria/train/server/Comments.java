/*
 * Part of the stand-in server (see StandInServer): comments on courses, problems and articles in
 * one table keyed by the target guid, so that the course and the article lists agree. Text is kept
 * as Base64; a comment's reply, when it has one, follows it in the list as a row of its own.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Comment lists and the text comment. */
class Comments {
	/** Comments a list page holds at most (their replies come with them). */
	static final int PAGE = 10;

	static void register(StandInServer server) {
		final Store store = server.store;
		StandInServer.Route list = q -> page(store, q);
		server.route("appgetcommentlistimg", list);
		// The same list for an article (the app asks it for the first page)
		server.route("appgetarticlecommentlistimg", list);
		// CommentRetEntity {status}: content arrives URL-encoded plain text; "0" for no user or no text
		server.route("addgroupcomment", q -> {
			Map<String, Object> user = store.user(q.get("useguid"));
			String content = q.text("content");
			if (user == null || content.trim().isEmpty()) {
				return map("status", "0");
			}
			store.insert("comments", map("guid", Store.guid(), "target", q.get("id"), "name", user.get("name"),
					"headimg", user.get("headphoto"), "content", Store.base64(content), "date", Store.today()));
			return map("status", "1");
		});
	}

	/**
	 * CommentListEntity {count, name, all, commentlist}: the target id's comments, newest first, from
	 * the offset "count" (in comments); all is the number of comments.
	 */
	static Map<String, Object> page(Store store, Query q) {
		List<Map<String, Object>> rows = store.where("comments", "target", q.get("id"));
		Collections.reverse(rows);
		int from = offset(q, rows.size());
		List<Map<String, Object>> page = rows.subList(from, Math.min(from + PAGE, rows.size()));
		return map("count", String.valueOf(page.size()), "name", "", "all", String.valueOf(rows.size()),
				"commentlist", items(page));
	}

	/** The paging offset "count", at most size. */
	static int offset(Query q, int size) {
		return Math.min(q.get("count").isEmpty() ? 0 : Integer.parseInt(q.get("count")), size);
	}

	/** The comments as CommentInfoItems, each followed by its reply when it has one. */
	static List<Map<String, Object>> items(List<Map<String, Object>> rows) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			items.add(item(row, "0"));
			if (row.get("reply") != null) {
				items.add(item((Map<String, Object>) row.get("reply"), "1"));
			}
		}
		return items;
	}

	/** A row as CommentInfoItem: type "0" a comment (qimg), "1" a reply (aimg); absent fields "". */
	static Map<String, Object> item(Map<String, Object> row, String type) {
		Map<String, Object> item = pick(row, "type", "name", "headimg", "content", "qimg1", "qimg2", "qimg3",
				"aimg1", "aimg2", "aimg3");
		item.put("type", type);
		return item;
	}
}
