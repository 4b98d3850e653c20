package com.zennorio.mobile.core;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Builds a scale animation around the view's centre that keeps its end size.
 */
public class ScaleAnimationHelper {

	private float fromX, toX, fromY, toY;
	private int duration;

	public void setParams(float fromX, float toX, float fromY, float toY, int duration) {
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.duration = duration;
	}

	public Animation createAnimation() {
		ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}
}
