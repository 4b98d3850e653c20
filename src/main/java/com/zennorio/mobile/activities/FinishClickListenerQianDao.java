package com.zennorio.mobile.activities;

import android.view.View;

/**
 * Closes QianDaoActivity when the attached view is clicked.
 */
class FinishClickListenerQianDao implements View.OnClickListener {
    final QianDaoActivity activity;

    FinishClickListenerQianDao(QianDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
