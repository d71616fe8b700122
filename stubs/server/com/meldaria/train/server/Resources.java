package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A course's downloadable resources; their files are served under /files/ (see StandInServer). */
class Resources {

	static void register(final StandInServer server) {
		// DownResourceEntity {count, items:[CourseResourceItem]}: code is the download URL on this
		// server, status the file name the app saves it under
		server.route("getdownresource", q -> {
			List<Map<String, Object>> items = items(server, q.get("guid"));
			return map("count", String.valueOf(items.size()), "items", items);
		});
	}

	/** The CourseResourceItem rows of a course (also on the course page). */
	static List<Map<String, Object>> items(StandInServer server, String course) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.store.where("resources", "course", course)) {
			Map<String, Object> item = pick(row, "name", "brief", "code", "path", "status");
			item.put("code", server.address() + row.get("path"));
			items.add(item);
		}
		return items;
	}
}
