/*
 * Shows an about page: a category list built from a string-array resource, a text block and a back
 * area, and sends a signed server request whose reply AboutUsCallback handles. onCreate loads the
 * shared user before initViews because the request sent at the end of initViews reads the user's
 * device id and token. Controller keys reach handleKeyEvent through onKeyUp; keys it does not
 * claim fall back to BaseActivity. onResume and onPause bracket each visit and report its length
 * in seconds.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_START;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_Y;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.AboutCatAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.AboutUs;
import com.zennorio.mobile.entity.MyUser;

import net.tsz.afinal.http.AjaxParams;

public class AboutActivity extends BaseActivity {

	private String[] titles;
	/**
	 * Start of the current visit in epoch milliseconds; 0 means no open visit, so onPause reports
	 * at most once per onResume.
	 */
	private long pageStartTime;

	AboutCatAdapter catAdapter;
	AboutUs aboutUs;
	private MyUser user;
	private ListView catList;
	TextView contentView;
	private RelativeLayout goBackLayout;
	private ProgressBar progressBar;

	private void initViews() {
		titles = getResources().getStringArray(R.array.about_title_array);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		catList = (ListView) findViewById(R.id.about_cat_list);
		catAdapter = new AboutCatAdapter(this, titles);
		catList.setAdapter(catAdapter);

		contentView = (TextView) findViewById(R.id.about_content);
		contentView.setText(getResources().getString(R.string.about_content));

		goBackLayout = (RelativeLayout) findViewById(R.id.about_goback_layout);
		goBackLayout.setOnClickListener(new AboutCloseListener(this));
		catList.setOnItemClickListener(new AboutTabItemClickListener(this));

		// 请求关于我们数据
		requestAboutUs();
	}

	/**
	 * Reached only from onKeyUp. The raw code goes through KeyEventMapper and then
	 * KeyCodeMapper.keyMap to get a gamepad constant. A is replayed as DPAD_CENTER with the same
	 * action so the focused view acts on it, and B or BACK close the page. It returns false for
	 * any other key so onKeyUp passes it to BaseActivity.
	 */
	private boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.log("遥控器按键：：：：：》》", event.toString());
		int keycode = KeyEventMapper.translateKeyCode(event);
		int value = KeyCodeMapper.keyMap.get(keycode);
		int action = event.getAction();
		switch (value) {
		case XINPUT_GAMEPAD_START:
		case XINPUT_GAMEPAD_LEFT_SHOULDER:
		case XINPUT_GAMEPAD_RIGHT_SHOULDER:
		case XINPUT_GAMEPAD_Y:
			// 只消费按键，不执行任何操作
			break;
		case XINPUT_GAMEPAD_A: {// 进入键
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
		}
			break;
		case XINPUT_GAMEPAD_BACK:
		case XINPUT_GAMEPAD_B:
			if (action == KeyEvent.ACTION_UP) {
				finish();
			}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * c and a select the server action. The plain query string with device id and token is
	 * encrypted into auth, and verify is an MD5 signature over that ciphertext. If encryption
	 * throws, the trace is printed and the request is still sent without auth and verify.
	 */
	final void requestAboutUs() {
		AjaxParams params;
		params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "aboutus");

		String resolution = GloudApplication.resolution;
		if (resolution == null) {
			resolution = user.getRes();
		}
		String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken();
		Logger.log("获取关于我们参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
		try {
			String auth = DesUtils.encrypt(paramss);
			params.put("auth", auth);
			String verify = Md5Util.signString(auth);
			params.put("verify", verify);
			Logger.log("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://data.example/api.php", params, false, new AboutUsCallback(this)).execute();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		user = MyUser.getInstances(this);
		initViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyUp(keyCode, event);
		} else {
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("AboutActivity");
		com.umeng.a.b.a(this);
		if (pageStartTime != 0) {
			// Whole seconds by integer division: resumed at 10,000 ms and paused at 25,500 ms
			// gives 15. The reset to 0 keeps a later pause from reporting the same visit.
			ServerApi.recordPageStay("GH", pageStartTime, (System.currentTimeMillis() - pageStartTime) / 1000);
			pageStartTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("AboutActivity");
		com.umeng.a.b.b(this);
		pageStartTime = System.currentTimeMillis();
	}
}
