/*
 * Tests the withdrawal screen and its history list. open() logs in a user and waits for loading to
 * end. balance() parses the shown balance after dropping the 元 suffix. withdraw() opens the screen
 * as zhangsan, types an amount and taps submit. Tests compare withdrawal row counts in the store
 * before and after, so a refused request can be told from a stored one. A second open() shows
 * whether the balance went down on the server.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static CashActivity open(String user) {
		Backend.login(user);
		CashActivity activity = Robolectric.buildActivity(CashActivity.class).setup().get();
		Backend.await(() -> activity.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return activity;
	}

	/**
	 * For example, a shown 100.5元 parses to 100.5; any other leftover text would make parseDouble
	 * throw.
	 */
	private static double balance(CashActivity activity) {
		return Double.parseDouble(text(activity.getWindow().getDecorView(), R.id.cash_account).replace("元", ""));
	}

	private static CashActivity withdraw(String amount) {
		CashActivity activity = open("zhangsan");
		((EditText) activity.findViewById(R.id.cash_txaccount)).setText(amount);
		activity.findViewById(R.id.cash_subment).performClick();
		return activity;
	}

	@Test
	public void storesAWithdrawalThatLowersTheNextBalance() {
		// The balance is read from one fresh screen before the withdrawal and from another after
		// it, so the drop of 10 must come from the server.
		int before = Backend.rows("withdrawals").size();
		double balance = balance(open("zhangsan"));
		withdraw("10");
		Backend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, Backend.rows("withdrawals").size());
		// The 0.001 delta absorbs floating-point error in the subtraction.
		assertEquals(balance - 10, balance(open("zhangsan")), 0.001);
	}

	@Test
	public void historyListsAWithdrawalJustMade() {
		// An amount of 2.5 is later shown with two decimals, as 2.50.
		CashActivity activity = withdraw("2.5");
		Backend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.cash_txinfo).performClick();
		// The history activity is built from the intent the history button started.
		CashPayListActivity history = Robolectric.buildActivity(CashPayListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = history.findViewById(R.id.courselist_list);
		// The newest withdrawal is expected at position 0 once the list has any rows.
		Backend.await(() -> list.getCount() > 0);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("提现金额：2.50", text(newest, R.id.seal_income));
		assertEquals("提现状态：审核中", text(newest, R.id.seal_name));
	}

	@Test
	public void refusesAnEmptyOrTooLargeAmount() {
		int before = Backend.rows("withdrawals").size();
		CashActivity activity = withdraw("");
		assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.cash_txaccount)).setText(String.valueOf(balance(activity) + 0.01));
		activity.findViewById(R.id.cash_subment).performClick();
		assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.cash_txaccount)).setText(".");
		activity.findViewById(R.id.cash_subment).performClick();
		assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
		// None of the three refused amounts opens a dialog.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(before, Backend.rows("withdrawals").size());
	}

	@Test
	public void asksForBankDetailsBeforeAWithdrawal() {
		// lisi has no bank account set up, so the submit button is hidden and a prompt to
		// configure one is shown instead.
		CashActivity activity = open("lisi");
		assertEquals(View.GONE, activity.findViewById(R.id.cash_subment).getVisibility());
		assertEquals("请先配置提现银行账户信息", text(activity.getWindow().getDecorView(), R.id.cash_infotext));
	}

	@Test
	public void historyPagesOneAtATimeUpToTheLastRow() {
		String key = Backend.newUser();
		// Twenty-one withdrawal rows are seeded for a new user, and pagesToTheLastRow checks that
		// the history list pages through them to the last one.
		SealListActivityTest.rows("withdrawals", 21, "key", key, "amount", "1.00", "date", "2024-05-01", "status", "已到账");
		SealListActivityTest.pagesToTheLastRow(Robolectric.buildActivity(CashPayListActivity.class).setup().get(),
				R.id.courselist_list);
	}
}
