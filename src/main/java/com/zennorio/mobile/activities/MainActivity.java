/*
 * Runs the home screen: a user card, a gallery of recommended games, menu buttons, an announcement
 * marquee and dialog, and version-update prompts. onCreate sets up the update hooks, the user, the
 * image loader and the preferences, then initViews, which registers the receivers and starts the
 * announcement service. After that it sends two signed requests, one for recommendations and one
 * for the full game list. onRecommendsLoaded reads recommendEntities, filters it into the gallery
 * and may open the bulletin dialog. Remote-control key-ups are mapped to gamepad buttons. onResume
 * and onPause refresh the user card and record how long the page stayed in front.
 */
package com.zennorio.mobile.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.HotGameAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.RecommendEntity;
import com.zennorio.mobile.service.SendPageStatsTimesService;
import com.zennorio.mobile.service.SystemAnnouncemtntService;
import com.zennorio.mobile.view.AutoScrollTextView;
import com.zennorio.mobile.view.GloudGallery;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.p;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: user card, recommended games gallery, menu buttons, announcements and update prompts.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	/**
	 * Static, so a single list is shared by every instance of this activity and outlives any one
	 * of them.
	 */
	public static List<GameEntity> gameList;
	/**
	 * Built once in initImageLoader, which onCreate calls before initViews, because
	 * refreshUserInfo passes these options to displayImage.
	 */
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private FrameLayout settingButton;
	private FrameLayout convertButton;
	private FrameLayout searchButton;
	private FrameLayout gamesButton;
	private FrameLayout myGameButton;

	/**
	 * Marquee that stays hidden until showAnnouncement makes it visible and starts it scrolling.
	 */
	AutoScrollTextView scrollText;
	private TextView userNameText;
	private TextView userIdText;
	private TextView qqText;
	private TextView levelNameText;
	private ImageView levelImage;
	private RoundedImageView avatarImage;
	private ProgressBar loadingBar;
	private RecyclerView horizontalGameList;
	private LinearLayoutManager layoutManager;
	private GloudGallery gallery;

	private ImageView leftArrow;
	private ImageView rightArrow;
	private RelativeLayout userInfoLayout;

	private TextView gamesTotal;

	/**
	 * Reloaded in onCreate, onResume and onActivityResult; refreshUserInfo dereferences it, so it
	 * must be set before any of those calls.
	 */
	MyUser user;

	/**
	 * Set in onResume, read in onPause to work out the stay time, then reset to 0.
	 */
	private long resumeTime;

	private long elapsedMs = 0;

	private long maxDelayMs = 100;

	/**
	 * Both receivers are registered in registerReceivers and unregistered in onDestroy, so both
	 * must be non-null by the time onDestroy runs.
	 */
	private SystemAnnouncementReceiver systemReceiver;
	private AnnouncementReceiver announcementReceiver;

	/**
	 * Assigned in onCreate before initViews, because refreshUserInfo reads the "QQ" entry from it.
	 */
	private SharedPreferences prefs;

	/**
	 * Created on the first back/B key-up and reused after that.
	 */
	LoadingDialog exitDialog;

	/**
	 * Counts down the announcement dialog's OK button; see showAnnouncementDialog.
	 */
	DialogCountdownTimer countDownTimer;

	LoadingDialog announceDialog;

	/**
	 * Holds only the recommendations with position 4, which the gallery adapter shows.
	 */
	List<RecommendEntity> gameRecommends;
	/**
	 * Must be non-null before onRecommendsLoaded runs, since that method iterates it without a
	 * check.
	 */
	List<RecommendEntity> recommendEntities;
	HotGameAdapter gameAdapter;

	Handler handler = new HideScrollHandler(this);

	/***
	 * 加载所有游戏
	 * 
	 * @param context
	 */
	public static void loadAllGames(final Context context) {
		// 创建请求参数
		AjaxParams params = new AjaxParams();
		// Only "c" and "a" go in plain form; the device, token and resolution fields travel inside
		// the encrypted "auth" value.
		params.put("c", "Client");
		params.put("a", "gamelist");
		MyUser user = MyUser.getInstances(context);
		// Uses the app-wide resolution if it is set, and otherwise falls back to the value stored
		// on the user.
		String res = GloudApplication.resolution;
		if (res == null)
			res = user.getRes();
		// This string carries the token, so it is sent only in encrypted form, and the log line
		// below leaves the token out. Here forced=1, whereas loadRecommendGames sends forced=0.
		String paramss = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&res=" + res + "&forced=1";
		// 日志中不输出token
		Logger.info("获取所有游戏传递参数：", "paramss:-->" + "deviceid="
				+ user.getUuid() + "&res=" + res + "&forced=1");
		// If encryption or signing throws, the stack trace is printed and the request is still
		// sent: without "auth" and "verify" if encryption failed, or with "auth" only if signing
		// failed.
		try {
			String des = DesUtils.encrypt(paramss);
			params.put("auth", des);
			// The signature covers the encrypted text, not the plain query string.
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.info("DES-->", "md5:" + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 执行网络请求
		new HttpRequestTask(context, "http://data.gameservice.example/api.php", params, false,
				new MainGameListCallback(context)).execute(new String[0]);
	}

	boolean announcementShowing = false;
	/**
	 * Shows the marquee and records the announcement id on the user.
	 */
	void showAnnouncement(String announcementContent,int announcementId){
		announcementShowing = true;
		scrollText.setVisibility(View.VISIBLE);
		scrollText.setText(announcementContent);
		// init must run before startScroll, because the marquee gets the window manager from it.
		scrollText.init(getWindowManager());
		scrollText.startScroll();
		user.setSystem_announcent_id(announcementId);
	}

	/**
	 * 根据在线参数判断当前版本是否需要更新
	 * 
	 */
	final void checkUpdate(final String title,
			final String updateLog, final p updateResponse) {
		// The online value is fetched once and cached in GloudApplication.upgradeMode; later calls
		// reuse that cached string.
		if (GloudApplication.upgradeMode.isEmpty()) {
			GloudApplication.upgradeMode = OnlineConfigAgent.getInstance()
					.getConfigParams(this, "upgrade_mode");
		}
		// The expected value is a JSON object holding two arrays of version names, for example
		// {"forced_update":["1.0"],"normal_update":["1.1"]}. If either array is missing,
		// getJSONArray throws, the exception is caught below, and no dialog is shown.
		if (!TextUtils.isEmpty(GloudApplication.upgradeMode)) {
			try {
				JSONObject json = new JSONObject(GloudApplication.upgradeMode);
				Logger.debug("在线参数值：：：：：：：：", GloudApplication.upgradeMode);
				List<String> forcedUpgradeList = com.alibaba.fastjson.JSON.parseArray(json
						.getJSONArray("forced_update").toString(), String.class);
				List<String> normalUpgradeList = com.alibaba.fastjson.JSON.parseArray(json.getJSONArray(
						"normal_update").toString(), String.class);
				// 获取当前的安装版本
				String version = null;
				// If the package lookup fails, version stays null: the message then shows "null",
				// and no list entry matches, because String.equals(null) is false.
				try {
					PackageManager manager = this.getPackageManager();
					version = manager.getPackageInfo(this.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				final String message = "最新版本：" + updateResponse.c + "     当前版本："
						+ version + "\n\n更新内容：\n" + updateLog;
				boolean isForcedUpgrade = false;
				// Matching is exact string equality, so an installed "2.3.1" matches only "2.3.1",
				// never "2.3".
				for (String str : forcedUpgradeList) {
					if (str.equals(version)) {
						isForcedUpgrade = true;
						break;
					}
				}
				// The forced and normal checks run independently, so a version listed in both
				// arrays gets both dialogs.
				if (isForcedUpgrade) {
					showForcedUpdateDialog(title, message, updateResponse);
				}
				boolean isNormalUpgrade = false;
				for (String str : normalUpgradeList) {
					if (str.equals(version)) {
						isNormalUpgrade = true;
						break;
					}
				}
				if (isNormalUpgrade) {
					showNormalUpdateDialog(title, message, updateResponse);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Runs after the parse attempt, even when parsing failed, whenever the online value is
			// non-empty.
			com.umeng.update.c.a(new UpdateDownloadListener(this, updateResponse));

		}
	}

	/**
	 * Returns true when the key was consumed, and false to let onKeyUp pass it to the base class.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.info("遥控器按键：：：：：》》", event.toString());

		// 接收Android原始键盘码，然后在这里进行转换统一到PC的标准键盘。
		int mappedKeyCode = KeyEventMapper.translateKeyCode(event);
		// The raw Android key code is first translated to the PC keyboard code, then looked up in
		// keyMap to get the gamepad button that drives the switch.
		int button = KeyCodeMapper.keyMap.get(mappedKeyCode);

		int action = event.getAction();

		switch (button) {
		// 这些按键只消费，不做处理
		case GameActivity.XINPUT_GAMEPAD_START:
		case GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER:
		case GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER:
		case GameActivity.XINPUT_GAMEPAD_Y:
			break;
		// 弹出退出确认框
		case GameActivity.XINPUT_GAMEPAD_BACK:
		case GameActivity.XINPUT_GAMEPAD_B:
			// Called from onKeyUp, so key-up events pass this check.
			if (action == KeyEvent.ACTION_UP) {
				// showExitDialog assigns exitDialog, so the show() call below always has a dialog.
				if (exitDialog == null) {
					showExitDialog();
				}
				exitDialog.show();
			}
			break;
		// 转换为确认键
		case GameActivity.XINPUT_GAMEPAD_A:
			// Re-dispatched as DPAD_CENTER with the same action, so the focused view reacts as if
			// the select key was pressed.
			dispatchKeyEvent(new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER));
			break;
		default:
			// Any other button falls through to super.onKeyUp.
			handled = false;
			break;
		}
		return handled;
	}

	private void showNormalUpdateDialog(String title, String message,
			p updateResponse) {
		final LoadingDialog dialog = new LoadingDialog(MainActivity.this);
		dialog.showUpdateConfirmDialog("版本更新", message, new UpdateInstallClickListener(
				MainActivity.this, dialog, updateResponse),
				getString(R.string.update_text), new UpdateNotNowListener(
						MainActivity.this, dialog),
				getString(R.string.nonow_text));
		// The dialog is shown only while the activity is not finishing, because attaching a dialog
		// to a finishing activity's window can fail.
		if (!isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Called first in onCreate and registers UpdateCheckListener with this activity.
	 */
	private void initUmengUpdate() {

		com.umeng.update.c.b(false);
		com.umeng.update.c.a(this);
		com.umeng.update.c.c(false);
		com.umeng.update.c.a(new UpdateCheckListener(
				MainActivity.this));

	}

	private void showForcedUpdateDialog(String title, String message,
			p updateResponse) {

		// Single-button dialog: its only action is the update.
		LoadingDialog dialog = new LoadingDialog (MainActivity.this,1);
		dialog.showSingleButtonUpdateDialog("版本更新", message, new ForcedUpdateClickListener(MainActivity.this,dialog,updateResponse), getString(R.string.update_text));
		if (!isFinishing()){
			dialog.show();
		}

	}


	/**
	 * Initialize the views.
	 *
	 */
	private void initViews() {
		// Must run after setContentView and after user, prefs and the image loader are set, since
		// refreshUserInfo at the next step reads all of them.
		scrollText = (AutoScrollTextView) findViewById(R.id.main_TextView);
		userNameText = (TextView) findViewById(R.id.user_name_text);
		userIdText = (TextView) findViewById(R.id.main_user_id);
		avatarImage = (RoundedImageView) findViewById(R.id.main_user_heard_image);
		qqText = (TextView) findViewById(R.id.main_qq_text);
		levelImage = (ImageView) findViewById(R.id.main_user_level_image);
		levelNameText = (TextView) findViewById(R.id.main_user_level_name);
		refreshUserInfo();

		loadingBar = (ProgressBar) findViewById(R.id.main_progressBar1);
		// Stays visible until onRecommendsLoaded hides it.
		loadingBar.setVisibility(View.VISIBLE);
		userInfoLayout = (RelativeLayout) findViewById(R.id.main_user_info_layout);
		userInfoLayout.setOnClickListener(this);
		horizontalGameList = (RecyclerView) findViewById(R.id.main_recyclerview_horizontal_game);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		horizontalGameList.setLayoutManager(layoutManager);

		gallery = (GloudGallery) findViewById(R.id.gallery1);
		// The adapter is given the gallery itself; onClick later reads its current selection
		// through getSelect.
		gameAdapter = new HotGameAdapter(MainActivity.this, gallery);
		gallery.setAdapter(gameAdapter);
		gameAdapter.setFocused(true);
		gallery.setOnItemSelectedListener(new RecommendItemSelectedListener(this));

		gallery.setOnItemClickListener(new RecommendItemClickListener(this));

		gamesTotal = (TextView) findViewById(R.id.main_games_total);

		settingButton = (FrameLayout) findViewById(R.id.phone_button_setting);
		settingButton.setOnClickListener(this);

		searchButton = (FrameLayout) findViewById(R.id.phone_button_search);
		searchButton.setOnClickListener(this);

		convertButton = (FrameLayout) findViewById(R.id.phone_button_convert);
		convertButton.setOnClickListener(this);

		gamesButton = (FrameLayout) findViewById(R.id.phone_button_games);
		gamesButton.setOnClickListener(this);

		leftArrow = (ImageView) findViewById(R.id.phone_jiantou_left);
		leftArrow.setOnClickListener(this);

		rightArrow = (ImageView) findViewById(R.id.phone_jiantou_right);
		rightArrow.setOnClickListener(this);

		myGameButton = (FrameLayout) findViewById(R.id.phone_button_mygame);
		myGameButton.setOnClickListener(this);

		// The receivers are registered before the announcement service is started, and onDestroy
		// undoes both.
		registerReceivers();
		startAnnouncementService();

	}

	private void refreshUserInfo() {
		// Long nicknames are shortened: one of more than 8 characters becomes its first 6 plus
		// "..", so "ABCDEFGHIJ" becomes "ABCDEF..", while one of exactly 8 is kept whole.
		userNameText.setText(user.getNickname().length() > 8 ? user
				.getNickname().substring(0, 6) + ".." : user.getNickname());
		userIdText.setText(user.getUserid());
		// Shows "100000000" when no "QQ" preference is stored.
		qqText.setText("QQ群：\n" + prefs.getString("QQ", "100000000"));
		imageLoader.displayImage(user.getAvatar(), avatarImage, displayOptions);
		levelNameText.setText(ServerApi.getUserLevelName(user.getUserlevel()));
		// Index 0 hides the badge and 1 to 6 pick a drawable; any other index leaves the image as
		// it was.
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
	}

	/**
	 * Both receivers use the same action string, so each matching broadcast reaches both of them.
	 */
	private void registerReceivers() {
		systemReceiver = new SystemAnnouncementReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.zennorio.mobile.activities.systembrodecaserecever");
		registerReceiver(systemReceiver, filter);
		announcementReceiver = new AnnouncementReceiver(this);
		IntentFilter announcementFilter=new IntentFilter("com.zennorio.mobile.activities.systembrodecaserecever");
		registerReceiver(announcementReceiver, announcementFilter);
	}

	private void startAnnouncementService() {
		Intent intent = new Intent(this, SystemAnnouncemtntService.class);
		startService(intent);
	}

	private void showExitDialog() {
		// Builds the dialog without showing it; handleRemoteKey calls show() right after.
		exitDialog = new LoadingDialog(this);
		exitDialog.showTwoButtonDialog(getString(R.string.exit_app),
				new ExitAppConfirmListener(MainActivity.this),
				getString(R.string.dialog_ok), new ExitAppCancelListener(
						MainActivity.this), getString(R.string.dialog_cancel));
	}

	/**
	 * 获取设备信息。
	 */
	private String buildDeviceInfo() {
		// Concatenates android.os.Build fields into one string, which onCreate logs once.
		String deviceInfo = "Product: " + android.os.Build.PRODUCT;
		deviceInfo += ", CPU_ABI: " + android.os.Build.CPU_ABI;
		deviceInfo += ", CPU_ABI2: " + android.os.Build.CPU_ABI2;
		deviceInfo += ", TAGS: " + android.os.Build.TAGS;
		deviceInfo += ", VERSION_CODES.BASE: "
				+ android.os.Build.VERSION_CODES.BASE;
		deviceInfo += ", MODEL: " + android.os.Build.MODEL;
		deviceInfo += ", SDK: " + android.os.Build.VERSION.SDK;
		deviceInfo += ", VERSION.SDK_INT: " + android.os.Build.VERSION.SDK_INT;
		deviceInfo += ", RADIO: " + android.os.Build.RADIO;
		deviceInfo += ", RADITAGSO: " + android.os.Build.TAGS;
		deviceInfo += ", TIME: " + android.os.Build.TIME;
		deviceInfo += ", TYPE: " + android.os.Build.TYPE;
		deviceInfo += ", SDK_INT: " + android.os.Build.VERSION.SDK_INT;
		deviceInfo += ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;
		deviceInfo += ", VERSION.INCREMENTAL: "
				+ android.os.Build.VERSION.INCREMENTAL;
		deviceInfo += ", VERSION.CODENAME: "
				+ android.os.Build.VERSION.CODENAME;
		deviceInfo += ", DEVICE: " + android.os.Build.DEVICE;
		deviceInfo += ", DISPLAY: " + android.os.Build.DISPLAY;
		deviceInfo += ", BRAND: " + android.os.Build.BRAND;
		deviceInfo += ", BOARD: " + android.os.Build.BOARD;
		deviceInfo += ", PRODUCT: " + android.os.Build.PRODUCT;
		deviceInfo += ", TAGS: " + android.os.Build.TAGS;
		deviceInfo += ", FINGERPRINT: " + android.os.Build.FINGERPRINT;
		deviceInfo += ", ID: " + android.os.Build.ID;
		deviceInfo += ", MANUFACTURER: " + android.os.Build.MANUFACTURER;
		deviceInfo += ", USER: " + android.os.Build.USER;
		deviceInfo += ", HARDWARE: " + android.os.Build.HARDWARE;
		deviceInfo += ", HOST: " + android.os.Build.HOST;
		return deviceInfo;
	}

	/**
	 * 初始化图片加载的显示配置和加载器。
	 */
	private void initImageLoader() {

		// The loading drawable stands in while loading, for an empty URI and on failure; images
		// are cached in memory and on disk and rotated by their EXIF data.
		DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true);
		displayOptions = displayOptionsBuilder.build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Display.getRealSize needs API 17, which is why the NewApi lint check is suppressed here.
	 */
	@SuppressLint("NewApi")
	private void showAnnouncementDialog() {
		// Stores the bulletin id first, so the id check in onRecommendsLoaded fails the next time
		// this same bulletin arrives.
		user.setBBSid(GloudApplication.bbsInfo.getId());
		// 获取窗口高宽
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// The real size includes system decorations, so the percentages below are taken of the
		// full screen.
		display.getRealSize(size);
		int width = size.x;
		int height = size.y;

		announceDialog = new LoadingDialog(MainActivity.this);
		View view = View.inflate(MainActivity.this,
				R.layout.layout_announcenment_dialog, null);
		SpannableString ss = new SpannableString(
				GloudApplication.bbsInfo.getContent());
		// All three spans cover the whole text: bold italic, 20 px and white.
		ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(20), 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) view.findViewById(R.id.text_id1)).setText(ss);
		Button ok = ((Button) view.findViewById(R.id.ok_btn));
		// Counts down 15000 ms in one-second ticks and is given the OK button.
		countDownTimer = new DialogCountdownTimer(MainActivity.this, 15000L,
				DateUtils.SECOND_IN_MILLIS, ok);
		countDownTimer.start();
		ok.setOnClickListener(new AnnouncementCloseListener(MainActivity.this));
		announceDialog.setContentView(view);
		announceDialog.show();
		// The window size is set after show(): 60% of the width and 80% of the height, so a
		// 1920x1080 screen gives 1152x864.
		announceDialog.getWindow().setLayout((int) (width * 0.6),
				(int) (height * .8));
	}

	public void loadRecommendGames() {
		MyUser user = MyUser.getInstances(MainActivity.this);
		AjaxParams params = new AjaxParams();
		// Signed the same way as loadAllGames, but with forced=0 and the device serial added, and
		// RecommendCallback handles the reply.
		params.put("c", "Client");
		params.put("a", "recommends");
		String res = GloudApplication.resolution;
		if (res == null)
			res = user.getRes();
		String rawData = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&res=" + res + "&forced=0&"
				+ "devicesn=" + user.getNs_id();
		// 日志中不输出token
		Logger.info("获取游戏推荐列表 参数：--》", "deviceid=" + user.getUuid()
				+ "&res=" + res + "&forced=0&" + "devicesn=" + user.getNs_id());
		String des = null;
		try {
			des = DesUtils.encrypt(rawData);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.info("DES-->", " md5: " + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(MainActivity.this, "http://data.gameservice.example/api.php",
				params, false, new RecommendCallback(MainActivity.this)).execute();
	}

	protected void onRecommendsLoaded() {

		// The progress bar is hidden once, whether or not any recommendation matches.
		if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
			loadingBar.setVisibility(View.GONE);
		}
		gameRecommends = new ArrayList<>();
		for (int i = 0; i < recommendEntities.size(); i++) {
			// Only entries with position 4 go into the gallery.
			if (recommendEntities.get(i).getPosition() == 4) {
				gameRecommends.add(recommendEntities.get(i));
			}
		}

		if (gameRecommends.size() > 0) {
			gameAdapter.setmData(gameRecommends);
			// 把gallery定位到1073741823这个元素上
			gallery.setSelection(1073741823);
		} else {
			// An empty filtered list reports error code 102 instead of filling the gallery.
			new NetErrorHandler(MainActivity.this, 102, "没有推荐游戏");
		}

		if (GloudApplication.bbsInfo != null) {
			Long nowtime = System.currentTimeMillis();
			// The end time is multiplied by 1000 to go from seconds to milliseconds before it is
			// compared with the clock.
			long endtime = GloudApplication.bbsInfo.getEndtime() * 1000L;
			Logger.debug(
					"公告内容：：：：：",
					"nowtime:" + nowtime + " endtime: " + endtime + " id:"
							+ GloudApplication.bbsInfo.getId() + " userBBsId:"
							+ user.getBBSid());
			// The bulletin shows if the user has seen none (-1) or an older id, and it has not
			// expired. For example, a stored 5 with bulletin 7 shows it; a stored 7 does not.
			if ((user.getBBSid() == -1 || user.getBBSid() < GloudApplication.bbsInfo
					.getId()) && nowtime < endtime) {
				showAnnouncementDialog();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A result with this request code reloads the user and redraws the card; every other code
		// is ignored.
		case 0x3298:
			user = MyUser.getInstances(this);
			refreshUserInfo();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each menu button opens its screen with the same zoom transition.
		switch (v.getId()) {
		case R.id.phone_button_search:
			startActivity(new Intent(MainActivity.this, SearchActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_games:
			startActivity(new Intent(MainActivity.this,
					GameListViewActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_setting:
			startActivity(new Intent(MainActivity.this,
					UserCenterActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_convert:
			startActivity(new Intent(MainActivity.this,
					ExchangeCenterActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_mygame:
			startActivity(new Intent(MainActivity.this,
					MyGameListActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_jiantou_left :
			int selectedPosition = gameAdapter.getSelect();
			// Moves only while the target position stays above 0: from selection 1 the target
			// would be 0, so nothing happens.
			if(selectedPosition-1>0)
			gallery.setSelection(selectedPosition-1);
			break;
		case R.id.phone_jiantou_right :
			int selectedPosition2 = gameAdapter.getSelect();
			// Stops before Integer.MAX_VALUE, so selection + 1 never overflows.
			if(selectedPosition2+1<Integer.MAX_VALUE)
			gallery.setSelection(selectedPosition2+1);
			break;
		case R.id.main_user_info_layout :
			startActivity(new Intent(MainActivity.this,EditUserInfoActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The update hooks are set up before anything else in onCreate.
		initUmengUpdate();
		user = MyUser.getInstances(this);
		initImageLoader();
		prefs = MainActivity.this.getSharedPreferences("set_xml", Context.MODE_PRIVATE);
		// The "loading" layout holds every view that initViews looks up.
		setContentView(R.layout.loading);
		Logger.info("设备信息：：：：：", buildDeviceInfo());
		// 初始化几个视图
		initViews();
		// Both requests are started only after initViews has built the views.
		loadRecommendGames();
		loadAllGames(MainActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the announcement service and starts the page-stats service.
		stopService(new Intent(this, SystemAnnouncemtntService.class));
		startService(new Intent(this, SendPageStatsTimesService.class));
		stopService(new Intent(this, SystemAnnouncemtntService.class));
		// Unregisters the two receivers that initViews registered.
		unregisterReceiver(systemReceiver);
		unregisterReceiver(announcementReceiver);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumed keys return true; all others go to the base handling.
		boolean handled = handleRemoteKey(keyCode, event);
		if (handled)
			return true;
		else
			return super.onKeyUp(keyCode, event);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("MainActivity");
		com.umeng.a.b.a(this);
		final long leaveTime = System.currentTimeMillis();
		// The stay is sent in whole seconds under the page key "A"; integer division drops the
		// rest, so 90500 ms is sent as 90.
		ServerApi.recordPageStay("A", resumeTime, (leaveTime - resumeTime)
				/ DateUtils.SECOND_IN_MILLIS);
		// Reset so that each onResume starts a fresh measurement.
		resumeTime = 0L;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the user each time the screen comes back to the front, so the card reflects the
		// current stored data.
		user = MyUser.getInstances(this);
		refreshUserInfo();
		com.umeng.a.b.a("MainActivity");
		com.umeng.a.b.b(this);
		// Start point for the stay time that onPause sends.
		resumeTime = System.currentTimeMillis();
	}

}
