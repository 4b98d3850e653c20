package com.zennorio.mobile.view;

import android.view.KeyEvent;

import com.zennorio.mobile.test.JoystickListener;

/**
 * Forwards left stick moves to onValueChanged with the current LB and RB levels, and stick clicks
 * as KEYCODE_BUTTON_THUMBL.
 */
class LeftJoystickListener implements JoystickListener {
    final ZennoRioJoystickViewTest joystickViewTest;

    LeftJoystickListener(ZennoRioJoystickViewTest joystickViewTest) {
        this.joystickViewTest = joystickViewTest;
    }

    @Override
    public void onJoystickMoved(int power, int angle, int direction) {
        this.joystickViewTest.listener.onValueChanged(power, angle, direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
    }

    @Override
    public void onAction(int keyStatus) {
        this.joystickViewTest.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBL, keyStatus);
    }
}
