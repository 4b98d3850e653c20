/*
 * Drives the profile editor through Robolectric in two flows. In the first, a nickname is
 * generated, saved, then read back on the user centre screen and again after a second login. In
 * the second, an avatar is picked from the grid and confirmed through a popup. Both tests wait for
 * the avatar grid to hold its eight entries before acting, because the editor fills it only after
 * its data arrives.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import com.zennorio.mobile.activities.EditUserInfoActivity;
import com.zennorio.mobile.activities.UserCenterActivity;
import com.zennorio.mobile.entity.MyUser;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EditProfileTest extends AppTest {

	@Test
	public void newNicknameKeptAndShown() throws Exception {
		login(PHONE);
		EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
		EditText name = activity.findViewById(R.id.edit_username_edittext);
		// The field starts with the current nickname of the PHONE account, so the generated name
		// can be told apart from it.
		assertEquals("云游侠客", name.getText().toString());
		GridView grid = activity.findViewById(R.id.edit_userhead_gridview);
		await(() -> grid.getAdapter().getCount() == 8); // the names come first
		activity.findViewById(R.id.edit_username_obtain_username_button).performClick();
		// Read before saving, so the later assertions compare against whatever name was generated
		// rather than a fixed value.
		String picked = name.getText().toString();
		activity.findViewById(R.id.edit_username_button).performClick();
		await(() -> ShadowToast.getLatestToast() != null && toast().equals("修改成功"));
		// Built after the save toast, so the user centre renders from the user as updated by the
		// save.
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(picked, text(centre, R.id.user_center_user_name_text));
		// kept by the server: a fresh log-in brings it back
		login(PHONE);
		// The activity only serves as a Context here; MyUser now holds the values returned by the
		// second login.
		assertEquals(picked, MyUser.getInstances(activity).getNickname());
	}

	@Test
	public void avatarChanged() throws Exception {
		login(PHONE);
		EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.edit_userhead_gridview);
		await(() -> grid.getAdapter().getCount() == 8);
		// Position 4 is the fifth avatar, which the final assertion expects to end in "/5.jpg".
		grid.performItemClick(null, 4, 4);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Clicking the popup's content view confirms the choice; the editor then finishes, and the
		// wait for that comes before the toast is read.
		popup.getContentView().performClick();
		await(activity::isFinishing);
		assertEquals("修改成功", toast());
		assertTrue(MyUser.getInstances(RuntimeEnvironment.getApplication()).getAvatar().endsWith("/5.jpg"));
	}
}
