/*
 * Each click calls finish on the stored activity, so Android destroys it and shows the previous
 * activity on the back stack.
 */
package com.zennorio.mobile.activities;

import android.view.View;

/**
 * Closes NewSelectServersActivity when the attached view is clicked.
 */
class SelectServersCloseListener implements View.OnClickListener {
    final NewSelectServersActivity activity;

    SelectServersCloseListener(NewSelectServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
