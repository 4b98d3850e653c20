/*
 * A Runnable posted to the UI thread that sends the joystick's current angle, power and direction
 * to its listener, if one is set.
 */
package com.zennorio.mobile.test;

class AngleReporter implements Runnable {
    final JoystickView joystick ;
    AngleReporter (JoystickView view) {
        this.joystick = view;
    }
    @Override
    public void run () {

        if ( joystick.listener != null )
            joystick.listener.onJoystickMoved ( joystick.getAngle (),joystick.getPower (),
                    joystick.getDirection () );
    }
}
