/*
 * Shows game servers in one horizontal row and closes on a mapped back key. onCreate inflates the
 * layout, and initViews wires the adapter, the item click listener and the scroll listener. Then a
 * ServerSpeedTester is built with this activity passed as its ServerListCallback. onServersLoaded
 * fills the adapter directly, while the recent, favorite, ping-sorted and filtered lists are
 * posted through runOnUiThread. onResume stamps enterTime and onPause reports the visit length in
 * seconds under page code GB.
 */
package com.zennorio.mobile.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.GameServersListsRecyclerAdapter;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.ServerListCallback;
import com.zennorio.mobile.core.ServerSpeedTester;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;

import java.util.List;

public class NewSelectServersActivity extends BaseActivity implements
		ServerListCallback {

	LinearLayoutManager layoutManager;
	GameServersListsRecyclerAdapter adapter;
	MyUser user;
	private RecyclerView serverRecyclerView;
	private TextView serverNameText;
	private RelativeLayout backLayout;
	private ProgressBar progressBar;
	ImageView leftArrow;
	ImageView rightArrow;
	private long enterTime;

	ServerSpeedTester presenter;

	/**
	 * Must run after setContentView because every lookup reads the inflated layout. The user
	 * singleton is fetched here because onServersLoaded reads it later.
	 */
	private void initViews() {
		user = MyUser.getInstances(this);
		serverNameText = (TextView) findViewById(R.id.select_servername);

		progressBar = (ProgressBar) findViewById(R.id.server_progressBar);

		serverRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_game_servers);
		layoutManager = new LinearLayoutManager(this);

		// Horizontal orientation puts all servers in a single row, with the left and right arrow
		// images at its ends.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		backLayout = (RelativeLayout) findViewById(R.id.select_server_goback_layout);
		backLayout.setOnClickListener(new SelectServersCloseListener(this));
		new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
		serverRecyclerView.setLayoutManager(layoutManager);
		adapter = new GameServersListsRecyclerAdapter(this);

		serverRecyclerView.setAdapter(adapter);

		adapter.setOnItemClickLitener(new ServerItemClickListener(this));

		leftArrow = (ImageView) findViewById(R.id.phone_jiantou_left);
		rightArrow = (ImageView) findViewById(R.id.phone_jiantou_right);

		serverRecyclerView.setOnScrollListener(new ServerRecyclerScrollListener(this));

	}

	/**
	 * Field initializer, so the handler exists as soon as the activity object is constructed,
	 * before onCreate runs.
	 */
	Handler handler = new ServerItemSelectHandler(this);

	@Override
	public void onLoadStarted() {

	}

	@Override
	public void onError(String msg) {
		// Hides the spinner as well, so a failed load does not leave it showing.
		ToastHelper.makeToast(this, msg, Toast.LENGTH_LONG).show();
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onServersLoaded(final List<ServerEntity> result) {

		adapter.setmData(result);
		if (String.valueOf(user.getSelectServerID()) == null
				|| "".equals(String.valueOf(user.getSelectServerID()))) {
		} else {
			for (ServerEntity server : adapter.getmData()) {
				server.getId();
				user.getSelectServerID();
			}
		}

		// Only the right arrow depends on the count: six results show it, five or fewer hide it.
		// The left arrow is not changed here.
		if(result.size()>5){
			rightArrow.setVisibility(View.VISIBLE);

		}else{
			rightArrow.setVisibility(View.GONE);

		}
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecentLoaded(final List<ServerEntity> result) {
		// Posted through runOnUiThread so the adapter update runs on the main thread, whichever
		// thread delivers the callback.
		runOnUiThread(new ServerRecyclerListUpdate(this, result));

	}

	@Override
	public void onFavoriteLoaded(final List<ServerEntity> result) {
		runOnUiThread(new ServerRecyclerListUpdate(this, result));

	}

	@Override
	public void onPingSorted(final List<ServerEntity> result) {

		runOnUiThread(new ServerRecyclerListUpdate(this, result));

	}

	@Override
	public void onFilterApplied(final List<ServerEntity> result) {

		// Filtered results use ShowCeSuListUpdate rather than the ServerRecyclerListUpdate used by
		// the other list callbacks.
		runOnUiThread(new ShowCeSuListUpdate(this, result));


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_server_view);
		initViews();
		// Created after initViews, so the progress bar, arrows and adapter already exist when any
		// callback touches them.
		presenter = new ServerSpeedTester(this, this);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.log("event.getAction()==" + event.getAction()
				+ "---4");
		// The raw event is translated first and then looked up in KeyCodeMapper.keyMap. The result
		// is unboxed to int, so every translated code must have an entry in the map.
		int code = KeyEventMapper.translateKeyCode(event);
		int key = KeyCodeMapper.keyMap.get(code);
		// mapped back keys close the screen
		if (key == GameActivity.XINPUT_GAMEPAD_B
				|| key == GameActivity.XINPUT_GAMEPAD_BACK) {
			finish();
		}
		// The superclass still receives the event after finish, so its default key-up handling
		// also runs.
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("NewSelectServerActivity");
		com.umeng.a.b.a(NewSelectServersActivity.this);
		// An enterTime of zero means no visit is open, so a second onPause without onResume
		// reports nothing. Example: resumed at 10 000 ms and paused at 75 500 ms gives 65 500 ms,
		// which is sent as 65 seconds because integer division drops the remainder.
		if (enterTime != 0) {
			final long elapsedTime = System.currentTimeMillis() - enterTime;
			ServerApi.recordPageStay("GB", enterTime, elapsedTime / 1000);
			enterTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("NewSelectServerActivity");
		com.umeng.a.b.b(NewSelectServersActivity.this);

		// Paired with onPause, which turns this stamp into a duration and resets it to zero.
		enterTime = System.currentTimeMillis();
	}
}
