/*
 * Handler that drives category selection in GameListViewActivity. For arg1 13129 it hides the
 * progress bar, marks the category at index arg2 as selected in the adapter, and loads that
 * category through onCategorySelected.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GameListHandler extends Handler {

    final GameListViewActivity activity;

    GameListHandler(GameListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Because dispatchMessage is overridden, posted Runnables are never run; only arg1 decides
        // what happens, and every other value is ignored.
        switch (message.arg1) {
            // 分类列表结果
            case 13129:
                activity.progressBar.setVisibility(View.GONE);
                activity.catAdapter.setSelectedPosition(message.arg2);
                activity.onCategorySelected(message.arg2);
                break;
            default:
                break;
        }
    }
}
