package com.zennorio.mobile.adapters;

import android.view.View;

class SaveItemFocusChangeListener implements View.OnFocusChangeListener {
	final GameSaveListsRecyclerAdapter adapter;
        SaveItemFocusChangeListener(GameSaveListsRecyclerAdapter adapter, int position) {
        	this.adapter = adapter;
            this.position = position;
        }

        private final int position;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The remote's A and X act on the row that has the focus; no redraw, which would take the focus away.
            if (hasFocus) {
                adapter.mSelectPosition = position;
            }
        }
    };
