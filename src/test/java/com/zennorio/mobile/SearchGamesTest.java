/*
 * Tests the search screen: hot keywords fill a grid of four, a tapped keyword opens the matching
 * game or toasts when none matches, and a typed keyword opens a results screen listing the
 * matches. The hot-keyword lookups depend on MainActivity.gameList, a static list shared with the
 * other screens, so each test sets it before opening the search screen.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.zennorio.mobile.activities.MainActivity;
import com.zennorio.mobile.activities.SearchActivity;
import com.zennorio.mobile.activities.SearchGameResultsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@Config(qualifiers = "w900dp-h500dp")
public class SearchGamesTest extends AppTest {

	private SearchActivity search;
	private GridView hot;

	@Before
	public void noGameListYet() throws Exception {
		// The list is static and outlives each test, so it is cleared before login.
		MainActivity.gameList = null;
		login(PHONE);
	}

	private void open() {
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		hot = search.findViewById(R.id.hotsearchgrid);
		await(() -> hot.getAdapter().getCount() == 4);
	}

	@Test
	public void keywordSearchListsMatches() throws Exception {
		open();
		// A tap before the game list arrives would toast not found, as
		// hotKeywordBeforeGameListLoads shows.
		await(() -> MainActivity.gameList != null);
		hot.performItemClick(null, 1, 1);
		assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("game_id"));

		((EditText) search.findViewById(R.id.search_edittext)).setText(" x ");
		search.findViewById(R.id.search_game_button).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		SearchGameResultsActivity results = Robolectric.buildActivity(SearchGameResultsActivity.class, intent).setup().get();
		RecyclerView games = results.findViewById(R.id.searchresults_recyclerview_horizontal);
		await(() -> games.getChildCount() == 3);
		assertEquals("搜索到\"x\"相关3个结果", ((TextView) results.findViewById(R.id.search_results_game_totalno)).getText().toString());
		// Row 2, the third match, is this game, and tapping it passes id 5.
		assertEquals("像素忍者", ((TextView) games.getChildAt(2).findViewById(R.id.game_recyclerview_itemt_name)).getText().toString());
		games.getChildAt(2).performClick();
		assertEquals("5", shadowOf(results).getNextStartedActivity().getStringExtra("game_id"));
	}

	@Test
	public void hotKeywordNotFound() throws Exception {
		// An empty but loaded list, so no keyword can match.
		MainActivity.gameList = new ArrayList<>();
		open();
		hot.performItemClick(null, 0, 0);
		assertEquals("抱歉，没有搜索到该游戏", toast());
	}

	@Test
	public void hotKeywordBeforeGameListLoads() throws Exception {
		List<Runnable> requests = new ArrayList<>();
		// Queued background tasks are collected instead of run, so only the one run by hand below
		// completes and the game list stays null from the @Before.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		requests.get(0).run(); // the hot keywords arrive while the game list is still on its way
		hot = search.findViewById(R.id.hotsearchgrid);
		await(() -> hot.getAdapter().getCount() == 4);
		hot.performItemClick(null, 1, 1);
		assertEquals("抱歉，没有搜索到该游戏", toast());
	}
}
