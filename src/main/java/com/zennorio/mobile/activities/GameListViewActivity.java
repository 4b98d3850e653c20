/*
 * Shows the signed-in user's profile header and a horizontally scrolling list of games filtered by
 * a category chosen in a side list. onCreate loads preferences, the current MyUser and image
 * options, then initViews binds the header, wires the buttons and sends two encrypted HTTP
 * requests, one for categories and one for games, whose results come back through
 * CategoryListCallback and GameListCallback. showGames and onCategorySelected rebuild the visible
 * list by keeping games whose tag ids contain the selected category's id, and they update the
 * count label each time. Remote and gamepad keys are mapped to XInput codes so that B or Back
 * closes the screen and A acts as a D-pad centre press. Each span from resume to pause is reported
 * to ServerApi in seconds.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_START;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_Y;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameCatListAdapter;
import com.zennorio.mobile.adapters.GameListItemAdapter;
import com.zennorio.mobile.adapters.GameListsRecyclerAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.CategoryEntity;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class GameListViewActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout goBackLayout, userHeadLayout;
	private FrameLayout settingButton, convertButton, searchButton, myGameButton, gameListButton;
	private TextView userNameText, userIdText, userLevelNameText, qqText;
	private TextView totalNumText;
	private RoundedImageView userHeadImage;
	private ImageView userLevelImage;
	private ListView gameCatList;
	GameCatListAdapter catAdapter;
	ProgressBar progressBar;

	private MyUser user;
	private Handler handler = new GameListHandler(this);
	private SharedPreferences preferences;
	private long resumeTime;

	private float touchStartX = 0, touchStartY = 0, touchEndX = 0, touchEndY = 0;

	/**
	 * Must run after preferences, user, displayOptions and imageLoader are set, because
	 * bindUserInfo reads all four at once; onCreate keeps that order.
	 */
	private void initViews() {
		gameCatList = (ListView) findViewById(R.id.game_cat_list);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);

		goBackLayout = (RelativeLayout) findViewById(R.id.game_goback_layout);
		qqText = (TextView) findViewById(R.id.game_qq_text);

		totalNumText = (TextView) findViewById(R.id.game_totalno);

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
		
		bindUserInfo();

		bindClickListeners();

		catAdapter = new GameCatListAdapter(this);
		itemAdapter = new GameListItemAdapter(this);
		horizontalRecycler = (RecyclerView) findViewById(R.id.gamelist_recyclerview_horizontal);
		loadLists();
		gameCatList.setAdapter(catAdapter);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		horizontalRecycler.setLayoutManager(layoutManager);
		gameCatList.setOnItemClickListener(new GameCategoryClickListener(this));
		gameCatList.setOnItemSelectedListener(new GameCategorySelectedListener(this));
	}
	
	
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private void bindUserInfo() {
		// The group number falls back to a fixed default when the QQ preference has never been
		// stored.
		qqText.setText("QQ群：\n" + preferences.getString("QQ", "123456789"));
		imageLoader.displayImage(user.getAvatar(), userHeadImage, displayOptions);
		userNameText.setText(user.getNickname());
		userIdText.setText(user.getUserid());
		userLevelNameText.setText(ServerApi.getUserLevelName(user.getUserlevel()));
		// Index 0 hides the badge, 1 to 6 each pick a badge drawable, and any other index leaves
		// the image as it was.
		int userLevelIndex = ServerApi.getUserLevelIndex(user.getUserlevel());
		switch (userLevelIndex) {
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
			userLevelImage.setImageResource(R.drawable.gamedetail_yellowdiamonds);
			break;
		case 6:
			userLevelImage.setImageResource(R.drawable.gamedetail_test);
			break;
		}
	}

	/**
	 * Every listener here routes to onClick, which dispatches on the view id; gameListButton gets
	 * no listener.
	 */
	private void bindClickListeners() {
		goBackLayout.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		myGameButton.setOnClickListener(this);
		userHeadLayout.setOnClickListener(this);
	}

	private void loadLists() {
		loadCategories();
		loadGames();

	}

	List<CategoryEntity> categories;
	List<GameEntity> games;

	/** 获取标签列表 */
	private void loadCategories() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "catlist");
		String query;

		query = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&forced=0";

		// The token is masked with asterisks only in the logged copy; the encrypted query still
		// carries it.
		Logger.info("获取分类传递参数：", "paramss:-->" + query.replace("&token=" + user.getToken(), "&token=***"));

		try {
			String auth = DesUtils.encrypt(query);
			params.put("auth", auth);
			String verify = Md5Util.signString(auth);
			params.put("verify", verify);
			Logger.info("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://api-server.example/api.php", params, false, new CategoryListCallback(this)).execute();
	}

	/**
	 * Uses the same encoding as loadCategories, plus a res field: the application-wide resolution
	 * when it is set, otherwise the user's stored res.
	 */
	private void loadGames() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gamelist");

		String query;
		String res = GloudApplication.resolution;
		if (res == null) {
			res = user.getRes();
		}
		query = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&res=" + res + "&forced=1";

		Logger.info("获取所有游戏传递参数：", "paramss:-->" + query.replace("&token=" + user.getToken(), "&token=***"));

		try {
			String auth = DesUtils.encrypt(query);
			params.put("auth", auth);

			String verify = Md5Util.signString(auth);
			params.put("verify", verify);

			Logger.info("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}

		new HttpRequestTask(this, "http://api-server.example/api.php", params, false, new GameListCallback(this)).execute();
	}

	private void initImageOptions() {
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	private int catPosition = 0;

	/**
	 * Does nothing until both lists have arrived, since filtering needs the category ids and the
	 * full game list. Example: picking a category that matches 4 games sets the label to 共有4款游戏
	 * and hands those 4 games to the adapter.
	 */
	protected void onCategorySelected(int position) {
		if (categories != null && games != null) {
			List<GameEntity> filtered = filterGamesByCategory(position, games);
			totalNumText.setText("共有" + filtered.size() + "款游戏");
			gamesAdapter.setGameList(filtered);
		}
	}

	/** 过滤显示的游戏列表 */
	private List<GameEntity> filterGamesByCategory(int position, List<GameEntity> games) {
		List<GameEntity> filtered;
		int catId = categories.get(position).getCat_id();
		// 取出不同列表中的游戏数据
		filtered = new ArrayList<GameEntity>();
		for (GameEntity g : games) {
			if (g.getTag() != null) {
				for (int n : g.getTag()) {
					if (n == catId) {
						filtered.add(g);
					}
				}
			}
		}
		return filtered;
	}

	GameListsRecyclerAdapter gamesAdapter;

	/**
	 * Hides the loading spinner, then puts a new adapter on the recycler on every call and filters
	 * by the category adapter's current selection. categories must already be loaded, because
	 * filtering reads it.
	 */
	protected void showGames(List<GameEntity> games) {
		progressBar.setVisibility(View.GONE);
		gamesAdapter = new GameListsRecyclerAdapter(this);

		horizontalRecycler.setAdapter(gamesAdapter);
		List<GameEntity> filtered = filterGamesByCategory(catAdapter.getSelectedPosition(), games);
		totalNumText.setText("共有" + filtered.size() + "款游戏");
		gamesAdapter.setGameList(filtered);
		gamesAdapter.setOnItemClickLitener(new GameListRecyclerClickListener(this));
	}

	private RecyclerView horizontalRecycler;
	private LinearLayoutManager layoutManager;
	private int pageIndex = 1;

	/**
	 * Back finishes this activity; each other id opens its screen with the same zoom transition;
	 * unknown ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.game_goback_layout:
			finish();
			break;
		// 设置
		case R.id.phone_button_game_setting:
			startActivity(new Intent(this, UserCenterActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// 兑换
		case R.id.phone_button_convert:
			startActivity(new Intent(this, ExchangeCenterActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// 搜索
		case R.id.phone_button_game_search:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// 我的游戏
		case R.id.phone_button_mygame:
			startActivity(new Intent(this, MyGameListActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// 编辑用户资料
		case R.id.gamelist_userhead:
			startActivity(new Intent(this, EditUserInfoActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		default:
			break;
		}
	}

	private RelativeLayout gameListLayout;

	/**
	 * Order matters: preferences, user and image options must exist before initViews, which binds
	 * the header immediately.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("set_xml", Activity.MODE_PRIVATE);
		setContentView(R.layout.layout_game_list);
		user = MyUser.getInstances(this);
		initImageOptions();
		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Keys that handleRemoteKey handles are consumed; the rest fall through to the default
		// handling.
		return handleRemoteKey(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * Translates the raw key to an XInput code through two mappers. Start, both shoulders and Y
	 * are swallowed with no action. Back and B finish on key up. A is re-dispatched as a D-pad
	 * centre event with the same action, so the focused list item reacts as it would to a centre
	 * press. Any other key is reported as unhandled.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.info("遥控器按键：：：：：》》", event.toString());
		int key = KeyEventMapper.translateKeyCode(event);
		int mappedKey = KeyCodeMapper.keyMap.get(key);
		int action = event.getAction();
		switch (mappedKey) {
		case XINPUT_GAMEPAD_START:
		case XINPUT_GAMEPAD_LEFT_SHOULDER:
		case XINPUT_GAMEPAD_RIGHT_SHOULDER:
		case XINPUT_GAMEPAD_Y:
			break;
		case XINPUT_GAMEPAD_BACK:
		case XINPUT_GAMEPAD_B:
			if (action == KeyEvent.ACTION_UP) {
				finish();
			}
			break;
		case XINPUT_GAMEPAD_A:
			// 转发为方向键中心事件
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("GameListViewActivity");
		com.umeng.a.b.a(this);
		// resumeTime is 0 when no resume has been recorded, so each resume is reported once.
		// Example: resumed at 10000 ms and paused at 75500 ms gives 65500 / 1000 = 65 seconds,
		// truncated by integer division.
		if (resumeTime != 0) {
			long now = System.currentTimeMillis();
			long delta = (now - resumeTime) / 1000;
			ServerApi.recordPageStay("B", resumeTime, delta);
			resumeTime = 0;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches MyUser again and rebinds the header on every resume, so changes to the user made
		// elsewhere show when returning.
		user = MyUser.getInstances(this);
		bindUserInfo();
		com.umeng.a.b.a("GameListViewActivity");
		com.umeng.a.b.b(this);
		resumeTime = System.currentTimeMillis();
	}

	private GameListItemAdapter itemAdapter;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so the activity never consumes the touches that reach it.
		return false;
	}
}
