/*
 * Part of the stand-in server (see StandInServer): specials (专题) and their articles, and the
 * question banks. "specials" holds a special's name and brief, "specialarticles" its articles
 * (special, name, brief, author, date, url); briefs are kept as plain text and sent Base64. An
 * article's page is a "files" row, sent as a URL on this server and, Base64, as its content; its
 * comments are the "comments" rows keyed by its guid (see Comments). "questionbanks" names the
 * banks: a bank's questions are its "problems" rows or those of the "papers" row of its guid.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.base64;
import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The specials, one special, one article with its comments, the question banks. */
class Specials {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// SpecialListEntity {count, items}: each special (count its articles) with its newest two articles
		server.route("appgetspeciallist", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> special : store.rows("specials")) {
				Map<String, Object> item = item(store, special);
				item.put("brief", base64((String) item.get("brief")));
				items.add(item);
			}
			return map("count", String.valueOf(items.size()), "items", items);
		});
		// ShowSpecialEntity {name, brief, photo, items}: a special and its articles, newest first
		server.route("appgetspecialinfo", q -> {
			Map<String, Object> out = pick(store.find("specials", "guid", q.get("guid")), "name", "brief", "photo");
			out.put("brief", base64((String) out.get("brief")));
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> article : articles(store, q.get("guid"))) {
				Map<String, Object> item = pick(article, "name", "brief", "date", "guid");
				item.put("brief", base64((String) item.get("brief")));
				items.add(item);
			}
			out.put("items", items);
			return out;
		});
		// ArticleEntity {title, url, date, name, content, commentlist}: an article, name its author,
		// and its comments newest first, each followed by its reply
		server.route("appgetarticlenew", q -> {
			Map<String, Object> article = store.find("specialarticles", "guid", q.get("id"));
			String url = Exams.text(article, "url");
			Map<String, Object> page = url.startsWith("/files/") ? store.find("files", "name", url.substring(7)) : null;
			List<Map<String, Object>> rows = store.where("comments", "target", q.get("id"));
			Collections.reverse(rows);
			List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : rows) {
				comments.add(Comments.item(row, "0"));
				if (row.get("reply") != null) {
					comments.add(Comments.item((Map<String, Object>) row.get("reply"), "1"));
				}
			}
			return map("title", Exams.text(article, "name"), "url", Exams.url(server, url), "date",
					Exams.text(article, "date"), "name", Exams.text(article, "author"), "content",
					base64(Exams.text(page, "content")), "commentlist", comments);
		});
		// EnterpriseExamEntity {count, items}: the question banks, count the number of questions of each
		server.route("getncreexam", q -> {
			List<Map<String, Object>> items = banks(store);
			return map("count", String.valueOf(items.size()), "items", items);
		});
	}

	/** A SpecialItem: the special (count its articles, brief as plain text) with its newest two articles. */
	static Map<String, Object> item(Store store, Map<String, Object> special) {
		List<Map<String, Object>> articles = articles(store, (String) special.get("guid"));
		Map<String, Object> item = map("name", special.get("name"), "count", String.valueOf(articles.size()),
				"guid", special.get("guid"), "brief", Exams.text(special, "brief"));
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> article = i <= articles.size() ? articles.get(i - 1) : null;
			item.put("item" + i + "_name", Exams.text(article, "name"));
			item.put("item" + i + "_brief", base64(Exams.text(article, "brief")));
			item.put("item" + i + "_guid", Exams.text(article, "guid"));
			item.put("item" + i + "_date", Exams.text(article, "date"));
		}
		return item;
	}

	/** The question banks {name, count, photo, guid}, count the number of questions of each. */
	static List<Map<String, Object>> banks(Store store) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> bank : store.rows("questionbanks")) {
			String guid = (String) bank.get("guid");
			Map<String, Object> paper = store.find("papers", "guid", guid);
			int count = store.where("problems", "bank", guid).size()
					+ (paper == null ? 0 : ((List<?>) paper.get("questions")).size());
			Map<String, Object> item = pick(bank, "name", "count", "photo", "guid");
			item.put("count", String.valueOf(count));
			items.add(item);
		}
		return items;
	}

	/** The special's articles, newest first. */
	private static List<Map<String, Object>> articles(Store store, String special) {
		List<Map<String, Object>> rows = store.where("specialarticles", "special", special);
		rows.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
		return rows;
	}
}
