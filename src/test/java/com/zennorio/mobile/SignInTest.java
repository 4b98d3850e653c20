/*
 * Tests the sign-in screen for a user fetched after log-in: the level name, today's state, a
 * progress bar set from the series count, and a gallery of the games for the next level, which is
 * shown even when that level has none.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zennorio.mobile.activities.QianDaoActivity;
import com.zennorio.mobile.entity.MyUser;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTest {

	@Test
	public void stateAndNextLevelGamesShown() throws Exception {
		login(PHONE);
		MyUser user = MyUser.getInstances(RuntimeEnvironment.getApplication());
		await(() -> user.getSeries() == 12); // the account, fetched after log-in
		QianDaoActivity activity = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
		assertEquals("银牌用户", text(activity, R.id.qiandao_userlevel_text));
		assertEquals("今日未签到", text(activity, R.id.qiandao_tishi));
		// The progress is the series value of 12 that the setup waited for.
		assertEquals(12, ((ProgressBar) activity.findViewById(R.id.qiandao_progress)).getProgress());
		View games = activity.findViewById(R.id.qiandao_gamelist_layout);
		await(() -> games.getVisibility() == View.VISIBLE);
		Gallery gallery = activity.findViewById(R.id.qiandao_gamelist_gallery);
		int first = gallery.getSelectedItemPosition();
		// the only game for the next level (gold), over and over
		assertEquals("像素忍者", ((TextView) gallery.getSelectedView().findViewById(R.id.game_gallery_itemt_name)).getText().toString());
		activity.findViewById(R.id.qiandao_right_button).performClick();
		// The right button moves the selection one place on; the gallery repeats its single game,
		// so the next item is the same one.
		await(() -> gallery.getSelectedItemPosition() == first + 1);
		assertEquals("像素忍者", ((TextView) gallery.getSelectedView().findViewById(R.id.game_gallery_itemt_name)).getText().toString());
	}

	@Test
	public void noGamesForTheNextLevelShowEmpty() throws Exception {
		login(PHONE);
		MyUser user = MyUser.getInstances(RuntimeEnvironment.getApplication());
		await(() -> user.getSeries() == 12);
		ExchangeCodeTest.submit("LVUP2024ABCD0002"); // diamond: no sign-in game for the next level
		// Waits for the level set by the code to reach the user before the screen reads it.
		await(() -> user.getUserlevel() == 10650);
		QianDaoActivity activity = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
		View games = activity.findViewById(R.id.qiandao_gamelist_layout);
		// Waiting until no layout is pending makes the zero child count mean an empty list, not a
		// gallery not yet laid out.
		await(() -> games.getVisibility() == View.VISIBLE && !games.isLayoutRequested());
		assertEquals(0, ((Gallery) activity.findViewById(R.id.qiandao_gamelist_gallery)).getChildCount());
	}
}
