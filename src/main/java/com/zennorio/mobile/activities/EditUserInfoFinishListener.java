/*
 * Click listener that closes EditUserInfoActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class EditUserInfoFinishListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoFinishListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
