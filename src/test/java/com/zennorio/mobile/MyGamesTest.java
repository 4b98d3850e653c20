/*
 * Checks the played-games screen: its two tabs, the games each tab lists in order, and that
 * tapping a game opens its detail with the game's id.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;
import com.zennorio.mobile.activities.MyGameListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Sets a 900 by 500 dp screen. RecyclerView creates child views only for items that fit, and
 * name() reads children, so both games of the second tab need room.
 */
@Config(qualifiers = "w900dp-h500dp")
public class MyGamesTest extends AppTest {

	/**
	 * i indexes the laid-out children, which matches the adapter position only while the list is
	 * unscrolled.
	 */
	private static String name(RecyclerView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.game_recyclerview_itemt_name)).getText().toString();
	}

	@Test
	public void historyShowsPlayedGames() throws Exception {
		login(PHONE);
		MyGameListActivity activity = Robolectric.buildActivity(MyGameListActivity.class).setup().get();
		ListView tabs = activity.findViewById(R.id.game_cat_list);
		RecyclerView games = activity.findViewById(R.id.gamelist_recyclerview_horizontal);
		// The first tab lists a single game.
		await(() -> games.getChildCount() == 1);
		assertEquals("像素忍者", name(games, 0));
		assertEquals(2, tabs.getAdapter().getCount());
		tabs.performItemClick(null, 1, 1);
		await(() -> games.getChildCount() == 2);
		assertEquals("丛林探险", name(games, 0));
		assertEquals("星际飞车", name(games, 1));
		games.getChildAt(1).performClick();
		// The second row's game is passed on as the string extra "1".
		assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("game_id"));
	}
}
