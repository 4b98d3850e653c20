/*
 * Checks the screenshot viewer reached from a game's detail screen: it shows the page as
 * position/total, the R1 and L1 shoulder keys page forward and back, the player button starts the
 * trailer and B closes the viewer.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.activities.GameVideoViewActivity;
import com.zennorio.mobile.activities.PicActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreenshotsTest extends AppTest {

	@Test
	public void screenshotsPagedAndTrailerPlayed() throws Exception {
		GameDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.gamedetail_game_iamge_layout).performClick();
		// Robolectric does not launch started activities, so the viewer is built from the intent
		// the detail screen recorded, which carries game 1's extras.
		PicActivity pics = Robolectric.buildActivity(PicActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		TextView index = pics.findViewById(R.id.flag_tv);
		assertEquals("1/3", index.getText().toString());
		pics.onKeyDown(KeyEvent.KEYCODE_BUTTON_R1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
		assertEquals("2/3", index.getText().toString());
		pics.onKeyDown(KeyEvent.KEYCODE_BUTTON_L1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1));
		assertEquals("1/3", index.getText().toString());
		pics.findViewById(R.id.player_button).performClick();
		Intent trailer = shadowOf(pics).getNextStartedActivity();
		assertEquals(GameVideoViewActivity.class.getName(), trailer.getComponent().getClassName());
		// Only the end of the path is checked, so the test holds whatever host the video URL uses.
		assertTrue(trailer.getStringExtra("video_path").endsWith("/game/1/trailer.mp4"));
		pics.onKeyUp(KeyEvent.KEYCODE_BUTTON_B, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B));
		assertTrue(pics.isFinishing());
	}
}
