/*
 * Part of the stand-in server (see StandInServer): the problem bank. "problems" holds the problems
 * of each bank (its guid in "bank"); "passes" and "favourites" the marks users toggle on them;
 * "solutions" the solutions users publish, content kept as the app's Base64. The comments of a
 * problem or of a solution are the "comments" rows keyed by its guid (see Comments). Problem pages
 * stored as "/files/..." are sent as URLs on this server.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A bank's problems, one problem with its solutions, the user's marks and activity, solutions. */
class Bank {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// ExamListEntity {count, items, tags}: the bank's problems, status "2" when the user passed
		// one, else "1"; the tags start with the 全部 entry that the app puts its own in place of
		server.route("getenterpriseexamitemlist", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
			tags.add(map("tag", "全部"));
			for (Map<String, Object> problem : store.where("problems", "bank", q.get("guid"))) {
				Map<String, Object> item = item(store, q.get("key"), problem);
				items.add(item);
				if (!tags.contains(map("tag", item.get("tag")))) {
					tags.add(map("tag", item.get("tag")));
				}
			}
			return map("count", String.valueOf(items.size()), "items", items, "tags", tags);
		});
		// ExamInfoEntity: a problem with the user's marks, its comment count and its solutions
		server.route("engetexaminfo", q -> {
			String guid = q.get("guid");
			Map<String, Object> out = pick(store.find("problems", "guid", guid), "title", "diffcult", "type",
					"attention", "url", "commentcount", "pass", "guid", "shareurl");
			out.put("attention", mark(store, "favourites", q.get("key"), guid, "1") == null ? "0" : "1");
			out.put("pass", mark(store, "passes", q.get("key"), guid, null) == null ? "0" : "1");
			out.put("commentcount", String.valueOf(store.where("comments", "target", guid).size()));
			out.put("url", Exams.url(server, (String) out.get("url")));
			out.put("shareurl", Exams.url(server, (String) out.get("shareurl")));
			List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> solution : store.where("solutions", "problem", guid)) {
				Map<String, Object> user = store.find("users", "key", (String) solution.get("key"));
				answers.add(map("photo", Exams.text(user, "headphoto"), "name", Exams.text(user, "name"),
						"title", solution.get("title"), "content", solution.get("content"), "guid", solution.get("guid")));
			}
			out.put("answers", answers);
			return out;
		});
		// CommentRetEntity: toggles the user's pass of a problem (the app always sends pass=1);
		// status the new state, "0" also for no user or problem
		server.route("tkexampass", q -> {
			boolean known = store.user(q.get("key")) != null && store.find("problems", "guid", q.get("guid")) != null;
			return map("status", known ? toggle(store, "passes", q.get("key"), q.get("guid"), null) : "0");
		});
		// AddFavEntity: toggles the user's favourite of target id with the favtype; status the new state
		server.route("addfav", q -> map("status", store.user(q.get("useguid")) == null ? "0"
				: toggle(store, "favourites", q.get("useguid"), q.get("id"), q.get("favtype"))));
		// CommentRetEntity: a solution to problem id, title URL-encoded, content the app's Base64;
		// "0" for no user, no problem or an empty field
		server.route("submentexamanswer", q -> {
			String title = q.text("title").trim();
			String content = q.text("content").trim();
			if (store.user(q.get("useguid")) == null || store.find("problems", "guid", q.get("id")) == null
					|| title.isEmpty() || content.isEmpty()) {
				return map("status", "0");
			}
			store.insert("solutions", map("guid", Store.guid(), "problem", q.get("id"), "key", q.get("useguid"),
					"title", title, "content", content, "date", Store.today()));
			return map("status", "1");
		});
		// ArticleEntity {title, url, date, name, content, commentlist}: a solution, its author and
		// its comments, each followed by its reply
		server.route("getexamanswer", q -> {
			Map<String, Object> solution = store.find("solutions", "guid", q.get("id"));
			Map<String, Object> out = pick(solution, "title", "url", "date", "name", "content");
			out.put("name", Exams.text(store.find("users", "key", Exams.text(solution, "key")), "name"));
			List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.where("comments", "target", q.get("id"))) {
				comments.add(Comments.item(row, "0"));
				if (row.get("reply") != null) {
					comments.add(Comments.item((Map<String, Object>) row.get("reply"), "1"));
				}
			}
			out.put("commentlist", comments);
			return out;
		});
		// ExamTjEntity {count, items}: the problems the user passed, favourited or solved, with what
		// the user did and the latest date
		server.route("getexamtj", q -> {
			Map<String, Map<String, Object>> items = new LinkedHashMap<String, Map<String, Object>>();
			List<Map<String, Object>> favourites = store.where("favourites", "key", q.get("key"));
			favourites.removeIf(row -> !"1".equals(row.get("favtype")));
			note(store, items, store.where("passes", "key", q.get("key")), "target", "已通过");
			note(store, items, favourites, "target", "已关注");
			note(store, items, store.where("solutions", "key", q.get("key")), "problem", "已发题解");
			return map("count", String.valueOf(items.size()), "items", new ArrayList<Object>(items.values()));
		});
	}

	/** EnterpriseExamItem of a problem, status "2" when the user passed it, else "1". */
	static Map<String, Object> item(Store store, String key, Map<String, Object> problem) {
		Map<String, Object> item = pick(problem, "title", "diffcult", "tag", "status", "guid", "order");
		item.put("status", mark(store, "passes", key, item.get("guid"), null) == null ? "1" : "2");
		return item;
	}

	/** The user's row of the table for the target (of the favtype, when given), or null. */
	private static Map<String, Object> mark(Store store, String table, String key, Object target, String favtype) {
		for (Map<String, Object> row : store.where(table, "key", key)) {
			if (row.get("target").equals(target) && (favtype == null || favtype.equals(row.get("favtype")))) {
				return row;
			}
		}
		return null;
	}

	/** Removes the user's mark or adds it; the new state, "1" marked or "0". */
	private static String toggle(Store store, String table, String key, String target, String favtype) {
		Map<String, Object> mark = mark(store, table, key, target, favtype);
		if (mark != null) {
			store.rows(table).remove(mark);
			return "0";
		}
		Map<String, Object> row = map("key", key, "target", target, "date", Store.today());
		if (favtype != null) {
			row.put("favtype", favtype);
		}
		store.insert(table, row);
		return "1";
	}

	/** Adds what the user did to the ExamTjItem of each problem the rows name by field. */
	private static void note(Store store, Map<String, Map<String, Object>> items, List<Map<String, Object>> rows,
			String field, String what) {
		for (Map<String, Object> row : rows) {
			Map<String, Object> problem = store.find("problems", "guid", String.valueOf(row.get(field)));
			if (problem == null) {
				continue;
			}
			Map<String, Object> item = items.computeIfAbsent((String) problem.get("guid"),
					guid -> map("title", problem.get("title"), "status", "", "date", "", "examguid", guid));
			String status = (String) item.get("status");
			if (!status.contains(what)) {
				item.put("status", status.isEmpty() ? what : status + " " + what);
			}
			if (row.get("date").toString().compareTo((String) item.get("date")) > 0) {
				item.put("date", row.get("date"));
			}
		}
	}
}
