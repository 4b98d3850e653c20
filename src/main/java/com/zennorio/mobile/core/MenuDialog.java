/*
 * Hosts an AnimatedMenuView in a left-docked, full-height dialog window. setMenuView must be
 * called before showMenu, hideMenu or setMenuListener, because each of them uses menuView. Back is
 * intercepted so that it runs the slide-out animation instead of dismissing at once.
 */
package com.zennorio.mobile.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.zennorio.mobile.R;

public class MenuDialog extends Dialog {
	private Activity activity;
	Window window;
	AnimatedMenuView menuView;
	MenuCloseListener menuListener;

	public MenuDialog(Activity context) {
		super(context, R.style.GloudDialog);
		this.activity = context;
		setCanceledOnTouchOutside(true);
		window = getWindow();
		window.setGravity(Gravity.LEFT | Gravity.FILL_VERTICAL); // 此处可以设置dialog显示的位置
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT); // 设置窗口自身大小

		this.setOnKeyListener(new DialogKeyListener());
	}

	public void showMenu() {
		// Skips the call when the dialog is already showing or the activity is finishing;
		// exceptions from show are passed to ErrorLogReporter.
		if (!isShowing() && !activity.isFinishing()) {
			try {
				this.show();
				menuView.showMenu();
			} catch (Exception e) {
				new ErrorLogReporter(activity, e);
			}
		}
	}

	public void setMenuView(AnimatedMenuView menuView) {
		this.menuView = menuView;
		setContentView(this.menuView);
	}

	public void setMenuListener(MenuCloseListener listener) {
		this.menuListener = listener;
		this.menuView.setCloseListener(menuListener);
	}

	public void hideMenu() {
		// Only starts the slide-out; the dialog stays up unless the close listener dismisses it.
		if (isShowing())
			menuView.hideMenu();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideMenu();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
