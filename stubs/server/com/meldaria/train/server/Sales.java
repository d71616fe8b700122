/*
 * Part of the stand-in server (see StandInServer): the sales commission ("seal") and cash
 * withdrawal endpoints. Commission records come from seed.json (the app has no endpoint that
 * makes them); account, cash and balance are computed from them and the withdrawals, not stored.
 */
package com.meldaria.train.server;

import static com.meldaria.train.server.Store.map;
import static com.meldaria.train.server.Store.pick;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Sales commission, withdrawals and the payee's bank details. */
class Sales {
	/** Rows a list page holds at most. */
	static final int PAGE = 10;
	/** Recent sales the summary holds at most. */
	static final int RECENT = 5;

	static void register(StandInServer server) {
		final Store store = server.store;
		// SealEntity {account, cash, balance, count, item}: totals and the most recent sales
		server.route("appgetseal", q -> {
			Map<String, Object> user = store.user(q.get("key"));
			List<Map<String, Object>> sales = newest(store, "sales", user);
			BigDecimal account = sum(sales, "income");
			BigDecimal cash = sum(newest(store, "withdrawals", user), "amount");
			return map("account", account.toPlainString(), "cash", cash.toPlainString(),
					"balance", account.subtract(cash).toPlainString(), "count", String.valueOf(sales.size()),
					"item", items(sales.subList(0, Math.min(RECENT, sales.size())), "income", "username"));
		});
		// SealListEntity {count, name, all, item}
		server.route("appgetseallist", q -> page(store, q, "sales", "income", "username"));
		// CashPayEntity {count, name, all, item}: SealItem.income holds the amount, username the status
		server.route("appgetcashpaylist", q -> page(store, q, "withdrawals", "amount", "status"));
		// CashEntity: account is the balance that may be withdrawn; status "0" shows messge instead
		server.route("appgetcashinfo", q -> {
			Map<String, Object> user = store.user(q.get("key"));
			Map<String, Object> out = map("account", balance(store, user).toPlainString());
			out.putAll(pick(user == null ? null : store.find("banks", "key", q.get("key")), "name", "bankname", "banknum"));
			out.put("status", user == null ? "0" : "1");
			out.put("messge", user == null ? "请先登录" : "");
			return out;
		});
		// CommentRetEntity {status}: "0" for no user, a bad amount or more than the balance
		server.route("addcashpay", q -> {
			Map<String, Object> user = store.user(q.get("key"));
			BigDecimal pay;
			try {
				pay = new BigDecimal(q.get("pay")).setScale(2, RoundingMode.HALF_UP);
			} catch (NumberFormatException e) {
				return map("status", "0");
			}
			if (user == null || pay.signum() <= 0 || pay.compareTo(balance(store, user)) > 0) {
				return map("status", "0");
			}
			store.insert("withdrawals", map("guid", Store.guid(), "key", user.get("key"),
					"amount", pay.toPlainString(), "date", Store.today(), "status", "审核中"));
			return map("status", "1");
		});
		// CommentRetEntity {status}: stores the three bank fields, all required
		server.route("appsetbankinfo", q -> {
			Map<String, Object> info = map("key", q.get("key"), "name", q.text("name"),
					"bankname", q.text("bankname"), "banknum", q.text("banknum"));
			if (store.user(q.get("key")) == null || info.containsValue("")) {
				return map("status", "0");
			}
			Map<String, Object> bank = store.find("banks", "key", q.get("key"));
			if (bank == null) {
				store.insert("banks", info);
			} else {
				bank.putAll(info);
			}
			return map("status", "1");
		});
	}

	/** The page of a user's rows from the offset "count", with the total in "all". */
	private static Map<String, Object> page(Store store, Query q, String table, String income, String username) {
		Map<String, Object> user = store.user(q.get("key"));
		List<Map<String, Object>> rows = newest(store, table, user);
		int from = Math.min(q.get("count").isEmpty() ? 0 : Integer.parseInt(q.get("count")), rows.size());
		List<Map<String, Object>> page = rows.subList(from, Math.min(from + PAGE, rows.size()));
		return map("count", String.valueOf(page.size()), "name", user == null ? "" : user.get("name"),
				"all", String.valueOf(rows.size()), "item", items(page, income, username));
	}

	/** A user's rows, newest first (later entries first within a day); none for no user. */
	private static List<Map<String, Object>> newest(Store store, String table, Map<String, Object> user) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (user != null) {
			rows.addAll(store.where(table, "key", (String) user.get("key")));
		}
		Collections.reverse(rows);
		rows.sort((a, b) -> ((String) b.get("date")).compareTo((String) a.get("date")));
		return rows;
	}

	/** Rows as SealItem {income, date, username}. */
	private static List<Map<String, Object>> items(List<Map<String, Object>> rows, String income, String username) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			items.add(map("income", row.get(income), "date", row.get("date"), "username", row.get(username)));
		}
		return items;
	}

	private static BigDecimal sum(List<Map<String, Object>> rows, String field) {
		BigDecimal sum = new BigDecimal("0.00");
		for (Map<String, Object> row : rows) {
			sum = sum.add(new BigDecimal((String) row.get(field)));
		}
		return sum;
	}

	/** Income less withdrawals. */
	private static BigDecimal balance(Store store, Map<String, Object> user) {
		return sum(newest(store, "sales", user), "income").subtract(sum(newest(store, "withdrawals", user), "amount"));
	}
}
