// Stand-in for Umeng analytics' agent under another shortened name: records and sends nothing.
package com.umeng.cache;

import android.content.Context;

public class b {

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
