/*
 * Click listener for NewSelectServersActivity's server list: a click marks that position as
 * selected in the adapter and starts ServerItemSelectRunnable for it on a new thread.
 */
package com.zennorio.mobile.activities;

import android.view.View;

import com.zennorio.mobile.adapters.GameServersListsRecyclerAdapter;
import com.zennorio.mobile.core.ServerSpeedTester;

class ServerItemClickListener implements GameServersListsRecyclerAdapter.OnItemClickLitener {
    final NewSelectServersActivity activity;

    ServerItemClickListener(NewSelectServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // While ServerSpeedTester.testing is set, clicks are ignored, so no new selection starts
        // during a running test.
        if (!ServerSpeedTester.testing) {
            this.activity.adapter.setSelectPosition(position);
            new Thread(new ServerItemSelectRunnable(this, position)).start();
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
