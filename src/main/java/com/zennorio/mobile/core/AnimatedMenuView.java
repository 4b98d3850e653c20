/*
 * Wraps a menu content view in a LinearLayout and drives it with two XML animation sets loaded
 * once in the constructor. showMenu makes the content visible before starting the slide-in.
 * hideMenu only starts the slide-out; the hide listener finishes the close and notifies the
 * closeListener that MenuDialog installs.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zennorio.mobile.R;

/**
 * Holds one content view that starts GONE and slides in and out; MenuHideAnimationListener hides it
 * when the hide animation ends.
 */
public class AnimatedMenuView extends LinearLayout {

	private Context context;
	private AnimationSet showAnim;
	private AnimationSet hideAnim;
	View menuContent;
	MenuCloseListener closeListener;

	public AnimatedMenuView(Context context, View items) {
		super(context);
		this.menuContent = items;
		this.context = context;
		initAnimations();
		addView(this.menuContent);
		this.menuContent.setVisibility(View.GONE);
	}

	private void initAnimations() {
		hideAnim = (AnimationSet) AnimationUtils.loadAnimation(context,
				R.anim.menu_more_out);
		// The hide listener gets this view so it can reach the package-private menuContent and
		// closeListener directly.
		hideAnim.setAnimationListener(new MenuHideAnimationListener(this));
		showAnim = (AnimationSet) AnimationUtils.loadAnimation(context,
				R.anim.menu_more_in);
		showAnim.setAnimationListener(new MenuShowAnimationListener(this));
	}

	public void showMenu() {
		menuContent.setVisibility(View.VISIBLE);
		menuContent.startAnimation(showAnim);
	}

	public void hideMenu() {
		// Skips the request while any animation is still attached, so repeated calls during a
		// slide-out do not restart it; the hide listener clears the animation when it ends.
		if (menuContent.getAnimation() == null)
			menuContent.startAnimation(hideAnim);
	}

	public MenuCloseListener getCloseListener() {
		return closeListener;
	}

	public void setCloseListener(MenuCloseListener closeListener) {
		this.closeListener = closeListener;
	}
}
