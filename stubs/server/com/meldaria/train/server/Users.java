package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;

/** Users, log-in and feedback. */
class Users {

	static void register(StandInServer server) {
		final Store store = server.store;
		// FeedBackEntity {result}: "0" failed; the content is kept as the Base64 the app sends
		server.route("submentfeedback", q -> {
			if (store.user(q.get("key")) == null || q.get("content").trim().isEmpty()) {
				return map("result", "0");
			}
			store.insert("feedback", map("key", q.get("key"), "name", q.get("name"),
					"address", q.get("address"), "content", q.get("content"), "date", Store.today()));
			return map("result", "1");
		});
	}
}
