package com.zennorio.mobile.test;

public interface JoystickListener {

    // angle in degrees, power 0-100, direction: sector 1-8, or 0 when idle
    void onJoystickMoved ( int angle ,int power ,int direction);
    /**
     * Gets ACTION_DOWN on a double tap's second press, then ACTION_UP on its release.
     */
    void onAction ( int action);
}
