package com.zennorio.mobile.view;

import com.zennorio.mobile.test.JoystickListener;

/**
 * Forwards left stick moves to onValueChanged with the current LB and RB levels, and stick clicks
 * as code 106.
 */
class LeftJoystickListener implements JoystickListener {
    final ZennoRioJoystickViewTest joystickViewTest;

    LeftJoystickListener(ZennoRioJoystickViewTest joystickViewTest) {
        this.joystickViewTest = joystickViewTest;
    }

    @Override
    public void onJoystickMoved(int power, int angle, int direction) {
        this.joystickViewTest.listioner.onValueChanged(power, angle, direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
    }

    @Override
    public void onAction(int keyStatus) {
        this.joystickViewTest.listioner.onBarClick(106, keyStatus);
    }
}
