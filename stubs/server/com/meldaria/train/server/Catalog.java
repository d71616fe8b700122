/*
 * Part of the stand-in server (see StandInServer): course lists ("courselists": a list's name and
 * its courses' guids in order), the live courses ("livecourses"), a course's learning comments (its
 * "comments" rows, see Comments) and learning Q&A (its "questions" rows tagged 学习答疑, see
 * Questions), and the programming exercise sets: the "papers" rows with a "codetag", practised as a
 * course practice (getexamtest, see Exams).
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Course lists, live courses, learning comments and Q&A, programming exercise sets. */
class Catalog {
	/** Questions a page of the learning Q&A holds at most. */
	static final int PAGE = 5;

	static void register(final StandInServer server) {
		final Store store = server.store;
		// CourseListEntity {courselist}: the courses of list id in the list's order; none for an unknown list
		server.route("getcourselistnew", q -> {
			Map<String, Object> list = store.find("courselists", "guid", q.get("id"));
			return courses(store, list == null ? new ArrayList<Object>() : (List<?>) list.get("courses"));
		});
		// CourseListEntity: the live courses
		server.route("appgetzb", q -> {
			List<Object> guids = new ArrayList<Object>();
			for (Map<String, Object> live : store.rows("livecourses")) {
				guids.add(live.get("course"));
			}
			return courses(store, guids);
		});
		// CommentListEntity: course id's comments, paged as its comment list is
		server.route("getlearncomment", q -> Comments.page(store, q));
		// CustomServiceEntity: course id's learning Q&A from the offset count, under the course's
		// description; count is the number of its questions
		server.route("getlearnquestion", q -> {
			List<Map<String, Object>> rows = Questions.thread(store, q.get("id"), "学习答疑");
			int from = Comments.offset(q, rows.size());
			Map<String, Object> answer = Questions.answer(server, rows.subList(from, Math.min(from + PAGE, rows.size())));
			answer.put("count", String.valueOf(rows.size()));
			answer.put("brief", Exams.text(store.find("courses", "guid", q.get("id")), "brief"));
			return answer;
		});
		// ProgramCodeEntity {count, items}: the exercise sets of tag as ExamUnitItems, usercount the
		// number of users who have practised one; nothing rates a set, so ratio is ""
		server.route("getprogramcodeexam", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> paper : store.where("papers", "codetag", q.get("tag"))) {
				Set<Object> users = new HashSet<Object>();
				for (Map<String, Object> attempt : store.where("attempts", "paper", (String) paper.get("guid"))) {
					if (Exams.PRACTICE.equals(attempt.get("mode"))) {
						users.add(attempt.get("key"));
					}
				}
				items.add(map("name", paper.get("name"), "guid", paper.get("guid"), "examcount",
						String.valueOf(((List<?>) paper.get("questions")).size()), "usercount", String.valueOf(users.size()),
						"ratio", ""));
			}
			return map("count", String.valueOf(items.size()), "items", items);
		});
	}

	/** CourseListEntity of the courses, each a CourseItem: textunit its lessons, videounit its videos. */
	private static Map<String, Object> courses(Store store, List<?> guids) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Object guid : guids) {
			Map<String, Object> course = store.find("courses", "guid", (String) guid);
			int lessons = 0;
			int videos = 0;
			for (Map<String, Object> topic : store.where("topics", "course", (String) guid)) {
				lessons += "1".equals(topic.get("type")) ? 1 : 0;
				for (String slot : new String[] {"", "2", "3"}) {
					videos += Exams.text(topic, "videoid" + slot).isEmpty() ? 0 : 1;
				}
			}
			items.add(map("name", Exams.text(course, "name"), "brief", Exams.text(course, "brief"), "groupphoto",
					Exams.text(course, "cover"), "textunit", String.valueOf(lessons), "videounit", String.valueOf(videos),
					"guid", guid));
		}
		return map("courselist", items);
	}
}
