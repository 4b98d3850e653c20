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
    public void dispatchMessage(Message m) {
        switch (m.arg1) {
            // 分类列表结果
            case 13129:
                activity.progressBar.setVisibility(View.GONE);
                activity.catAdapter.setSelectedPosition(m.arg2);
                activity.onCategorySelected(m.arg2);
                break;
            default:
                break;
        }
    }
}
