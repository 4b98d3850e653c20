/*
 * Handles touches on the left stick image and writes the geometry and touch position into the
 * joystick view's shared fields. Each event picks a direction image from the touch's offset from
 * the image center, with a 40 px dead zone on each axis. A repeat touch in the center within
 * clickTime reports a KEYCODE_BUTTON_THUMBL click through the view's listener. Other non-down,
 * non-up events pass a 100 ms throttle into left_valueChange. A release resets the image and
 * reports zero values.
 */
package com.zennorio.mobile.view;

import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;

class LeftJoystickTouchListener implements View.OnTouchListener {

    /**
     * This is the uptime of the last move update. A value of 0 means none has been sent yet, so
     * the first move always passes the throttle.
     */
    private long lastSendTime = 0;

    final ZennoRioJoystickView joystick;

    LeftJoystickTouchListener(ZennoRioJoystickView joystickView) {
        this.joystick = joystickView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int[] loc = new int[2];
        // Location and size are read on every event, so the checks follow the view if it moves or
        // resizes.
        v.getLocationOnScreen(loc);

        joystick.button_left_x = loc[0];
        joystick.button_left_y = loc[1];

        float img_w = v.getWidth();
        float img_h = v.getHeight();

        // The radius is half the width, so a 200-wide view gives image_r 100 and a center of (100,
        // h/2). These are view-relative, as getX and getY are.
        joystick.image_r = img_w / 2;
        joystick.joystickRadius = (int) joystick.image_r;

        joystick.left_centerX = (int) (img_w / 2f);
        joystick.left_centerY = (int) (img_h / 2f);

        Logger.verbose("图片的坐标：：：：》", "x====>" + joystick.button_left_x + "Y=====>" + joystick.button_left_y + "宽度：" + img_w);
        Logger.verbose("图片的中心点：：：：》", "x====>" + (joystick.button_left_x + joystick.image_r) +
                "Y=====>" + (joystick.button_left_y - joystick.image_r) + "宽度：" + img_w);

        joystick.left_x = event.getX();
        joystick.left_y = event.getY();
        joystick.left_xPosition = (int) event.getX();
        joystick.left_yPosition = (int) event.getY();

        Logger.verbose("触摸坐标：。。。》", "x==" + joystick.left_xPosition + "  Y==" + joystick.left_yPosition);
        Logger.verbose("按键模式：。。。》", event.getAction() + "");
        // Nine regions result. With center (100, 100), a touch at (50, 150) is left-down, (120,
        // 30) is up, and (90, 110) falls in the center.
        if (joystick.left_x < (joystick.left_centerX - 40)) {// 左上左下左
            if (joystick.left_y < (joystick.left_centerY - 40)) {
                joystick.button_yaogan.setImageResource(R.drawable.button_left_up);
                Logger.verbose("按键方向：。。。》", "左上");
            } else if (joystick.left_y > (joystick.left_centerY + 40)) {
                joystick.button_yaogan.setImageResource(R.drawable.button_left_down);
                Logger.verbose("按键方向：。。。》", "左下");
            } else {
                joystick.button_yaogan.setImageResource(R.drawable.button_left);
                Logger.verbose("按键方向：。。。》", "左");
            }
        } else if (joystick.left_x > (joystick.left_centerX + 40)) {// 右上,右中，右下
            if (joystick.left_y < (joystick.left_centerY - 40)) {
                joystick.button_yaogan.setImageResource(R.drawable.button_right_up);
                Logger.verbose("按键方向：。。。》", "右上");
            } else if (joystick.left_y > (joystick.left_centerY + 40)) {
                joystick.button_yaogan.setImageResource(R.drawable.button_right_down);
                Logger.verbose("按键方向：。。。》", "右下");
            } else {
                joystick.button_yaogan.setImageResource(R.drawable.button_right);
                Logger.verbose("按键方向：。。。》", "右");
            }
        } else if (joystick.left_y < (joystick.left_centerY - 40)) {// 上
            joystick.button_yaogan.setImageResource(R.drawable.button_up);
            Logger.verbose("按键方向：。。。》", "上");
        } else if (joystick.left_y > (joystick.left_centerY + 40)) {// 下
            joystick.button_yaogan.setImageResource(R.drawable.button_down);
            Logger.verbose("按键方向：。。。》", "下");
        } else {
            // Only the center dead zone reaches here. onceClickTime is kept on the joystick view
            // itself rather than in this listener.
            long currentTime = System.currentTimeMillis();
            if (currentTime - joystick.onceClickTime < joystick.clickTime) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Down and move both report the click as pressed. Other actions, such as
                    // cancel, report nothing but still return early.
                    joystick.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.ACTION_DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    joystick.listener.onBarClick(KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.ACTION_UP);
                    // The release restarts the interval, so quick repeated center taps keep
                    // clicking.
                    joystick.onceClickTime = System.currentTimeMillis();
                }
                // Returning here skips the throttled update and the release reset below, so a
                // click release leaves the image and reported values untouched.
                return true;
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A plain center release starts the interval that the next center tap is
                    // measured against.
                    joystick.onceClickTime = System.currentTimeMillis();
                }
            }
        }
        // Move values go out for every other action, such as move or cancel.
        if (!(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN)) {
            // With uptime sends at 1000, a move at 1050 is skipped and one at 1100 goes out.
            if (lastSendTime == 0 || SystemClock.uptimeMillis() - lastSendTime >= 100) {
                lastSendTime = SystemClock.uptimeMillis();
                Message msgs = new Message();
                // The direction is derived from the angle, not directly from the positions.
                int angle = joystick.getAngle(joystick.left_centerX, joystick.left_centerY,
                        joystick.left_xPosition, joystick.left_yPosition);
                msgs.obj = "x1=" + angle + ",x2="
                        + joystick.getPower(joystick.left_centerX, joystick.left_centerY,
                        joystick.left_xPosition, joystick.left_yPosition) + ",x3="
                        + joystick.getDirection(angle) + "end\n";
                // These values are stored in the view's left_* fields, then passed on with the
                // current LB and RB flags.
                joystick.left_lastangle = angle;
                joystick.left_power = joystick.getPower(joystick.left_centerX, joystick.left_centerY,
                        joystick.left_xPosition, joystick.left_yPosition);
                joystick.left_direction = joystick.getDirection(angle);
                joystick.left_valueChange(joystick.left_lastangle, joystick.left_power, joystick.left_direction,
                        joystick.LB, joystick.RB);
                msgs.arg1 = 8995;
            }
        }
        // A release outside a center click resets the image, reports zeros through onValueChanged
        // and clears the stored left values, whatever the throttle state.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            joystick.button_yaogan.setImageResource(R.drawable.button_none);
          joystick.listener.onValueChanged(0, 0, 0, joystick.LB, joystick.RB);
            joystick.left_lastangle = 0;
            joystick.left_power = 0;
            joystick.left_direction = 0;
            Message msg = new Message();
            msg.obj = "x1=0,x2=0,x3=0end\n";
            msg.arg1 = 8995;
        }
        // The event is always consumed, so the rest of the gesture keeps arriving here.
        return true;
    }
}
