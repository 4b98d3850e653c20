/*
 * Shows the user's profile header and buttons to other account screens, and lets the user switch
 * accounts through a login dialog. The switch runs as a chain. The switch button opens a LoginView
 * inside a LoadingDialog. loginSuccess closes it, shows the progress views and calls
 * ServerApi.loginWithPhone with this activity as its ConfigListener. The callbacks onPrepare and
 * onError clear those views; onPrepare also reloads the user and onError reopens the dialog.
 * Remote keys follow the mapped gamepad rules in handleRemoteKey, and stay time is reported on
 * every pause.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.core.ConfigListener;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.view.LoginView;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalBitmap;

/**
 * Serves both as the ConfigListener for server calls and as the LoginView.ILoginUtils that
 * receives the login dialog's result.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, ConfigListener,
		LoginView.ILoginUtils {

	private RelativeLayout goBackLayout;
	private ImageView signButton;
	private ImageView switchAccountButton;
	private ImageView exchangeButton;
	private ImageView selectFpsButton;
	private ImageView selectServerButton;
	private MyUser user;
	private long resumeTime;
	private FinalBitmap bitmapLoader;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	private TextView userNameText;
	private TextView userIdText;
	private ImageView levelImage;
	private TextView levelNameText;
	private RoundedImageView avatarImage;
	/**
	 * Stays null until the first switch-account tap, which is why the callbacks check it before
	 * use. Each later tap replaces it.
	 */
	private LoadingDialog loginDialog;
	private ProgressBar progressBar;
	private TextView switchInfoText;
	private ImageView editInfoButton;
	private TextView usernameText;
	private ImageView aboutButton;
	private ImageView faqButton;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = MyUser.getInstances(this);
		bitmapLoader = FinalBitmap.create(this);
		setContentView(R.layout.layout_usercenter);
		// Must run before initViews, because refreshUserInfo inside initViews uses imageLoader and
		// imageOptions.
		initImageLoader();
		initViews();
	}

	/**
	 * Maps the key through KeyEventMapper and then KeyCodeMapper.keyMap. Start, both shoulders and
	 * Y are consumed with no action. Back and B finish the screen only on key-up but are consumed
	 * either way. A is re-sent as a D-pad center event with the same action. Any other code
	 * returns false.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		boolean handled = false;
		Logger.log("遥控器按键：：：：：》》", event.toString());
		keyCode = KeyEventMapper.translateKeyCode(event);
		keyCode = KeyCodeMapper.keyMap.get(keyCode);
		int action = event.getAction();
		switch (keyCode) {
		// mapped remote keys that are consumed without an action
		case GameActivity.XINPUT_GAMEPAD_START:
		case GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER:
		case GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER:
		case GameActivity.XINPUT_GAMEPAD_Y:
			handled = true;
			break;
		case GameActivity.XINPUT_GAMEPAD_BACK:
		case GameActivity.XINPUT_GAMEPAD_B:
			if (action == KeyEvent.ACTION_UP) {
				finish();
			}
			handled = true;
			break;
		case GameActivity.XINPUT_GAMEPAD_A:
			// Simulate an enter keystroke
			dispatchKeyEvent(new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER));
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	private void initViews() {

		editInfoButton = (ImageView) findViewById(R.id.user_center_editinfo);
		editInfoButton.setOnClickListener(this);
		usernameText = (TextView) findViewById(R.id.user_center_username);
		usernameText.setOnClickListener(this);
		goBackLayout = (RelativeLayout) findViewById(R.id.user_center_goback);
		goBackLayout.setOnClickListener(this);
		levelImage = (ImageView) findViewById(R.id.user_center_user_level_image);
		levelNameText = (TextView) findViewById(R.id.user_center_user_level_name);
		userIdText = (TextView) findViewById(R.id.user_center_user_id);
		avatarImage = (RoundedImageView) findViewById(R.id.user_center_user_heard_image);
		userNameText = (TextView) findViewById(R.id.user_center_user_name_text);
		versionText = (TextView) findViewById(R.id.usercenter_version);
		// Placed after every view it writes (both name texts, id, level, avatar and version) has
		// been found. The progress and button views looked up below are not touched by it.
		refreshUserInfo();
		progressBar = (ProgressBar) findViewById(R.id.usercenter_progressBar);
		switchInfoText = (TextView) findViewById(R.id.usercenter_switch_info);
		signButton = (ImageView) findViewById(R.id.user_center_sign);
		switchAccountButton = (ImageView) findViewById(R.id.user_center_switch_account);
		exchangeButton = (ImageView) findViewById(R.id.user_center_exchang);
		selectFpsButton = (ImageView) findViewById(R.id.user_center_select_fps);
		selectServerButton = (ImageView) findViewById(R.id.user_center_select_server);
		aboutButton = (ImageView) findViewById(R.id.user_center_about);
		faqButton = (ImageView) findViewById(R.id.user_center_faq);
		signButton.setOnClickListener(this);
		switchAccountButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		selectFpsButton.setOnClickListener(this);
		selectServerButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		faqButton.setOnClickListener(this);
	}

	/**
	 * The nickname goes into both name views. The level badge follows the same index rules as the
	 * name: 0 hides it, 1 to 6 pick a drawable, and anything else leaves it unchanged. The version
	 * text changes only when ServerApi returns a non-empty version name; otherwise it keeps its
	 * layout text.
	 */
	private void refreshUserInfo() {
		imageLoader.displayImage(user.getAvatar(), avatarImage, imageOptions);
		usernameText.setText(user.getNickname());
		userNameText.setText(user.getNickname());
		userIdText.setText(user.getUserid());
		levelNameText.setText(ServerApi.getUserLevelName(user.getUserlevel()));
		switch (ServerApi.getUserLevelIndex(user.getUserlevel())) {
		case 0:
			levelImage.setVisibility(View.GONE);
			break;
		case 1:
			levelImage.setImageResource(R.drawable.gamedetail_copper);
			break;
		case 2:
			levelImage.setImageResource(R.drawable.gamedetail_silver);
			break;
		case 3:
			levelImage.setImageResource(R.drawable.gamedetail_glod);
			break;
		case 4:
			levelImage.setImageResource(R.drawable.gamedetail_diamonds);
			break;
		case 5:
			levelImage.setImageResource(R.drawable.gamedetail_yellowdiamonds);
			break;
		case 6:
			levelImage.setImageResource(R.drawable.gamedetail_test);
			break;
		}
		String version = ServerApi
				.getAppVersionName(UserCenterActivity.this);
		if (!StringUtil.isEmpty(version)) {
			versionText
					.setText(getString(R.string.version_name) + version);
		}
	}

	/**
	 * Builds a new dialog and LoginView on every call and replaces the earlier reference.
	 * LoginView receives this activity both as its context and as the callback for the login
	 * result.
	 */
	private void showLoginDialog() {
		loginDialog = new LoadingDialog(this, "");
		LoginView loginView = new LoginView(this, this,
				"formUsercenter");
		loginDialog.setContentView(loginView);
		loginDialog.show();
	}

	/*
	 * 初始化 ImagLoader
	 */
	private void initImageLoader() {
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Re-fetches the user so the header shows the account just switched to, then hides the
	 * progress bar and the switching text.
	 */
	@Override
	public void onPrepare() {
		user = MyUser.getInstances(this);
		refreshUserInfo();
		progressBar.setVisibility(View.GONE);
		switchInfoText.setVisibility(View.GONE);
	}

	/**
	 * Left empty. The screen is updated in onPrepare and onError instead.
	 */
	@Override
	public void onSuccess() {

	}

	/**
	 * Passes the code and message to a new NetErrorHandler and hides the progress views. If a
	 * login dialog exists and is closed, it is shown again so the user can retry.
	 */
	@Override
	public void onError(int stateCode, String msg) {
		new NetErrorHandler(this, stateCode, msg);

		progressBar.setVisibility(View.GONE);
		switchInfoText.setVisibility(View.GONE);
		if (loginDialog != null && !loginDialog.isShowing()) {
			loginDialog.show();
		}
	}

	@Override
	public void loginError() {
		if (loginDialog != null) {
			if (loginDialog.isShowing()) {
				loginDialog.dismiss();
			}
		}

	}

	@Override
	public void loginSuccess(String username, String password) {
		if (loginDialog != null) {
			if (loginDialog.isShowing()) {
				loginDialog.dismiss();
			}
		}
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
			switchInfoText.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
			ServerApi.loginWithPhone(UserCenterActivity.this, this, username, password);
		}
	}

	/**
	 * Most buttons start their screen on top of this one. Switch account opens the login dialog in
	 * place, and the back area finishes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_center_goback:
			finish();
			break;
		case R.id.user_center_editinfo:
			Intent intentEdit = new Intent(UserCenterActivity.this,
					EditUserInfoActivity.class);
			startActivity(intentEdit);
			break;
		case R.id.user_center_sign:
			Intent intentSign = new Intent(UserCenterActivity.this,
					QianDaoActivity.class);
			startActivity(intentSign);
			break;
		case R.id.user_center_switch_account:
			showLoginDialog();
			break;
		case R.id.user_center_exchang:
			Intent exchangeIntent = new Intent(UserCenterActivity.this,
					ExchangeCenterActivity.class);
			startActivity(exchangeIntent);
			break;
		case R.id.user_center_select_fps:
			Intent intentSelectFps = new Intent(UserCenterActivity.this,
					SelectorArticulationActivity.class);
			startActivity(intentSelectFps);
			break;
		case R.id.user_center_select_server:
			Intent intentSelectServer = new Intent(UserCenterActivity.this,
					NewSelectServersActivity.class);
			startActivity(intentSelectServer);
			break;
		case R.id.user_center_faq:
			Intent intentFaqActivity = new Intent(UserCenterActivity.this,
					FaqActivity.class);
			startActivity(intentFaqActivity);
			break;
		case R.id.user_center_about:
			Intent intentAbout = new Intent(UserCenterActivity.this,
					AboutActivity.class);
			startActivity(intentAbout);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Keys handled at the Activity level are not passed on
		if (handleRemoteKey(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserCenterActivity");
		MobclickAgent.onPause(UserCenterActivity.this);
		// Reports the stay under "G" on every pause, in whole seconds since the last resume: 30500
		// ms gives 30. resumeTime is then reset.
		ServerApi.recordPageStay("G", resumeTime,
				(System.currentTimeMillis() - resumeTime) / 1000);
		resumeTime = 0;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching the user again on each resume lets the header show changes made on screens
		// opened from here, such as EditUserInfoActivity.
		user = MyUser.getInstances(this);
		refreshUserInfo();
		MobclickAgent.onPageStart("UserCenterActivity");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
	}
}
