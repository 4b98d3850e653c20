/*
 * Checks code redemption on the exchange screen. submit() builds a fresh screen, types a code,
 * presses the button and returns the screen, so callers can wait on its dialog or its finishing.
 * One test redeems a 16-character code and then sees the same code refused; the other covers the
 * two input checks that refuse a code before any dialog opens.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.zennorio.mobile.activities.ExchangeCenterActivity;
import com.zennorio.mobile.entity.MyUser;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExchangeCodeTest extends AppTest {

	static ExchangeCenterActivity submit(String code) {
		ExchangeCenterActivity activity = Robolectric.buildActivity(ExchangeCenterActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.conveter_code_edittext)).setText(code);
		activity.findViewById(R.id.conveter_code_button).performClick();
		return activity;
	}

	@Test
	public void codeRedeemedOnceOnly() throws Exception {
		login(PHONE);
		ExchangeCenterActivity activity = submit("LVUP2024ABCD0001");
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("兑换成功，等级积分增加500，当前为金牌用户", dialogText());
		// The dialog reports 500 added, so the asserted level of 1150 means the account started at
		// 650.
		assertEquals(1150, MyUser.getInstances(activity).getUserlevel());
		// Dismissing the success dialog closes the exchange screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertTrue(activity.isFinishing());

		// A new screen with the same code; this refusal comes as a toast, not a dialog.
		submit("LVUP2024ABCD0001");
		await(() -> ShadowToast.getLatestToast() != null);
		assertTrue(toast().contains("兑换码已被使用"));
	}

	@Test
	public void emptyAndWrongLengthRefused() throws Exception {
		login(PHONE);
		// Whitespace only is treated as no code at all.
		ExchangeCenterActivity activity = submit("  ");
		assertEquals("请先输入兑换码", toast());
		// One character short: 15 characters, where "LVUP2024ABCD0001" has the required 16.
		submit("LVUP2024ABCD001");
		assertEquals("兑换码应为16位", toast());
		// Neither refusal opened a dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
