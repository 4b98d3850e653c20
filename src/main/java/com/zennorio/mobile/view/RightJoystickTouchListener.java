/*
 * Handles touches on the right stick image of the joystick view. Each event recomputes the stick
 * center from the view size, stores the touch point on the view, and uses a 40 px band to pick one
 * of eight direction images or the center dead zone. A center touch soon after an earlier center
 * release is reported through onBarClick as a KEYCODE_BUTTON_THUMBR press and release. Other moves
 * go to onValueChangedRight no more than once per 100 ms, and a release resets the image and sends
 * zero stick values.
 */
package com.zennorio.mobile.view;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;

/**
 * Touch handler for the right stick. It picks the direction image, treats a repeat tap in the
 * center as a KEYCODE_BUTTON_THUMBR click, and sends throttled move values.
 */
class RightJoystickTouchListener implements View.OnTouchListener {
    /**
     * Receives the geometry and touch fields, and supplies clickTime, LB, RB, the angle and power
     * math and the listener.
     */
    final ZennoRioJoystickView joystickView;
    // Last time a move value was sent; moves are sent at most every 100 ms
    private long lastSendTime;
    // Last release in this stick's center dead zone, apart from the left stick's
    private long onceClickTime;

    RightJoystickTouchListener(ZennoRioJoystickView zennoRioJoystickView) {
        this.joystickView = zennoRioJoystickView;
        this.lastSendTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The screen position is refreshed on every event and stored on the view; the direction
        // tests below use only view-relative coordinates.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        this.joystickView.button_right_x = location[0];
        this.joystickView.button_right_y = location[1];
        float width = v.getWidth();
        float height = v.getHeight();
        // Radius and center come from the view size: a 200 by 200 view gives image_r 100,
        // joystickRadius 100 and center (100, 100).
        this.joystickView.image_r = width / 2.0f;
        this.joystickView.joystickRadius = (int) this.joystickView.image_r;
        this.joystickView.right_centerX = (int) (width / 2.0f);
        this.joystickView.right_centerY = (int) (height / 2.0f);
        Logger.d("图片坐标：：：：》", "x====>" + this.joystickView.button_right_x + "Y=====>" + this.joystickView.button_right_y);
        Logger.d("图片的中心点：：：：》", "x====>" + (this.joystickView.button_right_x + this.joystickView.image_r) + "Y=====>" + (this.joystickView.button_right_y - this.joystickView.image_r) + "宽度：" + width);
        // getX and getY are relative to this view, matching the center computed from its own width
        // and height.
        this.joystickView.right_x = event.getX();
        this.joystickView.right_y = event.getY();
        this.joystickView.right_xPosition = (int) event.getX();
        this.joystickView.right_yPosition = (int) event.getY();
        Logger.d("触摸坐标：。。。》", " x==" + this.joystickView.right_xPosition + "  Y==" + this.joystickView.right_yPosition);
        Logger.d("按键模式：。。。》", String.valueOf(event.getAction()));
        // The dead zone is 40 px on each side of center: with center (100, 100), a touch at (50,
        // 150) passes both bands and shows the down-left image, while (120, 80) falls through
        // every test to the center branch.
        if (this.joystickView.right_x < this.joystickView.right_centerX - 40.0f) {
            if (this.joystickView.right_y < this.joystickView.right_centerY - 40.0f) {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_left_up);
                Logger.d("按键方向：。。。》", "左上");
            } else if (this.joystickView.right_y > this.joystickView.right_centerY + 40.0f) {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_left_down);
                Logger.d("按键方向：。。。》", "左下");
            } else {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_left);
                Logger.d("按键方向：。。。》", "左");
            }
        } else if (this.joystickView.right_x > this.joystickView.right_centerX + 40.0f) {
            if (this.joystickView.right_y < this.joystickView.right_centerY - 40.0f) {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_right_up);
                Logger.d("按键方向：。。。》", "右上");
            } else if (this.joystickView.right_y > this.joystickView.right_centerY + 40.0f) {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_right_down);
                Logger.d("按键方向：。。。》", "右下");
            } else {
                this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_right);
                Logger.d("按键方向：。。。》", "右");
            }
        } else if (this.joystickView.right_y < this.joystickView.right_centerY - 40.0f) {
            this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_up);
            Logger.d("按键方向：。。。》", "上");
        } else if (this.joystickView.right_y > this.joystickView.right_centerY + 40.0f) {
            this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_down);
            Logger.d("按键方向：。。。》", "下");
        } else if (System.currentTimeMillis() - this.onceClickTime < this.joystickView.clickTime) {
            // Second touch in the center within the click interval counts as a stick click
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Down and move report the click as pressed. Returning early skips the
                // move and release handling below.
                this.joystickView.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBR, KeyEvent.ACTION_DOWN);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                this.joystickView.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBR, KeyEvent.ACTION_UP);
                // Up releases the click and restarts the interval, so another center tap
                // inside clickTime clicks again.
                this.onceClickTime = System.currentTimeMillis();
                return true;
            } else {
                // Cancel and other actions inside the click window are consumed without any call.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A center release outside the click window opens a new window; releases elsewhere
            // leave onceClickTime alone.
            this.onceClickTime = System.currentTimeMillis();
        }
        // Move values go out only for events other than down and up.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                // A lastSendTime of 0 lets the first move send at once; uptimeMillis is monotonic,
                // unlike the wall clock used for click timing.
                if (this.lastSendTime == 0 || SystemClock.uptimeMillis() - this.lastSendTime >= 100) {
                    this.lastSendTime = SystemClock.uptimeMillis();
                    // The angle is computed once and reused for getDirection; onValueChangedRight
                    // receives the angle first, then power, direction and the current trigger
                    // levels.
                    int angle = this.joystickView.getAngle(this.joystickView.right_centerX, this.joystickView.right_centerY, this.joystickView.right_xPosition, this.joystickView.right_yPosition);
                    this.joystickView.listener.onValueChangedRight(angle, this.joystickView.getPower(this.joystickView.right_centerX, this.joystickView.right_centerY, this.joystickView.right_xPosition, this.joystickView.right_yPosition), this.joystickView.getDirection(angle), this.joystickView.LB, this.joystickView.RB);
                }
            }
        }
        // Releases inside the click window returned earlier, so this reset to button_none with
        // zero stick values runs only for other releases.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.joystickView.button_right_yaogan.setImageResource(R.drawable.button_none);
            this.joystickView.listener.onValueChangedRight(0, 0, 0, this.joystickView.LB, this.joystickView.RB);
        }
        // Consuming every event keeps move and up events coming to this listener.
        return true;
    }
}
