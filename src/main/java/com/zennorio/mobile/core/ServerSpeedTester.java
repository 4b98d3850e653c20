package com.zennorio.mobile.core;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.List;

/**
 * Loads the server regions, measures each region's delay by a TCP connect and a region's bandwidth
 * by a timed download.
 */
public class ServerSpeedTester implements ResultCallback {

	private static final String API_USER = "http://api-host.example/api.php";
	private static final int TEST_BYTES = 8 << 20;

	public static boolean testing;

	private final Handler handler = new Handler();
	ServerListCallback callback;
	List<ServerEntity> servers;

	public ServerSpeedTester(Context context, ServerListCallback callback) {
		this.callback = callback;
		callback.onLoadStarted();
		MyUser user = MyUser.getInstances(context);
		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "serverlist");
		try {
			String des = DesUtils.encrypt("deviceid=" + user.getUuid() + "&token=" + user.getToken());
			params.put("auth", des);
			params.put("verify", Md5Util.signString(des));
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpRequestTask(context, API_USER, params, false, this).execute();
	}

	@Override
	public void onResult(String msg) {
		Logger.debug("服务器列表：", "" + msg);
		try {
			JSONObject result = new JSONObject(msg == null ? "" : msg);
			if (result.getInt("status") != 0) {
				callback.onError(result.getString("msg"));
				return;
			}
			servers = JSON.parseArray(result.getJSONArray("ret").toString(), ServerEntity.class);
		} catch (JSONException e) {
			callback.onError("服务器列表获取失败");
			return;
		}
		callback.onServersLoaded(servers);
		new ServerPingThread(this).start();
	}

	/** TCP connect time in ms, rounded up; 0 when the host can't be reached. */
	static int ping(String host) {
		Socket socket = new Socket();
		try {
			long start = System.nanoTime();
			socket.connect(new InetSocketAddress(host, 8081), 2000);
			int lag = (int) Math.ceil((System.nanoTime() - start) / 1e6);
			socket.close();
			return lag;
		} catch (IOException e) {
			return 0;
		}
	}

	/** Downloads from the region for at most duration ms on the caller's (worker) thread; quiet keeps a failure from being reported. */
	public void testBandwidth(ServerEntity entity, int duration, int timeout, boolean quiet) {
		testing = true;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://" + entity.getConnectHoast() + ":8081/speedtest?size=" + TEST_BYTES).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			long start = System.currentTimeMillis();
			long read = 0;
			InputStream in = conn.getInputStream();
			try {
				byte[] buf = new byte[65536];
				for (int n; System.currentTimeMillis() - start < duration && (n = in.read(buf)) > 0; ) {
					read += n;
					if (read * 100 / TEST_BYTES != entity.getTestProgress()) {
						entity.setTestProgress((int) (read * 100 / TEST_BYTES));
						callback.onFilterApplied(servers);
					}
				}
			} finally {
				in.close();
			}
			entity.setBandKbps(read * 8f / Math.max(1, System.currentTimeMillis() - start));
			entity.setBandwidth(entity.getBandKbps() / 1000);
			entity.setTestProgress(100);
		} catch (IOException e) {
			if (!quiet) {
				handler.post(new SpeedTestErrorRunnable(this));
			}
		}
		callback.onFilterApplied(servers);
		testing = false;
	}
}
