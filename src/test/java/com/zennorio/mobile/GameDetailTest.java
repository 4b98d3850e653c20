/*
 * Opens game details through openDetail and presses start, covering one successful launch and two
 * refusals. No network is set up in this class, so every start first shows the not-on-Wi-Fi
 * dialog, and each test confirms it before the real check. A refused start must show its message
 * and record no started activity.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.zennorio.mobile.activities.GameDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GameDetailTest extends AppTest {

	/** Opens the detail of a game as the lists do and waits until it is shown. */
	@Test
	public void detailShownAndStartLaunchesGame() throws Exception {
		// The detail receives the game id as the string "1", yet the launched game's intent
		// carries it as the int 1.
		GameDetailActivity activity = openDetail("1");
		assertEquals("星际飞车", ((TextView) activity.findViewById(R.id.gamedetail_game_name)).getText().toString());
		assertEquals("3D", ((TextView) activity.findViewById(R.id.game_tv_text)).getText().toString());
		activity.findViewById(R.id.gamedetail_start_game_btn_layout).performClick();
		// not on Wi-Fi: go on anyway
		Dialog noWifi = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.nowifinetinfo_gamedetail), dialogText());
		noWifi.findViewById(R.id.ok_btn).performClick();
		// The launch follows the confirm asynchronously, hence the wait rather than an immediate
		// check.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("GameId", 0));
	}

	@Test
	public void levelTooLowRefused() throws Exception {
		// Game "6" requires a higher account level than this account has, so the start is refused
		// with a toast.
		GameDetailActivity activity = openDetail("6");
		activity.findViewById(R.id.gamedetail_start_game_btn_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertTrue(toast().startsWith("该游戏对钻石用户开放"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cooldownAfterLastGame() throws Exception {
		GameDetailActivity activity = openDetail("1");
		// The field is static, so setting it to now marks a game as just started for any detail
		// screen; the cooldown then leaves a positive number of seconds to wait.
		GameDetailActivity.lastStartTime = System.currentTimeMillis();
		activity.findViewById(R.id.gamedetail_start_game_btn_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		// The pattern accepts 1 to 99 seconds; the dialog text is also passed as the failure
		// message.
		assertTrue(dialogText(), dialogText().matches("上一局游戏正在结束，请 [1-9]\\d? 秒后再开始"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
