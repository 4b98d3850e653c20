/*
 * Shows the user's level, the daily sign-in state and a gallery of sign-in games for the level
 * above the user's. onCreate sets the user singleton before initViews runs. initViews first fills
 * the level and sign views and then requests the sign game list over HTTP with encrypted, signed
 * parameters. The reply goes to SignGameListCallback. showNextLevelGames filters signGames by the
 * userLevelIndex that showLevelAndSignState set. The arrow buttons step the gallery selection,
 * gamepad keys are handled on key up, and the visit is timed under page code H.
 */
package com.zennorio.mobile.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.QianDaoGalleryAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.SignGameEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class QianDaoActivity extends BaseActivity implements View.OnClickListener {

	private Gallery gallery;
	private ImageView levelImage;
	private ImageView signImage;
	private ProgressBar progressBar;
	private ProgressBar loadingBar;
	private ImageView leftButton;
	private ImageView rightButton;
	private TextView tipText;
	private TextView levelText;
	private RelativeLayout backLayout;
	private RelativeLayout galleryLayout;
	private MyUser user;
	QianDaoGalleryAdapter galleryAdapter;
	List<SignGameEntity> signGames;
	private List<SignGameEntity> filteredGames;
	/**
	 * Stays -1 until showLevelAndSignState maps a level index from 0 to 6. While it is -1,
	 * showNextLevelGames shows nothing.
	 */
	private int userLevelIndex = -1;
	private long enterTime;

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.qiandao_progressBar);
		progressBar = (ProgressBar) findViewById(R.id.qiandao_progress);
		galleryLayout = (RelativeLayout) findViewById(R.id.qiandao_gamelist_layout);
		gallery = (Gallery) findViewById(R.id.qiandao_gamelist_gallery);
		levelImage = (ImageView) findViewById(R.id.qiandao_userlevel_image);
		levelText = (TextView) findViewById(R.id.qiandao_userlevel_text);
		tipText = (TextView) findViewById(R.id.qiandao_tishi);
		signImage = (ImageView) findViewById(R.id.qiandao_isqiandao_iamge);
		backLayout = (RelativeLayout) findViewById(R.id.qiandao_goback_layout);
		backLayout.setOnClickListener(new QianDaoCloseListener(this));
		leftButton = (ImageView) findViewById(R.id.qiandao_left_button);
		rightButton = (ImageView) findViewById(R.id.qiandao_right_button);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// The gallery stays hidden until showNextLevelGames has a filtered list to display.
		galleryLayout.setVisibility(View.GONE);
		galleryAdapter = new QianDaoGalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		// Runs before loadSignGames so userLevelIndex is set before the game list reply can be
		// filtered.
		showLevelAndSignState();
    loadSignGames();
	}

	/**
	 * Returns true when the key is consumed here. START, both shoulders and Y are swallowed, and A
	 * is re-sent as a D-pad centre press. B or BACK finishes the screen only on ACTION_UP. Any
	 * other key returns false, so onKeyUp passes it to the superclass.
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

	private void showLevelAndSignState() {
		levelText.setText(ServerApi.getUserLevelName(user
				.getUserlevel()));
		// Index 0 hides the icon but keeps its space (INVISIBLE), and indexes 4 to 6 share the
		// diamond image. An index outside 0 to 6 matches no case, which leaves userLevelIndex at
		// -1.
		switch (ServerApi
				.getUserLevelIndex(user.getUserlevel())
				) {
			case 0:

				levelImage.setVisibility(View.INVISIBLE);
				userLevelIndex = 0;
				break;
			case 1:
				levelImage.setImageResource(R.drawable.gamedetail_copper);
				userLevelIndex = 1;
				break;
			case 2:
				levelImage.setImageResource(R.drawable.gamedetail_silver);
				userLevelIndex = 2;
				break;
			case 3:
				levelImage.setImageResource(R.drawable.gamedetail_glod);
				userLevelIndex = 3;

				break;
			case 4:
				levelImage.setImageResource(R.drawable.gamedetail_diamonds);
				userLevelIndex = 4;
				break;
			case 5:
				levelImage.setImageResource(R.drawable.gamedetail_diamonds);
				userLevelIndex = 5;
				break;
			case 6:
				levelImage.setImageResource(R.drawable.gamedetail_diamonds);
				userLevelIndex = 6;
				break;
		}
		// The sum of series and stage is the progress count, and 60 means complete. Signed with a
		// sum of 12, the formatted count is shown. A sum of 60 or more shows the completed text
		// and image whatever the sign flag is. Unsigned below 60 shows the not-signed text and
		// image.
		if (user.getSign() == 1) {
			if(user.getSeries()+user.getStage()<60) {
				tipText.setText(String.format(getString(R.string.qiandao_name),
						user.getSeries() + user.getStage()));
			}else {
				tipText.setText("签到已完成");
			}
			signImage.setImageResource(R.drawable.qiandao_image);

		} else {
			if(user.getSeries()+user.getStage()<60){
				tipText.setText("今日未签到");
				signImage.setImageResource(R.drawable.no_qiandao_image);
			}else{
				tipText.setText("签到已完成");
				signImage.setImageResource(R.drawable.qiandao_image);


			}

		}

		// Uses the same sum as the text above: series 12 and stage 3 put the bar at 15.
		progressBar.setProgress(user.getSeries() + user.getStage());
	}

	private void loadSignGames() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Business");
		params.put("a", "sign_game");
		// Built as a query string, then encrypted with DesUtils and signed with Md5Util. The
		// ciphertext is sent as auth and its digest as verify.
		String paramss = "deviceid=" + user.getUuid() + "&token="
				+ user.getToken() + "&forced=1";

    // The token is masked in this log line.
    Logger.logDebug("获取所有签到游戏传递参数：", "paramss:-->" + "deviceid=" + user.getUuid() + "&token=***&forced=1");
		try {
			String des = DesUtils.encrypt(paramss);
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
      Logger.logDebug("DES-->", "md5:" + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}

    // The reply is handled by SignGameListCallback, which holds this activity.
    final HttpRequestTask task = new HttpRequestTask(QianDaoActivity.this, "http://data.example/api.php", params,
				false, new SignGameListCallback(this));
		task.execute();
	}

	final void showNextLevelGames() {
		// A new list is made on every call, so an early return leaves an empty filteredGames
		// rather than a stale one.
		filteredGames = new ArrayList<SignGameEntity>();
		if (signGames == null || signGames.size() <= 0 || userLevelIndex == -1) {
			return;
		}
    for (int i = 0; i < signGames.size(); i++) {

      // Every level index of 5 or above shows level-5 games, and lower levels show the next level
      // up. Example: userLevelIndex 2 keeps games whose level index is 3, and userLevelIndex 6
      // keeps level 5.
      if (userLevelIndex >= 5) {
        if (5 == ServerApi.getUserLevelIndex(signGames.get(i).getLevel())) {
          filteredGames.add(signGames.get(i));
        }
      } else {
        if (userLevelIndex + 1 == ServerApi.getUserLevelIndex(signGames.get(i).getLevel())) {
          filteredGames.add(signGames.get(i));
        }
      }

    }
		galleryAdapter.setNextGameList(filteredGames);

		// Starting at the midpoint of the int range leaves room to step a long way in both
		// directions with the arrow buttons.
		gallery.setSelection(Integer.MAX_VALUE / 2);
		loadingBar.setVisibility(View.GONE);
		galleryLayout.setVisibility(View.VISIBLE);
		gallery.setOnItemSelectedListener(new SignItemSelectedListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.qiandao_right_button:
				// Reads the current index from the adapter's getSelect rather than from the
				// gallery, and steps only while selection + 1 stays below Integer.MAX_VALUE.
				int selection = galleryAdapter.getSelect();

				if (selection + 1 < Integer.MAX_VALUE) {
					gallery.setSelection(selection + 1);
				}
				break;
			case R.id.qiandao_left_button:
				int selection1 = galleryAdapter.getSelect();

				// Stops at index 1: from 2 it moves to 1, and from 1 it stays.
				if (selection1 - 1 > 0) {
					gallery.setSelection(selection1 - 1);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_qiandao);
		// Must be set before initViews, which reads the user in both showLevelAndSignState and
		// loadSignGames.
		user = MyUser.getInstances(this);
		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return !handleRemoteKey(keyCode, event) ? super.onKeyUp(keyCode, event) : true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("QianDaoActivity");
		com.umeng.a.b.a(QianDaoActivity.this);


		// Reports the seconds since onResume under page code H, then clears enterTime so a
		// repeated onPause sends nothing.
		if (enterTime != 0) {
			final long elapsedTime = System.currentTimeMillis() - enterTime;
			ServerApi.recordPageStay("H", enterTime, elapsedTime / 1000);
			enterTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("QianDaoActivity");
		com.umeng.a.b.b(QianDaoActivity.this);


		enterTime = System.currentTimeMillis();
	}
}
