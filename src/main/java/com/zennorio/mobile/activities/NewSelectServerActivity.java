/*
 * Shows the server list in a grid and shows the name of the user's chosen server in a header line.
 * ServerSpeedTester, created after the views, delivers the list through onServersLoaded. It also
 * delivers recent, favorite, ping-sorted and filtered lists, which are posted to the UI thread for
 * ServerGridListUpdate. Clicking a server is ignored while a speed test runs; otherwise the click
 * marks the item and runs ServerSelectRunnable on a new thread. Remote B or Back closes the
 * screen.
 */
package com.zennorio.mobile.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.NewServerAdapter;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ServerListCallback;
import com.zennorio.mobile.core.ServerSpeedTester;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;

import java.util.List;

/**
 * 服务器列表Activity
 */
public class NewSelectServerActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ServerListCallback {
	private GridView gridView;
	NewServerAdapter serverAdapter;
	ServerSpeedTester serverLoader;
	
	MyUser user;
	
	ImageView topArrow;
	ImageView bottomArrow;
	
	TextView serverNameText;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_server_layout);
		initViews();
		// Created after initViews so the adapter it reports to is already attached to the grid.
		serverLoader = new ServerSpeedTester(this, this);
		
	}

	private void initViews() {
		user = MyUser.getInstances(this);
		serverNameText=(TextView) findViewById(R.id.select_servername);
		bottomArrow=(ImageView) findViewById(R.id.classfiy_jiantou_bouttom);
		topArrow=(ImageView) findViewById(R.id.classfiy_jiantou_top);
		gridView = (GridView) findViewById(R.id.select_server_gridlayout);
		serverAdapter = new NewServerAdapter(this);
		gridView.setAdapter(serverAdapter);
		gridView.setOnItemSelectedListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new ServerListScrollListener(this));
		
	}

	@Override
	public void onLoadStarted() {
	}

	@Override
	public void onError(String msg) {
		ToastHelper.makeToast(this, msg,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onServersLoaded(List<ServerEntity> list) {
		serverAdapter.setmData(list);
		if(!(user.getSelectServerID()+"").equals(null)&&!"".equals(user.getSelectServerID()+"")){
			// Sets the header to the name of the server whose id equals the user's selected id. If
			// several servers match, the last one wins; if none matches, the text is left as it
			// was.
			for (ServerEntity serverEntity : serverAdapter.getmData()) {
				if(serverEntity.getId()==user.getSelectServerID()){
					serverNameText.setText(serverEntity.getName());
				}
			}
		}
	}

	 private long lastClickTime = 0;
	
	 private float touchX = 0;
	 private float touchY = 0;
	 
	 private int popupWidth = 0;
	 private int popupHeight = 0;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// The static testing flag blocks selection until the speed test ends.
		if (ServerSpeedTester.testing) {
	        return;
		}
		serverAdapter.setClickPosition(pos);
		// Selection work runs on its own thread instead of the UI thread.
		new Thread(new ServerSelectRunnable(this, pos)).start();
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		ServerEntity server = serverAdapter.getmData().get(position);
		server.getTestProgress();
		serverAdapter.setSelectPosition(position);
		
		// Stores a point offset from the selected cell, its x plus 94 and its y plus 160, and a
		// size that is the cell's width and its height minus 45.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		touchX = view.getX() + 188/2;
        touchY = view.getY() + 320/2;

        popupWidth = view.getWidth();
        popupHeight = view.getHeight() - 45;
             
     }    
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.log("event.getAction()==" + event.getAction()+"---4");
		int remoteKeyCode =KeyEventMapper.translateKeyCode(event);
		int remoteKey=KeyCodeMapper.keyMap.get(remoteKeyCode);
		// B and Back finish the screen, but the grid still takes focus and the key still goes to
		// the default handling.
		if (remoteKey == GameActivity.XINPUT_GAMEPAD_B || remoteKey == GameActivity.XINPUT_GAMEPAD_BACK) {
			finish();
		}
		gridView.requestFocus();
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onRecentLoaded(List<ServerEntity> servers) {
		// Posting to the UI thread lets the grid be updated there whichever thread delivers the
		// callback.
		runOnUiThread(new ServerGridListUpdate(this, servers));
	}

	@Override
	public void onFavoriteLoaded(List<ServerEntity> servers) {
		runOnUiThread(new ServerGridListUpdate(this, servers));
	}

	@Override
	public void onPingSorted(List<ServerEntity> servers) {
		runOnUiThread(new ServerGridListUpdate(this, servers));
	}

	@Override
	public void onFilterApplied(List<ServerEntity> servers) {
		runOnUiThread(new ServerGridListUpdate(this, servers));
	}
	
	Handler handler = new ServerSelectHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("NewSelectServerActivity");
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("NewSelectServerActivity");
		com.umeng.a.b.b(this);
	}

}
