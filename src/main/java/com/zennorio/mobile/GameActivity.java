/*
 * Runs one streamed game session: onCreate reads settings into the shared static GlobalInfo,
 * starts the native client with initClient and, if that returns 0, builds gamepad tables and the
 * menu and starts ConnectGsmTask on a new thread. requestGS asks a GSM host over HTTP for a game
 * server and stores its address and ports in GlobalInfo, which ConnectGS then passes to the native
 * startGame. The first surfaceChanged binds the native renderer and, when use_mediacodec is set,
 * creates the MediaCodec video decoder and AudioTrack that onVideoDecode and onAudioPlay feed.
 * Gamepads, keys, touches and the on-screen joystick become per-slot button bitmasks, stick and
 * trigger values in m_GamePads, which are pushed to native code through onGamePadEvent, onKeyEvent
 * and the mouse calls. Leaving the activity ends the session: onPause finishes it once started,
 * and onDestroy runs exitGame, guarded by the stopping_game and game_stoped flags.
 */
package com.zennorio.mobile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorio.mobile.core.AnimatedMenuView;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.InputDeviceMonitor;
import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.ListViewUtils;
import com.zennorio.mobile.core.HttpGetClient;
import com.zennorio.mobile.core.MenuDialog;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.JoystickListener;
import com.zennorio.mobile.core.JoystickListenerHolder;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.activities.ActivityMessageHandler;
import com.zennorio.mobile.activities.KeyCodeMapper;
import com.zennorio.mobile.adapters.ListDialogAdapter;
import com.zennorio.mobile.entity.BetopBfmEntity;
import com.zennorio.mobile.entity.GamePadInfo;
import com.zennorio.mobile.entity.JoystickAxesEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.service.HeartBeatService;
import com.zennorio.mobile.view.AutoScrollTextView;
import com.zennorio.mobile.view.ZennoRioJoystickView;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * Implements SurfaceHolder.Callback so video setup waits for a real surface, OnHoverListener so
 * pointer movement over the SurfaceView is sent as mouse moves, and JoystickListener so the
 * on-screen ZennoRioJoystickView and virtual keys drive pad slot 0.
 */
public class GameActivity extends Activity implements SurfaceHolder.Callback, View.OnHoverListener, JoystickListener
{
	public static Context mContext;
	public static MyUser mMyUser;

	public static String AppName = "ZENNORIO_Android"; //应用名称

	/**
	 * Static session settings shared with tasks and other classes: loadConfig fills the defaults,
	 * setDefinition changes video_bitrate, requestGS adds the server fields, and ConnectGS hands
	 * the whole object to startGame.
	 */
	public static GlobalInfo m_GameInfo = new GlobalInfo(); //游戏信息

	/**
	 * Replaced in every onCreate; handleUIRequest silently drops requests while it is still null.
	 */
	private static ActivityMessageHandler m_UIHandler = null; //UI消息处理器

	/**
	 * Set by the first surfaceChanged and cleared by surfaceDestroyed; it decides whether input is
	 * forwarded to the game, whether surfaceChanged reinitialises, and whether onPause finishes
	 * the activity.
	 */
	public static boolean mIsStarted = false; // 游戏是否开始

	static int IDLE_WARNING_TIME = 120;
	/**
	 * Counter moved by FrameCache: each frame queued into MediaCodec adds one and surfaceChanged
	 * resets it to 0.
	 */
	static int m_videoFrameCache = 0;	 // 缓存视频数量
	public static int start_time = 0;

	/**
	 * game_stoped starts true and is set false by ConnectGS; together with stopping_game it lets
	 * exitGame start at most one ExitGameTask per running session.
	 */
	public static boolean game_stoped = true;
	public static boolean stopping_game = false;

	/**
	 * A fresh random UUID per onCreate, sent in both the gamestart and gametrack reports so the
	 * server can tie them to one session.
	 */
	public static String GAMECODE;

	/**
	 * Backup GSM host read by loadConfig; an empty or null value means requestGS makes no second
	 * attempt.
	 */
	public static String gsm_bak;
	public static int region_id;
	/**
	 * Button bit masks OR-ed into GamePadInfo.buttons. The two trigger constants are not used as
	 * bits: handleGamePad matches them in its switch and turns them into 0 or 0xFF trigger values.
	 */
	public static final int XINPUT_GAMEPAD_DPAD_UP = 0x00000001;
	public static final int XINPUT_GAMEPAD_DPAD_DOWN = 0x00000002;
	public static final int XINPUT_GAMEPAD_DPAD_LEFT = 0x00000004;
	public static final int XINPUT_GAMEPAD_DPAD_RIGHT = 0x00000008;
	public static final int XINPUT_GAMEPAD_START = 0x00000010;
	public static final int XINPUT_GAMEPAD_BACK = 0x00000020;
	public static final int XINPUT_GAMEPAD_LEFT_THUMB = 0x00000040;
	public static final int XINPUT_GAMEPAD_RIGHT_THUMB = 0x00000080;
	public static final int XINPUT_GAMEPAD_LEFT_SHOULDER = 0x00000100;
	public static final int XINPUT_GAMEPAD_RIGHT_SHOULDER = 0x00000200;
	public static final int XINPUT_GAMEPAD_A = 0x00001000;
	public static final int XINPUT_GAMEPAD_B = 0x00002000;
	public static final int XINPUT_GAMEPAD_X = 0x00004000;
	public static final int XINPUT_GAMEPAD_Y = 0x00008000;
	public static final int XINPUT_GAMEPAD_LEFT_TRIGGER = 0x00100000;
	public static final int XINPUT_GAMEPAD_RIGHT_TRIGGER = 0x00100001;

	private static final int VIDEO_BITRATE_MULTIPLY = 8000;

	private NetworkStateReceiver networkReceiver;

	private SurfaceView m_surfaceView;
	/**
	 * Monitor that onTouchEvent waits on to pause the UI thread for TOUCH_SLEEP_TIME milliseconds
	 * after each touch event.
	 */
	private Object m_TouchSleepObject = new Object();
	private final int TOUCH_SLEEP_TIME = 30;
	/**
	 * Divisors applied to touch and hover coordinates before they reach onMouseMove and
	 * onMouseClick; both start at 1.0, so by default coordinates pass through unchanged.
	 */
	float m_TouchScaleX = 1.0f;
	float m_TouchScaleY = 1.0f;
	/**
	 * Time of the last user input in whole seconds since the epoch, refreshed by the gamepad,
	 * joystick and keyboard paths.
	 */
	int m_lastInputTime = 0;
	int m_GameId = 0;

	// ---------xinput------------------

	private static GamePadInfo m_GamePads[] = KeyCodeMapper.controllers;
	/**
	 * Maps Android keycodes to the button masks above and is filled by initGamePad. m_GamePads
	 * above is the same array as KeyCodeMapper.controllers, so slots assigned by
	 * getGamePadUserIndex are the ones VibrationOne reads.
	 */
	private SparseIntArray m_GamePadMap;

	/**
	 * Wall-clock millis of the last 1000 ms strong rumble; Vibration uses it to allow at most one
	 * such rumble per 1100 ms.
	 */
	private long mHugeVibTime = 0;
	private View m_configView = null;

	private AudioManager audiomanager;
	private int maxVolume, curVolume, stepVolume;

	/**
	 * Volume step in percent for each volume key press, applied to m_GameInfo.sound_volume within
	 * 0..100.
	 */
	private static final int VOLUME_GRAIN = 5;
	private FrameLayout game_framelayout;
	ImageView logoImage ;
	MenuDialog mLeftGloudDialog;
	private FinalBitmap finalBitmap;

	private AnnouncementReceiver announcementReceiver;
	private SharedPreferences mSharedPreferences;
	private int mDisplayPosition;
	private String[] mDisplayArray;
	/**
	 * Video bitrates indexed by the definition position from SwitchDisplay and setDefinition;
	 * position 0 gives 2600, 1 gives 4200, 2 gives 7000.
	 */
	private int[] bitrates = { 2600, 4200, 7000 };
	AutoScrollTextView autoScrollTextView;

	private Vibrator vibrator;
	SharedPreferences sharedPrefs;
	long endtime;
	
	//虚拟手柄显示开关按钮
	Button padToggleButton;
	boolean padShown = false;

	LoadingDialog maintenanceDialog;
	LoadingDialog noWifiNetDialog;
	
	/**
	 * Two-argument rumble used by Vibrations: for slots 0..3 with a bound InputDevice and a
	 * positive duration it runs that device's vibrator; a zero duration does nothing rather than
	 * cancelling.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	// 仅支持震动马达控制
	private void VibrationOne(int user_index, int vibMilliSeconds)
	{
		// 对单个手柄震动
		if (user_index >= 0 && user_index <= 3)
		{
			if (KeyCodeMapper.controllers[user_index].m_Device != null)
			{
				if (vibMilliSeconds > 0)
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						vibrator = KeyCodeMapper.controllers[user_index].m_Device.getVibrator();
						if (vibrator != null)
						{
							vibrator.vibrate(vibMilliSeconds);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the music stream, the stream the AudioTrack plays on, to an absolute index;
	 * FLAG_PLAY_SOUND asks the system to play its feedback tone.
	 */
	private void adjustVolume(int volume)
	{
		// change sound volume
		audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
				AudioManager.FLAG_PLAY_SOUND);

	}

	@Override
	public void onConfigurationChanged(Configuration config)
	{
		Logger.error("onConfigurationChanged", "onConfigurationChanged");
		super.onConfigurationChanged(config);
	}

	/**
	 * Setup order matters: the handler and joystick listener come first, then the layout, then
	 * loadConfig, since initClient needs client_type and the decoder flags it sets; surface,
	 * dialog and GSM setup follow only if initClient returns 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_UIHandler = new ActivityMessageHandler(this);
		finalBitmap = FinalBitmap.create(GameActivity.this);
		// One code per activity instance, so a new onCreate starts a new reported session even for
		// the same game.
		GAMECODE = UUID.randomUUID().toString();// 游戏唯一标识
		
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Routes on-screen joystick events to this activity's JoystickListener methods.
		joystickListenerHolder.setListener(this);

		setContentView(R.layout.game_activity_new);
		game_framelayout = findViewById(R.id.game_framelayout);
		padToggleButton = findViewById(R.id.isShowButton);
		sharedPrefs = this.getSharedPreferences("set_xml",
				MODE_PRIVATE);
		// 获得SharedPreferences对象，方法的参数是名称和权限
		mMyUser = MyUser.getInstances(this);
		m_lastInputTime = (int) (System.currentTimeMillis() / 1000);

		mContext = this;
		initReceiver();
		initDisplayStr();
		// Must run before initClient, because it decides client_type and writes the decoder
		// preferences read below.
		loadConfig(this);
		
		zennoRioJoystickView = findViewById(R.id.gameJoystick);
		zennoRioJoystickView.setListener(this);
		// The saved is_show_button flag decides whether the on-screen pad starts visible and which
		// label the toggle button shows.
		boolean is_show = sharedPrefs.getBoolean("is_show_button", false);
		if(is_show){
			zennoRioJoystickView.setVisibility(View.VISIBLE);
			padToggleButton.setText("隐藏");
		}else{
			zennoRioJoystickView.setVisibility(View.GONE);
			padToggleButton.setText("显示");
		}
		boolean local_is_phone = false;
		// local_is_phone is only logged here; the native side receives client_type itself.
		if (m_GameInfo.client_type.contains("phone")) {
			local_is_phone = true;
		}
		Logger.verbose("", "is_phone:" + (local_is_phone ? 1 : 0));

		// The two decoder flags go to native code as 1 or 0; any nonzero result skips all of the
		// setup below, leaving the activity without surface callbacks or a GSM connection.
		int initResult = initClient(m_GameInfo.client_type,
				(m_GameInfo.use_mediacodec ? 1 : 0),
				(m_GameInfo.use_ffmpeg ? 1 : 0));
		if (initResult == 0) {
			initGamePad();
			initDialog();

			m_surfaceView = findViewById(R.id.surface);
			m_surfaceView.getHolder().addCallback(this);
			// 添加对悬浮事件的监听
			m_surfaceView.setOnHoverListener(this);
			if (m_GameInfo.client_type.contains("stb_leshi")
					|| (m_GameInfo.client_type.contains("stb_xiaomi"))) {
				m_surfaceView.getHolder().setFormat(257);
			}

			Bundle extras = getIntent().getExtras();

			// The launching intent must carry extras with a GameId; getExtras returning null would
			// throw here.
			m_GameId = extras.getInt("GameId");

			logoImage = findViewById(R.id.logoImage);
			
			// Shows the first control image of the game from GameDetailActivity.gameDetail while
			// loading; hideLoading later schedules LogoHideTask to remove it.
			finalBitmap.display(logoImage, GameDetailActivity.gameDetail
					.getPic().getControlcpic()[0]);
			
			//滚动文本
			autoScrollTextView = findViewById(R.id.TextViewNotice);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			// Puts the notice ticker over the right half of the screen: on a 1280 px wide display
			// it gets width 640 and left margin 640.
			FrameLayout.LayoutParams lp =  (FrameLayout.LayoutParams) autoScrollTextView.getLayoutParams();  
			lp.width = width/2;
			lp.leftMargin = width/2;
			autoScrollTextView.setLayoutParams(lp);

			// Starts server allocation with updateTimeGap 0; ConnectGSM reloads config and then
			// works on its own thread.
			ConnectGSM(0);
			
			//虚拟手柄显示开关按钮
			padToggleButton.setOnClickListener(new PadToggleListener(this));

		}
	}

	/**
	 * 隐藏加载图片，显示SurfaceView
	 */
	public void hideLoading() {
		// LogoHideTask runs on a Timer thread 4000 ms later, while the surface is shown at once so
		// video can appear under the logo.
		Timer timer = new Timer();
		timer.schedule(new LogoHideTask(this), 4000);
		m_surfaceView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		Logger.info(AppName, "stopping game... ");
		// Tear-down mirrors initReceiver: both receivers and the InputDeviceMonitor registration
		// are removed before the session is stopped.
		Intent intent = new Intent(GameActivity.this, HeartBeatService.class);
		mContext.stopService(intent);
		unregisterReceiver(announcementReceiver);
		unregisterReceiver(networkReceiver);
		InputDeviceMonitor.getInstance().unregister(this);

		// Starts ExitGameTask on another thread only if a session is running and not already
		// stopping, so onDestroy does not block on the native stop.
		exitGame();

		try {

			// Dismissing here stops the dialogs from leaking this window; any exception is logged
			// so super.onDestroy still runs.
			if (mLeftGloudDialog != null && mLeftGloudDialog.isShowing()) {
				mLeftGloudDialog.dismiss();
			}
			if (noWifiNetDialog != null && noWifiNetDialog.isShowing()) {
				noWifiNetDialog.dismiss();
			}
		} catch (Exception e) {
			Logger.error("mLeftGloudDialog  exception", e.getMessage());

		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Once streaming has started, leaving the foreground turns native audio/video off and
		// finishes the activity, so a paused session is never resumed; before start, pausing does
		// nothing extra.
		if (mIsStarted) {
			Logger.info("CU_Android", "onPause");
			switchAVC(false, false, false);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mIsStarted) {
			Logger.info("CU_Android", "onResume");
			// Re-enables native audio/video, with both flags true and the third false, when the
			// activity returns while the session is marked started.
			switchAVC(true, true, false);
		}
	}

	/**
	 * Shorthand that posts the request with duration 1.
	 */
	protected void handleUIRequest(String msg, int what) {
		handleUIRequest(msg, what, 1);
	}

	/**
	 * Packs the text into obj and the duration into arg1 of a message with the given what code, so
	 * callers on any thread hand UI work to ActivityMessageHandler.
	 */
	protected void handleUIRequest(String msg, int what, int duration) {
		if (m_UIHandler != null) {
			Message m = m_UIHandler.obtainMessage(what);
			m.obj = msg;
			m.arg1 = duration;
			m_UIHandler.sendMessage(m);
		}
	}

	// 通知服务器游戏已启动
	protected void reportGameStarted() {
		sendGameStart();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void exitGame() {

		// The flags act as a one-shot latch: stopping_game is set before the thread starts, so a
		// second call made while ExitGameTask runs, or after game_stoped is set, starts nothing.
		if (!stopping_game && !game_stoped) {
			stopping_game = true;
			new Thread(new ExitGameTask(this)).start();
		}

	}

	/**
	 * Static so callers without this activity can refresh the shared m_GameInfo; it also rewrites
	 * the decoder preferences on every call, so stored decoder choices are replaced each time.
	 */
	public static void loadConfig(Context context) {
		Logger.debug("GameActivity", "reloading configuration....");

		mMyUser = MyUser.getInstances(context);

		SharedPreferences sp = context.getSharedPreferences("set_xml",
				Context.MODE_PRIVATE);
		// Numbers stored as strings are parsed with Integer.valueOf, so a non-numeric stored value
		// throws NumberFormatException and stops the load.
		m_GameInfo.gamepack_id = Integer.valueOf(sp.getString(
				"perf_key_gamepack_id", "0"));
		m_GameInfo.game_mode = Integer.valueOf(sp.getString(
				"perf_key_game_mode", "1"));

		Logger.debug("gamemode....>>>>>", m_GameInfo.game_mode + "");

		m_GameInfo.login_token = mMyUser.getToken();
		m_GameInfo.gsm_ip = sp.getString("gsm", "203.0.113.10");
		gsm_bak = sp.getString("gsm_bak", "");
		m_GameInfo.gsm_port = sp.getInt("gsm_port", 8001);
		GameActivity.region_id = sp.getInt("server_regionid", 1);
		Logger.debug("",
				"gsmIP++++" + m_GameInfo.gsm_ip + "  gsmport===="
						+ m_GameInfo.gsm_port + "region_id=" + region_id);

		m_GameInfo.sound_volume = Integer.valueOf(sp.getString(
				"perf_key_sound_volume", "100"));
		m_GameInfo.video_width = Integer.valueOf(sp.getString(
				"perf_key_video_width", "848"));
		m_GameInfo.video_height = Integer.valueOf(sp.getString(
				"perf_key_video_height", "480"));
		m_GameInfo.video_bitrate = sp.getInt("perf_key_video_bitrate", 2600);

		m_GameInfo.game_fps = Integer.valueOf(sp.getString(
				"perf_key_video_framerate", "30"));

		// perf_key_local_uuid defaults to true, so the user's UUID is used unless the setting is
		// turned off, in which case a fixed id is sent.
		if (sp.getBoolean("perf_key_local_uuid", true)) {
			m_GameInfo.uuid = mMyUser.getUuid();
		} else {
			m_GameInfo.uuid = "android_user";
		}

		m_GameInfo.client_type = "phone";

		String hardwareType = sp.getString("perf_key_hardware_type", "");
		String model = Build.MODEL.toLowerCase();
		String hardware = Build.HARDWARE.toLowerCase();

		Logger.debug("设备信息：：：", "model" + model + "  hardware==" + hardware);
		// An explicit perf_key_hardware_type overrides detection; otherwise the lower-cased
		// Build.MODEL is matched in order and the first hit wins, leaving phone when nothing
		// matches.
		if (hardwareType.isEmpty()) {
			if (model.contains("mibox")) {
				m_GameInfo.client_type = "stb_xiaomi";
			} else if (model.contains("ec6106") || model.contains("ec6108")) {
				m_GameInfo.client_type = "stb_huawei";
			} else if (model.contains("godbox")) {
				m_GameInfo.client_type = "stb_fenghuo";
			} else if (model.contains("dm100") || model.contains("dm200")
					|| model.contains("db2116") || model.contains("dm1015")
					|| model.contains("mi") || model.contains("gt")
					|| model.contains("shield") || model.contains("n5117")) {
				m_GameInfo.client_type = "stb_damai";

			} else if (model.contains("d55s")) {
				m_GameInfo.client_type = "stb_damaitv";

			} else if (model.contains("amlogic") || hardware.contains("amlogic")) {
				m_GameInfo.client_type = "stb_leshi";

			}
		}

		else {
			m_GameInfo.client_type = hardwareType;
		}

		Logger.verbose("first_run2====》");

		// Decoder table by client_type: stb_damai models in the listed set, and every other client
		// type, get mediacodec on and ffmpeg off, while other stb_damai models, including
		// stb_damaitv which contains stb_damai, get both off.
		if (m_GameInfo.client_type.contains("stb_damai")) {
			if (model.contains("db2116") ||model.contains("dm1015") || model.contains("mi")||model.contains("gt")||model.contains("shield")||model.contains("n5117")) {
				sp.edit().putBoolean("perf_key_use_mediacodec", true).commit();
				sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
			} else if (model.contains("mi")) {
				sp.edit().putBoolean("perf_key_use_mediacodec", false).commit();
				sp.edit().putBoolean("perf_key_use_ffmpeg", true).commit();
			} else {
				sp.edit().putBoolean("perf_key_use_mediacodec", false)
						.commit();
				sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
			}

		} else if (m_GameInfo.client_type.contains("stb_xiaomi")) { // 小米盒子 硬解
			sp.edit().putBoolean("perf_key_use_mediacodec", true).commit();
			sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
		} else if (m_GameInfo.client_type.contains("stb_leshi")) {
			sp.edit().putBoolean("perf_key_use_mediacodec", true).commit();
			sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
		} else if (m_GameInfo.client_type.contains("stb_shield")) {
			sp.edit().putBoolean("perf_key_use_mediacodec", true).commit();
			sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
		} else {
			sp.edit().putBoolean("perf_key_use_mediacodec", true).commit();
			sp.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
		}

		// Flags are read back from the preferences just written, so m_GameInfo reflects the table
		// above.
		m_GameInfo.use_mediacodec = sp.getBoolean("perf_key_use_mediacodec",
				false);
		m_GameInfo.use_ffmpeg = sp.getBoolean("perf_key_use_ffmpeg", false);

		Logger.verbose(AppName, "UUID: " + m_GameInfo.uuid + " clientType: "
				+ m_GameInfo.client_type + " cpuCores: "
				+ KeyCodeMapper.getCpuCores() + " model: " + model + " hardware: "
				+ hardware + " use_mediacodec: " + m_GameInfo.use_mediacodec
				+ " use_ffmpeg: " + m_GameInfo.use_ffmpeg + " use_audio_hard: "
				+ m_GameInfo.use_audio_hard);

		sp.edit().putBoolean("first_run2", false).commit();

		m_GameInfo.use_mediacodec = sp.getBoolean("perf_key_use_mediacodec",
				false);
		m_GameInfo.use_ffmpeg = sp.getBoolean("perf_key_use_ffmpeg", false);
		// With software decoding the frame rate is capped by CPU cores: four or more give 30 fps
		// for gameType 2 and 20 otherwise; fewer cores give 10 either way.
		if (m_GameInfo.use_ffmpeg) {// 软解情况
			if (KeyCodeMapper.getCpuCores() >= 4) {
				if (m_GameInfo.gameType == 2) {
					m_GameInfo.game_fps = 30;
				} else {
					m_GameInfo.game_fps = 20;
				}
			} else {
				if (m_GameInfo.gameType == 2) {
					m_GameInfo.game_fps = 10;
				} else {
					m_GameInfo.game_fps = 10;
				}
			}
			Logger.verbose(AppName, "UUID: " + m_GameInfo.uuid + " cpuCores: "
					+ KeyCodeMapper.getCpuCores() + " gameType: "
					+ m_GameInfo.gameType + " game_fps: " + m_GameInfo.game_fps);
		}

		Logger.verbose(AppName, "UUID: " + m_GameInfo.uuid + " client type: "
				+ m_GameInfo.client_type);

		if (m_GameInfo.client_type.equals("stb_shield")) {
			String strLibPath = "/data/data/" + context.getPackageName()
					+ "/lib/";
			Environment.getExternalStorageDirectory();
		}
	}

	/**
	 * Applies the volume to native audio as 0.0..1.0 and saves it as a string, the form loadConfig
	 * parses back.
	 */
	private void updateVolumeAndUI() {
		setVolume(m_GameInfo.sound_volume / 100.0f);
		getSharedPreferences("set_xml", Context.MODE_PRIVATE).edit()
				.putString("perf_key_sound_volume", String.valueOf(m_GameInfo.sound_volume))
				.commit();
	}

	/*
	 * Surface event implementations
	 */

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// For these two client types the new surface is locked and posted once with nothing drawn
		// before any decoder attaches.
		if (m_GameInfo.client_type.contains("stb_leshi")
				|| (m_GameInfo.client_type.contains("stb_xiaomi"))) {
			Canvas target = holder.lockCanvas();
			if (target != null) {
				holder.unlockCanvasAndPost(target);
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		try {
			Logger.info("CU_Android", "surfaceChanged");

			// 如果 视频还没有开始
			if (!mIsStarted) {
				Logger.info("CU_Android", "Start");
				// Runs only on the first change after start or after surfaceDestroyed; later size
				// changes while mIsStarted is true are ignored.
				initRender(holder.getSurface(), m_GameInfo.video_width,
						m_GameInfo.video_height);
				m_videoFrameCache = 0;
				mIsStarted = true;
				updateVolumeAndUI();

				audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				maxVolume = audiomanager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				curVolume = maxVolume;
				// Integer division: a maximum index of 15 gives a step of 2.
				stepVolume = maxVolume / 6; // divide into 6 parts

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (m_GameInfo.use_mediacodec) {
						MediaFormat mediaFormat = MediaFormat
								.createVideoFormat("video/avc",
										m_GameInfo.video_width,
										m_GameInfo.video_height);
						// Requests low-latency output through the video-lowdelay-mode key;
						// decoders that do not know it may ignore it.
						mediaFormat.setInteger("video-lowdelay-mode", 1);
						MediaCodec decoder = MediaCodec
								.createDecoderByType("video/avc");
						decoder.configure(mediaFormat, m_surfaceView.getHolder()
								.getSurface(), null, 0);
						m_VDecoder = decoder;

						// The decoder is configured here but started by DecoderStartTask about 1 s
						// later, and VideoDecodeTask is scheduled for about 5 s; both run on
						// separate Timer threads.
						Timer timer = new Timer();
						timer.schedule(new DecoderStartTask(this), 1000);

						Timer videotimer = new Timer();
						videotimer.schedule(new VideoDecodeTask(this), 5000);

						// Stereo 16-bit PCM at 44.1 kHz, with the buffer at the minimum size the
						// device reports, then started so onAudioPlay can stream into it.
						int size = AudioTrack.getMinBufferSize(44100,
								AudioFormat.CHANNEL_OUT_FRONT_LEFT
										| AudioFormat.CHANNEL_OUT_FRONT_RIGHT,
								AudioFormat.ENCODING_PCM_16BIT);
						m_AudioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC,
								44100, AudioFormat.CHANNEL_OUT_FRONT_LEFT
										| AudioFormat.CHANNEL_OUT_FRONT_RIGHT,
								AudioFormat.ENCODING_PCM_16BIT, size,
								AudioTrack.MODE_STREAM);
						m_AudioPlayer.play();
						float volume = m_GameInfo.sound_volume / 100.0f;
						m_AudioPlayer.setStereoVolume(volume, volume);
					}
				}
			}
		} catch (Throwable thrown) {
			// surfaceChanged cannot declare checked exceptions, so checked ones such as
			// IOException from decoder creation are rethrown unchanged through rethrow instead of
			// being wrapped.
			throw GameActivity.<RuntimeException>rethrow(thrown);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next surfaceChanged initialise rendering and decoding again.
		mIsStarted = false;

	}

	static MediaCodec m_VDecoder;
	private static MediaCodec m_ADecoder;
	static AudioTrack m_AudioPlayer;

	/**
	 * Post-increment and post-decrement return the count before the change: with 3 frames,
	 * FrameCache(true) returns 3 and leaves 4.
	 */
	public int FrameCache(boolean queued) {
		int result = 0;
		if (queued) {
			result = m_videoFrameCache++;
		} else {
			result = m_videoFrameCache--;
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void onVideoDecode(byte[] data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			if (m_GameInfo.use_mediacodec) {

				if (m_VDecoder != null) {
					try {

						ByteBuffer[] inputBuffers = m_VDecoder
								.getInputBuffers();
						ByteBuffer[] outputBuffers = m_VDecoder
								.getOutputBuffers();

						// Waits at most 60 microseconds for an input buffer; if none is free the
						// frame is dropped and logged rather than blocking the caller.
						int inputBufferId = m_VDecoder.dequeueInputBuffer(60);
						if (inputBufferId >= 0) {
							inputBuffers[inputBufferId].put(data);
							// Each frame goes in whole, at offset 0 with presentation time 0 and
							// no flags, and is counted in the frame cache.
							m_VDecoder.queueInputBuffer(inputBufferId, 0,
									data.length, 0, 0);
							FrameCache(true);
						} else {
							Logger.error("GameActivity_mediacodec",
									"drop one video frame.");
						}

					} catch (IllegalStateException e) {
						Logger.verbose("GameActivity_mediacodec",
								"video decode exception");
					}

				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void onAudioDecode(byte[] data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			if (m_GameInfo.use_mediacodec) {
				if (m_ADecoder != null) {
					// Feeds one compressed audio chunk and then polls once for output with a 50
					// microsecond wait; it does nothing unless m_ADecoder has been set and
					// use_mediacodec is on.
					ByteBuffer[] inputBuffers = m_ADecoder.getInputBuffers();
					MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

					int inIndex = m_ADecoder.dequeueInputBuffer(50);
					if (inIndex >= 0) {
						ByteBuffer buffer = inputBuffers[inIndex];
						buffer.put(data);
						m_ADecoder.queueInputBuffer(inIndex, 0, data.length, 0,
								0);
					}

					int outputBufferIndex = m_ADecoder.dequeueOutputBuffer(info,
							50);
					switch (outputBufferIndex) {
					case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
						Logger.debug("GameActivity", "INFO_OUTPUT_BUFFERS_CHANGED");
						break;
					case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
						Logger.debug("GameActivity",
								"New format " + m_ADecoder.getOutputFormat());
						break;
					case MediaCodec.INFO_TRY_AGAIN_LATER:
						Logger.debug("GameActivity",
								"dequeueOutputBuffer timed out!");
						break;
					default:
						// Any real output index is released with render true; the three negative
						// INFO codes are only logged.
						m_ADecoder.releaseOutputBuffer(outputBufferIndex, true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes PCM to the streaming AudioTrack; in MODE_STREAM the write blocks until the data fits
	 * in the track buffer, so the calling thread is paced by playback.
	 */
	void onAudioPlay(byte[] data) {
		if (m_AudioPlayer != null) {
			m_AudioPlayer.write(data, 0, data.length);
		}
	}

	public void updateGameInfo(String szData) {
	}

	public GameActivity() {
	}

	/**
	 * Must run before initDialog, which reads mDisplayArray at the current position to label the
	 * definition entry.
	 */
	private void initDisplayStr() {
		mDisplayArray = getResources().getStringArray(R.array.definition_array);
		mSharedPreferences = this.getSharedPreferences("set_xml",
				Context.MODE_PRIVATE);
		SetDisplayDefinition();
	}

	private void initReceiver() {

		// The announcement receiver listens for an app-specific action and the network receiver
		// for connectivity changes; onDestroy unregisters both.
		announcementReceiver = new AnnouncementReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.zennorio.mobile.activities.systemgamebrodecaserecever");
		this.registerReceiver(announcementReceiver, filter);

		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkStateReceiver(this);
		this.registerReceiver(networkReceiver, intentFilter);
		InputDeviceMonitor.getInstance().register(this);

	}

	public void SetDisplayDefinition() {
		// The saved index is capped at the last definition entry, so a stored 5 with three entries
		// becomes 2.
		mDisplayPosition = mSharedPreferences.getInt("VideoBitrate", 0);

		if (mDisplayPosition > mDisplayArray.length - 1) {
			mDisplayPosition = mDisplayArray.length - 1;
		}
		boolean isNoUseNetCheck = getSharedPreferences("set_xml",
				Context.MODE_PRIVATE).getBoolean("perf_key_skip_bw_check",
				false);

		Logger.verbose("mMyUser.getBandWidth()==>" + mMyUser.getBandWidth());
		String definitionName = mDisplayArray[mDisplayPosition];
		// applyNow is false, so only m_GameInfo.video_bitrate changes; the value reaches the
		// server through startGame instead of resetVideoBitrate.
		setDefinition(mDisplayPosition, false);
	}

	public String SwitchDisplay() {
		// Cycles to the next definition and wraps: with three entries, position 2 goes to 0. It
		// saves both the index and its bitrate, then applies the change at once.
		int next = mDisplayPosition + 1;
		if (next > mDisplayArray.length - 1) {
			next = 0;
		}
		mDisplayPosition = next;

		mSharedPreferences.edit().putInt("VideoBitrate", mDisplayPosition)
				.commit();
		mSharedPreferences.edit()
				.putInt("perf_key_video_bitrate", bitrates[mDisplayPosition])
				.commit();
		String definitionName = mDisplayArray[next];

		setDefinition(mDisplayPosition, true);
		return definitionName;

	}

	public void setDefinition(int index, boolean applyNow) {

		// Index 0, 1 or 2 picks from bitrates; any other value falls back to 2600.
		switch (index) {
		case 0:
			m_GameInfo.video_bitrate = bitrates[0];
			break;
		case 1:
			m_GameInfo.video_bitrate = bitrates[1];
			break;
		case 2:
			m_GameInfo.video_bitrate = bitrates[2];
			break;
		default:
			m_GameInfo.video_bitrate = bitrates[0];
			break;
		}
		if (applyNow) {

			// A live change gives every pad a 200 ms rumble as feedback, then asks native code to
			// change the bitrate mid-stream.
			Vibrations(-1, 200);
			Logger.debug("码率：：---》", m_GameInfo.video_bitrate + "");
			resetVideoBitrate(m_GameInfo.video_bitrate);
		}

	}

	ListDialogAdapter mListDialogAdapter;

	private void initDialog() {
		// Rebuilt on every showConfig, so the game name and the current definition shown in the
		// menu are refreshed each time it opens.
		mLeftGloudDialog = new MenuDialog(this);

		View mGloudMenuView = View.inflate(this,
				R.layout.layout_game_leftdialog, null);

		final TextView title_name = mGloudMenuView
				.findViewById(R.id.game_name_tv);
		ListView listview = mGloudMenuView
				.findViewById(R.id.dialog_listview);
		title_name.setText(m_GameInfo.gameName);
		String[] menuItems = null;
		AdapterView.OnItemClickListener listener = null;
		// gameType 1 uses the list_dialog entries with GameMenuClickListener; every other type
		// uses the arcade list and listener.
		if (m_GameInfo.gameType == 1) {
			menuItems = getResources().getStringArray(R.array.list_dialog);
			listener = new GameMenuClickListener(this);
		} else {
			menuItems = getResources().getStringArray(
					R.array.arcade_list_dialog);
			listener = new ArcadeMenuClickListener(this);
		}
		mListDialogAdapter = new ListDialogAdapter(this, menuItems,
				mDisplayArray[mDisplayPosition]);
		listview.setAdapter(mListDialogAdapter);
		listview.setOnItemClickListener(listener);

		// Sizes the ListView to its children so the whole menu shows inside the dialog without its
		// own scrolling.
		ListViewUtils.setListViewHeightBasedOnChildren(listview);
		if (mLeftGloudDialog == null) {
			mLeftGloudDialog = new MenuDialog(this);
		}
		AnimatedMenuView mLeftGloudMenuView = new AnimatedMenuView(this,
				mGloudMenuView);
		mLeftGloudDialog.setMenuView(mLeftGloudMenuView);
		mLeftGloudDialog.setMenuListener(new GameMenuCloseListener(this));

	}

	private static float getCenteredAxis(final MotionEvent event,
			final InputDevice device, final int axis, final int historyPos) {
		// Returns 0 when the device reports no range for the axis on this source. historyPos below
		// 0 reads the current sample; 0 and above read that batched historical sample.
		final InputDevice.MotionRange range = device
				.getMotionRange(axis, event.getSource());
		// A joystick at rest does not always report an absolute position of (0,0).
		// Use the getFlat() method to determine the range of values bounding the joystick
		// axis center.
		if (range != null) {
			final float flat = range.getFlat();
			float value = 0.0f;
			if (historyPos < 0) {
				value = event.getAxisValue(axis);
			} else {
				value = event.getHistoricalAxisValue(axis, historyPos);
			}
			// Ignore axis values that are within the 'flat' region of the joystick axis center.
			if (Math.abs(value) > flat) {
				return value;
			}
		}
		return 0;
	}

	/**
	 * Converts one motion sample into slot state and sends the full state to native code. Sticks
	 * go to -32767..32767 with Y negated so up is positive, triggers to 0..255, and which axes
	 * feed the right stick and triggers depends on padMode set in getGamePadUserIndex.
	 */
	private void processJoystickInput(final int user_index, GamePadInfo gamepad, final MotionEvent event, final int historyPos) {

		final InputDevice inputDevice = gamepad.m_Device;

		float hat_x = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_X, historyPos);
		float hat_y = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_Y, historyPos);
		Logger.debug("processJoystickInput", "hat_x====" + hat_x);
		// The hat works with hysteresis: above 0.9 sets a direction bit, below 0.1 in magnitude
		// clears both bits on that axis, and values in between keep the previous bits.
		if (hat_x > 0.9) {
			gamepad.buttons |= XINPUT_GAMEPAD_DPAD_RIGHT;

		} else if (Math.abs(hat_x) < 0.1) {
			gamepad.buttons &= ~XINPUT_GAMEPAD_DPAD_RIGHT;
			gamepad.buttons &= ~XINPUT_GAMEPAD_DPAD_LEFT;
		}

		else if (hat_x < -0.9) {
			gamepad.buttons |= XINPUT_GAMEPAD_DPAD_LEFT;
		}
		Logger.debug("processJoystickInput", "hat_y====" + hat_y);
		if (hat_y > 0.9) {
			gamepad.buttons |= XINPUT_GAMEPAD_DPAD_DOWN;
		} else if (Math.abs(hat_y) < 0.1) {
			gamepad.buttons &= ~XINPUT_GAMEPAD_DPAD_DOWN;
			gamepad.buttons &= ~XINPUT_GAMEPAD_DPAD_UP;
		} else if (hat_y < -0.9) {
			gamepad.buttons |= XINPUT_GAMEPAD_DPAD_UP;
		}

		// Example: pushing up gives AXIS_Y -1.0, so leftStickY becomes 0 - (-32767) = 32767.
		gamepad.leftStickX = (int) (getCenteredAxis(event, inputDevice,
				MotionEvent.AXIS_X, historyPos) * 32767);
		gamepad.leftStickY = 0 - (int) (getCenteredAxis(event, inputDevice,
				MotionEvent.AXIS_Y, historyPos) * 32767);

		// padMode 2 reads the right stick from Z/RZ and, unless ignorePedals is set, builds
		// triggers from the brake and gas/throttle axes.
		if (gamepad.padMode == 2) {// 安卓模式手柄

			gamepad.rightStickX = (int) (getCenteredAxis(event, inputDevice,
					MotionEvent.AXIS_Z, historyPos) * 32767);

			gamepad.rightStickY = 0 - (int) (getCenteredAxis(event,
					inputDevice, MotionEvent.AXIS_RZ, historyPos) * 32767);

			if (!gamepad.ignorePedals) {
				float brake = getCenteredAxis(event, inputDevice,
						MotionEvent.AXIS_BRAKE, historyPos);
				float gas = getCenteredAxis(event, inputDevice,
						MotionEvent.AXIS_GAS, historyPos);
				float throttle = getCenteredAxis(event, inputDevice,
						MotionEvent.AXIS_THROTTLE, historyPos);

				// Gas and throttle are merged by taking the larger, and brakeOnLeftTrigger decides
				// which trigger gets the brake; 0.5 brake gives 127.
				float accelerator = Math.max(gas, throttle);
				if (gamepad.brakeOnLeftTrigger) {
					gamepad.leftTrigger = (int) (brake * 0xFF);
					gamepad.rightTrigger = (int) (accelerator * 0xFF);
				} else {
					gamepad.leftTrigger = (int) (accelerator * 0xFF);
					gamepad.rightTrigger = (int) (brake * 0xFF);
				}

				Logger.info("Gloud",
						"gamePad: brake:" + brake + " gas:" + gas + " throttle:"
								+ throttle + " gamepad.L2:" + gamepad.leftTrigger
								+ " R2:" + gamepad.rightTrigger);
			}
		} else if (gamepad.padMode == 1) {// x-box 类手柄

			// padMode 1 reads Z/RZ as the right stick and separate trigger axes when the device
			// has both; rightStickOnRxRy then overrides both with RX/RY sticks and Z/RZ triggers.
			if (gamepad.hasTriggerAxes) {
				gamepad.rightStickX = (int) (getCenteredAxis(event,
						inputDevice, MotionEvent.AXIS_Z, historyPos) * 32767);

				gamepad.rightStickY = 0 - (int) (getCenteredAxis(event,
							inputDevice, MotionEvent.AXIS_RZ, historyPos) * 32767);

				float leftShoulder = getCenteredAxis(event, inputDevice,
						MotionEvent.AXIS_LTRIGGER, historyPos);
				float rightShoulder = getCenteredAxis(event, inputDevice,
						MotionEvent.AXIS_RTRIGGER, historyPos);

				gamepad.leftTrigger = (int) (leftShoulder * 0xFF);
				gamepad.rightTrigger = (int) (rightShoulder * 0xFF);

				Logger.info("Gloud", "gamePad: AXIS_LTRIGGER:" + leftShoulder
						+ " AXIS_RTRIGGER:" + rightShoulder + " gamepad.L2:"
						+ gamepad.leftTrigger + " R2:" + gamepad.rightTrigger);
			}

			if (gamepad.rightStickOnRxRy) {
				gamepad.rightStickX = (int) (getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RX, historyPos) * 32767);
				gamepad.rightStickY = 0 - (int) (getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RY, historyPos) * 32767);

				// Z and RZ span -1..1 here and are shifted to 0..254: -1 gives 0, 0 gives 127, 1
				// gives 254.
				gamepad.leftTrigger = (int) ((getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Z, historyPos) + 1) * 127);
				gamepad.rightTrigger = (int) ((getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RZ, historyPos) + 1) * 127);

			}

		}
		else {
			// padMode 0: the right stick X comes from whichever of Z or RX moved further, and Y
			// from RZ; triggers are not read from axes in this mode.
			final float rx = getCenteredAxis(event, inputDevice,
					MotionEvent.AXIS_Z, historyPos);
			final float ry = getCenteredAxis(event, inputDevice,
					MotionEvent.AXIS_RX, historyPos);

			if (Math.abs(rx) > Math.abs(ry)) {
				gamepad.rightStickX = (int) (rx * 32767);
			} else {
				gamepad.rightStickX = (int) (ry * 32767);
			}

			gamepad.rightStickY = 0 - (int) (getCenteredAxis(event, inputDevice,
					MotionEvent.AXIS_RZ, historyPos) * 32767);
			Logger.debug("gloud--->", " axis_z " + rx + " axis_rx " + ry + " gamepad.RX " + gamepad.rightStickX);
		}

		Logger.verbose("CU_Android2222", "gamePad: wbuttons:" + gamepad.buttons
				+ " L2:" + gamepad.leftTrigger + " R2:" + gamepad.rightTrigger
				+ " LX:" + gamepad.leftStickX + " LY:" + gamepad.leftStickY
				+ " RX:" + gamepad.rightStickX + " RY:" + gamepad.rightStickY
				+ " HAT_X:" + hat_x + " HAT_Y:" + hat_y
		);

		// Every call sends the complete slot state, not just the changed axes, and marks the time
		// of input.
		onGamePadEvent(user_index, gamepad.buttons, gamepad.leftTrigger,
				gamepad.rightTrigger, gamepad.leftStickX, gamepad.leftStickY,
				gamepad.rightStickX, gamepad.rightStickY);

		m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		boolean bResult = false;

		Logger.error("摇杆 事件：：：：》", event + "");
		// Only joystick-class move events are handled, and only after streaming starts; other
		// events go to the framework.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0
				&& event.getAction() == MotionEvent.ACTION_MOVE && mIsStarted) {
			int user_index = getGamePadUserIndex(event.getDeviceId(),
					event.getDevice(), false);
			if (user_index != -1) {
				Logger.debug("这里不是onKey事件：：：：", "user_index：：：=\t" + (user_index));

				final int historySize = event.getHistorySize();
				// Process the movements starting from the earliest historical position in the batch
				Logger.debug("这里不是onKey事件：：：：",
						" historySize：：：=\t" + (historySize));
				for (int i = 0; i < historySize; i++) {
					processJoystickInput(user_index,
							m_GamePads[user_index], event, i);
				}

				// After the history loop, the current sample (historyPos -1) is sent last so the
				// final state is the newest one.
				processJoystickInput(user_index,
						m_GamePads[user_index], event, -1);
				return true;
			}
			// Reached when no pad slot could be found or assigned; the event is then reported as
			// unhandled without calling super.
			Logger.error("CU_Android",
					"onGenericMotionEvent. Fail to get user_index.");
		}
		else {
			bResult = super.onGenericMotionEvent(event);
		}

		return bResult;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;

		Logger.verbose("CU_Andorid", "onKeyDown. keycode: " + event.getKeyCode()
				+ " scancode: " + event.getScanCode() + " repeat: "
				+ event.getRepeatCount() + " source: " + event.getSource()
				+ " deviceId: " + event.getDeviceId());

		// While streaming, key downs are consumed even when handleKey ignores them, so the system
		// never sees them; before that, unhandled keys go to the framework.
		if (mIsStarted) {
			handleKey(event);
		} else {
			handled = handleKey(event);
			if (!handled) {
				handled = super.onKeyDown(keyCode, event);
			}
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.verbose("CU_Andorid", "onKeyUp. keycode: " + event.getKeyCode()
				+ " scancode: " + event.getScanCode() + " source: "
				+ event.getSource() + " deviceId: " + event.getDeviceId()
				+ " device: " + (event.getDevice() == null));

		// Menu and F12 open the game menu in every state; while streaming, Back posts UI request 6
		// and other keys go through handleKey.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_F12) {
			showConfig();
		} else if (mIsStarted) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				String deviceName = "";
				try {
					if (event.getDevice() != null
							&& event.getDevice().getName() != null) {
						deviceName = event.getDevice().getName().toLowerCase();
					}
				} catch (StackOverflowError e) {
				}
				// 机身返回键的scancode为158
				if (event.getScanCode() == 158&& deviceName.contains("gpio-keys")) {
					// Both branches post the same what code 6, so the device name and scan code
					// only affect which branch runs.
					handleUIRequest("", 6);
				}
				else{
					handleUIRequest("", 6);
				}
			} else {
				handleKey(event);
			}
		} else {
			handled = handleKey(event);
			if (!handled) {
				handled = super.onKeyUp(keyCode, event);
			}
		}

		return handled;
	}

	private boolean handleKey(KeyEvent event) {
		boolean handled = false;
		// keyCode comes from KeyEventMapper rather than the raw event, so remapped keys pick the
		// branch below.
		int keyCode = KeyEventMapper.translateKeyCode(event);
		KeyEventMapper.translateKeyCode(event);
		int action = event.getAction();

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys move by VOLUME_GRAIN within 0..100: at 98, up gives 100 and not 103. The
			// new level goes to native audio, the preferences, the AudioTrack and a toast.
			m_GameInfo.sound_volume = Math.min(m_GameInfo.sound_volume + VOLUME_GRAIN, 100);
			updateVolumeAndUI();
			if (m_AudioPlayer != null) {
				float volume = m_GameInfo.sound_volume / 100.0f;
				m_AudioPlayer.setStereoVolume(volume, volume);
			}
			handleUIRequest("音量: " + m_GameInfo.sound_volume + "%", 0, 0);
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			m_GameInfo.sound_volume = Math.max(m_GameInfo.sound_volume - VOLUME_GRAIN, 0);
			updateVolumeAndUI();
			if (m_AudioPlayer != null) {
				float volume = m_GameInfo.sound_volume / 100.0f;
				m_AudioPlayer.setStereoVolume(volume, volume);
			}
			handleUIRequest("音量: " + m_GameInfo.sound_volume + "%", 0, 0);
			handled = true;
		} else if ((keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT)
				|| (keyCode >= KeyEvent.KEYCODE_BUTTON_A && keyCode <= KeyEvent.KEYCODE_BUTTON_MODE)
				|| (keyCode >= KeyEvent.KEYCODE_BUTTON_1 && keyCode <= KeyEvent.KEYCODE_BUTTON_16)) {
			// D-pad and gamepad button keycodes are routed to a pad slot even before streaming
			// starts; non-joystick devices land in slot 0.
			int user_index = getGamePadUserIndex(event.getDeviceId(), event.getDevice(), false);
			Logger.debug("游戏手柄：：：：user_index", "=====" + user_index);
			if (user_index != -1) {
				handled = handleGamePad(user_index, keyCode, action, false, 0, 0);
			}
		} else if (mIsStarted && (event.getSource() & InputDevice.SOURCE_KEYBOARD) != 0) {
			// Keyboard keys are forwarded as raw keycodes with 1 for down and 0 for up only while
			// streaming; repeats arrive as further downs.
			int now = (int) (System.currentTimeMillis() / 1000);
			if (action == KeyEvent.ACTION_DOWN) {
				m_lastInputTime = now;
				onKeyEvent(keyCode, 1);
			} else if (action == KeyEvent.ACTION_UP) {
				m_lastInputTime = now;
				onKeyEvent(keyCode, 0);
			}
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and up become mouse actions: down sends a move then a press of button 1, up
		// sends a release; move events only trigger the pause below.
		boolean handled = true;

		if (!mIsStarted) {
			handled = super.onTouchEvent(event);
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// finger is down
				Logger.warn("Himi", "ACTION_DOWN");
				onMouseMove((int) (event.getX() / m_TouchScaleX),
						(int) (event.getY() / m_TouchScaleY));
				onMouseClick((int) (event.getX() / m_TouchScaleX),
						(int) (event.getY() / m_TouchScaleY), 1, 1);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// finger is up
				Logger.warn("Himi", "ACTION_UP");
				onMouseClick((int) (event.getX() / m_TouchScaleX),
						(int) (event.getY() / m_TouchScaleY), 1, 0);
			}

			// Waits up to 30 ms on the UI thread unless the monitor is notified, which limits how
			// fast touch events are taken in.
			synchronized (m_TouchSleepObject) {
				try {
					m_TouchSleepObject.wait(TOUCH_SLEEP_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		return handled;
	}

	@SuppressLint("NewApi")
	public void setFullScreen(boolean isFullScreen) {
		try {
			// Full screen uses the display's real size, including system bars, for both the view
			// and the native video window.
			ViewGroup.LayoutParams params = m_surfaceView.getLayoutParams();
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			Point outPoint = new Point();
			d.getRealSize(outPoint);
			if (isFullScreen) {

				params.width = outPoint.x;
				params.height = outPoint.y;
				Logger.debug(AppName,
						"宽：" + params.width + "高：" + params.height);
				setVideoWindow(0, 0, params.width, params.height);

			} else {
				// Windowed mode shrinks the view by 200 x 100 and passes twice those sizes to
				// setVideoWindow: a 1920 x 1080 display gives a 1720 x 980 view and a 3440 x 1960
				// video window.
				params.width = outPoint.x - 200;
				params.height = outPoint.y - 100;
				setVideoWindow(0, 0, params.width * 2, params.height * 2);
			}
			Logger.info("setFullScreen", "set surfaceview size " + params.width
					+ " " + params.height);
			m_surfaceView.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onHover(View view, MotionEvent motionEvent) {
		Logger.info("CU_Android",
				"onHover x: " + motionEvent.getX() + " y: " + motionEvent.getY()
						+ " action: " + motionEvent.getAction());
		// Returns false so the hover event keeps its normal handling after being sent as a mouse
		// move.
		onMouseMove((int) (motionEvent.getX() / m_TouchScaleX),
				(int) (motionEvent.getY() / m_TouchScaleY));

		return false;
	}

	/**
	 * onCreate continues setup only when this returns 0.
	 */
	public native int initClient(String clientType, int useMediacodec,
			int useFfmpeg);

	public native void initRender(Surface surface, int width, int height);

	/**
	 * ConnectGS treats any nonzero result as failure and calls stopGame.
	 */
	public native int startGame(GlobalInfo gameInfo);

	public native int stopGame();

	public native void onMouseMove(int x, int y);

	public native void onMouseClick(int x, int y, int button, int down);

	public native void onKeyEvent(int keyCode, int down);

	public native void setVideoWindow(int x, int y, int width, int height);

	public native void switchAVC(boolean enable, boolean wifi, boolean speaker);

	public native void setVolume(float volume);

	public native int resetVideoBitrate(int bitrate);

	/**
	 * Takes the full state of one pad slot: the button bitmask, triggers 0..255 and sticks
	 * -32767..32767.
	 */
	public native void onGamePadEvent(int user_index, int wButtons, int l2,
			int r2, int lx, int ly, int rx, int ry);

	/**
	 * Finds or assigns one of the four pad slots for a device and returns its index, or -1 if none
	 * is free. When a device is first bound, its axes and name set padMode and the trigger and
	 * right-stick flags that processJoystickInput reads.
	 */
	private int getGamePadUserIndex(final int deviceId, final InputDevice inputDevice, final boolean disconnected) {
		// Check that the event came from a joystick
		int user_index = 0;
		// A null device, or one that is not joystick-class, is always treated as slot 0 without
		// looking at the table.
		if (inputDevice != null && (inputDevice.getSources() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
			user_index = -1;
		}
		else {
			Logger.info("getGamePadUserIndex", "not joystick. treat as user 0.");
			return 0;
		}

		{
			String deviceName = "";
			try {
				if (inputDevice != null && inputDevice.getName() != null) {
					deviceName = inputDevice.getName().toLowerCase();
				}
				Logger.debug("手柄名称：       》》", deviceName);
			}
			catch (StackOverflowError e) {
			}

			// One pass looks for a slot bound to the same device id, or with disconnected true for
			// a slot marked connected, and remembers the first unbound, unconnected slot as
			// free_index.
			int free_index = -1;
			// Checks that the controller is already connected to the game
			for (user_index = 0; user_index < 4; user_index++) {

				if (m_GamePads[user_index].m_Device != null
					&& m_GamePads[user_index].m_Device.getId() == deviceId
					|| (disconnected && m_GamePads[user_index].connected)) {
					break;
				}

				if (m_GamePads[user_index].m_Device == null && free_index == -1 && !m_GamePads[user_index].connected) {
					free_index = user_index;
				}
			}

			// 没有找到已连接的手柄
			if (user_index == 4) {
				// The loop finishing without a break means the device is not bound yet.
				user_index = -1;
			}

			// Binding happens only here, so a new device takes the lowest free slot and keeps it
			// while m_Device stays set.
			if (user_index == -1 && free_index != -1) {
				// If the controller is not currently connected, add to a free slot
				if (m_GamePads[free_index].m_Device == null
					&& inputDevice != null) {
					m_GamePads[free_index].m_Device = inputDevice;
					int rightStickAxes = 0;
					int triggerAxes = 0;
					int pedalAxes = 0;
					// Counts joystick-class axes by role: right-stick candidates RX/RY/RZ, the two
					// trigger axes, and pedal axes brake/gas/throttle.
					List<InputDevice.MotionRange> lmotion = inputDevice.getMotionRanges();
					for (int i = 0; i < lmotion.size(); i++) {
						final InputDevice.MotionRange range = lmotion.get(i);
						if ((range.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
							if (range.getAxis() == MotionEvent.AXIS_RZ
								|| range.getAxis() == MotionEvent.AXIS_RX
								|| range.getAxis() == MotionEvent.AXIS_RY) {
								rightStickAxes++;
							}
							else if (range.getAxis() == MotionEvent.AXIS_LTRIGGER || range.getAxis() == MotionEvent.AXIS_RTRIGGER) {

								triggerAxes++;
							}
							else if (range.getAxis() == MotionEvent.AXIS_BRAKE || range.getAxis() == MotionEvent.AXIS_GAS || range.getAxis() == MotionEvent.AXIS_THROTTLE) {
								pedalAxes++;
							}
						}
					}

					// The first name match gives padMode 1; three right-stick axes turn on
					// rightStickOnRxRy and both trigger axes turn on hasTriggerAxes.
					if (deviceName.contains("x-box")) {
							Logger.debug("手柄  模式：：：：》》》", "x-box");
							m_GamePads[free_index].padMode = 1;
							m_GamePads[free_index].brakeOnLeftTrigger = true;
							m_GamePads[free_index].ignorePedals = false;
							m_GamePads[free_index].rightStickOnRxRy = false;
							m_GamePads[free_index].hasTriggerAxes = false;
							if (rightStickAxes == 3) {
								// those joysticks contains some buttons with axis
								m_GamePads[free_index].rightStickOnRxRy = true;
							}
						if (triggerAxes == 2) {
								m_GamePads[free_index].hasTriggerAxes = true;
							}
					}
					else if (pedalAxes < 1 && !deviceName.contains("flydigi motionelf x9")&&!deviceName.contains("broadcom bluetooth hid")) {
						// A device with no pedal axes whose name matches neither excluded string
						// becomes padMode 0.
						Logger.debug("手柄  模式：：：：》》》", "PC   ...");
						m_GamePads[free_index].padMode = 0;

						m_GamePads[free_index].rightStickOnRxRy = false;
						m_GamePads[free_index].hasTriggerAxes = false;

						m_GamePads[free_index].brakeOnLeftTrigger = true;
						m_GamePads[free_index].ignorePedals = false;
					}
					else {
						// The rest, pads with pedal axes or the two excluded names, become padMode
						// 2; some name substrings move the brake to the right trigger or skip the
						// pedal axes.
						Logger.debug("手柄  模式：：：：》》》", "android    ..");
						m_GamePads[free_index].padMode = 2;

						m_GamePads[free_index].rightStickOnRxRy = false;
						m_GamePads[free_index].hasTriggerAxes = false;
						m_GamePads[free_index].brakeOnLeftTrigger = true;
						m_GamePads[free_index].ignorePedals = false;

						if (deviceName.contains("wamo")) {
							m_GamePads[free_index].brakeOnLeftTrigger = false;
						}
						if (deviceName.contains("betop") || deviceName.contains("memsart")) {
							m_GamePads[free_index].ignorePedals = true;
						}

					}
					// For one exact device name, a matching USB device found through
					// InputDeviceMonitor is wrapped in a BetopBfmEntity, which VibrationOne then
					// uses for motor-speed rumble.
					if (inputDevice.getName().toUpperCase().equals("BETOP 2171S BFM"))
					{
						UsbDevice device = InputDeviceMonitor.getInstance().findUsbDevice(inputDevice, 8380, 0x5500);
						if (device != null) {
							m_GamePads[free_index].m_BetopBfmEntity = new BetopBfmEntity(device, free_index);
						}
					}

					user_index = free_index;
				}
			}
			else if (disconnected) {
				m_GamePads[free_index].m_Device = null;
				m_GamePads[free_index].connected = true;
				user_index = free_index;
			}
		}

		return user_index;
	}

	/**
	 * Applies one mapped key to a slot and sends the whole slot state. With isAxis, the thumb
	 * cases read x and y in 0..255 centred on 128 as stick values; otherwise keys set or clear
	 * bits or drive a trigger fully.
	 */
	private boolean handleGamePad(int user_index, int keycode, int action,
			boolean isAxis, int x, int y) {
		boolean bRet = false;
		GamePadInfo gamepad = m_GamePads[user_index];

		// SparseIntArray returns 0 for a missing key, and no mask is 0, so 0 means the keycode is
		// not mapped and the key is reported unhandled.
		int wbutton = m_GamePadMap.get(keycode);
		int down = 0;

		if (wbutton == 0) {
			Logger.verbose("CU_Android", "handleGamePad. unknown keyCode: " + keycode);
		} else {
			bRet = true;
			Logger.verbose("CU_Android", "handleGamePad.  keyCode: " + keycode);
			down = (action == KeyEvent.ACTION_DOWN) ? 1 : 0;
			// 摇杆按键不是轴事件时，落入普通按键的处理
			switch (wbutton) {
			// The thumb cases break only for axis input; a thumb button press falls through to
			// default and is treated as a normal button bit.
			case XINPUT_GAMEPAD_LEFT_THUMB:
				if (isAxis) {
					// (x - 128) * 256 scales 0..255 to about -32768..32512, capped at 32767; y is
					// inverted so 0 means full up: y 0 gives 32767.
					gamepad.leftStickX = Math.min(32767, (x - 128) * 256);
					gamepad.leftStickY = Math.min(32767, (128 - y) * 256);
					break;
				}
			case XINPUT_GAMEPAD_RIGHT_THUMB:
				if (isAxis) {
					gamepad.rightStickX = Math.min(32767, (x - 128) * 256);
					gamepad.rightStickY = Math.min(32767, (128 - y) * 256);
					break;
				}
			// default sits before the trigger cases but only gets keys that match no other case;
			// down sets the bit and up clears it.
			default:
				if (down == 1) {
					gamepad.buttons |= wbutton;
				} else {
					gamepad.buttons &= ~wbutton;
				}
				break;
			// Digital triggers jump straight to 0xFF on press and 0 on release.
			case XINPUT_GAMEPAD_LEFT_TRIGGER:
				if (down == 1) {
					gamepad.leftTrigger = 0xFF;
				} else {
					gamepad.leftTrigger = 0;
				}
				break;
			case XINPUT_GAMEPAD_RIGHT_TRIGGER:
				if (down == 1) {
					gamepad.rightTrigger = 0xFF;
				} else {
					gamepad.rightTrigger = 0;
				}
				break;
			}

			Logger.info("CU_Android11111",
					"gamePad: user_index:" + user_index + " wbuttons:" + gamepad.buttons
							+ " L2:" + gamepad.leftTrigger + " R2:"
							+ gamepad.rightTrigger + " LX:"
							+ gamepad.leftStickX + " LY:"
							+ gamepad.leftStickY + " RX:" + gamepad.rightStickX
							+ " RY:" + gamepad.rightStickY);

			onGamePadEvent(user_index, gamepad.buttons, gamepad.leftTrigger,
					gamepad.rightTrigger, gamepad.leftStickX,
					gamepad.leftStickY, gamepad.rightStickX,
					gamepad.rightStickY);

			m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
			// L1 with Back held opens the menu; the combo is sent to the game first, then the
			// local bits are cleared so the pad does not stay held while the menu is open.
			if ((gamepad.buttons & XINPUT_GAMEPAD_LEFT_SHOULDER) != 0
					&& (gamepad.buttons & XINPUT_GAMEPAD_BACK) != 0) {
				Logger.verbose("CU_Android", "同时按下L1+SELECT(BACK)就显示设置界面");
				gamepad.buttons = 0;
				showConfig();
			}
		}

		return bRet;
	}

	/**
	 * Clears all four slots before the map is built, so a new activity starts with no bound
	 * devices.
	 */
	private void initGamePad() {
		for (int i = 0; i < 4; i++) {
			m_GamePads[i].clear();
		}

		m_GamePadMap = new SparseIntArray();

		m_GamePadMap.append(KeyEvent.KEYCODE_DPAD_UP, XINPUT_GAMEPAD_DPAD_UP);
		m_GamePadMap.append(KeyEvent.KEYCODE_DPAD_DOWN, XINPUT_GAMEPAD_DPAD_DOWN);
		m_GamePadMap.append(KeyEvent.KEYCODE_DPAD_LEFT, XINPUT_GAMEPAD_DPAD_LEFT);
		m_GamePadMap.append(KeyEvent.KEYCODE_DPAD_RIGHT, XINPUT_GAMEPAD_DPAD_RIGHT);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_START, XINPUT_GAMEPAD_START);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_SELECT, XINPUT_GAMEPAD_BACK);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_THUMBL, XINPUT_GAMEPAD_LEFT_THUMB);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_THUMBR, XINPUT_GAMEPAD_RIGHT_THUMB);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_L1, XINPUT_GAMEPAD_LEFT_SHOULDER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_R1, XINPUT_GAMEPAD_RIGHT_SHOULDER);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_L2, XINPUT_GAMEPAD_LEFT_TRIGGER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_R2, XINPUT_GAMEPAD_RIGHT_TRIGGER);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_A, XINPUT_GAMEPAD_A);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_B, XINPUT_GAMEPAD_B);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_X, XINPUT_GAMEPAD_X);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_Y, XINPUT_GAMEPAD_Y);

		// 通用按键 BUTTON_1 ~ BUTTON_12
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_1, XINPUT_GAMEPAD_Y);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_2, XINPUT_GAMEPAD_B);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_3, XINPUT_GAMEPAD_A);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_4, XINPUT_GAMEPAD_X);

		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_5, XINPUT_GAMEPAD_LEFT_SHOULDER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_6, XINPUT_GAMEPAD_RIGHT_SHOULDER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_7, XINPUT_GAMEPAD_LEFT_TRIGGER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_8, XINPUT_GAMEPAD_RIGHT_TRIGGER);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_10, XINPUT_GAMEPAD_START);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_9, XINPUT_GAMEPAD_BACK);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_11, XINPUT_GAMEPAD_LEFT_THUMB);
		m_GamePadMap.append(KeyEvent.KEYCODE_BUTTON_12, XINPUT_GAMEPAD_RIGHT_THUMB);
	}

	/**
	 * Turns rumble strengths (0..65535) into a duration: the stronger motor sets it, scaled to at
	 * most 100 ms. Both motors at 0 give 0, which later cancels rumble.
	 */
	public void Vibration(int user_index, int large_motor, int small_motor) {// 仅支持震动马达控制
		int vibMilliSeconds = 0; // 震动时间

		Logger.verbose("TAG", "Vibration: user1:" + user_index + " left:"
				+ large_motor + " right:" + small_motor);

		if (large_motor > 0 || small_motor > 0) {
			// Example: a large motor at 32768 and small at 0 give 100 * 0.5 = 50 ms.
			vibMilliSeconds = (int) (100.0f * Math.max(large_motor / 65535.0f,
					small_motor / 65535.0f));
			// Above 35000 on either motor a full 1000 ms rumble is used, but only once every 1100
			// ms; in between, 40000 still gives its scaled 61 ms.
			if (large_motor > 35000 || small_motor > 35000) {

				// 强震动至少间隔1100毫秒
				if (System.currentTimeMillis() - mHugeVibTime > 1100) {
					vibMilliSeconds = 1000;

					mHugeVibTime = System.currentTimeMillis();
				}
			}
		}

		Vibration(user_index, vibMilliSeconds, large_motor, small_motor);

	}

	// 震动功能函数
	public void Vibration(int user_index, int vibMilliSeconds, int large_motor,
			int small_motor) {

		Logger.verbose("TAG", "Vibration: user2:" + user_index + " vibMilliSeconds:"
				+ vibMilliSeconds);

		// user_index -1 sends the same rumble to all four slots; any other value goes to that
		// slot, and VibrationOne ignores values outside 0..3.
		if (user_index == -1) {
			// 全部手柄的震动
			for (int i = 0; i < 4; i++) {
				VibrationOne(i, vibMilliSeconds, large_motor, small_motor);
			}
		} else {
			VibrationOne(user_index, vibMilliSeconds, large_motor, small_motor);

		}

	}

	/**
	 * A slot with a BetopBfmEntity gets motor speeds; otherwise a positive duration runs the
	 * device vibrator and zero cancels it. Unbound slots are skipped.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	// 仅支持震动马达控制
	public void VibrationOne(int user_index, int vibMilliSeconds,
			int large_motor, int small_motor) {

		Logger.verbose("TAG", "Vibration: user3:" + user_index + " vibMilliSeconds:"
				+ vibMilliSeconds);
		// 对单个手柄震动
		if (user_index >= 0 && user_index <= 3) {

			if (KeyCodeMapper.controllers[user_index].m_Device != null) {
				if (KeyCodeMapper.controllers[user_index].m_BetopBfmEntity != null) {
					// Dividing by 257 maps 0..65535 onto 0..255: 65535 gives 255 and 32768 gives
					// 127, which then fits the byte speeds passed on.
					int large_motorSpeed = large_motor / 257;
					int small_motorSpeed = small_motor / 257;
					Logger.verbose("TAG", "Vibration: user4   betop:" + user_index
							+ " vibMilliSeconds:" + vibMilliSeconds
							+ " leftMotorSpeed" + large_motorSpeed
							+ "  rightMotorSpeed" + small_motorSpeed);
					KeyCodeMapper.controllers[user_index].m_BetopBfmEntity.vibrate((byte) large_motorSpeed,(byte) small_motorSpeed);
				}
				else if (vibMilliSeconds > 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						Logger.verbose("TAG", "Vibration: user5   betop:" + user_index
								+ " vibMilliSeconds:" + vibMilliSeconds
								+ " leftMotorSpeed" + large_motor
								+ "  rightMotorSpeed" + small_motor);
						vibrator = KeyCodeMapper.controllers[user_index].m_Device.getVibrator();
						if (vibrator != null) {
							Logger.verbose("TAG", "Vibration: user7   betop:" + user_index
									+ " vibMilliSeconds:" + vibMilliSeconds
									+ " leftMotorSpeed" + large_motor
									+ "  rightMotorSpeed" + small_motor);

							vibrator.vibrate(vibMilliSeconds);
						}
					}
				} else {

					// A zero duration stops any rumble still running on the device vibrator.
					vibrator = KeyCodeMapper.controllers[user_index].m_Device.getVibrator();
					if (vibrator != null) {
						Logger.verbose("TAG", "Vibration: user6   betop:" + user_index
								+ " vibMilliSeconds:" + vibMilliSeconds
								+ " leftMotorSpeed" + large_motor
								+ "  rightMotorSpeed" + small_motor);
						vibrator.cancel();
					}
				}
			}
		}
	}

	// 全部手柄的震动
	public void Vibrations(int user_index, int vibMilliSeconds) {

		// Acts only for user_index -1, giving every bound pad the same rumble; any other index is
		// ignored.
		Logger.verbose("TAG", "Vibration: user2:" + user_index + " vibMilliSeconds:"
				+ vibMilliSeconds);

		if (user_index == -1) {
			for (int i = 0; i < 4; i++) {
				VibrationOne(i, vibMilliSeconds);
			}
		}

	}

	// 浮动按键
	ZennoRioJoystickView zennoRioJoystickView;

	/**
	 * Left on-screen stick for slot 0. All-zero input releases the stick; distances from 1 to 35
	 * are a dead zone and send nothing. Only the left stick is sent, so the right stick goes as 0.
	 */
	@Override
	public void onValueChanged(int direction, int d, int isMoveing, int l2,
			int r2) {
		GamePadInfo gamepad = m_GamePads[0];
		gamepad.leftTrigger = l2;// l2
		gamepad.rightTrigger = r2;// r2
		if (direction == 0 && d == 0 && isMoveing == 0) {
			gamepad.leftStickX = 0;
			gamepad.leftStickY = 0;
			Logger.debug("mVButtons.wButtons===>", "wButtons==" + gamepad.buttons
					+ "    L2==" + gamepad.leftTrigger + "    R2==" + gamepad.rightTrigger
					+ "   LX==" + gamepad.leftStickX + " LY==" + gamepad.leftStickY);
			onGamePadEvent(0, gamepad.buttons, gamepad.leftTrigger,
					gamepad.rightTrigger, 0, 0, 0, 0);
		} else if (d <= 0 || d > 35) {
			// ServerApi.computeJoystickAxes turns direction and distance into unit axes, scaled
			// here to -32767..32767.
			JoystickAxesEntity axes = ServerApi.computeJoystickAxes(direction, d, isMoveing);
			gamepad.leftStickX = (int) (axes.AXIS_X * 32767);
			gamepad.leftStickY = (int) (axes.AXIS_Y * 32767);
			// d of 0 while still moving keeps the stick centred though the triggers are still
			// sent.
			if (d == 0) {
				gamepad.leftStickX = 0;
				gamepad.leftStickY = 0;
			}
			Logger.debug("mVButtons.wButtons===>", "wButtons==" + gamepad.buttons
					+ "    L2==" + gamepad.leftTrigger + "    R2==" + gamepad.rightTrigger
					+ "   LX==" + gamepad.leftStickX + " LY==" + gamepad.leftStickY);
			onGamePadEvent(0, gamepad.buttons, gamepad.leftTrigger,
					gamepad.rightTrigger, gamepad.leftStickX, gamepad.leftStickY, 0, 0);
		}

	}

	// 右摇杆输出。
	@Override
	public void onValueChangedRight(int direction, int d, int isMoveing, int l2, int r2) {
		// Right-stick version of onValueChanged with the same dead zone; it sends only the right
		// stick and zeroes the left in the message.
		GamePadInfo gamepad = m_GamePads[0];
		gamepad.leftTrigger = l2;// l2
		gamepad.rightTrigger = r2;// r2

		if (direction == 0 && d == 0 && isMoveing == 0) {
			gamepad.rightStickX = 0;
			gamepad.rightStickY = 0;
			Logger.debug("mVButtons.wButtons===>", "wButtons==" + gamepad.buttons
					+ "    L2==" + gamepad.leftTrigger + "    R2==" + gamepad.rightTrigger
					+ "   LX==" + gamepad.leftStickX
					+ " LY==" + gamepad.leftStickY
					+ "   RX==" + gamepad.rightStickX
					+ " RY==" + gamepad.rightStickY);

			onGamePadEvent(0, gamepad.buttons, gamepad.leftTrigger,
					gamepad.rightTrigger, 0, 0, 0, 0);
		}
		else if (d <= 0 || d > 35) {
			JoystickAxesEntity axes = ServerApi.computeJoystickAxes(direction, d, isMoveing);
			gamepad.rightStickX = (int) (axes.AXIS_X * 32767);
			gamepad.rightStickY = (int) (axes.AXIS_Y * 32767);
			if (d == 0) {
				gamepad.rightStickX = 0;
				gamepad.rightStickY = 0;
			}

			Logger.debug("mVButtons.wButtons===>", "wButtons==" + gamepad.buttons
					+ "    L2==" + gamepad.leftTrigger + "    R2==" + gamepad.rightTrigger
					+ "   LX==" + gamepad.leftStickX
					+ "  LY==" + gamepad.leftStickY
					+ "   RX==" + gamepad.rightStickX
					+ " RY==" + gamepad.rightStickY);
			onGamePadEvent(0, gamepad.buttons, gamepad.leftTrigger,
					gamepad.rightTrigger, 0, 0, gamepad.rightStickX, gamepad.rightStickY);
		}
	}

	// btn按键动作
	@Override
	public void onBarClick(int keyCode, int action) {
		// Builds a KeyEvent from the action and keycode and dispatches it, so on-screen buttons
		// pass through onKeyDown and onKeyUp like hardware keys.
		KeyEvent keyEvent = new KeyEvent(action, keyCode);
		dispatchKeyEvent(keyEvent);
	}

	/**
	 * Rebuilds the menu before showing it and ignores any exception, so a failed build leaves the
	 * menu closed rather than crashing.
	 */
	public void showConfig() {
		try {
			initDialog();
			if (!mLeftGloudDialog.isShowing()) {
				mLeftGloudDialog.showMenu();
			}
		} catch (Exception e) { 

		}

	}

	public void showNoWifiTypeDialog() {

		// Each call makes a new dialog and keeps only the latest in noWifiNetDialog, which
		// onDestroy dismisses.
		noWifiNetDialog = new LoadingDialog(GameActivity.this);
		noWifiNetDialog.showOneButtonDialog(
				getString(R.string.nowifinetinfo),
				new NoWifiOkListener(this),getString(R.string.ok)
						);

		noWifiNetDialog.show();
	}

	@Override
	public void onVirtualPadKey(int keycode, int action) {
		// Virtual pad keys always go to slot 0 as digital key presses.
		handleGamePad(0, keycode, action, false, 0, 0);

	}

	/**
	 * 判断当前连接的GS地址是否在给定的地址列表中
	 * 
	 * @param gsIps
	 * @return
	 */
	public boolean isCurrentGsListed(String[] gsIps) {

		// Exact string comparison with m_GameInfo.gs_ip; an empty array gives false.
		boolean isIpExist = false;

		for (String gsIp : gsIps) {
			if (m_GameInfo.gs_ip.equals(gsIp)) {
				isIpExist = true;
				break;
			}
		}

		return isIpExist;

	}

	/**
	 * Posts a linking message, then asks native code to start the session with the server fields
	 * set by requestGS.
	 */
	public void ConnectGS() {
		handleUIRequest(mContext.getString(R.string.linking_GS), 0);

		Logger.info(AppName, "starting game. connecting to " + m_GameInfo.gs_ip
				+ ":" + m_GameInfo.gs_tcp_port + "...");

		Logger.debug("游戏详情：：。。。》", m_GameInfo.toString());

		int ret = startGame(m_GameInfo);
		// game_stoped is cleared before the result is known so exitGame can stop a partly started
		// session; on failure it is set back after stopGame and UI code 5 is posted.
		game_stoped = false;// startgame 后 game_stoped 为false。

		if (ret != 0) {
			Logger.error(AppName, "start game failed. code:" + Integer.toString(ret));
			stopGame();
			game_stoped = true;
			handleUIRequest("", 5);

		} else {
			Logger.info(AppName, "start game succeeded. ");
		}
	}

	/**
	 * Reloads settings on the calling thread first so ConnectGsmTask sees current values, then
	 * starts it with the given updateTimeGap.
	 */
	public void ConnectGSM(int updateTimeGap) {
		loadConfig(GameActivity.this);
		new Thread(new ConnectGsmTask(this, updateTimeGap)).start();
	}

	/**
	 * Each message is handed to its own NativeMessageTask thread, so this method returns at once.
	 */
	public void MsgFromC(int nMajorType, int nMinorType, String szMessage) {
		Logger.info(AppName, "majprtype=== " + nMajorType + "  minortype=== "
				+ nMinorType + "  msgfromC=== " + szMessage);
		new Thread(new NativeMessageTask(this, szMessage, nMajorType,
				nMinorType)).start();
	}

	/******************** 分割线 *********************************/

	public int requestGS(GlobalInfo gameInfo, String ip, int port, int regionId,
			int forceNewGs) {
		// Asks a GSM host for a game server with a 5000 ms GET, retrying once on gsm_bak with the
		// same port if the reply is empty. It returns 0 when the status is 0 with all fields
		// parsed, or -1 after posting UI code 2 and an error report.
		String url = "";

		Logger.info("CU_Android", "connect to GSM to request a GS. ");
		HttpGetClient request = new HttpGetClient();

		url = "http://" + ip + ":" + Integer.toString(port) + "/alloc_gs"
				+ "?uuid=" + gameInfo.uuid + "&game_id=" + gameInfo.game_id
				+ "&token=" + "&gamepack_id=" + gameInfo.gamepack_id
				+ "&game_mode=" + gameInfo.game_mode + "&region_id="
				+ regionId
				+ "&force_new_gs="
				+ Integer.toString(forceNewGs);

		// An empty string stands for any failed request, which is what triggers the backup
		// attempt.
		String strResponse = request.get(url, 5000);
		if (strResponse.isEmpty()) {

			// 主GSM失败时尝试备用GSM
			if (!(gsm_bak == null || "".equals(gsm_bak))) {

				url = "http://" + gsm_bak + ":" + Integer.toString(port)
						+ "/alloc_gs"
						+ "?uuid=" + gameInfo.uuid + "&game_id="
						+ gameInfo.game_id + "&token=" + "&gamepack_id="
						+ gameInfo.gamepack_id + "&game_mode="
						+ gameInfo.game_mode + "&region_id="
						+ regionId + "&force_new_gs=" + Integer.toString(forceNewGs);

				strResponse = request.get(url, 5000);
				Logger.info("CU_Andorid", "Connect: " + gsm_bak + "|"
						+ m_GameInfo.gsm_port);
			}

			if (strResponse.isEmpty()) {

				Logger.error("CU_Android", "fail to connect GSM.");
				handleUIRequest(mContext.getString(R.string.connect_gsm_error),2);

				new ErrorLogReporter(mContext, "1",
						"2", mContext.getString(R.string.connect_gsm_error));

				return -1;
			}
		}

		Logger.info("CU_Android", "parsing GSM response:" + strResponse);

		// The reply is split on #: status first, then for status 0 the gsm id, gs id, gs ip, tcp
		// port, udp port, gsm token and leftover flag; a missing or bad field gives an error
		// message instead.
		String fields[] = strResponse.split("#");
		String errStr = "";

		int status = Integer.parseInt(fields[0]);
		switch (status) {
		case -1:
			errStr = mContext.getString(R.string.allot_host_error);
			break;
		case 0:
			try {
				gameInfo.gsm_id = Integer.parseInt(fields[1]);
				gameInfo.gs_id = Integer.parseInt(fields[2]);
				gameInfo.gs_ip = fields[3];
				gameInfo.gs_tcp_port = Integer.parseInt(fields[4]);
				gameInfo.gs_udp_port = Integer.parseInt(fields[5]);
				gameInfo.gsm_token = fields[6];
				gameInfo.is_leftover = Integer.parseInt(fields[7]);
			} catch (Exception e) {
				Logger.error("CU_Android", "parsing GSM response failed. msg:"
						+ e.toString());
				errStr = mContext.getString(R.string.not_qesr_please_update);
			}
			break;
		case -2:
			errStr = mContext.getString(R.string.allot_host_error_because)
					+ "<" + m_GameInfo.game_id + ">"
					+ mContext.getString(R.string.notexist);
			break;

		case -3:
			errStr = mContext.getString(R.string.allot_host_error_because)
					+ "<" + m_GameInfo.game_id + ">"
					+ mContext.getString(R.string.forbidden);
			break;
		case -4:
			errStr = mContext.getString(R.string.allot_host_error1);
			break;
		case -5:
			errStr = mContext.getString(R.string.allot_host_error2);
			break;
		case -6:
			errStr = mContext.getString(R.string.allot_host_error3);
			break;
		case -7:
			errStr = mContext.getString(R.string.allot_host_error4);
			break;
		case -8:
			errStr = mContext.getString(R.string.allot_host_error5);
			break;
		case -9:
			errStr = mContext.getString(R.string.allot_host_error6);
			break;

		// Status -10 sets no message, so it ends in the success return without filling the server
		// fields.
		case -10:
			break;
		case -11:
			errStr = mContext.getString(R.string.allot_host_error9);
			break;
		case -12:
			errStr = mContext.getString(R.string.allot_host_error10);
			break;
		default:
			errStr = mContext.getString(R.string.allot_host_error11);
			break;
		}

		// Any message set above means failure: the raw status string is reported together with the
		// message.
		if (errStr != "") {
			Logger.error("CU_Android", "request gs failed. reason:" + errStr);

			handleUIRequest(errStr, 2);
			new ErrorLogReporter(mContext, fields[0],
					"2", errStr);

			return -1;
		}

		return 0;
	}

	/**
	 * Reports the start to the API: the query string with device, token, resolution, game, server
	 * and GAMECODE is DES-encrypted into auth, and its MD5 signature goes into verify.
	 */
	private void sendGameStart() {
		
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gamestart");
		String plainText = "deviceid=" + mMyUser.getUuid() + "&token="
				+ mMyUser.getToken() + "&res=";
		// The application-wide resolution wins; the user's saved value is used only when that is
		// null.
		String res = GloudApplication.resolution;
		if (res == null) {
			res = mMyUser.getRes();
		}

		plainText = plainText + res + "&gameid=" + m_GameInfo.game_id;
		plainText = plainText + "&gsid=" + m_GameInfo.gs_id;
		plainText = plainText + "&gsip=" + m_GameInfo.gs_ip;
		plainText = plainText + "&gamecode=" + GAMECODE;
		// The token is masked only in the log; the encrypted payload still carries it.
		Logger.error("游戏启动成功 参数：--》",
				plainText.replace("&token=" + mMyUser.getToken(), "&token=***"));
		// If encryption or signing throws, the exception is printed and the request is still sent,
		// without auth and possibly without verify.
		try {
			// 加密
			String des = DesUtils.encrypt(plainText);
			params.put("auth", des);
			// md5
			String sign = Md5Util.signString(des);
			params.put("verify", sign);
			Logger.error("DES-->", "des:" + des + " md5: " + sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result goes to GameStartResultHandler when the HttpRequestTask completes.
		new HttpRequestTask(mContext, "http://api.service.example/api.php", params, false,
				new GameStartResultHandler(this)).execute();
	}

	/**
	 * Ends tracking for this session: it records the time, stops the heartbeat service, and sends
	 * gametrack with the same fields plus the status code.
	 */
	final void sendGameEnd(int status) {

		long now = System.currentTimeMillis();
		// GameDetailActivity.lastStartTime is set to the end time, not to when the game started.
		GameDetailActivity.lastStartTime = now;
		Intent intentservice = new Intent(GameActivity.this,
				HeartBeatService.class);
		mContext.stopService(intentservice);

		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gametrack");
		String des;
		String plainText = "deviceid=" + mMyUser.getUuid() + "&token="
				+ mMyUser.getToken() + "&res=";
		String res = GloudApplication.resolution;
		if (res == null) {
			res = mMyUser.getRes();
		}
		plainText = plainText + res + "&gameid=" + m_GameInfo.game_id;
		plainText = plainText + "&gsid=" + m_GameInfo.gs_id;
		plainText = plainText + "&gamecode=" + GAMECODE;
		plainText = plainText + "&status=" + status;
		Logger.error("游戏心跳 参数：--》",
				plainText.replace("&token=" + mMyUser.getToken(), "&token=***"));
		try {
			des = DesUtils.encrypt(plainText);
			params.put("auth", des);
			// md5
			String sign = Md5Util.signString(des);
			params.put("verify", sign);
			Logger.error("DES-->", "des:" + des + " md5: " + sign);
		} catch (Exception e) {
			e.printStackTrace();
		}

		new HttpRequestTask(mContext, "http://api.service.example/api.php", params, false,
				new GameTrackResultLogger(this)).execute();
	}

	/***********************************顶部轮播分割线 ****************************************************/
	Handler mHandler = new GameMessageHandler(this);

	/**
	 * Shows the announcement in the right-half ticker, starts scrolling, and records the game id
	 * on the user so that announcement is tied to this game.
	 */
	final void startAutoScroll(String message, int game_id) {
		announcementShown=true;
		autoScrollTextView.setVisibility(View.VISIBLE);
		autoScrollTextView.setText(message);
		autoScrollTextView.init(getWindowManager());
		autoScrollTextView.startScroll();
		
		mMyUser.setSystem_announcent_game_id(game_id);

	}

	/**
	 * Set once an announcement scroll starts; nothing shown here resets it.
	 */
	boolean announcementShown=false;
	
	/**
	 * Built at field initialisation, before onCreate, so setListener there always has a holder.
	 */
	private JoystickListenerHolder joystickListenerHolder = new JoystickListenerHolder();

	boolean maintenanceDialogShown = false;

	// 是否显示滚动消息
	boolean isShowUpdateUserScrollText = false;

	// 原样抛出任意异常，不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails and the original Throwable leaves
		// unchanged; callers write throw rethrow(...) so the compiler sees the path end.
		throw (T) thrown;
	}

}
