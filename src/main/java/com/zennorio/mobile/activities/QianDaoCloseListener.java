/*
 * Click listener that finishes the QianDaoActivity it was given, for any clicked view.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class QianDaoCloseListener implements View.OnClickListener {
    final QianDaoActivity activity;

    QianDaoCloseListener(QianDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
