/*
 * Part of the stand-in server (see StandInServer): course lessons. "articles" holds each lesson's
 * page (a path under /files/, sent as a URL on this server), self-test paper, homework and video;
 * "progress" the seconds a user spent on an article or a video, done (sucess "1") once they reach
 * the article's readtime (NEED for a video); "works" the homework and "worksubmissions" what the
 * users handed in (status "0" waiting, "1" accepted, "2" sent back), kept as plain text.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Lesson pages, study time, the lesson check and the homework record. */
class Lessons {
	/** Seconds that a video, or an article without a readtime, needs. */
	static final int NEED = 60;
	/** Right answers, in percent of the questions, that pass a self-test. */
	static final int PASS = 60;

	static void register(final StandInServer server) {
		final Store store = server.store;
		// NewArticleEntity: the lesson page id with its comments, newest first
		server.route("appgetnewarticle", q -> {
			Map<String, Object> article = store.find("articles", "guid", q.get("id"));
			if (article == null) {
				throw new IllegalArgumentException("no such article: " + q.get("id"));
			}
			List<Map<String, Object>> comments = store.where("comments", "target", q.get("id"));
			Collections.reverse(comments);
			Map<String, Object> out = pick(article, "title", "type", "readtime", "examguid");
			out.put("coursename", pick(store.find("courses", "guid", (String) article.get("course")), "name").get("name"));
			out.put("courseguid", article.get("course"));
			out.put("url", server.address() + article.get("url"));
			out.put("commentlist", Comments.items(comments));
			return out;
		});
		// SaveReadTimeJson: adds usetime seconds to the user's time on id; "no" for an unknown user or time
		server.route("setreadtime", q -> {
			String key = q.get("useguid"), id = q.get("id");
			if (store.user(key) == null || !q.get("usetime").matches("\\d{1,9}")) {
				return map("response", map("result", "no", "guid", ""));
			}
			Map<String, Object> row = progress(store, key, id);
			if (row == null) {
				row = store.insert("progress", map("guid", Store.guid(), "key", key, "id", id, "usetime", "0", "sucess", "0"));
			}
			int time = seconds(row) + Integer.parseInt(q.get("usetime"));
			row.put("usetime", String.valueOf(time));
			if (time >= need(store, id)) {
				row.put("sucess", "1");
			}
			return map("response", map("result", "yes", "guid", row.get("guid")));
		});
		// CheckEntity: the four parts of lesson guid (video vguid) for the user; all fail for no user
		server.route("appgetcheck", q -> {
			String key = store.user(q.get("userguid")) == null ? "" : q.get("userguid");
			Map<String, Object> article = store.find("articles", "guid", q.get("guid"));
			String paper = String.valueOf(pick(article, "examguid").get("examguid"));
			String work = String.valueOf(pick(article, "workguid").get("workguid"));
			Map<String, Object> text = progress(store, key, q.get("guid"));
			Map<String, Object> video = progress(store, key, q.get("vguid"));
			List<Map<String, Object>> questions = Exams.questions(store, store.find("papers", "guid", paper));
			int best = -1;
			for (Map<String, Object> attempt : store.where("attempts", "key", key)) {
				if (paper.equals(attempt.get("paper")) && "1".equals(attempt.get("finished"))) {
					int right = 0;
					for (int i = 0; i < questions.size(); i++) {
						right += "0".equals(Exams.state(questions.get(i), Exams.at((String) attempt.get("answer"), i))) ? 1 : 0;
					}
					best = Math.max(best, right);
				}
			}
			boolean accepted = false;
			for (Map<String, Object> row : store.where("worksubmissions", "work", work)) {
				accepted |= key.equals(row.get("key")) && "1".equals(row.get("status"));
			}
			String textpass = flag(text), videopass = flag(video);
			String selfpass = !questions.isEmpty() && best * 100 >= PASS * questions.size() ? "1" : "0";
			String workpass = accepted ? "1" : "0";
			boolean all = (textpass + videopass + selfpass + workpass).equals("1111");
			return map("checkpass", all ? "1" : "0",
					"textbrief", "已阅读" + seconds(text) + "秒，需" + need(store, q.get("guid")) + "秒", "textpass", textpass,
					"videobrief", "已观看" + seconds(video) + "秒，需" + need(store, q.get("vguid")) + "秒", "videopass", videopass,
					"selfbrief", best < 0 ? "还没有完成自测" : "最好成绩" + best + "/" + questions.size() + "题，需答对" + PASS + "%",
					"selfpass", selfpass, "workbrief", accepted ? "作业已通过" : "作业还没有通过", "workpass", workpass,
					"selfguid", paper, "workguid", work);
		});
		// WorkCheckEntity: homework guid and the user's submissions, newest first (none for no user)
		server.route("getworkinfo", q -> {
			Map<String, Object> work = store.find("works", "guid", q.get("guid"));
			if (work == null) {
				throw new IllegalArgumentException("no such homework: " + q.get("guid"));
			}
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.where("worksubmissions", "work", q.get("guid"))) {
				if (store.user(q.get("key")) != null && q.get("key").equals(row.get("key"))) {
					items.add(0, map("date", row.get("date"), "status", row.get("status"),
							"content", Store.base64((String) row.get("content"))));
				}
			}
			return map("title", work.get("title"), "content", work.get("content"), "items", items);
		});
	}

	/** The user's progress row on an article or video, or null. */
	static Map<String, Object> progress(Store store, String key, Object id) {
		for (Map<String, Object> row : store.where("progress", "key", key)) {
			if (id != null && id.equals(row.get("id"))) {
				return row;
			}
		}
		return null;
	}

	/** The seconds an article or a video needs to be done. */
	static int need(Store store, String id) {
		Map<String, Object> article = store.find("articles", "guid", id);
		return article == null || article.get("readtime") == null ? NEED : Integer.parseInt((String) article.get("readtime"));
	}

	private static int seconds(Map<String, Object> progress) {
		return progress == null ? 0 : Integer.parseInt((String) progress.get("usetime"));
	}

	private static String flag(Map<String, Object> progress) {
		return progress != null && "1".equals(progress.get("sucess")) ? "1" : "0";
	}
}
