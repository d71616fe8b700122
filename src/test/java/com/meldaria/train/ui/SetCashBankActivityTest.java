/*
 * Drives the cash-out screen and the bank-details editor together under Robolectric, against the
 * test backend. The first test hands the editor's result back to the cash screen by hand. It then
 * checks that the cash screen's labels show the saved name, bank and account. The second test
 * checks that a blank field is refused with a toast and that nothing is stored under the user's
 * login key.
 */
package com.meldaria.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldaria.train.Backend;
import com.meldaria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetCashBankActivityTest {

	/**
	 * Reads a view's text as a String; the cast throws if the id is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Types all three fields before clicking submit, so the activity's check sees every value at
	 * once.
	 */
	private static void fill(Activity bank, String name, String bankname, String banknum) {
		((EditText) bank.findViewById(R.id.cashbank_name)).setText(name);
		((EditText) bank.findViewById(R.id.cashbank_bankname)).setText(bankname);
		((EditText) bank.findViewById(R.id.cashbank_banknum)).setText(banknum);
		bank.findViewById(R.id.cash_subment).performClick();
	}

	@Test
	public void savesBankDetailsThatCashShowsWhenItReloads() {
		Backend.login("zhangsan");
		CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
		Backend.await(() -> cash.findViewById(R.id.view_loading).getVisibility() == View.GONE);
		cash.findViewById(R.id.cash_setbank).performClick();
		// The cash screen starts the editor for a result, and that same intent is reused to build
		// the editor, so the editor gets the extras the cash screen put in.
		ShadowActivity.IntentForResult started = shadowOf(cash).getNextStartedActivityForResult();
		SetCashBankActivity bank = Robolectric.buildActivity(SetCashBankActivity.class, started.intent).setup().get();
		// Before anything is saved, the editor's name field must match the cash screen's label
		// once the label's prefix is taken off.
		assertEquals(text(cash, R.id.cash_name), "收款人：" + text(bank, R.id.cashbank_name));

		fill(bank, "王小明", "中国银行 上海#2支行", "6217000011112222");
		Backend.await(bank::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
		// Robolectric does not pass results between activities by itself, so the editor's result
		// intent is fed into the cash screen here; the labels below are then awaited.
		shadowOf(cash).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
		Backend.await(() -> text(cash, R.id.cash_name).equals("收款人：王小明"));
		assertEquals("开户行：中国银行 上海#2支行", text(cash, R.id.cash_bankname));
		assertEquals("银行账户：6217000011112222", text(cash, R.id.cash_banknum));
	}

	@Test
	public void refusesAnEmptyField() {
		String key = Backend.login("lisi");
		SetCashBankActivity bank = Robolectric.buildActivity(SetCashBankActivity.class).setup().get();
		fill(bank, "李四", "", "6217000011113333");
		assertEquals("收款人、开户行、银行账户不能为空", ShadowToast.getTextOfLatestToast());
		// Null means the backend's "banks" table holds no row whose "key" is this user's login
		// key.
		assertNull(Backend.server().store.find("banks", "key", key));
	}
}
