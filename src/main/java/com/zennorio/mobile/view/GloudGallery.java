/*
 * A Gallery that draws the selected child on top of its neighbours and turns each fling into a
 * one-item step.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GloudGallery extends Gallery {

	public GloudGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GloudGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GloudGallery(Context context) {
		super(context);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Example with 5 children and the selection at index 2: the drawing order is 0, 1, 4, 3,
		// 2. Children to the right of the selection are drawn from the far end inward, and the
		// selection is drawn last.
		int position = getSelectedItemPosition() - getFirstVisiblePosition();
		if (position < 0 || i < position)
			return i;
		if (i == childCount - 1)
			return position;
		return childCount - 1 + position - i;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A rightward swipe moves the selection left; fling velocity is ignored.
		if (e1.getX() - e2.getX() < 0) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}

}
