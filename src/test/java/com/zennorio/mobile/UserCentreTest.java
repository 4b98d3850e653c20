/*
 * Tests the user centre: it shows the logged-in user's name, level and the app version, each of
 * its seven buttons opens its own screen, and switching account opens a dialog holding the login
 * view.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import com.zennorio.mobile.activities.AboutActivity;
import com.zennorio.mobile.activities.EditUserInfoActivity;
import com.zennorio.mobile.activities.ExchangeCenterActivity;
import com.zennorio.mobile.activities.FaqActivity;
import com.zennorio.mobile.activities.NewSelectServersActivity;
import com.zennorio.mobile.activities.QianDaoActivity;
import com.zennorio.mobile.activities.SelectorArticulationActivity;
import com.zennorio.mobile.activities.UserCenterActivity;
import com.zennorio.mobile.view.LoginView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserCentreTest extends AppTest {

	@Test
	public void cardShownAndButtonsOpenScreens() throws Exception {
		login(PHONE);
		UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals("云游侠客", text(activity, R.id.user_center_user_name_text));
		assertEquals("银牌用户", text(activity, R.id.user_center_user_level_name));
		// Only the version's end is checked, allowing any prefix the label adds.
		assertTrue(text(activity, R.id.usercenter_version).endsWith("1.0"));
		// The two arrays are paired by index: the i-th button must open the i-th screen, so both
		// must keep the same order and length.
		int[] buttons = { R.id.user_center_editinfo, R.id.user_center_sign, R.id.user_center_exchang, R.id.user_center_select_fps,
				R.id.user_center_select_server, R.id.user_center_faq, R.id.user_center_about };
		Class<?>[] screens = { EditUserInfoActivity.class, QianDaoActivity.class, ExchangeCenterActivity.class,
				SelectorArticulationActivity.class, NewSelectServersActivity.class, FaqActivity.class, AboutActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Each click records one started intent and getNextStartedActivity takes it off, so
			// each check sees only its own button's screen.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		activity.findViewById(R.id.user_center_switch_account).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LoginView);
	}
}
