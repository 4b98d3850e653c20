/*
 * Inflates a virtual gamepad layout with two JoystickView sticks and fourteen touch buttons. Each
 * button touch becomes a Message carrying the button's numeric code in arg2 and the MotionEvent
 * action in arg1. The message is posted to a Handler that runs on a JoystickTestHandlerThread, and
 * SELECT also reports straight to the JoystickListener. Each stick reports through its own
 * listener class. getAngle, getPower and getDirection turn stick positions into angle, power
 * percentage and direction, and left_valueChange forwards these to the listener. The handler
 * thread starts in initView, quits on detach and is recreated on the next attach.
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

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.JoystickListener;
import com.zennorio.mobile.test.JoystickView;

public class ZennoRioJoystickViewTest extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

	private JoystickView button_yaogan;
	private JoystickView button_right_yaogan;
	private View rootView;
	private float button_left_x, button_left_y, button_right_x, button_right_y;
	private float left_x, left_y, right_x, right_y;
	private Handler handler;
	private JoystickTestHandlerThread myHandlerThread;
	/**
	 * Last reported stick angle and power. getAngle reads lastAngle to choose +180 or -180 for
	 * straight down, and getDirection reads lastPower.
	 */
	private int lastAngle = 0, lastPower = 0;
	private int NUM = 0;
	private int joystickRadius;
	private long start_time = 0;
	private String keyCode;
	private float image_r;

	private int left_centerX, left_centerY, right_centerX, right_centerY;

	private int left_xPosition, left_yPosition, right_xPosition, right_yPosition;
	int LB = 0, RB = 0;
	int left_lastangle = 0, left_power = 0, left_direction = 0;

	public ZennoRioJoystickViewTest(Context context) {
		super(context);
		initView();
	}

	JoystickListener listener;

	public ZennoRioJoystickViewTest(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ZennoRioJoystickViewTest(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private int getDirection(int mangle) {
		int direction = 0;
		// Non-positive angles map to 90 - mangle, so -90 gives 180 and 0 gives 90. Positive angles
		// give 0, and 0 is also returned without computing when lastPower and mangle are both
		// zero.
		if (!(lastPower == 0 && mangle == 0)) {
			if (mangle <= 0) {
				direction = (90 - mangle);
			} else {
				direction = 0;
			}
			while ((direction + 22) / 45 + 1 > 8) {
				if (mangle <= 0) {
					direction = 0;
				} else {
					if (mangle <= 90) {
						direction = 90 - mangle;
					} else {
						direction = 360 - (mangle - 90);
					}
				}
			}
		}
		return direction;
	}

	// 以第一个点为圆心，返回第二个点的角度：正上方为0，顺时针为正
	private int getAngle(int firstX, int firstY, int secondX, int secondY) {
		// Angles are in degrees, with 57.2957795 converting radians to degrees. Example: centre
		// (0,0) and point (10,-10) give atan(-1) = -45, and adding 90 gives 45, up and to the
		// right.
		int tmp = 0;
		if (secondX > firstX) {
			if (secondY < firstY) {
				tmp = (int) (Math.atan((secondY - (firstY)) / (secondX - firstX)) * 57.2957795 + 90);
			} else if (secondY > firstY) {
				tmp = ((int) (Math.atan((secondY - firstY) / (secondX - firstX)) * 57.2957795) + 90);
			} else {
				tmp = 90;
			}
		} else if (secondX < firstX) {
			if (secondY < firstY) {
				tmp = (int) (Math.atan((secondY - firstY) / (secondX - firstX)) * 57.2957795 - 90);
			} else if (secondY > firstY) {
				tmp = (int) (Math.atan((secondY - firstY) / (secondX - firstX)) * 57.2957795) - 90;
			} else {
				tmp = -90;
			}
		} else {
			if (secondY > firstY) {
				// Straight down has two equal names; the sign follows the previous angle, so the
				// value does not jump between -180 and 180.
				if (lastAngle < 0) {
					tmp = -180;
				} else {
					tmp = 180;
				}
			} else {
				tmp = 0;
			}
		}
		return tmp;
	}

	private int getPower(int left_centerX, int left_centerY, int left_xPosition, int left_yPosition) {
		int value = 0;
		// Distance from the centre as a percentage of joystickRadius, which must be positive: an
		// offset of (30, 40) with radius 100 gives 50. The parameters shadow the fields of the
		// same names.
		value = (int) (100 * Math.sqrt(((left_xPosition - left_centerX) * (left_xPosition - left_centerX)
				+ (left_yPosition - left_centerY) * (left_yPosition - left_centerY))) / joystickRadius);
		return value;
	}

	public void setListener(JoystickListener listener) {
		this.listener = listener;
	}

	public JoystickListener getListener() {
		return listener;
	}

	/**
	 * listener is called without a null check, so setListener must run before any value is
	 * pushed.
	 */
	protected void left_valueChange(final int lastAngle, final int lastPower, final int left_xPosition,
                                    final int left_yPosition, final int direction) {
		listener.onValueChanged(lastAngle, lastPower, left_xPosition, left_yPosition, direction);
	}

	private void initHandler() {
		// The thread is started before its looper is requested. The same object also serves as the
		// handler's callback, so posted messages are handled on that thread.
		myHandlerThread = new JoystickTestHandlerThread(ZennoRioJoystickViewTest.this, "MyHandlerThread");
		myHandlerThread.start();
		handler = new Handler(myHandlerThread.getLooper(), myHandlerThread);
	}

	/**
	 * A view attached again after a detach gets a new handler thread, since the old one has quit.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initView has already created the thread before the first attach, so this only acts after
		// a detach.
		if (myHandlerThread == null)
			initHandler();
	}

	@Override
	protected void onDetachedFromWindow() {
		// handler keeps pointing at the quit looper until the next attach replaces it.
		myHandlerThread.quit();
		myHandlerThread = null;
		super.onDetachedFromWindow();
	}

	private void initView() {
		initHandler();
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.gamejoystick_test, this, true);

		rootView.findViewById(R.id.button_diretiion_LEFT).setOnTouchListener(this);
		rootView.findViewById(R.id.button_diretiion_RIGHT).setOnTouchListener(this);
		rootView.findViewById(R.id.button_diretiion_UP).setOnTouchListener(this);
		rootView.findViewById(R.id.button_diretiion_DOWN).setOnTouchListener(this);
		rootView.findViewById(R.id.button_START).setOnTouchListener(this);
		rootView.findViewById(R.id.button_X).setOnTouchListener(this);
		rootView.findViewById(R.id.button_B).setOnTouchListener(this);
		rootView.findViewById(R.id.button_Y).setOnTouchListener(this);
		rootView.findViewById(R.id.button_A).setOnTouchListener(this);
		rootView.findViewById(R.id.button_SELECT).setOnTouchListener(this);
		rootView.findViewById(R.id.button_LB).setOnTouchListener(this);
		rootView.findViewById(R.id.button_RB).setOnTouchListener(this);
		rootView.findViewById(R.id.button_LT).setOnTouchListener(this);
		rootView.findViewById(R.id.button_RT).setOnTouchListener(this);

		rootView.findViewById(R.id.button_diretiion_LEFT).setOnClickListener(this);
		rootView.findViewById(R.id.button_diretiion_RIGHT).setOnClickListener(this);
		rootView.findViewById(R.id.button_diretiion_UP).setOnClickListener(this);
		rootView.findViewById(R.id.button_diretiion_DOWN).setOnClickListener(this);
		rootView.findViewById(R.id.button_START).setOnClickListener(this);
		rootView.findViewById(R.id.button_X).setOnClickListener(this);
		rootView.findViewById(R.id.button_B).setOnClickListener(this);
		rootView.findViewById(R.id.button_Y).setOnClickListener(this);
		rootView.findViewById(R.id.button_A).setOnClickListener(this);
		rootView.findViewById(R.id.button_SELECT).setOnClickListener(this);
		rootView.findViewById(R.id.button_LB).setOnClickListener(this);
		rootView.findViewById(R.id.button_RB).setOnClickListener(this);
		rootView.findViewById(R.id.button_LT).setOnClickListener(this);
		rootView.findViewById(R.id.button_RT).setOnClickListener(this);

		button_yaogan = (JoystickView) rootView.findViewById(R.id.button_left_yaogan);
		// Each stick reports through its own listener class bound to this view.
		button_yaogan.setListener(new LeftJoystickListener(this), 100L);

		button_right_yaogan = (JoystickView) rootView.findViewById(R.id.button_right_yaogan);
		button_right_yaogan.setListener(new RightJoystickListener(this), 100L);

	}
	
	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// keyCode is cleared first and every registered view sets a code, so parseInt below always
		// sees a number; a view missing from the switch would make it throw.
		Message message = new Message();
		int action = event.getAction();
		keyCode = "";
		Logger.d("按键状态：", action + "");
		switch (v.getId()) {
		case R.id.button_diretiion_LEFT:
			keyCode = "1";
			break;
		case R.id.button_diretiion_RIGHT:
			keyCode = "2";
			break;
		case R.id.button_diretiion_UP:
			keyCode = "3";
			break;
		case R.id.button_diretiion_DOWN:
			keyCode = "4";
			break;
		case R.id.button_START:
			keyCode = "5";
			break;
		case R.id.button_X:
			keyCode = "6";
			break;
		case R.id.button_B:
			keyCode = "7";
			break;
		case R.id.button_Y:
			keyCode = "8";
			break;
		case R.id.button_A:
			keyCode = "9";
			break;
		case R.id.button_SELECT:
			keyCode = "10";
			// SELECT also reports synchronously to listener with KEYCODE_BUTTON_SELECT and the same
			// action, before the message is posted.
			listener.onVirtualPadKey(KeyEvent.KEYCODE_BUTTON_SELECT, action);
			break;
		case R.id.button_LB:
			keyCode = "20";
			break;
		case R.id.button_RB:
			keyCode = "30";
			break;
		case R.id.button_LT:
			keyCode = "40";
			break;
		case R.id.button_RT:
			keyCode = "50";
			break;
		}

		// Example: pressing A sends arg2 = 9 with arg1 = ACTION_DOWN. Returning false leaves the
		// event unconsumed, so the view's own click handling still runs.
		message.arg2 = Integer.parseInt(keyCode);
		message.arg1 = action;
		handler.sendMessage(message);
		return false;
	}
}
