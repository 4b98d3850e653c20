// Stand-in for Umeng analytics' agent under its shortened name: records and sends nothing.
package com.umeng.a;

import android.content.Context;

public class b {

	public static void a(boolean flag) {
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
