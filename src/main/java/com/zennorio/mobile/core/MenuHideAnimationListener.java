/*
 * Completes the menu's slide-out: when the hide animation ends, it hides the content, clears its
 * animation and notifies the close listener.
 */
package com.zennorio.mobile.core;

import android.view.View;
import android.view.animation.Animation;

class MenuHideAnimationListener implements Animation.AnimationListener {
	final AnimatedMenuView menu;

	MenuHideAnimationListener(AnimatedMenuView menu) {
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
		Logger.log("onAnimationEnd" + (menu.closeListener != null));
		if (menu.menuContent.getVisibility() == View.VISIBLE) {
			menu.menuContent.setVisibility(View.GONE);
		}
		// Clearing the animation lets AnimatedMenuView.hideMenu start a new slide-out later, since
		// that method skips while an animation is attached.
		menu.menuContent.clearAnimation();
		if (menu.closeListener != null) {
			menu.closeListener.onMenuClosed();
		}
	}
}
