/*
 * Maps a tapped row to an action; the arcade menu is handled by renumbering positions, so one
 * switch serves both menus.
 */
package com.zennorio.mobile;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the in-game menu (R.array.list_dialog, or arcade_list_dialog without the full-screen
 * row): quality, full screen, exit game, back to the game.
 */
class GameMenuClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Static, so every listener and activity shares it; it starts true, so the first full-screen
	 * tap passes false.
	 */
	private static boolean fullScreen = true;
	final GameActivity activity;
	private final boolean hasFullScreenRow;

	GameMenuClickListener(GameActivity activity) {
		this(activity, true);
	}

	GameMenuClickListener(GameActivity activity, boolean hasFullScreenRow) {
		this.activity = activity;
		this.hasFullScreenRow = hasFullScreenRow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without the full-screen row, rows from 1 on shift by one: arcade row 1 becomes case 2
		// (exit), and row 2 becomes 3 (default).
		if (!hasFullScreenRow && position > 0) {
			position++;
		}
		switch (position) {
		case 0:
			activity.mListDialogAdapter.setmDisplayRatio(activity.SwitchDisplay());
			break;
		case 1:
			fullScreen = !fullScreen;
			activity.setFullScreen(fullScreen);
			activity.mLeftGloudDialog.hideMenu();
			break;
		case 2:
			activity.mLeftGloudDialog.hideMenu();
			activity.handleUIRequest("", 6);
			break;
		default:
			activity.mLeftGloudDialog.hideMenu();
			break;
		}
	}
}
