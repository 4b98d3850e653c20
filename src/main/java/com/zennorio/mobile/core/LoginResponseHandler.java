/*
 * Handles the reply to a device login request by filling the shared MyUser and reporting to the
 * ConfigListener. The reply is parsed as JSON and branched on its status. Status 0 copies the
 * token, resolution, board info and account fields into the user, saves a login flag for phone
 * logins, starts a user-info fetch and then calls onPrepare. Status 1 reports ret.content, and
 * other codes report msg. Malformed JSON reports -104, and an empty or "null" reply reports 998
 * with a message chosen by the current network state.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennorio.mobile.R;
import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.entity.BBSInfoEntity;
import com.zennorio.mobile.entity.MyUser;
import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装登陆回调方法
 *
 */
class LoginResponseHandler implements ResultCallback {
	private final Context context;
	private final MyUser user;
	/**
	 * phone and code are the inputs of a phone login; their presence controls the binding flag and
	 * the loginFlag preference below.
	 */
	private final String phone;
	private final String code;
	private final ConfigListener callback;

	LoginResponseHandler(Context context, MyUser user, String phone, String code, ConfigListener callback) {
		this.context = context;
		this.user = user;
		this.phone = phone;
		this.code = code;
		this.callback = callback;
	}


	@Override
	public void onResult(String value) {

		Logger.log("userinfo==>"+value);
		if (value != null && !"null".equals(value) && !"".equals(value)) {
			try {
				Logger.info("TAG", "获取的json数据：" + value);
				JSONObject jsonObject = new JSONObject(value);
				int statusCode=jsonObject.getInt("status");

				switch (statusCode) {
					case 1: {
						JSONObject subJson = jsonObject
								.getJSONObject("ret");
						if(callback!= null) {
							callback.onError(statusCode, subJson.getString("content"));
						}
						break;
					}
					case 0:
						SharedPreferences sp = context.getSharedPreferences("set_xml", Context.MODE_PRIVATE);
						JSONObject json = jsonObject
								.getJSONObject("ret");
						// A missing token or res is only printed here, so parsing goes on to the
						// board info and account fields.
						try {
							// token
							String token = json.getString("token");
							GloudApplication.resolution = json.getString("res");
							user.setRes(json.getString("res"));
							user.setToken(token);
						} catch (Exception e1) {
							e1.printStackTrace();
						}

						try {
							//获取Bbs的地址
							if(json.getJSONObject("bbs")!=null) {
								GloudApplication.bbsInfo = JSON.parseObject(json.getJSONObject("bbs").toString(), BBSInfoEntity.class);
								Logger.verbose("BBSINFOENTITY", GloudApplication.bbsInfo.toString());
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
                        // The binding flag is set only when both phone and code are non-empty,
                        // which is the phone login path.
                        if(!StringUtil.isEmpty(phone)&& !StringUtil.isEmpty(code)){
                            user.setBinding_code(true);
                        }
						// A missing bind_account, or a missing field inside it, throws to the
						// outer catch and reports -104, even though token and resolution may
						// already be stored.
						JSONObject account = json
								.getJSONObject("bind_account");
						user.setUserid(account.getString("account_id"));
						user.setNickname(account.getString("nickname"));
						user.setExp(account.getInt("exp"));
						// Avatars starting with upload keep only the text between the second slash
						// and the last dot. Example: upload/a/b/x.png has its second slash at
						// index 8 and its last dot at 12, giving b/x.
						if(account.getString("avatar").startsWith("upload")){

							String avatarUrl=account.getString("avatar");
							user.setAvatar(
									avatarUrl.substring(avatarUrl.indexOf("/",avatarUrl.indexOf("/")+1)+1,avatarUrl.lastIndexOf("."))
							);
						}else{
						user.setAvatar(account.getString("avatar"));
					   }

						// Starts a further request for full user details, handled by
						// UserInfoCallback, before onPrepare is called below.
						ServerApi.fetchUserInfo(context);

						// 标识判断是否成功登录
						if (!StringUtil.isEmpty(phone)) {
							user.setNewPerson(false);
							sp.edit().putInt("loginFlag", 1).commit();
						}
						user.setUserlevel(account.getInt("level"));
                        Logger.log("account_id=======>"+user.getUserid());
						if(callback!= null) {
							callback.onPrepare();
						}
						break;
					case -102:
						if (callback != null) {
							callback.onError(statusCode, jsonObject.getString("msg"));
						}
						break;
					case 4006:
						if (callback != null) {
							callback.onError(statusCode, jsonObject.getString("msg"));
						}
						break;
					// With no listener, unlisted codes go to NetErrorHandler. Codes -102 and 4006
					// are then dropped without any report.
					default:
						if (callback == null) {
							new NetErrorHandler(context, statusCode, jsonObject.getString("msg"));
						} else {
							callback.onError(statusCode, jsonObject.getString("msg"));
						}
				}
			} catch (JSONException e) {
				// The -104 message is built from a string resource formatted with the code itself.
				e.printStackTrace();
				if (callback != null) {
					callback.onError(-104, String.format(context.getString(R.string.net_error_104), -104));
				}
			}

		}else {
			if(callback!= null) {
				// The 998 message tells apart having no network from the service being unavailable
				// while a network is up.
				String errorMessage = (!ServerApi.isNetworkAvailable(context)) ? "亲爱的用户，请您先连接网络" : "亲爱的用户抱歉，系统正在维护！";
				callback.onError(998, errorMessage);
			}
		}
	}
}
