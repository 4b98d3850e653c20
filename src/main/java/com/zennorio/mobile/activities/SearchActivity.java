/*
 * Provides a search screen with a grid of hot keywords from the server, a grid of game results,
 * and a text search that opens a game's detail page. onCreate sets the user singleton before
 * initViews runs. initViews wires both grids, their item listeners and the search button, then
 * requests the keyword list with encrypted, signed parameters. searchGame matches against the
 * static MainActivity.gameList, which onCreate asks MainActivity to load if it is still null.
 * Gamepad keys are handled on key up, and the visit is timed under page code C.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.SearchGameAdapter;
import com.zennorio.mobile.adapters.SearchHotGameAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.HotGameKeyWords;
import com.zennorio.mobile.entity.MyUser;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private TextView resultText;
	private TextView resultInfoText;
	private RelativeLayout backLayout;
	private GridView hotGrid;
	private GridView resultGrid;
	EditText searchInput;
	private TextView searchButton;
	List<HotGameKeyWords> hotKeywords;
	private long enterTime;
	SearchHotGameAdapter hotAdapter;
	SearchGameAdapter resultAdapter;
	ProgressBar progressBar;
	private MyUser user;

	private List<GameEntity> games;

	private void initViews() {
		resultText = (TextView) findViewById(R.id.search_jieguo);
		resultInfoText = (TextView) findViewById(R.id.search_jieguo_info);
		backLayout = (RelativeLayout) findViewById(R.id.search_center_goback);
		backLayout.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_edittext);
		hotGrid = (GridView) findViewById(R.id.hotsearchgrid);
		resultGrid = (GridView) findViewById(R.id.search_searchgrid);
		progressBar = (ProgressBar) findViewById(R.id.search_progressBar);
		progressBar.setVisibility(View.VISIBLE);
		searchButton = (TextView) findViewById(R.id.search_game_button);
		// The search button is handled by SearchClickListener, which holds this activity.
		searchButton.setOnClickListener(new SearchClickListener(this));
		hotAdapter = new SearchHotGameAdapter(this);
		hotGrid.setAdapter(hotAdapter);
		resultAdapter = new SearchGameAdapter(this);
		resultGrid.setAdapter(resultAdapter);
		// Reads the user, so onCreate must set it before calling initViews.
		loadHotKeywords();
		setItemClickListeners();
	}

	/**
	 * Same key rules as the sign-in screen. START, shoulders and Y are swallowed, A becomes a
	 * D-pad centre press, and B or BACK finishes only on ACTION_UP. Any other key returns false so
	 * the superclass handles it.
	 */
	private boolean handleRemoteKey(int keyCode, KeyEvent event) {
		boolean shouldIntercept = true;
		Logger.logDebug("遥控器按键：：：：：》》",event.toString());
		int code = KeyEventMapper.translateKeyCode(event);
		int key = KeyCodeMapper.keyMap.get(code);
		int action = event.getAction();
		switch (key) {
			case GameActivity.XINPUT_GAMEPAD_START:
			case GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER:
			case GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER:
			case GameActivity.XINPUT_GAMEPAD_Y:
				break;
			case GameActivity.XINPUT_GAMEPAD_A:
				dispatchKeyEvent(new KeyEvent(event.getAction(),
						KeyEvent.KEYCODE_DPAD_CENTER));
				break;
			case GameActivity.XINPUT_GAMEPAD_BACK:
			case GameActivity.XINPUT_GAMEPAD_B:
				if (action == KeyEvent.ACTION_UP) {
					finish();
				}
				break;
			default:
				shouldIntercept = false;
				break;

		}
		return shouldIntercept;
	}

	private void setItemClickListeners() {
		hotGrid.setOnItemClickListener(new HotKeywordItemClickListener(this));
		resultGrid.setOnItemClickListener(new SearchGameItemClickListener(this));
	}

	private void loadHotKeywords() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
    params.put("a", "keywords");
    // Prefers the application-wide resolution and falls back to the value stored on the user when
    // that is null.
    String resolution = GloudApplication.resolution;
    if(resolution == null){
      resolution = user.getRes();
    }
    String paramss = "deviceid=" + user.getUuid() + "&token="
        + user.getToken()  + "&res=" + resolution + "&forced=0";
    // The token is masked in this log line.
    Logger.logDebug("获取热门推荐游戏传递参数：","paramss:-->" + "deviceid=" + user.getUuid() + "&token=***&res=" + resolution + "&forced=0");
		try {
			String des = DesUtils.encrypt(paramss);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
      Logger.logDebug("DES-->","md5:" + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
    // The keyword reply is handled by HotKeyWordsResponseHandler, which holds this activity.
    final HttpRequestTask task = new HttpRequestTask(SearchActivity.this, "http://data.example/api.php", params,
        false, new HotKeyWordsResponseHandler(this));
    task.execute();
	}
  /**
   * Opens the first game whose pinyin name contains the input as a substring. The input "ab"
   * matches both "abc" and "cab", so list order decides which game opens.
   */
  public void searchGame(String pinyin) {
    String id = "";
    // until the game list has loaded nothing is found
    if (MainActivity.gameList != null) {
      for (GameEntity game : MainActivity.gameList) {
        if (game.getGame_name_py().contains(pinyin)) {
          // Converted to a String because the detail screen receives game_id as a string extra.
          id = game.getGame_id() + "";
          break;
        }
      }
    }
    // id stays empty when the list is null or nothing matches, and then the not-found toast is
    // shown instead.
    if (!id.isEmpty()) {
      Intent intent = new Intent(SearchActivity.this, GameDetailActivity.class);
      intent.putExtra("game_id", id);
      startActivity(intent);
    } else {
      ToastHelper.makeToast(this, "抱歉，没有搜索到该游戏", 100).show();
    }
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_center_goback:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = MyUser.getInstances(SearchActivity.this);
		setContentView(R.layout.layout_search_view);
		initViews();
		// Reuses the shared list when it is already loaded. Otherwise MainActivity is asked to
		// load it, and games stays null for now.
		if (MainActivity.gameList != null) {
			games = MainActivity.gameList;
		} else {
			MainActivity.loadAllGames(this);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return !handleRemoteKey(keyCode, event) ? super.onKeyUp(keyCode, event) : true;
	}


	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("SearchActivity");
		com.umeng.a.b.a(SearchActivity.this);


		// Reports the seconds since onResume under page code C, then clears enterTime so a
		// repeated onPause sends nothing.
		if (enterTime != 0) {
			final long elapsedTime = System.currentTimeMillis() - enterTime;
			ServerApi.recordPageStay("C", enterTime, elapsedTime / 1000);
			enterTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("SearchActivity");
		com.umeng.a.b.b(SearchActivity.this);


		enterTime = System.currentTimeMillis();
	}
}
