/*
 * Part of the stand-in server (see StandInServer): the user's own lists (我的): exam attempts,
 * wrong-answer tags, favourite problems and courses, bought courses and orders; and the units of an
 * exam course with the user's practice progress. An exam course is an "examcourses" row; its units
 * are "papers" rows that name it in "examcourse", so that practising a unit is an attempt at the
 * unit's guid, as getexamtest makes it.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Exam units, the user's attempts, notes, favourites, purchases and orders. */
class Mine {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// ExamUnitEntity: the units of exam course id; of each the questions the user answered
		// (usercount) and answered right (ratio) in any practice attempt at it; an unknown course fails
		server.route("appgetexamunit", q -> units(store, q.get("key"), q.get("id")));
		// MyExamEntity (never count): the user's attempts of mode type (all when empty); tag is not used
		server.route("appgetanswerexam", q -> attempts(store, q));
		// MyExamEntity: removes the user's attempt id, then the list as appgetanswerexam gives it
		server.route("traindelanswer", q -> {
			Map<String, Object> attempt = store.find("attempts", "guid", q.get("id"));
			if (attempt != null && attempt.get("key").equals(q.get("useguid"))) {
				store.rows("attempts").remove(attempt);
			}
			return attempts(store, q);
		});
		// WrongExamTagEntity: the tags of the user's notes, each with its number of notes; guid is not
		// used (the app's one caller sends "")
		server.route("appgetwrongexamtag", q -> {
			Map<Object, Map<String, Object>> tags = new LinkedHashMap<Object, Map<String, Object>>();
			for (Map<String, Object> note : store.where("notes", "key", q.get("key"))) {
				Map<String, Object> tag = tags.computeIfAbsent(note.get("tagguid"),
						guid -> map("name", note.get("tagname"), "count", "0", "guid", guid));
				tag.put("count", String.valueOf(Integer.parseInt((String) tag.get("count")) + 1));
			}
			return map("count", String.valueOf(tags.size()), "items", new ArrayList<Object>(tags.values()));
		});
		// ExamListEntity: the problems the user favourited with favtype type (ShowExam's addfav: "1")
		server.route("getfavexam", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> favourite : favourites(store, q)) {
				Map<String, Object> problem = store.find("problems", "guid", (String) favourite.get("target"));
				if (problem != null) {
					items.add(Bank.item(store, q.get("key"), problem));
				}
			}
			return map("count", String.valueOf(items.size()), "items", items, "tags", new ArrayList<Object>());
		});
		// BuyNewCourseJson: the courses the user favourited with favtype type, with the date of it
		server.route("getfavspecial", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> favourite : favourites(store, q)) {
				Map<String, Object> course = store.find("courses", "guid", (String) favourite.get("target"));
				if (course != null) {
					items.add(course(course, favourite.get("date"), course.get("price"), ""));
				}
			}
			return map("response", map("count", String.valueOf(items.size()), "courselist", items));
		});
		// BuyNewCourseJson: the courses the user bought ("purchases"), with the amount, date and number
		// of the paid order when there is one; type is not used
		server.route("getnewcoursebuy", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> purchase : store.where("purchases", "key", q.get("key"))) {
				Map<String, Object> course = store.find("courses", "guid", (String) purchase.get("course"));
				Map<String, Object> paid = null;
				for (Map<String, Object> order : store.where("orders", "key", q.get("key"))) {
					if (order.get("course").equals(purchase.get("course")) && "1".equals(order.get("status"))) {
						paid = order;
					}
				}
				items.add(course(course, Exams.text(paid, "date"), paid == null ? course.get("price") : paid.get("account"),
						Exams.text(paid, "ordernum")));
			}
			return map("response", map("count", String.valueOf(items.size()), "courselist", items));
		});
		// OrderJson: the user's orders (see getgrouporderv8), status as text; id is the course, to pay it
		server.route("getmemberorder", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : store.where("orders", "key", q.get("key"))) {
				Map<String, Object> course = store.find("courses", "guid", (String) order.get("course"));
				items.add(map("name", course.get("name"), "date", order.get("date"), "account", order.get("account"),
						"status", "1".equals(order.get("status")) ? "已付款" : "待付款", "order", order.get("ordernum"),
						"guid", order.get("guid"), "id", order.get("course")));
			}
			return map("response", map("count", String.valueOf(items.size()),
					"username", Exams.text(store.user(q.get("key")), "name"), "courselist", items));
		});
		// ReturnEntity: removes the pending order id ("1"); "0" for an unknown or a paid one
		server.route("cancelorder", q -> {
			Map<String, Object> order = store.find("orders", "guid", q.get("id"));
			boolean pending = order != null && "0".equals(order.get("status"));
			if (pending) {
				store.rows("orders").remove(order);
			}
			return map("status", pending ? "1" : "0");
		});
	}

	/** ExamUnitEntity of exam course id as the user key practised it (see appgetexamunit). */
	static Map<String, Object> units(Store store, String key, String id) {
		Map<String, Object> course = store.find("examcourses", "guid", id);
		if (course == null) {
			throw new IllegalArgumentException("no such exam course: " + id);
		}
		int all = 0, done = 0, right = 0;
		Set<Object> days = new HashSet<Object>();
		List<Map<String, Object>> units = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> unit : store.where("papers", "examcourse", id)) {
			List<Map<String, Object>> questions = Exams.questions(store, unit);
			List<Map<String, Object>> attempts = store.where("attempts", "paper", (String) unit.get("guid"));
			attempts.removeIf(row -> !row.get("key").equals(key) || !Exams.PRACTICE.equals(row.get("mode")));
			attempts.forEach(attempt -> days.add(attempt.get("date")));
			int answered = 0, mastered = 0;
			for (int i = 0; i < questions.size(); i++) {
				boolean seen = false, known = false;
				for (Map<String, Object> attempt : attempts) {
					char c = Exams.at((String) attempt.get("answer"), i);
					seen |= c != '0';
					known |= "0".equals(Exams.state(questions.get(i), c));
				}
				answered += seen ? 1 : 0;
				mastered += known ? 1 : 0;
			}
			units.add(map("name", unit.get("name"), "guid", unit.get("guid"), "examcount", String.valueOf(questions.size()),
					"usercount", String.valueOf(answered), "ratio", percent(mastered, questions.size())));
			all += questions.size();
			done += answered;
			right += mastered;
		}
		// type: a course practice (DoTest loads it with getexamtest); no course-wide paper here
		return map("count", String.valueOf(units.size()), "allcount", String.valueOf(all), "useallcount",
				String.valueOf(done), "useaday", String.valueOf(days.size()), "coursename", course.get("name"),
				"ration", percent(right, all), "type", Exams.PRACTICE, "examguid", "",
				"sucesscount", String.valueOf(right), "itemlist", units);
	}

	/** MyExamItem rows of the user's attempts, satus "1" once finished. */
	private static Map<String, Object> attempts(Store store, Query q) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> attempt : store.where("attempts", "key", q.get("useguid"))) {
			if (q.get("type").isEmpty() || q.get("type").equals(attempt.get("mode"))) {
				Map<String, Object> paper = store.find("papers", "guid", (String) attempt.get("paper"));
				items.add(map("name", Exams.text(paper, "name"), "date", attempt.get("date"), "guid", attempt.get("guid"),
						"satus", attempt.get("finished"), "usetime", Exams.usetime(attempt), "paperguid", attempt.get("paper")));
			}
		}
		return map("items", items);
	}

	/** The user's favourites of favtype type. */
	private static List<Map<String, Object>> favourites(Store store, Query q) {
		List<Map<String, Object>> rows = store.where("favourites", "key", q.get("key"));
		rows.removeIf(row -> !q.get("type").equals(row.get("favtype")));
		return rows;
	}

	/** CourseNewItem of a course. */
	private static Map<String, Object> course(Map<String, Object> course, Object date, Object account, String order) {
		return map("img", Exams.text(course, "cover"), "apply", Exams.text(course, "apply"), "name", course.get("name"),
				"account", account, "date", date, "order", order, "guid", course.get("guid"));
	}

	private static String percent(int part, int whole) {
		return (whole == 0 ? 0 : part * 100 / whole) + "%";
	}
}
