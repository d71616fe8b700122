/*
 * Checks the sales summary for a logged-in user. The total is fixed data, the cashed-out sum is
 * recomputed from the "withdrawals" rows, and the balance is their difference. The test then
 * checks the recent sales list and the buttons that open the full list and cash-out.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SealActivityTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTotalsFromTheStoreAndRecentSalesAndOpensListAndCash() {
		String key = Backend.login("zhangsan");
		// Adds only this user's withdrawals, since other users' rows count as 0.
		double cash = 0;
		for (Map<String, Object> row : Backend.rows("withdrawals")) {
			cash += key.equals(row.get("key")) ? Double.parseDouble((String) row.get("amount")) : 0;
		}
		SealActivity activity = Robolectric.buildActivity(SealActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		Backend.await(() -> root.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		// Example: with withdrawals of 100 and 50, cash is 150.00 and the balance is 249.00 of the
		// 399.00 total.
		assertEquals("399.00元", text(root, R.id.seal_account));
		assertEquals(String.format("已提现：%.2f元", cash), text(root, R.id.seal_cash));
		assertEquals(String.format("结余：%.2f元", 399 - cash), text(root, R.id.seal_balance));
		ListView list = activity.findViewById(R.id.courselist_list);
		// Five recent sales are listed, and row 0 is read as the newest.
		assertEquals(5, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("佣金：28.00", text(newest, R.id.seal_income));
		assertEquals("佣金送达人：heliu", text(newest, R.id.seal_name));

		activity.findViewById(R.id.seal_more).performClick();
		assertEquals(SealListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The cash-out button uses the examunit_button id.
		activity.findViewById(R.id.examunit_button).performClick();
		assertEquals(CashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
