package com.zennorio.mobile.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Handler callback on its own looper thread. It turns virtual gamepad button messages into
 * onVirtualPadKey calls or trigger levels.
 */
class JoystickHandlerThread extends HandlerThread implements Handler.Callback {
    final ZennoRioJoystickView joystickView;

    public JoystickHandlerThread(ZennoRioJoystickView joystickView, String name) {
        super(name);
        this.joystickView = joystickView;
    }

    // arg1 is the key state (0, 1 or 2), arg2 the virtual button
    @Override
    public boolean handleMessage(Message msg) {
        // State 0 passes 0 to onVirtualPadKey and state 1 passes 1. State 2 passes 0 again, but only
        // for buttons 6 to 9 and the triggers.
        switch (msg.arg1) {
            case 0:
                // Buttons 1 to 10, 20 and 30 map to fixed codes. Any arg2 not listed does nothing
                // in that state.
                switch (msg.arg2) {
                    case 1:
                        this.joystickView.listioner.onVirtualPadKey(21, 0);
                        break;
                    case 2:
                        this.joystickView.listioner.onVirtualPadKey(22, 0);
                        break;
                    case 3:
                        this.joystickView.listioner.onVirtualPadKey(19, 0);
                        break;
                    case 4:
                        this.joystickView.listioner.onVirtualPadKey(20, 0);
                        break;
                    case 5:
                        this.joystickView.listioner.onVirtualPadKey(108, 0);
                        break;
                    case 6:
                        this.joystickView.listioner.onVirtualPadKey(99, 0);
                        break;
                    case 7:
                        this.joystickView.listioner.onVirtualPadKey(97, 0);
                        break;
                    case 8:
                        this.joystickView.listioner.onVirtualPadKey(100, 0);
                        break;
                    case 9:
                        this.joystickView.listioner.onVirtualPadKey(96, 0);
                        break;
                    case 10:
                        this.joystickView.listioner.onVirtualPadKey(109, 0);
                        break;
                    case 20:
                        this.joystickView.listioner.onVirtualPadKey(102, 0);
                        break;
                    case 30:
                        this.joystickView.listioner.onVirtualPadKey(103, 0);
                        break;
                    // Buttons 40 and 50 set LB and RB instead of sending a code: 75 in state 0, 0
                    // in state 1, 255 in state 2.
                    case 40:
                        this.joystickView.LB = 75;
                        // The left stick is resent with its last angle, power and direction, so a
                        // trigger change reaches the listener without any stick movement.
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                    case 50:
                        this.joystickView.RB = 75;
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                }
                break;
            case 1:
                switch (msg.arg2) {
                    case 1:
                        this.joystickView.listioner.onVirtualPadKey(21, 1);
                        break;
                    case 2:
                        this.joystickView.listioner.onVirtualPadKey(22, 1);
                        break;
                    case 3:
                        this.joystickView.listioner.onVirtualPadKey(19, 1);
                        break;
                    case 4:
                        this.joystickView.listioner.onVirtualPadKey(20, 1);
                        break;
                    case 5:
                        this.joystickView.listioner.onVirtualPadKey(108, 1);
                        break;
                    case 6:
                        this.joystickView.listioner.onVirtualPadKey(99, 1);
                        break;
                    case 7:
                        this.joystickView.listioner.onVirtualPadKey(97, 1);
                        break;
                    case 8:
                        this.joystickView.listioner.onVirtualPadKey(100, 1);
                        break;
                    case 9:
                        this.joystickView.listioner.onVirtualPadKey(96, 1);
                        break;
                    case 10:
                        this.joystickView.listioner.onVirtualPadKey(109, 1);
                        break;
                    case 20:
                        this.joystickView.listioner.onVirtualPadKey(102, 1);
                        break;
                    case 30:
                        this.joystickView.listioner.onVirtualPadKey(103, 1);
                        break;
                    case 40:
                        this.joystickView.LB = 0;
                        // Clearing a trigger to 0 is resent the same way, so the release is
                        // reported even while the stick is still.
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                    case 50:
                        this.joystickView.RB = 0;
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                }
                break;
            // Buttons 6 to 9 keep the same codes as in state 0. Other buttons in this state are
            // ignored.
            case 2:
                switch (msg.arg2) {
                    case 6:
                        this.joystickView.listioner.onVirtualPadKey(99, 0);
                        break;
                    case 7:
                        this.joystickView.listioner.onVirtualPadKey(97, 0);
                        break;
                    case 8:
                        this.joystickView.listioner.onVirtualPadKey(100, 0);
                        break;
                    case 9:
                        this.joystickView.listioner.onVirtualPadKey(96, 0);
                        break;
                    case 40:
                        this.joystickView.LB = 255;
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                    case 50:
                        this.joystickView.RB = 255;
                        this.joystickView.left_valueChange(this.joystickView.left_lastangle, this.joystickView.left_power, this.joystickView.left_direction, this.joystickView.LB, this.joystickView.RB);
                        break;
                }
                break;
            // Returning false, here and at the end, lets the Handler also run its own
            // handleMessage.
            default:
                return false;
        }
        return false;
    }
}
