/*
 * Counts down on the announcement dialog's button, writing the remaining whole seconds each tick
 * and dismissing the dialog when time runs out if it is still showing.
 */
package com.zennorio.mobile.activities;

import android.os.CountDownTimer;
import android.widget.Button;

class DialogCountdownTimer extends CountDownTimer
{
	final MainActivity activity;
	private Button countdownButton;

	public DialogCountdownTimer(MainActivity mainactivity, long millisInFuture, long countDownInterval, Button button)
	{
		super(millisInFuture, countDownInterval);
		activity = mainactivity;
		countdownButton = button;
	}

	@Override
	public void onFinish()
	{
		if(activity.announceDialog != null && activity.announceDialog.isShowing())
			activity.announceDialog.dismiss();
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Integer division truncates, so 4999 ms left shows 4.
		countdownButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("秒后关闭").toString());
	}
}
