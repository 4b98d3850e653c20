// Stand-in for a Umeng common internal: error logging.
package a.a;

import android.util.Log;

public class gd {

	public static void b(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
