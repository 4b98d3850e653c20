package com.zennorio.mobile;

import android.os.Message;

import com.zennorio.mobile.core.ErrorLogReporter;
import com.zennorio.mobile.core.Logger;

/**
 * Turns one message from native code into UI updates. type picks the category and code picks the
 * event within it. Any unmatched type or code shows the raw message text.
 */
class NativeMessageTask implements Runnable {
	private final String message;
	private final int type;
	private final int code;
	final GameActivity activity;

	NativeMessageTask(GameActivity activity, String s, int i, int i1) {
		this.activity = activity;
		message = s;
		type = i;
		code = i1;
	}

	@Override
	public void run() {
        // s is shown as-is in every default branch and has equals() called on it below, so it must
        // be non-null.
        String s = message;
		Logger.debug(GameActivity.AppName, "MsgFromC: " + s);
		switch(type) {
		default:
			activity.handleUIRequest(s, 0);
			break;

		case 1: // '\001'
			switch(code) {
			default:
				activity.handleUIRequest(s, 0);
				break;

			case 64: // '@'
				activity.handleUIRequest(GameActivity.mContext.getResources().getString(R.string.connect_host), 0);
				break;

			case 65: // 'A'
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.connect_host_fail), 2);
				// The report key is "type.code.message", so type 1, code 65 and message "x" give
				// "1.65.x". The reporter object is not kept after construction.
				new ErrorLogReporter(GameActivity.mContext, (new StringBuilder(String.valueOf(type))).append(".").append(code).append(".").append(message).toString(), "2", GameActivity.mContext.getString(R.string.connect_host_fail));
				break;

			case 66: // 'B'
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.connect_success), 0);
				break;

			case 67: // 'C'
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.disconnect_host), 10, 0);
				break;
			}
			break;

		case 2: // '\002'
            int idx = code;
			// Appends GameActivity.m_videoFrameCache to the status text before showing it.
			activity.handleUIRequest(new StringBuilder(String.valueOf(s)).append(" Local Frame Cache: ").append(GameActivity.m_videoFrameCache).toString(), 11);
			// Seconds since the epoch, cast to int. m_lastInputTime must use the same unit for the
			// difference to be meaningful.
			int time = (int)(System.currentTimeMillis() / 1000L);
			if(time - activity.m_lastInputTime > GameActivity.IDLE_WARNING_TIME)
			{
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.game_starting_tishi), 0, 1);
				Logger.debug(GameActivity.AppName, (new StringBuilder("\u8BF7\u6CE8\u610F\uFF0C\u957F\u65F6\u95F4\u65E0\u64CD\u4F5C\u5C06\u88AB\u670D\u52A1\u5668\u65AD\u5F00\u8FDE\u63A5")).toString());
				// Resetting the timestamp means the warning repeats only after another
				// IDLE_WARNING_TIME seconds, not on every status message.
				activity.m_lastInputTime = time;
			}
			break;

		case 3: // '\003'
			switch(code) {
			default:
				activity.handleUIRequest(s, 0);
				break;

			case 129: // '\201'
				// Only "1" to "8" produce text. Any other value leaves s2 empty, and nothing is
				// shown.
				String s2 = "";
				if(s.equals("1")) {
					s2 = GameActivity.mContext.getString(R.string.verify_parm);
				} else if(s.equals("2")) {
					s2 = GameActivity.mContext.getString(R.string.verify_tokey);
				} else if(s.equals("3")) {
					s2 = GameActivity.mContext.getString(R.string.verify_online);
				} else if(s.equals("4")) {
					s2 = GameActivity.mContext.getString(R.string.get_game);
				} else if(s.equals("5")) {
					s2 = GameActivity.mContext.getString(R.string.verify_data);
				} else if(s.equals("6")) {
					s2 = GameActivity.mContext.getString(R.string.init_io);
				} else if(s.equals("7")) {
					s2 = GameActivity.mContext.getString(R.string.now_start_game);
				} else if(s.equals("8")) {
					s2 = GameActivity.mContext.getString(R.string.start_game_success);
					// Only step "8" also posts a message to mHandler.
					Message message3 = new Message();
					message3.what = 34;
					activity.mHandler.sendMessage(message3);
				}
				if(!s2.isEmpty()) {
					activity.handleUIRequest(s2, 0, 1);
				}
				break;

			case 128: // '\200'
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.startgaming), 8);
				(new Thread(new SwitchAvcTask(this))).start();
				activity.Vibrations(-1, 500);
				break;
			}
			break;

		case 4: // '\004'
			switch(code) {
			default:
				activity.handleUIRequest(s, 0);
				break;

			case 34: // '"'
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.login_fail_not_support_client), 2);
				break;

			case 32: // ' '
				activity.handleUIRequest(GameActivity.mContext.getString(R.string.login_host_success), 0);
				break;

			case 36: // '$'
				// Values other than "1" to "4" fall to a generic text ending in "Code: <s>".
				String s1 = "";
				if(s.equals("1")) {
					s1 = GameActivity.mContext.getString(R.string.user_exit);
				} else if(s.equals("2")) {
					s1 = GameActivity.mContext.getString(R.string.game_proc_exit);
				} else if(s.equals("3")) {
					s1 = GameActivity.mContext.getString(R.string.game_time_lack);
				} else if(s.equals("4")) {
					s1 = GameActivity.mContext.getString(R.string.auto_exit);
					// For "4", a handler message with arg1 = 2 is posted in addition to the text.
					Message message2 = new Message();
					message2.what = 51;
					message2.arg1 = 2;
					activity.mHandler.sendMessage(message2);
				} else {
					s1 = (new StringBuilder(String.valueOf(GameActivity.mContext.getString(R.string.unkonw_stop_host)))).append("Code: <").append(s).append(">").toString();
				}
				activity.handleUIRequest(s1, 2);
				break;

			case 33: // '!'
				String s3 = "";
				if(s.equals("1")) {
					s3 = GameActivity.mContext.getString(R.string.unkonw_error);
				} else if(s.equals("2")) {
					s3 = GameActivity.mContext.getString(R.string.no_support_client);
				} else if(s.equals("3")) {
					s3 = GameActivity.mContext.getString(R.string.invalid_login);
				} else if(s.equals("4")) {
					s3 = GameActivity.mContext.getString(R.string.host_is_user);
				} else if(s.equals("5")) {
					s3 = GameActivity.mContext.getString(R.string.host_decline_login);
				} else if(s.equals("6")) {
					s3 = GameActivity.mContext.getString(R.string.get_data_error);
				} else if(s.equals("7")) {
					s3 = GameActivity.mContext.getString(R.string.start_game_error);
				} else if(s.equals("8")) {
					s3 = GameActivity.mContext.getString(R.string.no_suport_game_mode);
				} else {
					s3 = (new StringBuilder("\u672A\u77E5\u539F\u56E0\u3002Code: <")).append(s).append(">").toString();
				}
				// The login-fail prefix is joined to the detail text. The same detail also becomes
				// the report's description.
				activity.handleUIRequest((new StringBuilder(String.valueOf(GameActivity.mContext.getString(R.string.login_host_fail)))).append(s3).toString(), 2);
				new ErrorLogReporter(GameActivity.mContext, (new StringBuilder(String.valueOf(type))).append(".").append(code).append(".").append(message).toString(), "2", s3);
				break;
			}
			break;
		case 5: // '\005'
			switch(code) {
				default:
					activity.handleUIRequest(s, 0);
					break;

				case 1: // '\001'
					activity.handleUIRequest(GameActivity.mContext.getString(R.string.game_exist_mokuai), 0, 0);
					break;
			}
			break;
		}
	}
}
