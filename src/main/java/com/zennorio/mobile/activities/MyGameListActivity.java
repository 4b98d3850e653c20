/*
 * Shows the signed-in user's header (avatar, nickname, id, level name and badge, and a QQ group
 * line read from preferences) above a category list and a horizontal strip of played games.
 * onCreate loads the preferences and the user and builds the image options before initViews finds
 * the views and fills the header. Each onResume redraws the header and sends an encrypted, signed
 * privileges request. loadGameHistory builds the same kind of request for the played-game history.
 * The tracked visit time runs from onResume to onPause, and remote keys are mapped to gamepad
 * buttons in onKeyUp.
 */
package com.zennorio.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.MyGameCatListAdapter;
import com.zennorio.mobile.adapters.MyGameListsRecyclerAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.PlayedEntity;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的游戏历史列表Activity
 */
public class MyGameListActivity extends BaseActivity implements View.OnClickListener {
	List<PlayedEntity> games;

	private Handler handler = new MyGameListHandler(this);
	
	private SharedPreferences prefs;
	
	private MyUser user;

	/**
	 * Static, so every instance shares it and other classes can read it without a reference to
	 * this activity.
	 */
	public static List<PlayedEntity> playedGames;
	private ListView gameCatListView;
	
	private RecyclerView horizontalRecyclerView;
	private LinearLayoutManager layoutManager;
	
	/**
	 * Time in milliseconds stamped by onResume. Zero means no visit is being timed, so onPause
	 * records the stay at most once per resume.
	 */
	private long resumeTime;

	private RelativeLayout userHeadLayout;

	private TextView userNameText;
	private RoundedImageView userHeadImage;

	private TextView userLevelNameText;
	private ImageView userLevelImage;

	private RelativeLayout gobackLayout;
	// 设置按钮
	private FrameLayout settingButton;
	// 兑换按钮
	private FrameLayout convertButton;
	// 搜索按钮
	private FrameLayout searchButton;
	// 我的游戏按钮
	private FrameLayout myGameButton;
	// 游戏列表按钮
	private FrameLayout gameListButton;
	private RelativeLayout gameListLayout;
	private TextView noGameInfoText;
	private TextView userIdText;

	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	MyGameCatListAdapter catAdapter;
	MyGameListsRecyclerAdapter gameListAdapter;
	/**
	 * Row that initViews selects in the category list at startup.
	 */
	private int selectedIndex = 0;
	private int currentCategory = 1;
	private String[] categoryTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "QQ" key of this preference file supplies the group number that updateUserInfo
		// shows.
		prefs = getSharedPreferences("set_xml", Context.MODE_PRIVATE);
		setContentView(R.layout.layout_mygame_list);
		user = MyUser.getInstances(this);
		// initImageLoader must run before initViews. initViews calls updateUserInfo, which passes
		// imageLoader and displayOptions to displayImage, and both would still be null otherwise.
		initImageLoader();
		initViews();
	}

	private void initViews() {
		// 游戏类别
		gameCatListView = (ListView) findViewById(R.id.game_cat_list);
		// 初始化游戏类别字符串数组
		categoryTitles = getResources()
				.getStringArray(R.array.classfiy_title_array);
		// Spinner shown from startup until showGameList hides it.
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);

		gobackLayout = (RelativeLayout) findViewById(R.id.game_goback_layout);

		// Found before updateUserInfo runs below, because that method writes into it first.
		qqText=(TextView)findViewById(R.id.game_qq_text);
		noGameInfoText=(TextView)findViewById(R.id.mygame_nogame_info);
		userHeadLayout = (RelativeLayout) findViewById(R.id.gamelist_userhead);
		userNameText = (TextView) findViewById(R.id.user_name_text);
		userHeadImage = (RoundedImageView) findViewById(R.id.game_user_heard_image);
		userIdText = (TextView) findViewById(R.id.game_user_id);
		userLevelNameText = (TextView) findViewById(R.id.game_user_level_name);
		userLevelImage = (ImageView) findViewById(R.id.game_user_level_image);
		settingButton = (FrameLayout) findViewById(R.id.phone_button_game_setting);
		convertButton = (FrameLayout) findViewById(R.id.phone_button_convert);
		searchButton = (FrameLayout) findViewById(R.id.phone_button_game_search);
		myGameButton = (FrameLayout) findViewById(R.id.phone_button_mygame);
		gameListButton = (FrameLayout) findViewById(R.id.phone_button_gamelist);
		gameListLayout = (RelativeLayout) findViewById(R.id.gameList_layout);
		// Needs every header view found above, so it must stay after these lookups.
		updateUserInfo();
		// 设置点击事件
		setClickListeners();
		// The category list is built from the classfiy_title_array string resource.
		catAdapter = new MyGameCatListAdapter(this, categoryTitles);
		gameCatListView.setAdapter(catAdapter);
		
		
		horizontalRecyclerView = (RecyclerView) findViewById(R.id.gamelist_recyclerview_horizontal);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		horizontalRecyclerView.setLayoutManager(layoutManager);

		gameCatListView.setOnItemClickListener(new GameListTabClickListener(this));
		gameCatListView.setOnItemSelectedListener(new GameListTabSelectListener(this));
		gameCatListView.setSelection(selectedIndex);
	}
	
	private void updateUserInfo() {
		// When no QQ key is stored, the text reads "QQ群：" then a newline then 123456789.
		qqText.setText("QQ群：\n"+prefs.getString("QQ", "123456789"));
		imageLoader.displayImage(user.getAvatar(), userHeadImage,
				displayOptions);
		userNameText.setText(user.getNickname());
		userIdText.setText(user.getUserid());
		userLevelNameText.setText(ServerApi.getUserLevelName(user
				.getUserlevel()));
		// The level index selects the badge drawable and 0 hides the badge. An index outside 0 to
		// 6 matches no case and leaves the image as it was.
		switch (ServerApi.getUserLevelIndex(user.getUserlevel())) {
		case 0:
			userLevelImage.setVisibility(View.GONE);
			break;
		case 1:
			userLevelImage.setImageResource(R.drawable.gamedetail_copper);
			break;
		case 2:
			userLevelImage.setImageResource(R.drawable.gamedetail_silver);
			break;
		case 3:
			userLevelImage.setImageResource(R.drawable.gamedetail_glod);
			break;
		case 4:
			userLevelImage.setImageResource(R.drawable.gamedetail_diamonds);
			break;
		case 5:
			userLevelImage
					.setImageResource(R.drawable.gamedetail_yellowdiamonds);
			break;
		case 6:
			userLevelImage.setImageResource(R.drawable.gamedetail_test);
			break;
		}
	}

	/**
	 * 设置点击事件
	 */
	private void setClickListeners() {
		// 设置按钮
		settingButton.setOnClickListener(this);
		// 兑换按钮
		convertButton.setOnClickListener(this);
		// 搜索按钮
		searchButton.setOnClickListener(this);
		// 我的游戏按钮
		myGameButton.setOnClickListener(this);
		// 游戏列表按钮
		gameListButton.setOnClickListener(this);
		gobackLayout.setOnClickListener(this);
		userHeadLayout.setOnClickListener(this);
	}

	private void initImageLoader() {
		// The same loading drawable covers loading, an empty URI and a failed load. Images are
		// cached in memory and on disk, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Translates the event with KeyEventMapper, then through KeyCodeMapper.keyMap, into a gamepad
	 * constant. Returns true for every listed button, including those that do nothing, so onKeyUp
	 * consumes them. Code 0 or an unlisted code returns false and falls back to the framework.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		Logger.info("遥控器按键：：：：：》》", "" + event.toString());
		boolean handled = true;
		int remoteKeyCode = KeyEventMapper.translateKeyCode(event);
		int remoteKey = KeyCodeMapper.keyMap.get(remoteKeyCode);
		int action = event.getAction();
		switch (remoteKey) {
		case GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER:
		case GameActivity.XINPUT_GAMEPAD_Y:
			
			break;
		case GameActivity.XINPUT_GAMEPAD_B:
		case GameActivity.XINPUT_GAMEPAD_BACK:
			// Finishes only on the up action, so a single press closes the screen once.
			if (action == KeyEvent.ACTION_UP) {
				finish();
			}
			break;
		case GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER:
			break;
		case GameActivity.XINPUT_GAMEPAD_START:
			break;

		case GameActivity.XINPUT_GAMEPAD_A: // Enter
			// Re-dispatches A as DPAD_CENTER with the same action, so the focused view reacts as
			// if clicked.
			dispatchKeyEvent(new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER));
			break;
		case 0:
		default:
			handled = false;
		}
		return handled;
	}

	ProgressBar progressBar;

	final void showNoGames() {
		
		// Rows exist only after showGameList has attached gameListAdapter, so this check also
		// keeps the clear call off an adapter that was never created.
		if(horizontalRecyclerView.getChildCount()>0){
			gameListAdapter.setClearList();
		}

		noGameInfoText.setText(getString(R.string.nomygamelist_info));
		noGameInfoText.setVisibility(View.VISIBLE);

		
	}
	
	protected void loadGameHistory() {

		MyUser user = MyUser.getInstances(this);

		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "history");
		// The application-wide resolution is preferred, and the resolution stored on the user is
		// the fallback.
		String res=GloudApplication.resolution;
		if(res==null)
		{
			res=user.getRes();
		}
		// A plain query string such as deviceid=U&token=T&res=R&forced=0&devicesn=N, which is
		// encrypted below rather than sent as is.
		String paramsString = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&res=" + res+"&forced=0"+"&devicesn="+user.getNs_id();
		// 日志中不输出token
		Logger.info("获取我的历史游戏传递参数：", "paramss:-->"
				+ paramsString.replace("&token=" + user.getToken(), "&token=***"));
		// If encryption or signing throws, the trace is printed and the request is still sent
		// without the auth or verify fields.
		try {
			String des = DesUtils.encrypt(paramsString);
			params.put("auth", des);
			// verify is computed over the encrypted string, so it travels alongside auth as its
			// signature.
			String verify = Md5Util.signString(des);
			params.put("verify", verify);
			Logger.info("DES-->", "des:" + des + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		HttpRequestTask task = new HttpRequestTask(this, "http://data.gamehost.example/api.php",
				params, false, new PlayedGameListCallback(this));
	
		// Runs asynchronously, and the reply is handled by PlayedGameListCallback.
		task.execute();
	}

	/**
	 * Builds a new adapter on each call, replacing any list shown before, and hides the spinner.
	 */
	protected void showGameList(List<PlayedEntity> playedList) {
		progressBar.setVisibility(View.GONE);
		gameListAdapter=new MyGameListsRecyclerAdapter(MyGameListActivity.this);
		horizontalRecyclerView.setAdapter(gameListAdapter);
		
		gameListAdapter.setGameList(playedList);
		gameListAdapter.setOnItemClickLitener(new PlayedGameClickListener(this));

	}
	/**
	 * Same encrypt-and-sign request as loadGameHistory, but with action "privilege" and without
	 * the forced and devicesn fields. onResume calls it on every return to the foreground.
	 */
	protected void loadPrivileges() {

		MyUser user = MyUser.getInstances(this);
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "privilege");

		String res=GloudApplication.resolution;
		if(res==null)
		{
			res=user.getRes();
		}
		String paramsString = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&res=" + res;
		// 日志中不输出token
		Logger.info("获取用户特权参数：", "paramss:-->"
				+ paramsString.replace("&token=" + user.getToken(), "&token=***"));
		try {
			String des = DesUtils.encrypt(paramsString);
			params.put("auth", des);
			String verify = Md5Util.signString(des);
			params.put("verify", verify);
			Logger.info("DES-->", "des:" + des + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpRequestTask task = new HttpRequestTask(this, "http://data.gamehost.example/api.php",
				params, false, new PrivilegeGameListCallback(this));
		task.execute();
	}

	
	
	@Override
	public void onClick(View v) {
		// Routes clicks by view id. myGameButton is registered but has no case here, so its clicks
		// do nothing.
		switch (v.getId()) {
		// 设置按钮
		case R.id.phone_button_game_setting:
			Intent center = new Intent(this, UserCenterActivity.class);
			startActivity(center);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
			break;
		// 兑换按钮
		case R.id.phone_button_convert:
			Intent convert = new Intent(this, ExchangeCenterActivity.class);
			startActivity(convert);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_game_search:
			Intent search = new Intent(this, SearchActivity.class);
			startActivity(search);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
			break;

		
		
		case R.id.game_goback_layout:
			finish();
		
			break;
		case R.id.phone_button_gamelist:
			Intent gamelist = new Intent(this, GameListViewActivity.class);
			startActivity(gamelist);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		case R.id.gamelist_userhead:
			Intent editInfo = new Intent(this, EditUserInfoActivity.class);
			startActivity(editInfo);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
			break;
		}
	}

	private TextView qqText;

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the user and redraws the header each time the activity comes back to the
		// foreground.
		user = MyUser.getInstances(this);
		updateUserInfo();
		com.umeng.a.b.a("GameListViewActivity");
		com.umeng.a.b.b(this);
		resumeTime=System.currentTimeMillis();
		loadPrivileges();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled=handleRemoteKey(keyCode, event);
		if(!handled){
			return super.onKeyUp(keyCode, event);
		}else {
			return true;
		}
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("GameListViewActivity");
		com.umeng.a.b.a(this);
		 // Records the stay in whole seconds. For example, a resume at 10000 ms and a pause at
		 // 12500 ms gives (12500 − 10000) / 1000 = 2. Resetting to 0 stops a second pause from
		 // recording again.
		 if(resumeTime!=0){
				long resumeStopTime=System.currentTimeMillis();
				long interval=(resumeStopTime-resumeTime)/1000;
				ServerApi.recordPageStay("D",resumeTime,interval);
				resumeTime=0;
			}
	}
}
