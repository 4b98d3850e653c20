/*
 * Lets the user change nickname and avatar. onCreate loads the shared user, builds the views,
 * wires clicks, then sends two signed requests: a batch of ten random nicknames and the avatar
 * list, each answered by its own callback. The obtain-name button walks the nickname batch and
 * refetches after the tenth. The save button posts the typed name, and showSavePopup offers a
 * button that posts the chosen avatar. Each request encrypts a plain query string into auth and
 * adds an MD5 verify over it, and visit length is reported from onResume to onPause.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.EditHeadImageGridViewAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.HeadImage;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.RandomNickName;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 修改昵称与头像
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared user record; it must be loaded before initViews, which reads its nickname.
	 */
	MyUser user;

	private RelativeLayout goBackLayout;
	/**
	 * Index into avatarInfo.getAvatar() of the picked avatar. submitAvatar reads it but no method
	 * here assigns it, so it has to be set before the popup's save button is pressed.
	 */
	int selectedIndex;
	/**
	 * Current batch of random nicknames; null means no batch is loaded yet, which onClick answers
	 * with a toast and a new request.
	 */
	List<RandomNickName> nickNames;

	PopupWindow popupWindow;
	/**
	 * Avatar list from the server; submitAvatar indexes its avatar paths with selectedIndex.
	 */
	HeadImage avatarInfo;
	// UI
	private EditText nicknameEdit;
	private GridView avatarGrid;
	ProgressBar progressBar;
	private TextView saveButton, obtainNameButton;	
	EditHeadImageGridViewAdapter avatarAdapter;

	private long pageStartTime;
	/**
	 * Next position in nickNames to show; reset to 0 whenever a new batch is requested.
	 */
	private int nickNameIndex;

	private void initViews() {

		nicknameEdit = (EditText) findViewById(R.id.edit_username_edittext);
		avatarGrid = (GridView) this.findViewById(R.id.edit_userhead_gridview);
		saveButton = (TextView) findViewById(R.id.edit_username_button);
		obtainNameButton = (TextView) findViewById(R.id.edit_username_obtain_username_button);
		progressBar = (ProgressBar) this.findViewById(R.id.edit_progressBar);
		// Made visible at the start, before either startup request is sent.
		progressBar.setVisibility(View.VISIBLE);
		avatarAdapter = new EditHeadImageGridViewAdapter(this);
		avatarGrid.setAdapter(avatarAdapter);
		
    	nicknameEdit.setText(user.getNickname());
    	// Puts the cursor after the existing nickname so typing appends to it.
    	nicknameEdit.setSelection(nicknameEdit.getText().length());

		goBackLayout = (RelativeLayout) findViewById(R.id.edituser_center_goback);
		goBackLayout.setOnClickListener(new EditUserInfoFinishListener(this));
	}

	/**
	 * Used only from onKeyUp. START, the shoulders and Y are swallowed, A is replayed as
	 * DPAD_CENTER with the same action, and B or BACK finish the screen. Any other key returns
	 * false so onKeyUp passes it to BaseActivity.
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
		case XINPUT_GAMEPAD_A:// 进入键
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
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

	private void bindListeners() {
		// Both buttons share this activity's onClick, which tells them apart by view id.
		saveButton.setOnClickListener(EditUserInfoActivity.this);
		obtainNameButton.setOnClickListener(this);
		avatarGrid.setOnItemClickListener(new EditUserInfoItemClickListener(this));
	}

	// 请求获取头像数据
	private void requestAvatarList() {
		// Sends device id, token and resolution. Resolution prefers the app-wide value and falls
		// back to the one saved on the user when that is null. A failed encryption is only
		// printed, and the request still goes out without auth and verify.
		AjaxParams params;
		params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "avatar");

		String resolution = GloudApplication.resolution;
		if (resolution == null) {
			resolution = user.getRes();
		}
		String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&res=" + resolution;
		Logger.log("获取头像信息参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
		try {
			String auth = DesUtils.encrypt(paramss);
			params.put("auth", auth);
			String verify = Md5Util.signString(auth);
			params.put("verify", verify);
			Logger.log("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://data.example/api.php", params, false, new AvatarListCallback(this)).execute();
	}

	// 请求随机昵称
	private void requestRandomNicknames() {
		// Resetting here means the next obtain-name click starts at the first entry, even while
		// the old batch stays in place until the reply replaces it.
		nickNameIndex = 0;
		AjaxParams params;
		params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "randnickname");
		// Batch size; onClick refetches after exactly this many names, so the two numbers must
		// stay equal.
		String number = "10";
		
		String resolution = GloudApplication.resolution;
		if (resolution == null) {
			resolution = user.getRes();
		}
		String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&res=" + resolution + "&number=" + number;
		Logger.log("获取随机昵称传递参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
		try {
			String auth = DesUtils.encrypt(paramss);
			params.put("auth", auth);
			String verify = Md5Util.signString(auth);
			params.put("verify", verify);
			Logger.log("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://data.example/api.php", params, false, new NickNameListCallback(this)).execute();
	}

	// 修改昵称
	private void submitNickname() {
		// All spaces are removed, not only the ends: " a b " becomes "ab", and a name made only of
		// spaces counts as empty.
		final String nickName = nicknameEdit.getText().toString().replace(" ", "");
		if (!"".equals(nickName)) {
			AjaxParams params;
			params = new AjaxParams();
			params.put("c", "Client");
			params.put("a", "updateaccount");
			String resolution = GloudApplication.resolution;
			if (resolution == null) {
				resolution = user.getRes();
			}
			// The cleaned nickname goes into the query string unescaped, before encryption.
			String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&res=" + resolution + "&nickname=" + nickName;
			Logger.log("区域列表传递参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
			try {
				String auth = DesUtils.encrypt(paramss);
				params.put("auth", auth);
				String verify = Md5Util.signString(auth);
				params.put("verify", verify);
				Logger.log("DES-->", "des:" + auth + "md5:" + verify);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cleaned name is handed to the callback along with the request.
			new HttpRequestTask(this, "http://data.example/api.php", params, false, new NicknameUpdateCallback(this, nickName)).execute();
		} else {
			ToastHelper.makeToastFromResource(this, R.string.new_nick_not_empty, Toast.LENGTH_SHORT).show();
		}
	}

	// 修改头像
	final void submitAvatar() {
		// Skips the request when the user's current avatar string already contains the chosen
		// path.
		if (user.getAvatar().contains(avatarInfo.getAvatar()[selectedIndex])) {
			ToastHelper.makeToast(this, "您当前选择就是该头像", 100).show();
			return;
		}
		String path = avatarInfo.getAvatar()[selectedIndex];
		// The avatar name is the last path segment without its extension. For "a/b/head_3.png" the
		// slash is at 3 and the dot at 10, so substring(4, 10) gives "head_3". A blank result
		// falls back to the index as text, e.g. "4".
		int dotIndex = path.lastIndexOf(".");
		int slashIndex = path.lastIndexOf("/");
		String avatarName = path.substring(slashIndex + 1, dotIndex);
		if (StringUtil.isBlank(avatarName)) {
			avatarName = String.valueOf(selectedIndex);
		}
		AjaxParams params;
		params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "updateaccount");
		String resolution = GloudApplication.resolution;
		if (resolution == null) {
			resolution = user.getRes();
		}
		String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken() + "&res=" + resolution + "&avatar=" + avatarName;
		Logger.log("区域列表传递参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
		try {
			String auth = DesUtils.encrypt(paramss);
			params.put("auth", auth);
			String verify = Md5Util.signString(auth);
			params.put("verify", verify);
			Logger.log("DES-->", "des:" + auth + "md5:" + verify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(this, "http://data.example/api.php", params, false, new AvatarUpdateCallback(this)).execute();

	}

	// 选中头像后弹出保存按钮
	final void showSavePopup() {
		// Created once and reused for later selections; focusable, so it takes key focus while
		// open.
		if (popupWindow == null) {
			View saveHeadButton = View.inflate(this, R.layout.layout_edit_savehead_pop, null);
			// onClick routes this by id, so the inflated layout's root view has to carry
			// edit_saveHead_pop_button for submitAvatar to run.
			saveHeadButton.setOnClickListener(this);
			popupWindow = new PopupWindow(saveHeadButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		// Pinned to the bottom of the window that avatarGrid belongs to.
		popupWindow.showAtLocation(avatarGrid, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_username_obtain_username_button:
			if (nickNames != null) {
				// Example: at index 9 the tenth name is shown, the index becomes 10 and a new
				// batch is requested, which resets the index to 0.
				nicknameEdit.setText(nickNames.get(nickNameIndex).getNickname());
				nickNameIndex ++;
				if (nickNameIndex == 10) {
					requestRandomNicknames();
				}
			} else {
				ToastHelper.makeToast(this, "正在获取随机名称列表", 100).show();
				requestRandomNicknames();
			}

			break;
		case R.id.edit_username_button:
			submitNickname();
			break;
		case R.id.edit_saveHead_pop_button:
			submitAvatar();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user is loaded first because initViews reads its nickname and both requests read its
		// device id and token.
		user = MyUser.getInstances(this);
		setContentView(R.layout.layout_edit_userinfo_view);
		initViews();
		bindListeners();
		requestRandomNicknames();
		requestAvatarList();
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
		com.umeng.a.b.b("EditUserInfoActivity");
		com.umeng.a.b.a(this);
		if (pageStartTime != 0) {
			// Whole seconds by integer division; the reset to 0 stops a repeated pause from
			// reporting the same visit.
			ServerApi.recordPageStay("GA", pageStartTime, (System.currentTimeMillis() - pageStartTime) / 1000);
			pageStartTime = 0;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("EditUserInfoActivity");
		com.umeng.a.b.b(this);
		pageStartTime = System.currentTimeMillis();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch down on the activity closes a showing popup and consumes the touch.
			// Otherwise the method returns false without calling the superclass.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				return true;
			}
			break;
		}
		return false;
	}

}
