package com.zennorio.mobile;

/**
 * Rows of the arcade in-game menu (R.array.arcade_list_dialog), which has no full-screen row.
 */
class ArcadeMenuClickListener extends GameMenuClickListener {

	ArcadeMenuClickListener(GameActivity activity) {
		super(activity, false);
	}
}
