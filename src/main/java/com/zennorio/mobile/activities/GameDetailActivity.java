/*
 * Shows one game's details and runs the checks that come before launching it, for the id passed in
 * the intent extra "game_id". onCreate sets up image options and views, then requestGameInfo sends
 * a signed gameinfo request whose result goes to GameDetailCallback. bindGameData and
 * prepareGameInfo read the static gameDetail, so it must be filled before either runs. A start
 * click passes through isRapidClick, a Wi-Fi check, then onStartClicked's maintenance, level or
 * privilege, and cooldown gates, and ends in requestLastSave. The static lastStartTime and
 * startCooldownMillis outlive any one instance, so the cooldown spans repeated visits to this
 * screen.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_START;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_Y;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.PreferenceHelper;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.GameDetailEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class GameDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/** Time of the last click on the start game button, used to ignore repeated clicks */
	private long lastClickTime = 0;
	private RoundedImageView gameImage;
	LoadingDialog noWifiDialog;
	private String gameId;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	private RelativeLayout backLayout, gameImageLayout, saveBtnLayout;
	RelativeLayout startBtnLayout;
	private TextView gameNameText, levelText;
	private TextView versionText, introText, maxPlayerText, tipText, uploaderText;
	private ImageView levelImage;
	private ProgressBar progressBar;
	private RelativeLayout contentLayout;
	/**
	 * Static, so it is shared with the callback classes and with prepareGameInfo rather than owned
	 * by one activity instance; it is null until game info has been stored.
	 */
	public static GameDetailEntity gameDetail;
	LoadingDialog noticeDialog;
	LoadingDialog inGameDialog;
	MyUser user;

	/**
	 * Minimum gap in milliseconds between game starts, 10 seconds; onStartClicked compares it
	 * against lastStartTime.
	 */
	public static long startCooldownMillis = 10000;
	public static long lastStartTime = 0;

	Handler handler = new LaunchGameHandler(this);

	/**
	 * Picks the tip from the level index the game needs, not the user's own. For indices 3 to 5
	 * the wording depends on whether the user's index is below 2. An index with no case returns
	 * the tip unchanged from its initial value.
	 */
	private String getLevelTip(int nowLevel, int needLevel) {
		int userLevelIndex = ServerApi.getUserLevelIndex(nowLevel);
		int neededLevelIndex = ServerApi.getUserLevelIndex(needLevel);
		String tip = "";
		switch (neededLevelIndex) {// level index: 1 copper, 2 silver, 3 gold, 4 diamond, 5 yellow diamond, 6 not open yet
		case 1:
			tip = "\u60a8\u672a\u8fbe\u5230\u94dc\u724c\uff0c\u8fde\u7eed\u7b7e\u5230\uff08\u6216\u8005\u7ed1\u5b9a\u624b\u673a\uff09\u5373\u53ef\u514d\u8d39\u89e3\u9501 \u83b7\u5f97\u8be5\u7ea7\u522b\u6e38\u620f\u3002";
			break;
		case 2:
			tip = "\u8be5\u6e38\u620f\u5bf9\u94f6\u724c\u7528\u6237\u5f00\u653e\uff0c\u7ed1\u5b9a\u624b\u673a\u76f4\u5347\u94f6\u724c";
			break;
		case 3:
			tip = userLevelIndex < 2 ? "\u8be5\u6e38\u620f\u5bf9\u91d1\u724c\u7528\u6237\u5f00\u653e\uff0c\u60a8\u53ef\u5148\u7ed1\u5b9a\u624b\u673a\u83b7\u5f97\u94f6\u724c\u7b49\u7ea7\uff0c\u53ef\u7f29\u77ed\u60a8\u7684\u7b7e\u5230\u65f6\u95f4" : "\u8be5\u6e38\u620f\u5bf9\u91d1\u724c\u7528\u6237\u5f00\u653e\uff0c\u8fde\u7eed\u7b7e\u5230\u53ef\u5347\u7ea7\u81f3\u91d1\u724c\u3002";
			break;
		case 4:
			tip = userLevelIndex < 2 ? "\u8be5\u6e38\u620f\u5bf9\u94bb\u77f3\u7528\u6237\u5f00\u653e\uff0c\u60a8\u53ef\u5148\u7ed1\u5b9a\u624b\u673a\u83b7\u5f97\u94f6\u724c\u7b49\u7ea7\uff0c\u53ef\u7f29\u77ed\u60a8\u7684\u7b7e\u5230\u65f6\u95f4" : "\u8be5\u6e38\u620f\u5bf9\u94bb\u77f3\u7528\u6237\u5f00\u653e\uff0c\u8fde\u7eed\u7b7e\u5230 \u53ef\u5347\u7ea7\u81f3\u94bb\u77f3\u3002";
			break;
		case 5:
			tip = userLevelIndex < 2 ? "\u8be5\u6e38\u620f\u5bf9\u9ec4\u94bb\u7528\u6237\u5f00\u653e\uff0c\u60a8\u53ef\u5148\u7ed1\u5b9a\u624b\u673a\u83b7\u5f97\u94f6\u724c\u7b49\u7ea7\uff0c\u53ef\u7f29\u77ed\u60a8\u7684\u7b7e\u5230\u65f6\u95f4" : "\u8be5\u6e38\u620f\u5bf9\u9ec4\u94bb\u7528\u6237\u5f00\u653e\uff0c\u8fde\u7eed\u7b7e\u5230 \u53ef\u5347\u7ea7\u81f3\u9ec4\u94bb\u3002";
			break;
		case 6:
			tip = "\u8be5\u6e38\u620f\u6682\u672a\u5f00\u653e\u3002";
			break;
		}
		return tip;
	}

	/**
	 * Index 0 hides both level views. Indices 1 to 6 set a matching drawable and string, and any
	 * other index leaves the views as they were.
	 */
	private void updateLevelView(int userLevel) {
		switch (ServerApi.getUserLevelIndex(userLevel)) {
		case 0:
			levelImage.setVisibility(View.INVISIBLE);
			levelText.setVisibility(View.INVISIBLE);
			break;
		case 1:
			levelImage.setImageResource(R.drawable.gamedetail_copper);
			levelText.setText(getString(R.string.gamedetail_copper_text));
			break;
		case 2:
			levelImage.setImageResource(R.drawable.gamedetail_silver);
			levelText.setText(getString(R.string.gamedetail_silver_text));
			break;
		case 3:
			levelImage.setImageResource(R.drawable.gamedetail_glod);
			levelText.setText(getString(R.string.gamedetail_glod_text));
			break;
		case 4:
			levelImage.setImageResource(R.drawable.gamedetail_diamonds);
			levelText.setText(getString(R.string.gamedetail_diamonds_text));
			break;
		case 5:
			levelImage.setImageResource(R.drawable.gamedetail_yellowdiamonds);
			levelText.setText(getString(R.string.gamedetail_yellowdiamonds_text));
			break;
		case 6:
			levelImage.setImageResource(R.drawable.gamedetail_test);
			levelText.setText(getString(R.string.gamedetail_test_text));
			break;
		}
	}
	

	/**
	 * Each call builds a new dialog and overwrites noticeDialog, so onClick's back branch can only
	 * dismiss the most recent one.
	 */
	private void showNoticeDialog(String notice) {
		noticeDialog = new LoadingDialog(this);
		noticeDialog.showOneButtonDialog(notice, new GameDetailNoticeDismissListener(this), getString(R.string.surce_text));
		noticeDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game_datail_new);
		user = MyUser.getInstances(this);
		// A missing extra leaves gameId null, and requestGameInfo calls isEmpty on it.
		Intent intent = getIntent();
		gameId = intent.getStringExtra("game_id");
		// Image options must exist before any bindGameData call uses them. The request is sent
		// last so the views it fills are already found.
		initImageOptions();
		initViews();
		requestGameInfo();
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.gamedetail_progressBar);
		// The progress bar stays visible until bindGameData swaps it for contentLayout.
		progressBar.setVisibility(View.VISIBLE);
		contentLayout = (RelativeLayout) findViewById(R.id.gamedetail_layout);
		backLayout = (RelativeLayout) findViewById(R.id.gamedetail_goback_layout);
		backLayout.setOnClickListener(this);
		gameNameText = (TextView) findViewById(R.id.gamedetail_game_name);
		gameImageLayout = (RelativeLayout) findViewById(R.id.gamedetail_game_iamge_layout);
		gameImageLayout.setOnClickListener(this);
		gameImage = (RoundedImageView) findViewById(R.id.gamedetail_game_iamge);
		levelImage = (ImageView) findViewById(R.id.gamedetail_gamelevel_image);
		levelText = (TextView) findViewById(R.id.gamedetail_level_text);
		versionText = (TextView) findViewById(R.id.gameversion);
		introText = (TextView) findViewById(R.id.game_introduce_text);
		maxPlayerText = (TextView) findViewById(R.id.game_max_player);
		tipText = (TextView) findViewById(R.id.game_tv_text);
		uploaderText = (TextView) findViewById(R.id.game_upload_person_name);
		saveBtnLayout = (RelativeLayout) findViewById(R.id.gamedetail_save_btn_layout);
		startBtnLayout = (RelativeLayout) findViewById(R.id.gamedetail_start_game_btn_layout);
		saveBtnLayout.setOnClickListener(this);
		startBtnLayout.setOnClickListener(this);
	}

	private void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Back finishes the activity. Keys that map to gamepad Y or START are consumed, returning true
	 * without reaching the superclass. Every other key goes to super.onKeyUp.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int translatedKeyCode = KeyEventMapper.translateKeyCode(event);
		// The raw event goes through KeyEventMapper and then through KeyCodeMapper.keyMap to get a
		// gamepad button code.
		int mappedKey = KeyCodeMapper.keyMap.get(translatedKeyCode);
		boolean handled = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (mappedKey != XINPUT_GAMEPAD_Y && mappedKey != XINPUT_GAMEPAD_START) {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	/**
	 * Handles a click on the start game button.
	 */
	final void onStartClicked() {

		// ignore clicks within 2 seconds of the previous one
		long nowTime = SystemClock.uptimeMillis();
		// Example: lastClickTime 5000 and nowTime 6500 give a gap of 1500, which is within 2000,
		// so the click is dropped. At nowTime 7001 the gap is 2001, so the click is accepted and
		// recorded.
		if (lastClickTime != 0 && (nowTime - lastClickTime) <= 2 * 1000) {
			Logger.debug("\u70b9\u51fb\u65f6\u95f4\uff1a", "\u5f53\u524d\u65f6\u95f4\uff1a" + nowTime + "  \u4e0a\u6b21\u70b9\u51fb\u65f6\u95f4\uff1a"
					+ lastClickTime);
			return;
		} else {
			lastClickTime = nowTime;
		}
		// Wall-clock time is used here, unlike the uptime used for debouncing, because
		// lastStartTime is compared on the same clock.
		long currentTimeMillis = System.currentTimeMillis();
		on_click: {
			// regions listed as under maintenance show a notice instead
			PreferenceHelper preferences = new PreferenceHelper(this, "set_xml");
			// Comma-separated region ids under maintenance, and the notice to show for them, read
			// from the "set_xml" preferences.
			String maintenanceRegions = preferences.getString("WEIHUDAQU", "");
			String maintenanceNotice = preferences.getString("WEIHUDAQUCONTENT", "");
			if (maintenanceRegions != null && !"".equals(maintenanceRegions)) {
				String[] split = maintenanceRegions.split(",");
				for (String regionId : split) {
					// Exact string match against the user's region id. For example, "3,7" with
					// region 7 shows the notice and stops here.
					if (regionId.equals(user.getServerRegionId() + "")) {
						showNoticeDialog(maintenanceNotice);
						return;
					}
				}
			}

			// user level too low and no privilege for this game
			if (user.getUserlevel() < gameDetail.getDetail()
					.getLevel() && !hasGamePrivilege()) {
				ToastHelper toast = ToastHelper.makeToast(
						GameDetailActivity.this,
						getLevelTip(user.getUserlevel(),
								gameDetail.getDetail().getLevel()), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break on_click;
			}
			// still within the cooldown after the last game
			else if ((currentTimeMillis < lastStartTime + startCooldownMillis)
					&& (lastStartTime + startCooldownMillis - currentTimeMillis)
							/ 1000 != 0) {
				showInGameDialog((lastStartTime + startCooldownMillis - currentTimeMillis)
						/ 1000);
				break on_click;
			}
			// Reached only when no gate broke out of the block; false is handed to
			// SaveCheckCallback as its delete flag.
			requestLastSave(false);
		}
	}

	/**
	 * Searches the user's privilege string, split by ServerApi.splitToList, for an entry whose
	 * integer value equals gameId. A null or empty string means no privilege. A non-numeric entry
	 * or id makes Integer.parseInt throw NumberFormatException.
	 */
	private boolean hasGamePrivilege() {
		boolean found = false;
		if (user.getPrivilege_game() == null
				|| "".equals(user.getPrivilege_game())) {
			return found;
		}
		List<String> list = ServerApi.splitToList(user.getPrivilege_game());
		for (int i = 0; i < list.size(); i++) {
			if (Integer.parseInt(list.get(i)) == Integer.parseInt(gameId)) {
				found = true;
				return found;
			}
		}
		return found;
	}

	private void requestGameInfo() {
		// With an empty id nothing is requested, so the progress bar keeps showing.
		if (!gameId.isEmpty()) {
			AjaxParams params = new AjaxParams();
			params.put("c", "Client");
			params.put("a", "gameinfo");
			// The application-wide resolution takes priority, and the user's stored resolution is
			// used only when it is null.
			String gloudRes =GloudApplication.resolution;
			if (gloudRes == null) {
				gloudRes = user.getRes();
			}
			String paramss = ("deviceid=" + user.getUuid() + "&" + "token="
					+ user.getToken() + "&" + "forced=" + 0 + "&" + "gameid="
					+ gameId + "&res=" + gloudRes);
			try {
				// The query string is DES-encrypted into "auth", and "verify" is an MD5 signature
				// of that ciphertext. If either step throws, the stack trace is printed and the
				// request still goes out without the fields not yet added.
				String des = DesUtils.encrypt(paramss);
				params.put("auth", des);
				String md5 = Md5Util.signString(des);
				params.put("verify", md5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			new HttpRequestTask(this, "http://data.gamehost.example/api.php", params, false,
					new GameDetailCallback(this)).execute();
		}
	}

	/**
	 * Reads the static gameDetail, so it must run after that has been filled.
	 */
	final void bindGameData() {
		gameNameText.setText(gameDetail.getDetail().getGame_name());
		updateLevelView(gameDetail.getDetail().getLevel());
		try {
			// Shows only the first master image. The catch keeps an empty or missing image array
			// from stopping the text fields below from binding.
			imageLoader.displayImage(gameDetail.getPic().getMastermap()[0],
					gameImage, imageOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		introText.setText(gameDetail.getDetail().getOperate());
		versionText.setText(gameDetail.getDetail().getDeveloper());
		maxPlayerText.setText(gameDetail.getDetail().getMax_player() + "");
		tipText.setText(gameDetail.getDetail().getFrame() + "D");
		uploaderText.setText(gameDetail.getDetail().getUploader());
		// Content is revealed only after every field is set.
		progressBar.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}


	/**
	 * Copies game and user settings into the static GameActivity.m_GameInfo after
	 * GameActivity.loadConfig has run. It also loads the native library "zennorio_arm" and logs
	 * the CPU architecture.
	 */
	final void prepareGameInfo() {
		GameActivity.loadConfig(GameDetailActivity.this);
		MyUser myself = MyUser.getInstances(GameDetailActivity.this);
		if (GameActivity.m_GameInfo.client_type.contains("stb_leshi")
				|| GameActivity.m_GameInfo.client_type.contains("stb_xiaomi")) {
			Log.w("", "loading libesplayer.so");
		}

		GameActivity.m_GameInfo.client_type.contains("stb_shield");
		String arch = System.getProperty("os.arch");
		Log.w("", "arch: " + arch);
		System.loadLibrary("zennorio_arm");
		GameActivity.m_GameInfo.game_id = gameDetail.getGame_id();
		GameActivity.m_GameInfo.price = gameDetail.getDetail()
				.getCoin();
		GameActivity.m_GameInfo.video_width = gameDetail.getDetail()
				.getVideo_width();
		GameActivity.m_GameInfo.video_height = gameDetail.getDetail()
				.getVideo_height();
		GameActivity.m_GameInfo.low_bitrate = gameDetail.getDetail()
				.getLow_bitrate();
		GameActivity.m_GameInfo.mid_bitrate = gameDetail.getDetail()
				.getMid_bitrate();
		GameActivity.m_GameInfo.high_bitrate = gameDetail.getDetail()
				.getHigh_bitrate();
		GameActivity.m_GameInfo.max_player = gameDetail
				.getDetail().getMax_player();
		GameActivity.m_GameInfo.gameName = gameDetail.getDetail().getGame_name();
		// The user id is parsed as an integer, so a non-numeric id throws NumberFormatException.
		GameActivity.m_GameInfo.account_id = Integer.parseInt(myself
				.getUserid());
	}

	public void showNoWifiDialog() {
		noWifiDialog = new LoadingDialog(this);
		noWifiDialog.showTwoButtonDialog(getString(R.string.nowifinetinfo_gamedetail),
				new GameDetailNoWifiStartListener(this),
				getString(R.string.yes), new GameDetailNoWifiDismissListener(this),
				getString(R.string.no));
		noWifiDialog.show();
	}

	/**
	 * The remaining seconds are formatted into the ingameprompt string resource.
	 */
	public void showInGameDialog(long cooldown) {
		inGameDialog = new LoadingDialog(this);
		inGameDialog.showOneButtonDialog(
				String.format(getString(R.string.ingameprompt), cooldown), new GameDetailInGameDialogDismissListener(this),
				getString(R.string.surce_text));
		inGameDialog.show();
	}

	/**
	 * Builds the same encrypted and signed parameters as requestGameInfo but with action
	 * "last_save", and passes the delete flag on to SaveCheckCallback.
	 */
	protected void requestLastSave(boolean delete) {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "last_save");

		String gloudRes =GloudApplication.resolution;
		if (gloudRes == null) {
			gloudRes = user.getRes();
		}

		String paramss = ("deviceid=" + user.getUuid() + "&" + "token="
				+ user.getToken() + "&" + "forced=" + 0 + "&" + "gameid="
				+ gameId + "&res=" + gloudRes);
		try {
			String des = DesUtils.encrypt(paramss);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://data.gamehost.example/api.php", params, false,
				new SaveCheckCallback(this, delete)).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// blank
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.gamedetail_goback_layout:
			// Open dialogs are dismissed before finishing, so neither stays attached to a finished
			// activity.
			if (inGameDialog != null && inGameDialog.isShowing()) {
				inGameDialog.dismiss();
			}
			if (noticeDialog != null && noticeDialog.isShowing()) {
				noticeDialog.dismiss();
			}
			this.finish();
			break;
		case R.id.gamedetail_game_iamge_layout:
			startActivity(new Intent(this, PicActivity.class));
			break;
		case R.id.gamedetail_start_game_btn_layout:
			// The first of two debounce layers: ServerApi.isRapidClick runs here, and
			// onStartClicked also keeps its own 2-second window.
			if (!ServerApi.isRapidClick()) {// prevent repeated clicks
				if (!ServerApi.isWifi(this)) {
					showNoWifiDialog();
				} else {
					onStartClicked();
				}
			}
			break;
		case R.id.gamedetail_save_btn_layout:
			Intent intent = new Intent(this, NewSaveActivity.class);
			// The next screen receives the game id under the key "gameid", not "game_id".
			intent.putExtra("gameid", gameId);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Called with the screen name "GameDetailActivity" and the activity itself on pause,
		// mirrored by the calls in onResume.
		com.umeng.a.b.b("GameDetailActivity");
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("GameDetailActivity");
		com.umeng.a.b.b(this);
	}
}
