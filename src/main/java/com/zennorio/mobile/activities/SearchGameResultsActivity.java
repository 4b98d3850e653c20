/*
 * Shows the games that match a search keyword passed in the launching intent, under a header with
 * the signed-in user's avatar, nickname, id and level badge. onCreate reads the keyword, sets up
 * the image loader and views, then sends one signed request for matching games, handing
 * GameListResponseHandler this activity. showResults hides the spinner and fills a horizontal
 * RecyclerView with a list of games. A row of buttons opens other screens. The back area, the
 * search button and the remote B or Back keys close this one. The header is redrawn from a freshly
 * fetched user on every resume.
 */
package com.zennorio.mobile.activities;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameListsRecyclerAdapter;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SearchGameResultsActivity extends BaseActivity implements View.OnClickListener {

	private SharedPreferences prefs;
	private FrameLayout searchButton;
	private FrameLayout settingButton;
	private FrameLayout convertButton;
	private FrameLayout gameListButton;
	private FrameLayout mygameButton;
	/**
	 * Package-visible. initViews makes it visible and showResults hides it.
	 */
	ProgressBar progressBar;
	private RelativeLayout gobackLayout;
	private TextView nameText;
	private TextView userIdText;
	private RoundedImageView avatarImage;
	private ImageView levelImage;
	private TextView levelNameText;
	private TextView totalCountText;
	private TextView infoText;
	private MyUser user;
	private RelativeLayout userHeadLayout;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	private long resumeTime;
	List<GameEntity> gameList;
	/**
	 * Comes from the "searchCode" intent extra. It is sent as the keywords parameter and shown in
	 * the result count text. If the extra is absent it is null, and string concatenation then
	 * writes the text null in both places.
	 */
	private String searchCode;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	GameListsRecyclerAdapter adapter;
	private RelativeLayout gameListLayout;
	private int pageNo = 0;
	private int pageSize = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("set_xml", MODE_PRIVATE);
		setContentView(R.layout.layout_searchresults_games);
		searchCode = getIntent().getStringExtra("searchCode");
		user = MyUser.getInstances(this);
		// Must run before initViews. initViews calls refreshUserInfo, which uses imageLoader and
		// imageOptions, so reversing the two calls would leave the loader null when the avatar is
		// drawn.
		initImageLoader();
		initViews();
		// Sent once per creation. The spinner shown in initViews stays up until showResults runs.
		requestGameList();
	}

	/**
	 * Turns a key into a gamepad code through KeyEventMapper and then KeyCodeMapper.keyMap, and
	 * returns whether this screen consumed it. Start, both shoulders and Y are swallowed. Back and
	 * B close the screen only on key-up but are consumed either way. A is re-dispatched as a D-pad
	 * center event with the same action, so the focused view reacts as if it had been selected.
	 * Any other code returns false so onKeyUp passes it on.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		boolean handled = false;
		Logger.log("遥控器按键：：：：：》》", event.toString());
		// The keyCode argument is overwritten here, so both lookups work from the event alone.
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
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		gobackLayout = (RelativeLayout) findViewById(R.id.searchresults_goback_layout);
		userHeadLayout = (RelativeLayout) findViewById(R.id.searchresults_userhead);

		nameText = (TextView) findViewById(R.id.searchresults_name_text);
		avatarImage = (RoundedImageView) findViewById(R.id.searchresults_user_heard_image);
		userIdText = (TextView) findViewById(R.id.searchresults_user_id);
		levelNameText = (TextView) findViewById(R.id.searchresults_user_level_name);
		levelImage = (ImageView) findViewById(R.id.searchresults_user_level_image);
		totalCountText = (TextView) findViewById(R.id.search_results_game_totalno);
		infoText = (TextView) findViewById(R.id.searchgame_info);

		settingButton = (FrameLayout) findViewById(R.id.phone_button_game_setting);
		convertButton = (FrameLayout) findViewById(R.id.phone_button_convert);
		searchButton = (FrameLayout) findViewById(R.id.phone_button_game_search);
		mygameButton = (FrameLayout) findViewById(R.id.phone_button_mygame);
		gameListButton = (FrameLayout) findViewById(R.id.phone_button_gamelist);
		gameListLayout = (RelativeLayout) findViewById(R.id.gameList_layout);
		// Must come after the header view lookups above, because it writes into those views.
		refreshUserInfo();
		setClickListeners();

		// The horizontal layout makes results scroll sideways. The adapter is attached later, in
		// showResults.
		recyclerView = (RecyclerView) findViewById(R.id.searchresults_recyclerview_horizontal);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

	}

	/**
	 * Both the level name and the badge index come from user.getUserlevel() through ServerApi.
	 * Index 0 hides the badge and 1 to 6 each pick a drawable. Any other index leaves the badge as
	 * it was.
	 */
	private void refreshUserInfo() {

		imageLoader.displayImage(user.getAvatar(), avatarImage, imageOptions);
		nameText.setText(user.getNickname());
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
	}

	private void setClickListeners() {
		gobackLayout.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		mygameButton.setOnClickListener(this);
		gameListButton.setOnClickListener(this);
		userHeadLayout.setOnClickListener(this);
	}

	/*
	 * 初始化 ImagLoader
	 */
	private void initImageLoader() {
		// The same drawable covers loading, an empty URI and a failure, so the avatar spot always
		// shows something. Images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	/*
	 * 请求游戏列表
	 */
	private void requestGameList() {
		// The c and a values select the server action. The user-specific fields travel only inside
		// the encrypted auth value built below.
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gamelist");
		MyUser user = MyUser.getInstances(this);
		// Prefers the application-wide resolution and falls back to the one stored on the user
		// when that is null.
		String res = GloudApplication.resolution;
		if (res == null) {
			res = user.getRes();
		}

		// For example, uuid u1, token t1, res 720p and keyword car give
		// deviceid=u1&token=t1&res=720p&forced=1&keywords=car.
		String rawParams = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&res=" + res + "&forced=1"
				+ "&keywords=" + searchCode;
		// The logged copy repeats the query but leaves out the token.
		Logger.log("获取所有游戏传递参数：", "paramss:-->" + "deviceid=" + user.getUuid()
				+ "&res=" + res + "&forced=1" + "&keywords=" + searchCode);
		// The encrypted query becomes auth and its MD5 signature becomes verify. If encryption or
		// signing throws, the stack trace is printed and the request below is still sent, without
		// whichever of the two was not yet added.
		try {
			String des = DesUtils.encrypt(rawParams);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.log("DES-->", "md5:" + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// execute() runs the request asynchronously, and GameListResponseHandler receives this
		// activity for the reply.
		new HttpRequestTask(this, "http://data.service.example/api.php", params,
				false, new GameListResponseHandler(this)).execute();
	}

	/*
	 * 显示搜索到的结果
	 */
	protected void showResults(List<GameEntity> gameList) {
		progressBar.setVisibility(View.GONE);
		adapter = new GameListsRecyclerAdapter(this);
		totalCountText.setText("搜索到\"" + searchCode + "\"相关" + gameList.size() + "个结果");
		recyclerView.setAdapter(adapter);
		adapter.setGameList(gameList);
		// Taps on result items go to a SearchResultClickListener built with this activity.
		adapter.setOnItemClickLitener(new SearchResultClickListener(this));
	}
	
	private Handler handler=new SearchResultsHandler(this);

	/**
	 * Each bottom button starts its screen with a zoom transition and keeps this screen on the
	 * back stack. The search button and the back area both finish this screen and return to the
	 * previous one. Unknown ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_button_convert:
			Intent intent1 = new Intent(SearchGameResultsActivity.this,
					ExchangeCenterActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_game_setting:
			Intent intent2 = new Intent(SearchGameResultsActivity.this,
					UserCenterActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_mygame:
			Intent intent3 = new Intent(SearchGameResultsActivity.this,
					MyGameListActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_gamelist:
			Intent intent4 = new Intent(SearchGameResultsActivity.this,
					GameListViewActivity.class);
			startActivity(intent4);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.phone_button_game_search:
			finish();
			break;
		case R.id.searchresults_goback_layout:
			finish();
			break;
		case R.id.searchresults_userhead:
			Intent intent6 = new Intent(SearchGameResultsActivity.this,
					EditUserInfoActivity.class);
			startActivity(intent6);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}
	}

	/**
	 * Key-ups that handleRemoteKey consumes stop here. All others get the default activity
	 * handling, which includes the system Back key.
	 */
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
		MobclickAgent.onPageEnd("GameListViewActivity");
		MobclickAgent.onPause(SearchGameResultsActivity.this);
		if (resumeTime != 0) {
			resumeTime = System.currentTimeMillis();
			resumeTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the user again and redraws the header each time the screen returns. Changes made
		// on screens opened from here, such as EditUserInfoActivity, then show up on return.
		user = MyUser.getInstances(this);
		refreshUserInfo();
		MobclickAgent.onPageStart("GameResultsListActivity");
		MobclickAgent.onResume(this);
		// Marks when the screen became visible.
		resumeTime = System.currentTimeMillis();
	}

	/**
	 * Makes the info text visible. Nothing in this screen hides it again.
	 */
	protected void showInfo() {
		infoText.setVisibility(View.VISIBLE);
	}

}
