/*
 * Hosts a gamepad layout of fourteen buttons and two stick images, inflated into this FrameLayout.
 * Each button touch becomes a Message with the button code in arg2 and the touch action in arg1.
 * The message goes to a Handler on a JoystickHandlerThread, which also serves as the handler's
 * callback. The stick images get a LeftJoystickTouchListener and a RightJoystickTouchListener,
 * each handed this view. getAngle, getDirection and getPower turn a centre and a position into
 * stick values. The handler thread starts during construction, quits on detach and is rebuilt on
 * the next attach.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.JoystickListener;

public class ZennoRioJoystickView extends FrameLayout implements View.OnClickListener,View.OnTouchListener {
    private JoystickHandlerThread myHandlerThread;
    /**
     * Package-private, and the shown methods call it without a null check.
     */
    JoystickListener listener;
    private String str;
    private View rootView;
    /**
     * The divisor in getPower: a position this far from the centre gives power 100.
     */
    int joystickRadius;
    int left_xPosition;
    int left_yPosition;
    int right_xPosition;
    int right_yPosition;
    int left_centerX;
    int left_centerY;
    int right_centerX;
    int right_centerY;
    /**
     * Bound to myHandlerThread's looper. After a detach it still points at the quit thread's
     * looper until the next attach replaces it.
     */
    private Handler handler;
    /**
     * getAngle reads this to choose -180 or 180 for a point straight below the centre.
     */
    private int lastAngle = 0;
    /**
     * getDirection reads this field rather than a parameter, so its centred check depends on it.
     */
    private int lastPower = 0;
    private int NUM = 0;
    private long start_time = 0;
    int LB = 0;
    int RB = 0;
    long onceClickTime = 0;
    long clickTime = 400;
    int left_lastangle = 0;
    int left_power = 0;
    int left_direction = 0;
    ImageView button_yaogan;
    ImageView button_right_yaogan;

    float button_left_x;
    float button_left_y;
    float button_right_x;
    float button_right_y;

    float left_x;
    float left_y;
    float right_x;
    float right_y;
    float image_r;

    public ZennoRioJoystickView(Context context) {
        super(context);
        initView();
    }

    public ZennoRioJoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZennoRioJoystickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Measures clockwise from straight up, with y growing downwards: 0 is up, 90 right, -90 left
     * and ±180 down. Example: centre (100, 100) and position (150, 50) give atan(-50/50) = -45
     * degrees, plus 90 = 45.
     */
    final int getAngle (int centerX, int centerY, int xPosition,
                        int yPosition ) {
        int angle;
        if ( xPosition > centerX ) {
            if ( yPosition < centerY ) {
                // The double cast makes the division floating point; int division would turn, for
                // example, -50/60 into 0 and lose the angle.
                angle = (int) ( Math.atan ( ( double ) ( yPosition - centerY )
                        / ( xPosition - centerX ) ) * 57.2957795 + 90 );
            } else if ( yPosition > centerY ) {
                angle = (int) ( Math.atan ( ( double ) ( yPosition - centerY )
                        / ( xPosition - centerX ) ) * 57.2957795 ) + 90;
            } else {
                angle = 90;
            }
        } else if ( xPosition < centerX ) {
            if ( yPosition < centerY ) {
                angle = (int) ( Math.atan ( ( double ) ( yPosition - centerY )
                        / ( xPosition - centerX ) ) * 57.2957795 - 90 );
            } else if ( yPosition > centerY ) {
                angle = (int) ( Math.atan ( ( double ) ( yPosition - centerY )
                        / ( xPosition - centerX ) ) * 57.2957795 ) - 90;
            } else {
                angle = -90;
            }
        } else {
            // On the vertical line atan would divide by zero, so the angle is set directly.
            if ( yPosition <= centerY ) {
                angle = 0;
            } else {
                if ( lastAngle < 0 ) {
                    angle = -180;
                } else {
                    angle = 180;
                }
            }
        }
        return angle;
    }
    /**
     * Returns 0 only when lastPower is 0 and the given angle is 0. Example: lastAngle2 -45 (upper
     * left) gives tmp 135, and 1 + 157/45 = 4.
     */
    final int getDirection ( int lastAngle2 ) {
        int direction = 0;

        if ( lastPower == 0 && lastAngle2 == 0 )
            return direction;

        // convert to a counter-clockwise angle from the positive x axis
        int tmp = 0;
        if ( lastAngle2 <= 0 ) {
            tmp = 90 + lastAngle2 * -1;
        } else if ( lastAngle2 > 0 )
        {
            if ( lastAngle2 <= 90 )
                tmp = 90 - lastAngle2;
            else
            {
                tmp = 450 - lastAngle2;
            }
        }

        // split into eight 45-degree sectors numbered 1-8, starting at the right
        direction = 1 + ( tmp + 22 ) / 45;
        // tmp from 338 to 359 gives 9, which wraps to sector 1 alongside tmp 0.
        if ( direction > 8 )
            direction = 1;

        return direction;
    }
    /**
     * Distance as a truncated percentage of joystickRadius. Radius 100 and offset (60, 80) give
     * distance 100 and power 100; nothing here clamps positions beyond the radius, so the value
     * can exceed 100.
     */
    final int getPower (int centerX, int centerY, int xPosition,
                        int yPosition ) {
        return (int) ( 100 * Math.sqrt ( ( xPosition - centerX ) * ( xPosition - centerX ) + ( yPosition - centerY )
                                                 * ( yPosition - centerY ) )
                / joystickRadius );
    }


    private void initHandler () {
        myHandlerThread = new JoystickHandlerThread(this,"MyHandlerThread");
        myHandlerThread.start ();
        // With Handler(Looper, Callback), messages are queued on that looper and passed to
        // myHandlerThread as the callback, on the looper's thread.
        handler = new Handler(myHandlerThread.getLooper(),myHandlerThread);
    }

    /**
     * A view attached again after a detach gets a new handler thread, since the old one has quit.
     */
    @Override
    protected void onAttachedToWindow () {
        super.onAttachedToWindow ();
        // The constructor has already started a thread, so the first attach keeps it; only a
        // detach leaves this field null.
        if ( myHandlerThread == null )
            initHandler ();
    }

    @Override
    protected void onDetachedFromWindow () {
        // A quit looper cannot be restarted, so clearing the field lets onAttachedToWindow build a
        // fresh thread.
        myHandlerThread.quit ();
        myHandlerThread = null;
        super.onDetachedFromWindow ();
    }

    private void initView () {
        // The handler exists before any button can be touched, because every constructor runs
        // initView.
        initHandler ();
        rootView = LayoutInflater.from ( getContext () ).inflate ( R.layout.gamejoystick,this,true );
        // Each button gets this view as both its touch listener and its click listener.
        rootView.findViewById ( R.id.button_diretiion_LEFT ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_diretiion_RIGHT ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_diretiion_UP ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_diretiion_DOWN ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_START ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_X ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_B ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_Y ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_A ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_SELECT ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_LB ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_RB ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_LT ).setOnTouchListener ( this );
        rootView.findViewById ( R.id.button_RT ).setOnTouchListener ( this );

        // Setting a click listener makes each button clickable. Since onTouch returns false, the
        // button's own handling still accepts the DOWN, so the rest of the gesture keeps reaching
        // onTouch.
        rootView.findViewById ( R.id.button_diretiion_LEFT ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_diretiion_RIGHT ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_diretiion_UP ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_diretiion_DOWN ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_START ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_X ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_B ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_Y ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_A ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_SELECT ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_LB ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_RB ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_LT ).setOnClickListener (this);
        rootView.findViewById ( R.id.button_RT ).setOnClickListener (this);


        button_yaogan =  (ImageView) rootView.findViewById(R.id.button_left_yaogan);
        // Each stick image gets its own listener object, which is given this view.
        button_yaogan.setOnTouchListener ( new LeftJoystickTouchListener(this) );
        button_right_yaogan = (ImageView) rootView.findViewById (R.id.button_right_yaogan);
        button_right_yaogan.setOnTouchListener ( new RightJoystickTouchListener(this) );
    }
    public JoystickListener getListener () {
        return listener;
    }

    /**
     * Requires setListener to have been called, since listener is used without a null check.
     */
    protected void left_valueChange ( int angle, int power, int direction,int abs_angle,int abs_power) {
        listener.onValueChanged(angle, power, direction, abs_angle, abs_power);
    }

    /**
     * Empty; button input is handled in onTouch.
     */
    @Override
    public void onClick ( View v ) {
    }

    // maps each button to its key code and hands the event to the handler thread
    @Override
    public boolean onTouch ( View v, MotionEvent event ) {
        // Every action, including each MOVE while a button is held, sends one message.
        Message msg = new Message();
        int eventType = event.getAction();
        // Reset on each call. A view with none of the fourteen ids leaves it empty, and parseInt
        // below then throws NumberFormatException.
        str = "";
        // Logs the raw action code for every touch.
        Logger.d("\u6309\u952e\u72b6\u6001\uff1a",eventType+"");
        // Codes: direction pad 1 to 4, START 5, X, B, Y and A 6 to 9, SELECT 10, and LB, RB, LT
        // and RT 20, 30, 40 and 50.
        switch (v.getId()){
            case R.id.button_diretiion_LEFT:
                str = "1";
                break;
            case R.id.button_diretiion_RIGHT:
                str = "2";
                break;
            case R.id.button_diretiion_UP:
                str = "3";
                break;
            case R.id.button_diretiion_DOWN:
                str = "4";
                break;
            case R.id.button_START:
                str ="5";
                break;
            case R.id.button_X:
                str = "6";
                break;
            case R.id.button_B:
                str = "7";
                break;
            case R.id.button_Y:
                str = "8";
                break;
            case R.id.button_A:
                str="9";
                break;
            case R.id.button_SELECT:
                str = "10";
                // Besides the queued message, SELECT goes straight to the listener with
                // KEYCODE_BUTTON_SELECT and the action.
                listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_SELECT, eventType);
                break;
            case R.id.button_LB:
                str = "20";
                break;
            case R.id.button_RB:
                str = "30";
                break;
            case R.id.button_LT:
                str = "40";
                break;
            case R.id.button_RT:
                str = "50";
                break;

        }
        // For example, a press on A sends arg2 9 and arg1 ACTION_DOWN, which is 0.
        msg.arg2 = Integer.parseInt(str);
        msg.arg1 = eventType;
        handler.sendMessage(msg);
        // Returning false lets the button's own touch handling run as well, so its pressed state
        // and click still happen.
        return false;
    }

    /**
     * Stored without a check, so passing null makes a later SELECT touch throw
     * NullPointerException.
     */
    public void setListener ( JoystickListener listener ) {
        this.listener = listener;
    }
}
