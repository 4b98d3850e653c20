package com.zennorio.mobile.core;

import android.view.animation.Animation;

/**
 * Clears the show animation once it has ended, so that hideMenu can start the hide animation.
 */
class MenuShowAnimationListener implements Animation.AnimationListener {
	final AnimatedMenuView menu;

	MenuShowAnimationListener(AnimatedMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menu.menuContent.clearAnimation();
	}
}
