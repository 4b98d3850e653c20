/*
 * Inflates a phone-and-code login form and hands the cleaned phone number and code to the host's
 * ILoginUtils callback. onClick dispatches the three clickable views. The code link checks the
 * number, sends an encrypted and signed SMS request through HttpRequestTask, and starts a
 * 60-second countdown on that link. The login button validates both fields before calling back.
 * The visitor button calls back with nulls, and it is shown only when the "open_visitor"
 * preference is "1" and the caller's flag does not contain "formUsercenter".
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.CodeCountDownTimer;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;
import com.zennorio.mobile.entity.MyUser;

import net.tsz.afinal.http.AjaxParams;

public class LoginView extends FrameLayout implements View.OnClickListener {
	private View rootView;
	private SharedPreferences preferences;
	/**
	 * This handler is given to the countdown timer built in initView.
	 */
	private Handler mHandler = new LoginMessageHandler(this);
	private LoginView.ILoginUtils utils;
	private EditText input_phone;
	EditText input_code;
	TextView code_info;
	private TextView login_button,login_youke_button;
    Context context;
    private String phoneno,codeno,info,flag;
	CodeCountDownTimer timeCount;
	public LoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Only this constructor sets utils and flag, and it sets them before initView, which reads
	 * flag. With the XML constructors utils stays null, so login and visitor clicks reach no
	 * callback.
	 */
	public LoginView(Context context, LoginView.ILoginUtils panelUtils, String fromFlag) {
		super(context);
		this.context = context;
		utils = panelUtils;
		flag = fromFlag;
		initView();
	}

	//获取验证码
	private void sendVerifyCode(String phoneno) {
		MyUser.getInstances(context);
		AjaxParams sendsms = new AjaxParams();
		sendsms.put("c", "Client");
		sendsms.put("a", "sendsms");

		// The plain "mobile=<number>" text is DES-encrypted into auth, and verify holds the MD5
		// signature of that ciphertext, not of the plain text. If either step throws, the stack
		// trace is printed and the request is still sent with whichever parameters were already
		// put.
		String paramss ="mobile="+phoneno;
		Logger.debug("获取验证码传递参数：","paramss:-->"+paramss);
		String des = null;
		String signs=null;
		try {
			des = DesUtils.encrypt(paramss);
			sendsms.put("auth", des);
			signs = Md5Util.signString(des);
			sendsms.put("verify", signs);
			Logger.debug("DES-->","des:"+des+"md5:"+signs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply goes to VerifyCodeResponseHandler bound to this view; this method does not
		// wait for it.
		new HttpRequestTask(context, "http://data.service.example/api.php", sendsms, false,
				new VerifyCodeResponseHandler(this)).execute(new String[0]);
	}

	/**
	 * Returns true only for a non-empty all-digit string: "13800" gives true, "138a" returns false
	 * at 'a', and "" or null gives false.
	 */
	private boolean checkIsNumber(String input){
		boolean result = false;
		if(!TextUtils.isEmpty(input)){
			for(int i=0;i<input.length();i++){
				if(!Character.isDigit(input.charAt(i))){
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	private void initView() {

		preferences = context.getSharedPreferences("set_xml",
				Context.MODE_PRIVATE);

		// Read before inflating; anything but "1", including the "" default when unset, leaves the
		// visitor button at its layout visibility.
		String open_visitor = preferences.getString("open_visitor", "");
		rootView = LayoutInflater.from(context).inflate(
				R.layout.layout_dialog_login, this, true);

		input_phone = (EditText) rootView.findViewById(R.id.login_input_phone);
		input_code = (EditText) rootView.findViewById(R.id.login_input_code);

		code_info=(TextView) rootView.findViewById(R.id.login_code_info);
		code_info.setOnClickListener(this);
		login_button = (TextView) rootView.findViewById(R.id.login_button);
		login_button.setOnClickListener(this);

		login_youke_button = (TextView) rootView.findViewById(R.id.login_button_youke);
		login_youke_button.setOnClickListener(this);
		login_youke_button.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		if(!StringUtil.isEmpty(open_visitor) && open_visitor.equals("1")){
			login_youke_button.setVisibility(View.VISIBLE);
		}

		// Checked after open_visitor so this flag wins: opened from the user center, the visitor
		// button is hidden even when enabled.
		if(flag != null && flag.contains("formUsercenter")){
			login_youke_button.setVisibility(View.GONE);
		}

		// 60000 ms total in 1000 ms ticks, i.e. sixty one-second steps shown on code_info.
		timeCount = new CodeCountDownTimer(60000,1000,code_info,mHandler);

	}

	private void login() {
		// Spaces are stripped, so "138 0000 0000" is checked and sent as "13800000000".
		phoneno = input_phone.getText().toString().replace(" ","");
		codeno = input_code.getText().toString().replace(" ","");

		// Checks run in order: digits only, then ServerApi.isValidPhone, then a non-empty code.
		// Each failure toasts and stops, and success only calls back, with no server call here.
		if(checkIsNumber(phoneno)){
			if (ServerApi.isValidPhone(phoneno)) {
				if(!codeno.isEmpty()){
					if (utils != null) {
						utils.loginSuccess(phoneno,codeno);
					}
				}else{
					ToastHelper.makeToast(context, context.getString(R.string.inputcode), 300)
							.show();
					return;
				}
			}else{
				ToastHelper.makeToast(context, "手机号非法", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}else{
			ToastHelper.makeToast(context, "手机号不能为空", Toast.LENGTH_LONG)
					.show();
			return;
		}
	}

	private void youke_login() {
		if (utils != null) {
			// Visitor login reuses loginSuccess with both arguments null, which is how
			// implementations can tell it apart.
			utils.loginSuccess(null,null);
		}
	}

	public interface ILoginUtils {

		public void loginError();

		public void loginSuccess(String phoneno, String codeno);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			// isRapidClick throttles the login and visitor buttons; the code link below has no
			// such check.
			if(!ServerApi.isRapidClick()){
				login();
			}
			break;
		case R.id.login_code_info:
			phoneno = input_phone.getText().toString().replace(" ","");
			if(checkIsNumber(phoneno)){
				if (ServerApi.isValidPhone(phoneno)) {
					sendVerifyCode(phoneno);
					// The countdown starts as soon as the request task is started, not when a
					// reply arrives.
					timeCount.start();
				}else{
					ToastHelper.makeToast(context, "手机号非法", Toast.LENGTH_LONG)
							.show();
					return;
				}
			}else{
				ToastHelper.makeToast(context, "手机号不能为空", Toast.LENGTH_LONG)
						.show();
				return;
			}
			break;
		case R.id.login_button_youke:
			if(!ServerApi.isRapidClick()){
				youke_login();
			}
			break;
		default:
			break;
		}
	}
}
