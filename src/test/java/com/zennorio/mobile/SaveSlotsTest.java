/*
 * Covers the saves screen for a game: resuming a save, deleting one by long press or by the remote
 * X button, the remote A button with no saves, and which row starts selected. openSaves goes
 * through game 1's detail and its saves button, then builds NewSaveActivity from the intent that
 * click recorded. It waits for both the data and the row views. The deleting tests compare the
 * remaining save's id against the list loaded first.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.activities.NewSaveActivity;
import com.zennorio.mobile.adapters.GameSaveListsRecyclerAdapter;
import com.zennorio.mobile.entity.SaveEntity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SaveSlotsTest extends AppTest {

	/** Opens game 1's saves from its detail, waiting until its two saves are shown. */
	private static RecyclerView openSaves() throws Exception {
		GameDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.gamedetail_save_btn_layout).performClick();
		NewSaveActivity saves = Robolectric.buildActivity(NewSaveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		RecyclerView list = saves.findViewById(R.id.gamesave_recyclerview_horizontal);
		// Both counts are needed: the adapter must hold the two saves and both rows must be laid
		// out, because the tests click child views.
		await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
		return list;
	}

	@Test
	public void saveResumedAndAnotherDeleted() throws Exception {
		RecyclerView list = openSaves();
		// The list's context is the saves screen itself.
		NewSaveActivity saves = (NewSaveActivity) list.getContext();
		GameSaveListsRecyclerAdapter adapter = (GameSaveListsRecyclerAdapter) list.getAdapter();
		List<SaveEntity> loaded = adapter.getGame_saves();
		assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.server_text)).getText().toString().startsWith("存档"));

		list.getChildAt(0).performClick();
		// Clicking a row resumes that save: GameActivity starts for game 1, with the save's id
		// placed in the static m_GameInfo.
		Intent game = shadowOf(saves).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("GameId", 0));
		assertEquals(loaded.get(0).getId(), GameActivity.m_GameInfo.save_id);

		Thread.sleep(800); // taps within 800 ms of the last are ignored
		list.getChildAt(1).performLongClick();
		// Confirms the deletion dialog that the long press opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		// Deletion completes asynchronously, so the wait ends once the adapter is down to one
		// save: the first, since the second row was removed.
		await(() -> adapter.getItemCount() == 1);
		assertEquals(loaded.get(0).getId(), adapter.getGame_saves().get(0).getId());
	}

	@Test
	public void remoteDeletesTheFocusedSave() throws Exception {
		RecyclerView list = openSaves();
		NewSaveActivity saves = (NewSaveActivity) list.getContext();
		GameSaveListsRecyclerAdapter adapter = (GameSaveListsRecyclerAdapter) list.getAdapter();
		List<SaveEntity> loaded = adapter.getGame_saves();

		// The X button acts on the focused row, here the second.
		list.getChildAt(1).requestFocus();
		saves.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		await(() -> adapter.getItemCount() == 1);
		assertEquals(loaded.get(0).getId(), adapter.getGame_saves().get(0).getId());
	}

	@Test
	public void remoteConfirmWithNoSaves() throws Exception {
		login(PHONE);
		// Game "2" has no saves; the extra here is named "gameid", unlike the "game_id" extra the
		// detail screen gets.
		NewSaveActivity saves = Robolectric.buildActivity(NewSaveActivity.class, new Intent().putExtra("gameid", "2")).setup().get();
		RecyclerView list = saves.findViewById(R.id.gamesave_recyclerview_horizontal);
		// A non-null list, even an empty one, means loading has finished.
		await(() -> ((GameSaveListsRecyclerAdapter) list.getAdapter()).getGame_saves() != null);
		// The A button on an empty list shows a toast instead of opening anything.
		saves.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
		assertEquals("您暂时没有存档", toast());
	}

	@Test
	public void selectedSaveShownOnItsRow() throws Exception {
		RecyclerView list = openSaves();
		// The first row starts out selected.
		assertTrue(list.getChildAt(0).isSelected());
		assertFalse(list.getChildAt(1).isSelected());
	}
}
