// Stand-in for a Umeng common internal: the app's version code, which t adds to its cache file name.
package a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class gc {

	public static String a(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
