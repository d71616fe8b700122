/*
 * Part of the stand-in server (see StandInServer): the learning tab (the user's counts and bought
 * courses) and the assessment home (the user's current exam course and every exam course, with the
 * practice figures that appgetexamunit gives; see Mine).
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The learning tab and the assessment home. */
class Learning {
	static void register(final StandInServer server) {
		final Store store = server.store;
		// LearnEntrity: the user's bought courses, finished attempts, questions asked and comments
		// written, and the bought courses with their lesson and video counts
		server.route("learn", q -> {
			String key = q.get("useguid");
			List<Map<String, Object>> courses = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> purchase : store.where("purchases", "key", key)) {
				Map<String, Object> course = Courses.course(store, (String) purchase.get("course"));
				int lessons = 0, videos = 0;
				for (Map<String, Object> topic : store.where("topics", "course", (String) course.get("guid"))) {
					lessons += "1".equals(topic.get("type")) ? 1 : 0;
					for (String slot : new String[] {"", "2", "3"}) {
						videos += Exams.text(topic, "videoid" + slot).isEmpty() ? 0 : 1;
					}
				}
				courses.add(map("name", course.get("name"), "brief", Exams.text(course, "brief"),
						"groupphoto", Exams.text(course, "cover"), "textunit", lessons + "节图文",
						"videounit", videos + "节视频", "guid", course.get("guid")));
			}
			List<Map<String, Object>> finished = store.where("attempts", "key", key);
			finished.removeIf(attempt -> !"1".equals(attempt.get("finished")));
			Map<String, Object> user = store.user(key);
			int comments = user == null ? 0 : store.where("comments", "name", (String) user.get("name")).size();
			return map("course_count", String.valueOf(courses.size()), "exam_count", String.valueOf(finished.size()),
					"question_count", String.valueOf(store.where("questions", "key", key).size()),
					"comment_count", String.valueOf(comments), "courselist", courses);
		});
		// ExamHomeNewEntity: the exam course of the user's latest unit practice (else the first) with
		// its units, practice days and rate, and every exam course with its unit and question counts
		server.route("appexamhomenew", q -> {
			String key = q.get("key");
			Map<String, Object> current = store.rows("examcourses").get(0);
			for (Map<String, Object> attempt : store.where("attempts", "key", key)) {
				Map<String, Object> unit = store.find("papers", "guid", (String) attempt.get("paper"));
				if (unit != null && unit.get("examcourse") != null) {
					current = store.find("examcourses", "guid", (String) unit.get("examcourse"));
				}
			}
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> course : store.rows("examcourses")) {
				Map<String, Object> units = Mine.units(store, key, (String) course.get("guid"));
				items.add(map("name", course.get("name"), "guid", course.get("guid"), "unitcount", units.get("count"),
						"examcount", units.get("allcount"), "photo", Exams.text(course, "photo")));
			}
			Map<String, Object> units = Mine.units(store, key, (String) current.get("guid"));
			return map("name", current.get("name"), "guid", current.get("guid"), "unitcount", units.get("count"),
					"day", units.get("useaday"), "ration", units.get("ration"), "photo", Exams.text(current, "photo"),
					"brief", Exams.text(current, "brief"), "itemlist", items);
		});
	}
}
