/*
 * Dispatches virtual gamepad messages for the test joystick view on a dedicated looper thread.
 * Each message reaches handleMessage through a Handler built on this thread's looper with this
 * object as its callback. arg1 picks the touch action and arg2 the button id. Ordinary buttons
 * become onVirtualPadKey calls on the view's listener. The trigger ids write LB or RB on the view
 * and then replay the stored left stick angle, power and direction through left_valueChange. The
 * thread must be started before its looper can back that Handler.
 */
package com.zennorio.mobile.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Handler callback on its own looper thread for the test view. It turns virtual gamepad button
 * messages into onVirtualPadKey calls or trigger levels.
 */
class JoystickTestHandlerThread extends HandlerThread implements Handler.Callback {
    /**
     * Test view whose listener gets the key calls and whose LB, RB and left stick fields this
     * thread reads and writes off the UI thread.
     */
    final ZennoRioJoystickViewTest joystickViewTest;

    public JoystickTestHandlerThread(ZennoRioJoystickViewTest joystickViewTest, String name) {
        // Passed to HandlerThread as the thread's name and used for nothing else.
        super(name);
        this.joystickViewTest = joystickViewTest;
    }

    // arg1 is the touch action (down, up or move), arg2 the virtual button
    @Override
    public boolean handleMessage(Message msg) {
        // Down passes ACTION_DOWN to onVirtualPadKey and up passes ACTION_UP. Move passes ACTION_DOWN
        // again, but only for buttons 6 to 9 and the triggers.
        switch (msg.arg1) {
            // Press: ids 1 to 10, 20 and 30 each send their key code with ACTION_DOWN; unknown ids
            // fall through with no call.
            case MotionEvent.ACTION_DOWN:
                // Ids per action: 1 left, 2 right, 3 up, 4 down, 5 start, 6 X, 7 B, 8 Y, 9 A, 10
                // select, 20 L1, 30 R1, 40 LB, 50 RB.
                switch (msg.arg2) {
                    case 1:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_DOWN);
                        break;
                    case 2:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN);
                        break;
                    case 3:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_DOWN);
                        break;
                    case 4:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_DOWN);
                        break;
                    case 5:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.ACTION_DOWN);
                        break;
                    case 6:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.ACTION_DOWN);
                        break;
                    case 7:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_B, KeyEvent.ACTION_DOWN);
                        break;
                    case 8:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.ACTION_DOWN);
                        break;
                    case 9:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
                        break;
                    case 10:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.ACTION_DOWN);
                        break;
                    case 20:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.ACTION_DOWN);
                        break;
                    case 30:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.ACTION_DOWN);
                        break;
                    // Buttons 40 and 50 set LB and RB instead of sending a code: 75 on down, 0 on
                    // up, 255 on move.
                    case 40:
                        // Triggers have no key code of their own; their levels ride along with the
                        // left stick report, so the last stick values are sent again with the new
                        // LB and the current RB.
                        this.joystickViewTest.LB = 75;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                    case 50:
                        // With LB already at 75, a press on 50 reports both triggers at 75 with
                        // the stick left as it was.
                        this.joystickViewTest.RB = 75;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                }
                break;
            // Release side of the press table: the same ids give the same key codes, now with
            // ACTION_UP.
            case MotionEvent.ACTION_UP:
                switch (msg.arg2) {
                    case 1:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.ACTION_UP);
                        break;
                    case 2:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP);
                        break;
                    case 3:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.ACTION_UP);
                        break;
                    case 4:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.ACTION_UP);
                        break;
                    case 5:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_START, KeyEvent.ACTION_UP);
                        break;
                    case 6:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.ACTION_UP);
                        break;
                    case 7:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_B, KeyEvent.ACTION_UP);
                        break;
                    case 8:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.ACTION_UP);
                        break;
                    case 9:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_UP);
                        break;
                    case 10:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.ACTION_UP);
                        break;
                    case 20:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.ACTION_UP);
                        break;
                    case 30:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.ACTION_UP);
                        break;
                    case 40:
                        // Any release sets the trigger back to 0, whether it stood at 75 or 255.
                        this.joystickViewTest.LB = 0;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                    case 50:
                        this.joystickViewTest.RB = 0;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                }
                break;
            // Buttons 6 to 9 keep the same codes as on down. Other buttons in this state are
            // ignored.
            case MotionEvent.ACTION_MOVE:
                // Only X, B, Y, A and the two triggers react to moves; each move message on X, B,
                // Y or A sends another ACTION_DOWN with no ACTION_UP between them.
                switch (msg.arg2) {
                    case 6:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.ACTION_DOWN);
                        break;
                    case 7:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_B, KeyEvent.ACTION_DOWN);
                        break;
                    case 8:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.ACTION_DOWN);
                        break;
                    case 9:
                        this.joystickViewTest.listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.ACTION_DOWN);
                        break;
                    case 40:
                        // A drag on 40 raises LB from 75 to 255 in one step and resends the stick
                        // values.
                        this.joystickViewTest.LB = 255;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                    case 50:
                        this.joystickViewTest.RB = 255;
                        this.joystickViewTest.left_valueChange(this.joystickViewTest.left_lastangle, this.joystickViewTest.left_power, this.joystickViewTest.left_direction, this.joystickViewTest.LB, this.joystickViewTest.RB);
                        break;
                }
                break;
            // Actions other than down, up and move leave keys and triggers as they are.
            default:
                return false;
        }
        // Every path returns false, which lets the Handler's own handleMessage run as well.
        return false;
    }
}
