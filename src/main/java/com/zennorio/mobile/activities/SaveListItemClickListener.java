/*
 * Routes taps on the save list to the activity: a tap selects the save at that position, a long
 * press asks to confirm its deletion.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.adapters.GameSaveListsRecyclerAdapter;
import com.zennorio.mobile.core.ServerApi;

class SaveListItemClickListener implements GameSaveListsRecyclerAdapter.OnItemClickLitener
{
    final NewSaveActivity activity;

    SaveListItemClickListener(NewSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Both handlers drop the event when ServerApi.isRapidClick returns true.
        if (ServerApi.isRapidClick()) {
            return;
        }
        activity.onSaveSelected(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (ServerApi.isRapidClick()) {
            return;
        }
        activity.confirmDelete(position);
    }
}
