/*
 * Redeems a code the user types. initViews wires the back area to ExchangeCancelListener and the
 * button to ExchangeSubmitListener. submitCode checks the code for emptiness and a length of 16,
 * then sends a signed Business/use_code request with device and app details, and the reply goes to
 * ExchangeResponseCallback. showMessageDialog shows a one-button dialog, and the back-key handler
 * dismisses it before leaving. Visit length is reported from onResume to onPause.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.MyUser;

import net.tsz.afinal.http.AjaxParams;

/**
 * 兑换码兑换
 * 
 */
public class ExchangeCenterActivity extends BaseActivity {

	EditText codeEdit;
	String pendingCode;
	MyUser user;
	/**
	 * Latest dialog made by showMessageDialog; null until the first one is shown.
	 */
	LoadingDialog loadingDialog;
	private long pageStartTime;

	private Button exchangeButton;
	private RelativeLayout goBackLayout;

	private void initViews() {
		codeEdit = (EditText) findViewById(R.id.conveter_code_edittext);
		exchangeButton = (Button) findViewById(R.id.conveter_code_button);
		codeEdit.setSelection(0);
		goBackLayout = (RelativeLayout) findViewById(R.id.exchanger_center_goback);
		goBackLayout.setOnClickListener(new ExchangeCancelListener(this));
		exchangeButton.setOnClickListener(new ExchangeSubmitListener(this));
	}

	/**
	 * Expects a non-null code. An empty code shows recharge_error_14, and any other length than 16
	 * (a 15-character code, for example) shows recharge_error_15. Only a 16-character code is
	 * sent.
	 */
	final void submitCode(String code) {
		if (!"".equals(code)) {
			if (code.length() != 16) {
				ToastHelper.makeToastFromResource(this, R.string.recharge_error_15, Toast.LENGTH_LONG).show();// 无效的兑换码
			} else {
				AjaxParams params;
				params = new AjaxParams();
				params.put("c", "Business");
				params.put("a", "use_code");
				// The query carries device id, token, the code, device model, platform id, app
				// version code and the user's device serial. It is encrypted into auth and signed
				// with an MD5 verify; if encryption throws, the request still goes out without
				// them.
				String paramss = "deviceid=" + user.getUuid() + "&token=" + user.getToken() +
						"&code=" + code + "&type=" + ServerApi.getDeviceModel(this) + "&pid=" + ServerApi.getPlatform(this)
						+ "&ver=" + ServerApi.getAppVersionCode(this) + "&devicesn=" + user.getNs_id();
				Logger.log("提交兑换码所需参数：", "paramss:-->" + paramss.replace("&token=" + user.getToken(), "&token=***"));
				try {
					String auth = DesUtils.encrypt(paramss);
					params.put("auth", auth);
					String verify = Md5Util.signString(auth);
					params.put("verify", verify);
					Logger.log("DES-->", "des:" + auth + "md5:" + verify);
				} catch (Exception e) {
					e.printStackTrace();
				}
				new HttpRequestTask(this, "http://data.example/api.php", params, false, new ExchangeResponseCallback(this)).execute();
			}
		} else {
			ToastHelper.makeToastFromResource(this, R.string.recharge_error_14, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only called from onKeyUp, with the same mapping as the other screens. The difference is that
	 * closing on B or BACK first dismisses any message dialog still showing, so its window is not
	 * left over the finished activity.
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
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				finish();
			}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	final void showMessageDialog(String info) {
		// Each call makes a fresh dialog that replaces the field, so the back handler can only
		// dismiss the latest one.
		loadingDialog = new LoadingDialog(this);

		loadingDialog.showOneButtonDialog(info, new ExchangeDismissListener(this), getString(R.string.surce_text));

		loadingDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_conveter_code);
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
		com.umeng.a.b.b("ExchangeCenterActivity");
		com.umeng.a.b.a(this);
		if(pageStartTime != 0){
			// Seconds by integer division, e.g. 61,900 ms spent gives 61. Setting pageStartTime
			// back to 0 blocks a second report for the same visit.
			ServerApi.recordPageStay("GD", pageStartTime, (System.currentTimeMillis() - pageStartTime) / 1000);
			pageStartTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("ExchangeCenterActivity");
		com.umeng.a.b.b(this);
		pageStartTime = System.currentTimeMillis();
	}
}
