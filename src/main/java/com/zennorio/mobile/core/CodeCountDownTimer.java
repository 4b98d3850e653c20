package com.zennorio.mobile.core;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 验证码倒计时: the "get code" view shows the seconds left and is disabled until the end.
 */
public class CodeCountDownTimer extends CountDownTimer {
	private final TextView view;
	private final CharSequence text;
	private final Handler handler;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view, Handler handler) {
		super(millisInFuture, countDownInterval);
		this.view = view;
		this.text = view.getText();
		this.handler = handler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setEnabled(false);
		view.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		view.setEnabled(true);
		Message m = new Message();
		m.arg1 = 30608;
		handler.sendMessage(m);
	}

	public void reset() {
		cancel();
		view.setEnabled(true);
		view.setText(text);
	}
}
