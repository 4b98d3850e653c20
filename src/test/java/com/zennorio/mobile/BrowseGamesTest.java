/*
 * Checks that the game list screen shows three games and five categories. Clicking the last
 * category narrows the list to two named games, with the item background hidden only on the first.
 * Tapping the second game starts an activity carrying its id.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.zennorio.mobile.activities.GameListViewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The wide screen qualifier gives the horizontal list room to lay out every item as a child, which
 * the child counts below depend on.
 */
@Config(qualifiers = "w900dp-h500dp")
public class BrowseGamesTest extends AppTest {

	/**
	 * Reads a laid-out child, so i indexes visible rows rather than adapter positions.
	 */
	private static String name(RecyclerView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.game_recyclerview_itemt_name)).getText().toString();
	}

	@Test
	public void categoryFiltersGames() throws Exception {
		login(PHONE);
		GameListViewActivity activity = Robolectric.buildActivity(GameListViewActivity.class).setup().get();
		ListView cats = activity.findViewById(R.id.game_cat_list);
		RecyclerView games = activity.findViewById(R.id.gamelist_recyclerview_horizontal);
		// The games arrive asynchronously, so the test waits while the looper runs until three
		// children exist.
		await(() -> games.getChildCount() == 3);
		assertEquals("共有3款游戏", text(activity, R.id.game_totalno));
		assertEquals(5, cats.getAdapter().getCount());
		// Position 4 is the last of the five categories.
		cats.performItemClick(null, 4, 4);
		await(() -> games.getChildCount() == 2);
		assertEquals("共有2款游戏", text(activity, R.id.game_totalno));
		assertEquals("丛林探险", name(games, 0));
		assertEquals(View.GONE, games.getChildAt(0).findViewById(R.id.game_recyclerview_itemt_image_bg).getVisibility());
		assertEquals("深海救援", name(games, 1));
		assertEquals(View.VISIBLE, games.getChildAt(1).findViewById(R.id.game_recyclerview_itemt_image_bg).getVisibility());
		games.getChildAt(1).performClick();
		// The tapped item's game id travels in the started intent.
		assertEquals("6", shadowOf(activity).getNextStartedActivity().getStringExtra("game_id"));
	}
}
