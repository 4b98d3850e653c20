/*
 * Handles the server reply to an avatar change. On status 0 it copies the chosen avatar into the
 * local user, shows a success toast, closes the save popup and finishes the activity. Any other
 * status goes to NetErrorHandler with the server message, malformed JSON reports 997, and a null,
 * "null" or empty reply reports 998.
 */
package com.zennorio.mobile.activities;

import android.widget.Toast;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.NetErrorHandler;
import com.zennorio.mobile.core.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUpdateCallback implements com.zennorio.mobile.core.ResultCallback {

	final EditUserInfoActivity activity;

	AvatarUpdateCallback(EditUserInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onResult(String result) {
		Logger.log( "获取验证码返回值  .." + result);
		if (result != null && !"null".equals(result) && !"".equals(result)) {
			try {
				JSONObject jsonResult = new JSONObject(result);
				int status = jsonResult.getInt("status");
				switch (status) {
					case 0:
						// Needs avatarInfo loaded by AvatarListCallback and selectedIndex
						// within its avatar array, otherwise this line throws.
						activity.user.setAvatar(activity.avatarInfo.getAvatar()[activity.selectedIndex]);
						ToastHelper.makeToastFromResource(activity, R.string.change_success, Toast.LENGTH_LONG).show();
						// The save popup is dismissed before finish() so it does not outlive the
						// activity's window.
						if(activity.popupWindow != null && activity.popupWindow.isShowing()){
							activity.popupWindow.dismiss();
						}
						// Only the success branch finishes, so after any error the activity and
						// its popup stay as they were.
						activity.finish();
						break;
					default:
						new NetErrorHandler(activity, status, jsonResult.getString("msg"));
						break;
				}
			} catch (JSONException e) {
				new NetErrorHandler(activity, 997);
				e.printStackTrace();
			}
		} else {
			new NetErrorHandler(activity, 998);
		}
	}
}
