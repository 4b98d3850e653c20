package com.zennorio.mobile;

/**
 * Rows of the arcade in-game menu (R.array.arcade_list_dialog), which has no full-screen row.
 */
class FaqContentHolder extends FaqCatHolder {

	FaqContentHolder(GameActivity activity) {
		super(activity, false);
	}
}
