package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A course's downloadable resources; their files are served under /files/ (see StandInServer). */
class Resources {

	static void register(final StandInServer server) {
		final Store store = server.store;
		// DownResourceEntity {count, items:[CourseResourceItem]}: code is the download URL on this
		// server, status the file name the app saves it under
		server.route("getdownresource", q -> {
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.where("resources", "course", q.get("guid"))) {
				Map<String, Object> item = pick(row, "name", "brief", "code", "path", "status");
				item.put("code", server.address() + row.get("path"));
				items.add(item);
			}
			return map("count", String.valueOf(items.size()), "items", items);
		});
	}
}
