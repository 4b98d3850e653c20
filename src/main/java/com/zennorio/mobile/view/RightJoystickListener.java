package com.zennorio.mobile.view;

import android.view.KeyEvent;

import com.zennorio.mobile.test.JoystickListener;

/**
 * Forwards right stick moves to onValueChangedRight with the current LB and RB levels, and stick
 * clicks as KEYCODE_BUTTON_THUMBR.
 */
class RightJoystickListener implements JoystickListener {
    final ZennoRioJoystickViewTest joystickViewTest;

    RightJoystickListener(ZennoRioJoystickViewTest joystickViewTest) {
        this.joystickViewTest = joystickViewTest;
    }

    @Override
    public void onJoystickMoved(int power, int angle, int direction) {
        this.joystickViewTest.listener.onValueChangedRight(power, angle, direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
    }

    @Override
    public void onAction(int keyStatus) {
        this.joystickViewTest.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBR, keyStatus);
    }
}
