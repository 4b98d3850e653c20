package com.zennorio.mobile.activities;

import android.view.View;

class GameDetailSaveDialogDismissListener implements View.OnClickListener {

    final GameDetailActivity activity;

    GameDetailSaveDialogDismissListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDialog.dismiss();
    }
}
