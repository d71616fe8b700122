package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;

import java.util.Map;

/** Users, log-in, profile, account deletion and feedback. */
class Users {

	static void register(StandInServer server) {
		final Store store = server.store;
		// LoginEntity {status, key}: "1" and the user's key, or "0" for a wrong name or password
		server.route("loginnew", q -> {
			Map<String, Object> user = store.find("users", "name", q.text("usename"));
			if (user == null || !user.get("password").equals(q.text("password"))) {
				return map("status", "0", "key", "");
			}
			return map("status", "1", "key", user.get("key"));
		});
		// RegisterEntity {status, key}: a new user logged in at once, or "0" for a name in use
		server.route("appregisternew", q -> {
			if (q.text("usename").isEmpty() || q.text("password").isEmpty()
					|| store.find("users", "name", q.text("usename")) != null) {
				return map("status", "0", "key", "");
			}
			Map<String, Object> user = store.insert("users", map("key", Store.guid(), "name", q.text("usename"),
					"password", q.text("password"), "headphoto", ""));
			return map("status", "1", "key", user.get("key"));
		});
		// CommentRetEntity {status}: saves the WeChat user (created once, then updated), who then logs in
		server.route("appwxsaveuseinfo", q -> {
			Map<String, Object> user = store.find("users", "name", q.text("loginname"));
			if (user == null) {
				user = store.insert("users", map("key", Store.guid(), "name", q.text("loginname")));
			}
			user.put("password", q.text("psw"));
			user.put("nickname", q.text("nikename"));
			user.put("headphoto", q.text("imgurl"));
			return map("status", "1");
		});
		// WeChat's sign-in (sns/oauth2/access_token, sns/userinfo): a plain stand-in whose WeChat user
		// follows from the code the app got
		server.route("access_token", q -> map("access_token", "token" + q.get("code"), "expires_in", "7200",
				"refresh_token", "refresh" + q.get("code"), "openid", "wx" + q.get("code"),
				"scope", "snsapi_userinfo", "unionid", "union" + q.get("code")));
		server.route("userinfo", q -> map("openid", q.get("openid"), "nickname", "微信用户" + q.get("openid"),
				"headimgurl", ""));
		// BaseUserEntity {name, headphoto, count, sucess, guid}: the profile of the user the key (sent as
		// id) names; count = their wrong-answer notes, sucess = the problems they passed, guid = their key.
		// An unknown or empty key has no profile: the answer is null, so the DAO returns null
		server.route("appgetuserinfo", q -> {
			Map<String, Object> user = store.user(q.get("id"));
			if (user == null) {
				return null;
			}
			Map<String, Object> out = Store.pick(user, "name", "headphoto");
			out.put("count", String.valueOf(store.where("notes", "key", q.get("id")).size()));
			out.put("sucess", String.valueOf(store.where("passes", "key", q.get("id")).size()));
			out.put("guid", user.get("key"));
			return out;
		});
		// ReturnEntity {status}: "1" once the user the key names is removed (the key then reads as
		// anonymous and the password no longer logs in), "0" for an unknown key
		server.route("canceluser", q -> {
			Map<String, Object> user = store.user(q.get("key"));
			return map("status", user != null && store.rows("users").remove(user) ? "1" : "0");
		});
		// FeedBackEntity {result}: "0" failed; the content is kept as the Base64 the app sends
		server.route("submentfeedback", q -> {
			if (store.user(q.get("key")) == null || q.get("content").trim().isEmpty()) {
				return map("result", "0");
			}
			store.insert("feedback", map("key", q.get("key"), "name", q.text("name"),
					"address", q.text("address"), "content", q.get("content"), "date", Store.today()));
			return map("result", "1");
		});
	}
}
