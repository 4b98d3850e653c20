package com.zennorio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line notice whose text runs from the right edge to the left until stopScroll.
 */
public class AutoScrollTextView extends TextView implements Runnable {

	private float textWidth;
	private float viewWidth;
	private float step;
	private boolean scrolling;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	/**
	 * Measures the text and the span it crosses: the view's width, or the screen's before layout.
	 */
	public void init(WindowManager windowManager) {
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		textWidth = getPaint().measureText(getText().toString());
		viewWidth = getWidth() > 0 ? getWidth() : dm.widthPixels;
		step = 0;
	}

	public void startScroll() {
		scrolling = true;
		removeCallbacks(this);
		post(this);
	}

	public void stopScroll() {
		scrolling = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		step = step > viewWidth + textWidth ? 0 : step + 2;
		scrollTo((int) (step - viewWidth), 0);
		if (scrolling)
			postDelayed(this, 30);
	}
}
