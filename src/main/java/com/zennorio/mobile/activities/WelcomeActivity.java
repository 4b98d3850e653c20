/*
 * Splash and entry screen. onCreate lays out the views, opens the set_xml preferences and requests
 * configuration from ServerApi. onSuccess either runs a ServerCheckRunnable for the networktest
 * URL or goes straight to checkLoginAndProceed. That method schedules a delayed WelcomeHandler
 * message for new users and for users without loginFlag 1, and starts an automatic login for
 * everyone else. onPrepare opens the next screen only after at least splashDelay has passed since
 * startTime. onError shows the message and files an ErrorLogReporter entry. handleKey lets a
 * remote or gamepad page through the guide pages and bring up the enter button.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.service.SystemAnnouncemtntService;
import com.zennorio.mobile.core.ConfigListener;
import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.view.CirclePageIndicator;
import com.zennorio.mobile.view.LoginView;
import com.umeng.cache.b;

import java.util.List;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ConfigListener, LoginView.ILoginUtils {

	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;

	/**
	 * These are the guide pages. handleKey and onPageSelected treat the last index, size minus
	 * one, as the page that shows the enter button.
	 */
	private List<View> pages;

	private Button enterButton;
	private RelativeLayout firstUserLayout;
	private ProgressBar progressBar;
	private ImageView imageView;
	private TextView textView;
	SharedPreferences preferences;

	/** 设置欢迎页面显示时候 */
	private long splashDelay = 5000;
	/**
	 * Static and shared: checkLoginAndProceed and onPrepare both refill it from
	 * MyUser.getInstances.
	 */
	public static MyUser user;
	/**
	 * Built with this activity at construction, so the delayed messages from checkLoginAndProceed
	 * and onPrepare go to this WelcomeHandler.
	 */
	Handler handler = new WelcomeHandler(this);
	private boolean newPerson;
	/**
	 * Set by loginSuccess: 1 for a phone login with credentials, 2 for a login without them.
	 */
	private int loginState = -1; // 默认为-1
	/**
	 * startTime is set only in checkLoginAndProceed before an automatic login. If it is still 0
	 * when onPrepare runs, the elapsed time equals the full clock value, so the splash is never
	 * extended.
	 */
	private long startTime;
	private long endTime;
	/**遥控器*/
	private boolean handleKey(KeyEvent event) {
		boolean handled = false;

		int keycode = KeyEventMapper.translateKeyCode(event);
		int action = event.getAction();
		// button is the gamepad bit code for this key; 0 means the key has no mapping, as the log
		// below reports.
		int button = KeyCodeMapper.keyMap.get(keycode);

		// Gamepad buttons, from BUTTON_A through BUTTON_MODE or from BUTTON_1 through BUTTON_16,
		// take this branch. Enter, back and D-pad keys from a remote take the else branch.
		if ((keycode >= KeyEvent.KEYCODE_BUTTON_A && keycode <= KeyEvent.KEYCODE_BUTTON_MODE)
				|| (keycode >= KeyEvent.KEYCODE_BUTTON_1 && keycode <= KeyEvent.KEYCODE_BUTTON_16)) {
			// Events from a device without a user index, or with an unmapped button, return false
			// and are left to the default dispatch.
			int userIndex = KeyCodeMapper.getUserIndex(event.getDevice());
			if (userIndex == -1) {
				Logger.warn("Gloud", "handleKey. Fail to get user_index.");
				return handled;
			}

			if (button == 0) {
				Logger.info("Gloud", "___handle xinput key. unknown keyCode: " + keycode);
				return handled;
			}

			if (action == KeyEvent.ACTION_DOWN) {
				// 方向键不在此处理
				if (button == GameActivity.XINPUT_GAMEPAD_DPAD_UP || button == GameActivity.XINPUT_GAMEPAD_DPAD_DOWN
						|| button == GameActivity.XINPUT_GAMEPAD_DPAD_LEFT || button == GameActivity.XINPUT_GAMEPAD_DPAD_RIGHT) {
					// Returning false passes D-pad presses on to super.dispatchKeyEvent.
					return handled;
				} else if (button == GameActivity.XINPUT_GAMEPAD_BACK) {
					// BACK closes the screen on key down. Every other button in this branch, and
					// every key up, falls through to handled being true and is consumed with no
					// action.
					this.finish();
				}
			}

			/** 遥控器机上按钮 */
			handled = true;
		} else {
			// Only key-down events are acted on; remote key ups return false.
			if (action == KeyEvent.ACTION_DOWN) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
					// When pages is null, enter and the D-pad are not handled here and go on to
					// the default dispatch.
					if (pages != null) {
						int currentIndex = viewPager.getCurrentItem();

						int lastIndex = pages.size() - 1;

						// Example with 4 pages: lastIndex is 3, so pressing enter on index 2
						// reveals the enter button and hides the indicator without changing the
						// page.
						if (currentIndex == lastIndex - 1) {
							enterButton.setVisibility(View.VISIBLE);
							pageIndicator.setVisibility(View.GONE);
						}
					}
				} else if (keycode == KeyEvent.KEYCODE_BACK) {
					this.finish();
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
					// 减
					if (pages != null) {
						int currentIndex = viewPager.getCurrentItem();

						int lastIndex = pages.size() - 1;

						currentIndex--;

						// Example with 4 pages: from index 2 the target is 1, which is below 3, so
						// the pager moves back one page.
						if (currentIndex < lastIndex) {
							viewPager.setCurrentItem(currentIndex);
							handled = true;
						}
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
					// 加
					if (pages != null) {
						int currentIndex = viewPager.getCurrentItem();

						int lastIndex = pages.size() - 1;

						currentIndex++;

						// Example with 4 pages: from index 2 the target is 3, which reaches
						// lastIndex, so the enter button appears in place of moving to the last
						// page.
						if (currentIndex >= lastIndex) {
							enterButton.setVisibility(View.VISIBLE);
							pageIndicator.setVisibility(View.GONE);
						} else {
							viewPager.setCurrentItem(currentIndex);
						}

						handled = true;
					}
				}

			}
		}
		return handled;
	}

	LoadingDialog loginDialog;
	LoadingDialog errorDialog;

	/**显示登陆*/
	final void showLoginDialog() {
		// Each call builds a fresh LoadingDialog whose content is a LoginView in formlogin mode.
		// loginDialog keeps the latest one so that onPrepare and onDestroy can dismiss it.
		loginDialog = new LoadingDialog(WelcomeActivity.this, "");
		LoginView loginView = new LoginView(this, this, "formlogin");

		loginDialog.setContentView(loginView);
		loginDialog.show();
	}

	/** 初始化进入主页面的按钮 */
	private void showEnterButton() {
		imageView.setVisibility(View.VISIBLE);
		// enterButton is assigned only here, so this must run before handleKey or onPageSelected
		// use it.
		enterButton = (Button) findViewById(R.id.enter_main);
		enterButton.setOnClickListener(new WelcomeClickListener(this));

	}

	/**
	 * 网络错误，提示信息关闭Activity
	 */
	final void showNoNetworkDialog() {
		LoadingDialog dialog = new LoadingDialog(WelcomeActivity.this, 1);
		// The no_innetwork text is formatted with the QQ value from preferences, falling back to a
		// default set in code. The single button is handled by WelcomeDismissFinishListener, which
		// is given this dialog.
		dialog.showOneButtonDialog(
				String.format(this.getString(R.string.no_innetwork), preferences.getString("QQ", "123456789")),
				new WelcomeDismissFinishListener(this, dialog), this.getString(R.string.ok));
		dialog.show();
	}

	final void checkLoginAndProceed() {
		// Each call refreshes the shared user and newPerson from MyUser.getInstances.
		user = MyUser.getInstances(this);
		newPerson = user.isNewPerson();
		if (newPerson) {// 新用户：显示引导页面
			showEnterButton();
			firstUserLayout.setVisibility(View.VISIBLE);
			// New users wait 3000 ms before WelcomeHandler receives arg1 13141. Returning users
			// without a saved login wait 2000 ms for the same message.
			Message m = new Message();
			m.arg1 = 13141;
			handler.sendMessageDelayed(m, 3000);
		} else {
			// loginFlag defaults to -1 when absent, so only a stored 1 starts an automatic login.
			int loginFlag = preferences.getInt("loginFlag", -1);
			if (loginFlag != 1) {
				Message m = new Message();
				m.arg1 = 13141;
				handler.sendMessageDelayed(m, 2000);
			} else {
				// startTime marks the start of the splash for the minimum-delay check in
				// onPrepare.
				startTime = System.currentTimeMillis();
				imageView.setVisibility(View.VISIBLE);
				ServerApi.login(this, this);
				textView.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void onPrepare() {
		// Closes any login dialog and spinner that are still showing before the next step.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		if (progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
		user = MyUser.getInstances(WelcomeActivity.this);
		user.setNewPerson(false);
		endTime = System.currentTimeMillis();
		// Only after splashDelay has passed does the activity choose between server selection and
		// the main screen, then finish.
		if (endTime - startTime >= splashDelay) {
			if (!user.isOnceLogin()) {// 判断用户是否选过默认服务器
				startActivity(new Intent(this, NewSelectServersActivity.class));
			} else {
				startActivity(new Intent(this, MainActivity.class));
				String showTimeInfo = preferences.getString("show_time_pages_info", "");
				String pages = preferences.getString("show_time_pages", "");
				boolean isSending = preferences.getBoolean("is_sending", false);
				// Stay-time data is uploaded only if at least one of the two stored values is
				// non-empty and is_sending is false.
				if (!pages.isEmpty() || !showTimeInfo.isEmpty()) {
					if (!isSending) {
						ServerApi.uploadStayTimes(this, false);
					}
				}
				// A stored error log file name triggers an ErrorLogReporter.
				String logName = preferences.getString("error_log_file_name", "");
				if (!StringUtil.isEmpty(logName)) {
					new ErrorLogReporter(this);
				}
			}
			this.finish();
			// This is called right after finish so that the zoom animations apply.
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} else {
			Message m = new Message();
			m.arg1 = 17459;
			// Example: the login answered 1200 ms after startTime, and 1200 is less than 5000, so
			// arg1 17459 is sent with a 3800 ms delay instead of leaving now.
			handler.sendMessageDelayed(m, splashDelay - (endTime - startTime));
		}

	}

	@Override
	public void onError(int code, String msg) {
		if (progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
		// The switch has only a default branch, so every code takes the same path.
		switch (code) {
		default:
			// A message containing that phrase gets a long toast. Any other message gets a
			// one-button errorDialog handled by WelcomeDismissAllListener.
			if (msg.contains("验证码")) {
				ToastHelper.makeToast(this, msg, Toast.LENGTH_LONG).show();
			} else {
				errorDialog = new LoadingDialog(this, 1);
				errorDialog.showOneButtonDialog(msg, new WelcomeDismissAllListener(this),
						WelcomeActivity.this.getString(R.string.surce_text));
				errorDialog.show();
			}
			// Every error is reported with the code as text and the message: code 998 with "4" as
			// the third argument, any other code with "1".
			if (code == 998) {
				new ErrorLogReporter(this, String.valueOf(code), "4", msg);
			} else {
				new ErrorLogReporter(this, String.valueOf(code), "1", msg);
			}

			break;
		}
	}

	@Override
	public void onSuccess() {
		String url = preferences.getString("networktest", "");
		// A non-empty networktest URL is checked by ServerCheckRunnable on a new thread. An empty
		// one skips the check and calls checkLoginAndProceed directly on the current thread.
		if (!StringUtil.isEmpty(url)) {
			new Thread(new ServerCheckRunnable(this, url)).start();
		} else {
			checkLoginAndProceed();
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (handleKey(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key down that reaches this method is consumed, so the default Activity key-down
		// handling, such as back, never runs. handleKey still sees every event first through
		// dispatchKeyEvent.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);

		imageView = (ImageView) this.findViewById(R.id.imageView1);

		String deviceName = android.os.Build.MODEL.toLowerCase();

		progressBar = (ProgressBar) findViewById(R.id.welcome_progressBar1);
		textView = (TextView) findViewById(R.id.textView1);
		preferences = getSharedPreferences("set_xml", MODE_PRIVATE);

		// The screen metrics are read only for the debug log below.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		Logger.debug("HOMEFRAGMENT", "屏幕密度：" + dm.density + "Dpi:" + dm.densityDpi + "宽：" + screenWidth + " 高："
				+ "；" + screenHeight);

		firstUserLayout = (RelativeLayout) this.findViewById(R.id.first_user_layout);
		// This call is the last step in onCreate; the device name log after it does not affect the
		// flow.
		ServerApi.fetchConfig(this, this);

		Logger.error("设备名称。。。。。。。。。。", deviceName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.b(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void loginSuccess(String username, String password) {
		// Shows the splash image and spinner, and hides the first-user layout, before a new login
		// is sent.
		imageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		if (firstUserLayout.getVisibility() == View.VISIBLE)
			firstUserLayout.setVisibility(View.GONE);
		// If either credential is null, a plain login runs and loginState becomes 2. With both
		// credentials, loginWithPhone runs and loginState becomes 1. startTime is not set on this
		// path.
		if (username == null || password == null) {
			loginState = 2;
			ServerApi.login(this, this);
		} else {
			loginState = 1;
			ServerApi.loginWithPhone(this, this, username, password);
		}
	}

	@Override
	public void loginError() {

	}

	@Override
	public void onPageSelected(int position) {
		// Example with 4 pages: selecting position 3 shows the enter button in place of the
		// indicator, and selecting any other page hides the button again.
		if (position == pages.size() - 1) {
			enterButton.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.GONE);
		} else {
			enterButton.setVisibility(View.GONE);
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// The login dialog is dismissed before the activity goes away. stopService returns false
		// if SystemAnnouncemtntService is not running.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		stopService(new Intent(WelcomeActivity.this, SystemAnnouncemtntService.class));
		super.onDestroy();
	}
}
