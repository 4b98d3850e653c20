/*
 * Click listener that opens WelcomeActivity's login dialog, the same action WelcomeHandler takes
 * for arg1 13141.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoginDialog();
    }
}
