/*
 * Part of the stand-in server (see StandInServer): exam papers and their questions, the user's
 * attempts (saved, resumed, scored and analysed) and the wrong-answer notes that the wrong answers
 * of finished attempts leave. Questions keep title and options as plain text; the app gets them
 * Base64-encoded. Explanation pages and images stored as "/files/..." are sent as URLs on this server.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.base64;
import static com.meldaria.train.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Papers, course practice, attempts, their analysis and the wrong-answer notes. */
class Exams {
	/** Attempt modes: a paper (trainsubmentexam) or a course practice (getexamtest). */
	static final String PAPER = "0";
	static final String PRACTICE = "1";
	/** What a text question's self-rating "1", "2", "3" means. */
	static final String[] RATINGS = {"错误", "模棱两可", "正确"};

	static void register(final StandInServer server) {
		final Store store = server.store;
		// ExamPaperListEntity: the papers of a subject tag ("0" is a full exam paper, the default)
		server.route("appgetexamlistwithtag", q -> {
			List<Map<String, Object>> papers = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> paper : store.where("papers", "tagname", q.get("tag"))) {
				papers.add(map("name", paper.get("name"), "total", String.valueOf(((List<?>) paper.get("questions")).size()),
						"category", paper.get("tagname"), "id", paper.get("guid"), "type", paper.getOrDefault("type", "0")));
			}
			return map("count", String.valueOf(papers.size()), "examlist", papers);
		});
		// ExamInfoListEntity: a paper, resuming the user's unfinished attempt if there is one
		server.route("appgetexaminfo", q -> paper(server, q.get("id"), attempt(store, q.get("key"), q.get("id"), PAPER, false)));
		// ExamInfoListEntity: a course practice; its guid is the attempt the answers go to
		server.route("getexamtest", q -> paper(server, q.get("guid"), attempt(store, q.get("useguid"), q.get("guid"), PRACTICE, true)));
		// SubmentExamJson: the answers to a paper, final when save is "1"; no user gives no response
		server.route("trainsubmentexam", q -> submit(store, attempt(store, q.get("uguid"), q.get("guid"), PAPER, true), q, q.get("save")));
		// SubmentExamJson: the answers to the user's practice attempt guid, final when type is "1"
		server.route("appsubmentexamtest", q -> {
			Map<String, Object> attempt = store.find("attempts", "guid", q.get("guid"));
			boolean own = attempt != null && attempt.get("key").equals(q.get("uguid"));
			return submit(store, own ? attempt : null, q, q.get("type"));
		});
		// ExamAnalysisEntity of a paper or a practice attempt
		server.route("traingetexamanaly", q -> analysis(store, q.get("guid")));
		server.route("appgetexamtestana", q -> analysis(store, q.get("guid")));
		// ExamjdEntity: one question (id) as answered in an attempt (paperguid)
		server.route("appgetexamjdinfo", q -> jd(server, q.get("id"), q.get("paperguid")));
		server.route("appgetexamjd", q -> jd(server, q.get("id"), q.get("paperguid")));
		// ErrorExamListEntity: the user's notes of a tag, all ("0") or starred only ("1")
		server.route("appgetwrongexamlist", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> note : notes(store, q.get("key"), q.get("guid"))) {
				if (!"1".equals(q.get("import")) || "1".equals(note.get("star"))) {
					items.add(map("title", base64(text(question(store, note), "title")), "date", note.get("date"),
							"guid", note.get("guid")));
				}
			}
			return map("count", String.valueOf(items.size()), "items", items);
		});
		// ExamInfoListEntity: the notes to redo, the whole tag (type "1") or the note guid (type "0")
		server.route("getwrongnoteexam", q -> {
			List<Map<String, Object>> notes = notes(store, q.get("useguid"), q.get("tagguid"));
			if ("0".equals(q.get("type"))) {
				notes.removeIf(note -> !note.get("guid").equals(q.get("guid")));
			}
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> note : notes) {
				result.add(item(server, question(store, note), "0", (String) note.get("guid"), (String) note.get("star")));
			}
			return map("name", notes.isEmpty() ? "" : notes.get(0).get("tagname"), "guid", "",
					"count", String.valueOf(result.size()), "current", "0", "result", result);
		});
		// CommentRetEntity: deletes a note; "0" for an unknown one
		server.route("deletewrongnote", q -> {
			Map<String, Object> note = store.find("notes", "guid", q.get("id"));
			return map("status", note != null && store.rows("notes").remove(note) ? "1" : "0");
		});
		// CommentRetEntity: stars ("1") or unstars ("0") a note
		server.route("startweongnode", q -> {
			Map<String, Object> note = store.find("notes", "guid", q.get("id"));
			if (note != null) {
				note.put("star", "1".equals(q.get("type")) ? "1" : "0");
			}
			return map("status", note == null ? "0" : "1");
		});
	}

	/** The user's unfinished attempt at a paper, made if create is set; null for no user or paper. */
	private static Map<String, Object> attempt(Store store, String key, String paper, String mode, boolean create) {
		if (store.user(key) == null || store.find("papers", "guid", paper) == null) {
			return null;
		}
		Map<String, Object> open = null;
		for (Map<String, Object> row : store.where("attempts", "key", key)) {
			if (paper.equals(row.get("paper")) && mode.equals(row.get("mode")) && "0".equals(row.get("finished"))) {
				open = row;
			}
		}
		if (open == null && create) {
			open = store.insert("attempts", map("guid", Store.guid(), "key", key, "paper", paper, "answer", "",
					"current", "0", "time", "0", "finished", "0", "date", Store.today(), "mode", mode));
		}
		return open;
	}

	/** ExamInfoListEntity of a paper, with the attempt's answers and position (none: fresh). */
	private static Map<String, Object> paper(StandInServer server, String guid, Map<String, Object> attempt) {
		Map<String, Object> paper = server.store.find("papers", "guid", guid);
		String answer = attempt == null ? "" : (String) attempt.get("answer");
		List<Map<String, Object>> questions = questions(server.store, paper);
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < questions.size(); i++) {
			result.add(item(server, questions.get(i), String.valueOf(at(answer, i)), "", "0"));
		}
		return map("name", text(paper, "name"), "guid", text(attempt, "guid"), "count", String.valueOf(result.size()),
				"current", attempt == null ? "0" : attempt.get("current"), "result", result);
	}

	/** Stores the answers; a final submit scores them and notes each wrong one once per user. */
	private static Map<String, Object> submit(Store store, Map<String, Object> attempt, Query q, String finished) {
		if (attempt == null) {
			return map();
		}
		String answer = q.get("answer");
		attempt.put("answer", answer);
		attempt.put("time", q.get("time"));
		attempt.put("current", q.get("current"));
		attempt.put("date", Store.today());
		if ("1".equals(finished)) {
			attempt.put("finished", "1");
			Map<String, Object> paper = store.find("papers", "guid", (String) attempt.get("paper"));
			List<Map<String, Object>> questions = questions(store, paper);
			for (int i = 0; i < questions.size(); i++) {
				Map<String, Object> question = questions.get(i);
				boolean noted = false;
				for (Map<String, Object> note : store.where("notes", "key", (String) attempt.get("key"))) {
					noted |= question.get("guid").equals(note.get("question"));
				}
				if (!noted && "1".equals(state(question, at(answer, i)))) {
					store.insert("notes", map("guid", Store.guid(), "key", attempt.get("key"), "question", question.get("guid"),
							"tagguid", paper.get("tagguid"), "tagname", paper.get("tagname"), "star", "0", "date", Store.today()));
				}
			}
		}
		return map("response", map("result", "1", "guid", attempt.get("guid")));
	}

	/** ExamAnalysisEntity: counts, rate and time of a stored attempt, and each question's state. */
	private static Map<String, Object> analysis(Store store, String guid) {
		Map<String, Object> attempt = store.find("attempts", "guid", guid);
		if (attempt == null) {
			throw new IllegalArgumentException("no such attempt: " + guid);
		}
		Map<String, Object> paper = store.find("papers", "guid", (String) attempt.get("paper"));
		List<Map<String, Object>> questions = questions(store, paper);
		int[] counts = new int[3];
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < questions.size(); i++) {
			String state = state(questions.get(i), at((String) attempt.get("answer"), i));
			counts[state.charAt(0) - '0']++;
			items.add(map("guid", questions.get(i).get("guid"), "sort", String.valueOf(i + 1), "error", state));
		}
		int n = questions.size();
		return map("papername", text(paper, "name"), "manfen", String.valueOf(n), "usetiome", usetime(attempt),
				"defen", String.valueOf(counts[0]), "right", String.valueOf(counts[0]), "wudati", String.valueOf(counts[2]),
				"ration", (n == 0 ? 0 : counts[0] * 100 / n) + "%", "error", String.valueOf(counts[1]),
				"count", String.valueOf(n), "items", items);
	}

	/** The time an attempt took, as "M分S秒". */
	static String usetime(Map<String, Object> attempt) {
		int seconds = ((String) attempt.get("time")).matches("\\d{1,9}") ? Integer.parseInt((String) attempt.get("time")) : 0;
		return seconds / 60 + "分" + seconds % 60 + "秒";
	}

	/** ExamjdEntity: a question of an attempt with the user's answer, the right one and the score. */
	private static Map<String, Object> jd(StandInServer server, String id, String attemptGuid) {
		Store store = server.store;
		Map<String, Object> attempt = store.find("attempts", "guid", attemptGuid);
		Map<String, Object> question = store.find("questions", "guid", id);
		Map<String, Object> paper = attempt == null ? null : store.find("papers", "guid", (String) attempt.get("paper"));
		int i = paper == null ? -1 : ((List<?>) paper.get("questions")).indexOf(id);
		if (question == null || i < 0) {
			throw new IllegalArgumentException("no question " + id + " in attempt " + attemptGuid);
		}
		char c = at((String) attempt.get("answer"), i);
		boolean textQuestion = "2".equals(question.get("type"));
		String yours = c == '0' ? "未作答" : textQuestion && c >= '1' && c <= '3' ? RATINGS[c - '1'] : String.valueOf(c);
		String options = "A. " + text(question, "selectA") + "\nB. " + text(question, "selectB")
				+ "\nC. " + text(question, "selectC") + "\nD. " + text(question, "selectD");
		return map("title", base64(text(question, "title")), "content", textQuestion ? "" : base64(options),
				"defen", base64("得分：" + ("0".equals(state(question, c)) ? 1 : 0) + "分"), "answer", yours,
				"type", text(question, "type"), "ckanswer", text(question, textQuestion ? "ckanswer" : "answer"),
				"jd", url(server, text(question, "reason")), "img", images(server, question), "course", new ArrayList<Object>());
	}

	/** ExamInofItem of a question, title and options Base64-encoded. */
	private static Map<String, Object> item(StandInServer server, Map<String, Object> question, String select,
			String noteguid, String star) {
		return map("title", base64(text(question, "title")), "selectA", base64(text(question, "selectA")),
				"selectB", base64(text(question, "selectB")), "selectC", base64(text(question, "selectC")),
				"selectD", base64(text(question, "selectD")), "answer", text(question, "answer"),
				"reason", url(server, text(question, "reason")), "type", text(question, "type"), "select", select,
				"star", star, "noteguid", noteguid, "img", images(server, question));
	}

	/** "0" right, "1" wrong, "2" unanswered; a text question ("2") is right when rated "3". */
	static String state(Map<String, Object> question, char c) {
		if (c == '0') {
			return "2";
		}
		boolean right = "2".equals(question.get("type")) ? c == '3' : text(question, "answer").equalsIgnoreCase(String.valueOf(c));
		return right ? "0" : "1";
	}

	/** The user's notes of a tag; none for no user. */
	private static List<Map<String, Object>> notes(Store store, String key, String tag) {
		List<Map<String, Object>> notes = new ArrayList<Map<String, Object>>();
		if (store.user(key) != null) {
			for (Map<String, Object> note : store.where("notes", "key", key)) {
				if (tag.equals(note.get("tagguid"))) {
					notes.add(note);
				}
			}
		}
		return notes;
	}

	static List<Map<String, Object>> questions(Store store, Map<String, Object> paper) {
		List<Map<String, Object>> questions = new ArrayList<Map<String, Object>>();
		for (Object guid : paper == null ? new ArrayList<Object>() : (List<?>) paper.get("questions")) {
			questions.add(store.find("questions", "guid", (String) guid));
		}
		return questions;
	}

	private static Map<String, Object> question(Store store, Map<String, Object> note) {
		return store.find("questions", "guid", (String) note.get("question"));
	}

	private static List<Map<String, Object>> images(StandInServer server, Map<String, Object> question) {
		List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
		for (Object url : (List<?>) question.get("img")) {
			images.add(map("url", url(server, (String) url)));
		}
		return images;
	}

	/** The answer to question i: one character each, "0" where the string has none. */
	static char at(String answer, int i) {
		return i < answer.length() ? answer.charAt(i) : '0';
	}

	static String url(StandInServer server, String path) {
		return path.startsWith("/") ? server.address() + path : path;
	}

	static String text(Map<String, Object> row, String field) {
		Object value = row == null ? null : row.get(field);
		return value == null ? "" : String.valueOf(value);
	}
}
