/*
 * Shows a two-pane FAQ screen, with a list of categories and a list of the questions that belong
 * to the selected category. onCreate sets the layout and the user, and initViews starts the
 * category request, binds empty adapters and shows the progress bar. catTitles and contentInfos
 * have package access and are read by bindCategories and showContentForCat, so both must be set
 * before either runs. loadCategories and loadFaqList build the same device and token query,
 * encrypt it into auth and sign the ciphertext as verify. Gamepad keys reaching onKeyUp close the
 * screen or act as a center press, and onResume and onPause time each visit.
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
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.FaqCatListAdapter;
import com.zennorio.mobile.adapters.FaqContentItemAdapter;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.FaqContentInfo;
import com.zennorio.mobile.entity.FaqContentTitle;
import com.zennorio.mobile.entity.MyUser;
import com.umeng.cache.b;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 作用：常见问题（FAQ）的Activity
 */
public class FaqActivity extends BaseActivity {

	private RelativeLayout goBackLayout;

	private MyUser user;
	private ListView catListView;
	private ListView contentListView;
	private ProgressBar progressBar;
	/**
	 * Millisecond start of the current visit; 0 means no visit is being timed, so onPause reports
	 * at most once per resume.
	 */
	private long pageStartTime;

	FaqCatListAdapter catAdapter;
	private FaqContentItemAdapter contentAdapter;
	List<FaqContentTitle> catTitles;
	List<FaqContentInfo> contentInfos;
	private List<FaqContentInfo> filteredContents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_faq_list);
		user = MyUser.getInstances(this);
		initViews();
	}

	private void initViews() {
		catListView = (ListView) findViewById(R.id.faq_cat_list);
		contentListView = (ListView) findViewById(R.id.faq_content_list);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		loadCategories();
		catAdapter = new FaqCatListAdapter(this);
		contentAdapter = new FaqContentItemAdapter(this);
		catListView.setAdapter(catAdapter);
		contentListView.setAdapter(contentAdapter);
		// Stays visible until bindCategories hides it.
		progressBar.setVisibility(View.VISIBLE);
		
		goBackLayout = (RelativeLayout)findViewById(R.id.faq_goback_layout);
		goBackLayout.setOnClickListener(new FaqCloseListener(this));
	}

	private void loadCategories() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "faqcatid");

		// A resolution set on GloudApplication takes precedence, and the user's stored res is used
		// only when it is null.
		String res = "";
		if (GloudApplication.resolution == null)
			res = user.getRes();
		else {
			res = GloudApplication.resolution;
		}

		// This plain query is not sent as a field; only its encrypted form goes out as auth, and
		// forced is 0 here.
		StringBuffer paramss = new StringBuffer();
		paramss.append("deviceid=" + user.getUuid());
		paramss.append("&token=" + user.getToken());
		paramss.append("&res=" + res);
		paramss.append("&forced=0");
		paramss.append("&devicesn=" + user.getNs_id());

		// the session token is masked before logging
		Logger.log("获取所有faq的分类传递参数：", "paramss:-->"
				+ paramss.toString().replace("&token=" + user.getToken(), "&token=***"));
		try {
			// verify is the MD5 signature of the ciphertext, not of the plain query.
			String des = DesUtils.encrypt(paramss.toString());
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.log("DES-->", "des:" + des + "md5:" + md5);
		} catch (Exception e1) {
			// On failure the request is still sent, without auth and verify if encryption failed,
			// or with auth but no verify if signing failed.
			e1.printStackTrace();
		}

		new HttpRequestTask(this, "http://data.example/api.php", params, false,
				new FaqCategoryCallback(this)).execute();
	}

	/**
	 * catTitles must hold at least one entry, because its first category is shown at once. The
	 * selection and click listeners are attached only here, so choosing a category can filter
	 * content only after the data is bound.
	 */
	final void bindCategories() {
		catAdapter.setmFaqTitles(catTitles);
		progressBar.setVisibility(View.GONE);
		showContentForCat(catTitles.get(0).getCat_id());
		catListView.setOnItemSelectedListener(new FaqCategorySelectedListener(this));
		catListView.setOnItemClickListener(new FaqCategoryClickListener(this));
	}

	/**
	 * Same request as loadCategories except for the faqlist action and the FaqListCallback.
	 */
	final void loadFaqList() {
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "faqlist");

		String res = "";
		if (GloudApplication.resolution == null)
			res = user.getRes();
		else {
			res = GloudApplication.resolution;
		}

		StringBuffer paramss = new StringBuffer();
		paramss.append("deviceid=" + user.getUuid());
		paramss.append("&token=" + user.getToken());
		paramss.append("&res=" + res);
		paramss.append("&forced=0");
		paramss.append("&devicesn=" + user.getNs_id());

		// the session token is masked before logging
		Logger.log("获取所有faq的传递参数：", "paramss:-->"
				+ paramss.toString().replace("&token=" + user.getToken(), "&token=***"));
		try {
			String des = DesUtils.encrypt(paramss.toString());
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.log("DES-->", "des:" + des + "md5:" + md5);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new HttpRequestTask(this, "http://data.example/api.php", params, false,
				new FaqListCallback(this)).execute();
	}

	/**
	 * Builds a fresh list on each call, keeping the original order. Example: catids [1, 2, 1] and
	 * cat_id 1 give items 0 and 2, and an unknown id gives an empty list.
	 */
	protected void showContentForCat(int cat_id) {
		filteredContents = new ArrayList<FaqContentInfo>();
		for (int i = 0; i < contentInfos.size(); i++) {
			if (contentInfos.get(i).getCatid() == cat_id) {
				filteredContents.add(contentInfos.get(i));
			}
		}
		contentAdapter.setFaqContent(filteredContents);
	}

	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {

		// Keys that handleRemoteKey does not map fall through to the default key-up handling.
		if (handleRemoteKey(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private boolean handleRemoteKey(int keyCode, android.view.KeyEvent event) {
		boolean isHandled = true;
		Logger.log("遥控器按键：：：：：》》", event.toString());
		int translatedKeyCode = KeyEventMapper.translateKeyCode(event);
		// The raw event is first normalised by KeyEventMapper, and its result is looked up in
		// keyMap to get a gamepad constant for the switch.
		int mappedKey = KeyCodeMapper.keyMap.get(translatedKeyCode);
		int actionCode = event.getAction();
		switch (mappedKey) {
		case XINPUT_GAMEPAD_BACK:
			if (actionCode == KeyEvent.ACTION_UP) {
				finish();
			}

			break;
		case XINPUT_GAMEPAD_START:
			// consumed without further action
			break;
		case XINPUT_GAMEPAD_B:
			if (actionCode == KeyEvent.ACTION_UP) {
				finish();
			}

			break;
		case XINPUT_GAMEPAD_RIGHT_SHOULDER:
			// consumed without further action
			break;
		case XINPUT_GAMEPAD_Y:
			// consumed without further action
			break;
		case XINPUT_GAMEPAD_LEFT_SHOULDER:
			// consumed without further action
			break;
		case XINPUT_GAMEPAD_A:// center
			// Re-dispatched with the same action as a D-pad center key, so the focused list item
			// reacts as it would to a center press.
			KeyEvent keyEvent = new KeyEvent(event.getAction(),
					KeyEvent.KEYCODE_DPAD_CENTER);
			dispatchKeyEvent(keyEvent);
			break;
		default:
			isHandled = false;
			break;
		}
		return isHandled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.a("FAQActivity");
		b.b(this);

		pageStartTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.b("FAQActivity");
		b.a(this);

		if (pageStartTime != 0L) {
			long stayTime = System.currentTimeMillis() - pageStartTime;
			// Integer division truncates to whole seconds, so for example a 12500 ms stay is
			// reported as 12.
			ServerApi.recordPageStay("GG", pageStartTime, stayTime / 1000);
			// Reset so that a second pause without a resume does not report the same visit again.
			pageStartTime = 0L;
		}
	}
}
