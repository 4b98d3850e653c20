/*
 * Handles the server reply to an error-log upload: a JSON reply with status 0 deletes the file at
 * logPath and, when asked to, empties the pending crash list stored by CrashHandler. Null, "null"
 * and empty replies, other statuses and unparsable JSON change nothing, so the files stay for a
 * later attempt.
 */
package com.zennorio.mobile.core;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements ResultCallback{

	final ErrorLogReporter owner;
	private final boolean clearPendingOnSuccess;
	private final String logPath;

	UploadCallback(ErrorLogReporter errorLogReporter, boolean clearPendingOnSuccess, String logPath){
		owner = errorLogReporter;
		this.clearPendingOnSuccess = clearPendingOnSuccess;
		this.logPath = logPath;
	}

	@Override
	public void onResult(String result) {
		if (result != null && !"null".equals(result) && !"".equals(result)) {
			Logger.error("向后台传递错误信息返回值 ：", result);
			JSONObject jo;
			try {
				jo = new JSONObject(result);

				switch (jo.getInt("status")) {
					case 0:

						Logger.debug("上传日志", "上传成功");
						// preferences is non-null only for a reporter built from a context alone.
						if (owner.preferences != null && clearPendingOnSuccess) {
							owner.preferences.edit().putString("error_log_file_name", "").commit();
						}
						owner.deleteFile(logPath);
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
