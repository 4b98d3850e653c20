/*
 * Runnable carrying one status message, with a type and a code, that turns it into calls to the
 * activity's handleUIRequest. The outer switch on type picks a family, and an inner switch on code
 * picks a fixed string resource. For some codes the message is itself a small number that selects
 * the text. An unrecognised code shows the raw message. Some branches also post handler messages,
 * file an ErrorLogReporter report keyed "type.code.message", start a thread that calls switchAVC,
 * or vibrate. Besides its own fields, it reads and writes shared state on GameActivity.
 */
package com.zennorio.mobile;

import android.os.Message;

import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.Logger;

class NativeMessageTask implements Runnable {
	private final String message;
	private final int type;
	private final int code;
	final GameActivity activity;

	NativeMessageTask(GameActivity activity, String message, int type, int code) {
		this.activity = activity;
		this.message = message;
		this.type = type;
		this.code = code;
	}

	@Override
	public void run() {
        // message is shown as-is in every default branch and has equals() called on it below, so it
        // must be non-null.
		Logger.debug(GameActivity.AppName, "MsgFromC: " + message);
		switch(type) {
		default:
			// Types other than 1 to 5 show the message unchanged.
			activity.handleUIRequest(message, 0);
			break;

		case 1:
			switch(code) {
			default:
				activity.handleUIRequest(message, 0);
				break;

			case 64:
				activity.handleUIRequest(GameActivity.mContext.getResources().getString(R.string.connect_host), 0);
				break;

			case 65:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.connect_host_fail), 2);
				// The report key joins type, code and message with dots, giving "1.65." followed
				// by the message; the connect-fail text becomes the description.
				new ErrorLogReporter(GameActivity.mContext, type + "." + code + "." + message, "2", GameActivity.mContext.getString(R.string.connect_host_fail));
				break;

			case 66:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.connect_success), 0);
				break;

			case 67:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.disconnect_host), 10, 0);
				break;
			}
			break;

		case 2:
			// The current frame-cache value is appended to the message before display.
			activity.handleUIRequest(message + " Local Frame Cache: " + GameActivity.m_videoFrameCache, 11);
			// Seconds since the epoch, in the same unit as m_lastInputTime.
			int time = (int)(System.currentTimeMillis() / 1000L);
			// Example: with the last input at 1000 s and now at 1000 + IDLE_WARNING_TIME + 1, the
			// idle warning shows; exactly IDLE_WARNING_TIME later it does not.
			if(time - activity.m_lastInputTime > GameActivity.IDLE_WARNING_TIME)
			{
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.game_starting_tishi), 0, 1);
				Logger.debug(GameActivity.AppName, "\u8BF7\u6CE8\u610F\uFF0C\u957F\u65F6\u95F4\u65E0\u64CD\u4F5C\u5C06\u88AB\u670D\u52A1\u5668\u65AD\u5F00\u8FDE\u63A5");
				// Resetting the timestamp to now means the warning repeats only after another full
				// interval, not on every type-2 message.
				activity.m_lastInputTime = time;
			}
			break;

		case 3:
			switch(code) {
			default:
				activity.handleUIRequest(message, 0);
				break;

			case 129:
				// Only "1" to "8" produce text. Any other value leaves stepText empty, and nothing is
				// shown.
				String stepText = "";
				if(message.equals("1")) {
					stepText = GameActivity.mContext.getString(R.string.verify_parm);
				} else if(message.equals("2")) {
					stepText = GameActivity.mContext.getString(R.string.verify_tokey);
				} else if(message.equals("3")) {
					stepText = GameActivity.mContext.getString(R.string.verify_online);
				} else if(message.equals("4")) {
					stepText = GameActivity.mContext.getString(R.string.get_game);
				} else if(message.equals("5")) {
					stepText = GameActivity.mContext.getString(R.string.verify_data);
				} else if(message.equals("6")) {
					stepText = GameActivity.mContext.getString(R.string.init_io);
				} else if(message.equals("7")) {
					stepText = GameActivity.mContext.getString(R.string.now_start_game);
				} else if(message.equals("8")) {
					stepText = GameActivity.mContext.getString(R.string.start_game_success);
					// Step 8 also posts handler message 34 in addition to showing the success
					// text.
					Message startedMessage = new Message();
					startedMessage.what = 34;
					activity.mHandler.sendMessage(startedMessage);
				}
				if(!stepText.isEmpty()) {
					activity.handleUIRequest(stepText, 0, 1);
				}
				break;

			case 128:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.startgaming), 8);
				(new Thread(new SwitchAvcTask(this))).start();
				activity.Vibrations(-1, 500);
				break;
			}
			break;

		case 4:
			switch(code) {
			default:
				activity.handleUIRequest(message, 0);
				break;

			case 34:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.login_fail_not_support_client), 2);
				break;

			case 32:
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.login_host_success), 0);
				break;

			case 36:
				// Values other than "1" to "4" fall to a generic text ending in "Code: <message>".
				String exitText = "";
				if(message.equals("1")) {
					exitText = GameActivity.mContext.getString(R.string.user_exit);
				} else if(message.equals("2")) {
					exitText = GameActivity.mContext.getString(R.string.game_proc_exit);
				} else if(message.equals("3")) {
					exitText = GameActivity.mContext.getString(R.string.game_time_lack);
				} else if(message.equals("4")) {
					exitText = GameActivity.mContext.getString(R.string.auto_exit);
					// Exit reason 4 also posts message 51 with arg1 = 2, sent before the text is
					// shown.
					Message exitMessage = new Message();
					exitMessage.what = 51;
					exitMessage.arg1 = 2;
					activity.mHandler.sendMessage(exitMessage);
				} else {
					// Example: message "9" shows the unknown-stop text followed by "Code: <9>".
					exitText = GameActivity.mContext.getString(R.string.unkonw_stop_host) + "Code: <" + message + ">";
				}
				activity.handleUIRequest(exitText, 2);
				break;

			case 33:
				String failReason = "";
				if(message.equals("1")) {
					failReason = GameActivity.mContext.getString(R.string.unkonw_error);
				} else if(message.equals("2")) {
					failReason = GameActivity.mContext.getString(R.string.no_support_client);
				} else if(message.equals("3")) {
					failReason = GameActivity.mContext.getString(R.string.invalid_login);
				} else if(message.equals("4")) {
					failReason = GameActivity.mContext.getString(R.string.host_is_user);
				} else if(message.equals("5")) {
					failReason = GameActivity.mContext.getString(R.string.host_decline_login);
				} else if(message.equals("6")) {
					failReason = GameActivity.mContext.getString(R.string.get_data_error);
				} else if(message.equals("7")) {
					failReason = GameActivity.mContext.getString(R.string.start_game_error);
				} else if(message.equals("8")) {
					failReason = GameActivity.mContext.getString(R.string.no_suport_game_mode);
				} else {
					// Unlisted reasons keep the raw code in angle brackets, e.g. "Code: <12>".
					failReason = "\u672A\u77E5\u539F\u56E0\u3002Code: <" + message + ">";
				}
				// The login-fail prefix is joined to the detail text. The same detail also becomes
				// the report'message description.
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.login_host_fail) + failReason, 2);
				// Example: reason "5" gives the report key "4.33.5" with the host-declined text as
				// its description.
				new ErrorLogReporter(GameActivity.mContext, type + "." + code + "." + message, "2", failReason);
				break;
			}
			break;
		case 5:
			switch(code) {
				default:
					activity.handleUIRequest(message, 0);
					break;

				case 1:
					activity.handleUIRequest(GameActivity.mContext.getString(R.string.game_exist_mokuai), 0, 0);
					break;
			}
			break;
		}
	}
}
