// The start host: runs the app in Robolectric as a phone would (the Application, then the launcher,
// or the activity named by -Dactivity, as `am start -n` would), with the stand-ins running.
// Follows each screen the app opens, leaves a PNG of each in target/screens and prints its texts.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.os.Looper;
import com.zennorio.mobile.core.ConfigListener;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartApp {

	public static void main(String[] args) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8081");
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(f -> f.getException().printStackTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Logs in by phone with the code that the stand-in sends, through the app's ServerApi, as a user who logged in before. */
	public static void login(String phone) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String auth = DesUtils.encrypt("mobile=" + phone);
		HttpURLConnection sms = (HttpURLConnection) new URL("http://data.service.example/api.php?c=Client&a=sendsms&auth="
				+ URLEncoder.encode(auth, "UTF-8") + "&verify=" + Md5Util.signString(auth)).openConnection();
		try (InputStream in = sms.getInputStream()) {
			in.readAllBytes();
		}
		String[] result = new String[1];
		ServerApi.loginWithPhone(context, new ConfigListener() {
			public void onSuccess() {
			}

			public void onPrepare() {
				result[0] = "";
			}

			public void onError(int code, String msg) {
				result[0] = code + " " + msg;
			}
		}, phone, ApiServer.lastSmsCode(phone));
		for (int i = 0; i < 750 && result[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		if (!"".equals(result[0]))
			throw new IllegalStateException("login failed: " + result[0]);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w640dp-h360dp-land")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host {
		private int shot;

		@BeforeClass
		public static void startStandins() {
			ApiServer.start();
		}

		@Test
		public void run() throws Exception {
			DeviceStandins.register();
			Application app = RuntimeEnvironment.getApplication();
			if (!System.getProperty("phone", "").isEmpty())
				login(System.getProperty("phone"));
			String name = System.getProperty("activity", "");
			Intent intent;
			if (name.isEmpty()) {
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			} else {
				intent = new Intent().setComponent(new ComponentName(app.getPackageName(),
						name.startsWith(".") ? app.getPackageName() + name : name));
			}
			String extras = System.getProperty("extras", "");
			for (String kv : extras.split(";")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
			}
			long seconds = Long.getLong("seconds", 20);
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			Toast lastToast = null;
			for (long t = 0; t < seconds * 10; t++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Toast toast = ShadowToast.getLatestToast();
				if (toast != null && toast != lastToast) {
					lastToast = toast;
					if (toast.getView() != null)
						printTexts(toast.getView(), "[toast] ");
					else
						System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
				}
				Intent next = shadowOf(app).getNextStartedActivity();
				if (next != null && next.getComponent() != null) {
					// Unlike Android, where the activity being left is paused and stopped, this
					// one gets no further lifecycle calls here. The next activity is built and set
					// up as a separate fresh instance, so results meant for the caller are not
					// delivered back to it.
					show(activity);
					activity = Robolectric.buildActivity(
							Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				}
			}
			show(activity);
		}

		private void show(Activity activity) throws Exception {
			System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
			save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog on it");
				save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
			}
		}

		private void save(View root, String name) throws Exception {
			printTexts(root, "  ");
			if (root.getWidth() == 0 || root.getHeight() == 0)
				return;
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/screens");
			dir.mkdirs();
			File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  [png] " + file.getPath());
		}

		private void printTexts(View view, String indent) {
			if (view.getVisibility() != View.VISIBLE)
				return;
			if (view instanceof TextView) {
				CharSequence text = ((TextView) view).getText();
				if (text != null && text.length() > 0)
					System.out.println(indent + text);
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++)
					printTexts(group.getChildAt(i), indent);
			}
		}
	}
}
