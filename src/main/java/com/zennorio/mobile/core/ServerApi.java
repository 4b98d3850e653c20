/*
 * Static helpers for talking to the API server, plus small device, input and scoring calculations.
 * Each encrypted request builds a plain query string from the MyUser singleton and DES-encrypts it
 * into auth. It adds an MD5 of that ciphertext as verify, then hands the params to a request task
 * whose callback handles the reply. deviceLogin serves both login and loginWithPhone, and its
 * handler in turn calls fetchUserInfo. Page stay times are queued by recordPageStay as JSON
 * fragments in the set_xml preferences. uploadStayTimes sends them and uses the is_sending flag to
 * hold back a second upload while one is running.
 */
package com.zennorio.mobile.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zennorio.mobile.R;
import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.entity.JoystickAxesEntity;
import com.zennorio.mobile.entity.MonitorEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.entity.ServerEntity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

	/**
	 * fetchUserInfo, fetchPrivileges, fetchConfig and deviceLogin all post here and pick the
	 * server action through the c and a params.
	 */
	private static final String API_USER = "http://api-host.example/api.php";

	private static final String API_UPLOAD_STAY_TIME = "http://api-host.example/api.php?m=Main&c=Chart&a=heartbeat";

	/**
	 * Returns 0, 1 or 2 by comparing the server's bandwidth with thresholds read from string
	 * resources and parsed as floats.
	 */
	public static int getNetworkQuality(Context context,
			ServerEntity serverEntity) {
		   
		   // NETWORK_STATUS_PERFECT: 0,// 极好
		   // NETWORK_STATUS_WELL: 1,// 好
		   // NETWORK_STATUS_ORDINARY: 2,//一般
		   
		   float serverBandwidth =serverEntity.getBandwidth(); 
		   
		   int maxPing = serverEntity.getMax_ping();
		   // 1 is the default. Bandwidth above band_perfect gives 0 only when max ping is at most
		   // 100, otherwise 1. Above band_well it gives 1, and below band_well it gives 2.
		   // Bandwidth exactly equal to band_well matches no branch and keeps 1.
		   int quality=1;
		   if(serverBandwidth > Float.parseFloat(context.getString(R.string.band_perfect))){
			   if(maxPing<=100){
				   quality=0;
			   }else{
				   quality=1;
			   }
		   }else if(serverBandwidth > Float.parseFloat(context.getString(R.string.band_well))){
			   quality = 1;
		   }else if(serverBandwidth < Float.parseFloat(context.getString(R.string.band_well))){
			   quality=2;
		   }
		   return quality;
	   }
	
/**
 * 将值根据X,Y轴取值
 * @param direction
 * @param distance
 * @param moving
 * @return
 */
 public static JoystickAxesEntity computeJoystickAxes(int direction,int distance,int moving) {
      
   // Maps a direction in degrees to one of eight unit axis pairs, each covering about a 45-degree
   // sector. Examples: 0 gives X=0, Y=1; 90 gives X=1, Y=0; -100 gives X=-1, Y=0; 170 or -170
   // gives X=0, Y=-1.
   JoystickAxesEntity entity=new JoystickAxesEntity();
   float xflag=1.0f;
   float yflag=1.0f;
   // The first and last branches cover the vertical sectors. The middle block splits the rest by
   // sign, so -22 itself still counts as straight up.
   if(direction<22&&direction>=-22){
	   //纵坐标开始范围
	   entity.AXIS_Y=yflag;
	   entity.AXIS_X=0.0f;
   }else if(direction<157 && direction>=-157){
		   //返回中间范围  
		   if(direction >= 22 && direction <68){   
		   
			   entity.AXIS_X=xflag;
			   entity.AXIS_Y=yflag;
		   }else if(direction >= 68 && direction<112){
			   entity.AXIS_X=xflag;
			   entity.AXIS_Y=0f;
		   }else if(direction >= 112 && direction <157){
			   entity.AXIS_X=xflag;
			   entity.AXIS_Y=-yflag;
		   }else if(direction <-22 && direction >=-68){
			   entity.AXIS_X=-xflag;
			   entity.AXIS_Y=yflag;
		   }else if(direction <-68 && direction >=-112){
			   entity.AXIS_X=-xflag;
			   entity.AXIS_Y=0f;
		   }else if(direction <-112 && direction >=-157){
			   entity.AXIS_X=-xflag;
			   entity.AXIS_Y=-yflag;
		   }
   }else{
	   entity.AXIS_Y=-yflag;
	   entity.AXIS_X=0.0f;
	   }
     
  return entity;
 }

 /**
  * 根据积分返回 用户等级
  */
 public static String getUserLevelName(int score){
	 // Uses the same score ranges as getUserLevelIndex, so a name and an index from the same score
	 // always agree; negative scores fall in the first tier.
	 String userLevel="普通用户";
	         if(score<100){
	        	 userLevel="普通用户";
	         }else if(score>=100&&score<500){
	        	 userLevel="铜牌用户";
	         }else if(score>=500&&score<1000){
	        	 userLevel="银牌用户";
	         }else if(score>=1000&&score<10000){
	        	 userLevel="金牌用户";
	         }else if(score>=10000&&score<100000){
	        	 userLevel="钻石用户";
	         }else if(score>=100000&&score<500000){
	        	 userLevel="黄钻用户";
	         }else if(score>=500000){
	        	 userLevel="测试用户";
	          }
	     return userLevel;
 }
 
 /**
  * 将字符串数组拼接成 字符串  中间用逗号拼接
  */
 public static String joinWithComma(List<String> list){
	 
	 // A comma goes between items only. An empty list gives an empty string, ["a","b"] gives a,b,
	 // and a null element appears as the text null.
	 StringBuilder joined=new StringBuilder();
	 
	 for(int i=0;i<list.size();i++){
		 if(i!=list.size()-1){
			 joined.append(list.get(i)+",");
		 }else{
			 joined.append(list.get(i));
		 }
	 }
	 
	 return joined.toString();
	 
 }

 /**
  * 获取用户详细信息
  * @param context
  */
    	public static void fetchUserInfo(Context context){
    		// Sends deviceid and token inside the encrypted auth value. If encryption or hashing
    		// throws, the request still goes out without auth and verify.
    		MyUser user=MyUser.getInstances(context);
			AjaxParams params=new AjaxParams();
			params.put("c","Business" );
			params.put("a", "account");
			String plain="deviceid="
					+ user.getUuid()
					+ "&token="
					+ user.getToken();
			Logger.debug("获取用户信息参数：", "paramss:-->deviceid=" + user.getUuid() + "&token=***");
			try {
				String des=DesUtils.encrypt(plain);
				params.put("auth", des);
				String md5=Md5Util.md5(des);
				params.put("verify", md5);
				Logger.debug("DES-->", "des:"+des+"md5:"+md5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The callback gets the same user instance that supplied deviceid and token.
			HttpRequestTask httpRequestTask=new HttpRequestTask(context, API_USER, params, false,new UserInfoCallback(user,context));
			httpRequestTask.execute();
					
		
    	}

	public static void login(Context context, ConfigListener configListener) {

		// A plain device login passes null mobile and code, so the handler leaves the binding flag
		// and loginFlag unchanged.
		deviceLogin(context, false, configListener, null, null);
	}






	/**
	 * 绑定手机号并登陆
	 *
	 * @param context
	 * @param mobile
	 * @param code
	 */
	public static void loginWithPhone(Context context,
			ConfigListener configListener, String mobile, String code) {
		// Both mobile and code must be non-null for deviceLogin to add them to the encrypted
		// string.
		deviceLogin(context, false, configListener, mobile, code);

	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise returns the
	 * active network's isAvailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager mgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				return activeNetInfo.isAvailable();
			}
		}
		return false;
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);

	}

	public static String getDeviceModel(Context context) {
		return android.os.Build.MODEL;
	}

	public static String getPlatform(Context context) {
		return "mobile";
	}

	/**
	 * A failed package lookup is sent to ErrorLogReporter and the empty string is returned.
	 */
	public static String getAppVersionName(Context context) {
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;
		} catch (Exception e) {
			new ErrorLogReporter(context, e);
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns null when the package lookup fails, and string concatenation then puts the text null
	 * into the ver field of requests.
	 */
	public static String getAppVersionCode(Context context) {
		String version = null;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Tries a TCP connect to port 8081 on the first address of a comma-separated list, after a 100
	 * ms pause. The loop returns on its first pass either way, so each address gets at most one
	 * connect. If the connect fails and a second address exists, it recurses once on that address
	 * alone; any third address is ignored. A null or empty address, or zero samples, returns
	 * false.
	 */
	public static boolean checkServerReachable(String ipAddress, int samples,
			int timeoutMilis) {
		long lagSum = 0;
		long maxLag = 0;

		if (!StringUtil.isEmpty(ipAddress)) {
			String ip1 = "";
			String ip2 = "";
			String[] ips = ipAddress.split(",");
			if (ips.length >= 2) {
				ip1 = ips[0];
				ip2 = ips[1];
			} else {
				ip1 = ips[0];
			}
			for (int i = 0; i < samples; i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Socket socket = new Socket();
				try {
					socket.setTcpNoDelay(true);
					long starttime = System.currentTimeMillis();
					socket.connect(new InetSocketAddress(ip1, 8081),
							timeoutMilis);
					long endtime = System.currentTimeMillis(); 

					long lag = endtime - starttime;
					maxLag = Math.max(lag, maxLag); 
					Logger.log(ip1 + "--《》《》《》《》《延迟" + lag);
					lagSum += lag;
					socket.close();
					return true;
				} catch (IOException e) { 
					e.printStackTrace();
					if (ips.length >= 2) {
						return checkServerReachable(ip2, samples, timeoutMilis);
					} else {
						return false;
					}
				}
			}
		}
		return false; 
	}

	/**
	 * 根据积分返回 等级
	 * @param score
	 * @return
	 */
	public static int getUserLevelIndex(int score){
		// Example: 750 gives 2, 10000 gives 4, and 500000 or more gives 6. The branches cover
		// every int value, so the -1 default is not returned.
		int userlevelIndex=-1;
		if(score<100){
			userlevelIndex=0;
		}else if(score>=100&&score<500){
			userlevelIndex=1;
		}else if(score>=500&&score<1000){
	      userlevelIndex=2;
		}else if(score>=1000&&score<10000){
			userlevelIndex=3;
		}else if(score>=10000&&score<100000){
			userlevelIndex=4;
		}else if(score>=100000&&score<500000){
			userlevelIndex=5;
		}else if(score>=500000){
			userlevelIndex=6;
		}
		return userlevelIndex;
	}
	
	/**
	 * 字符串转集合
	 */
	public static List<String> splitToList(String s){
		// An empty string gives null rather than an empty list. Otherwise the result is a
		// fixed-size Arrays.asList view, so add and remove throw. split drops trailing empty
		// pieces, so "a,b," gives [a, b].
		List<String> packages=null;
		if(s.isEmpty()){
			return null;
		}else{
	        packages=Arrays.asList(s.split(","));
		}
		return packages;
	}
	
	/**
	 * Time of the last click accepted as not rapid. It starts at 0, so the first call returns
	 * false.
	 */
	private static long lastClickTime;

	/**
	 * 是否是快速点击
	 *
	 * @return
	 */
	public synchronized static boolean isRapidClick() {

		long time = System.currentTimeMillis();
		long elapsed = time - lastClickTime;
		// A rapid click does not move lastClickTime, so the 800 ms window counts from the last
		// accepted click. Clicks at 0, 500 and 900 ms after an accepted one give false, true and
		// false.
		if (elapsed < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	/**
	 * Accepts only 11-digit strings that start with 13, 15, 17, 18 or 147. Example: 14712345678
	 * passes, while 14612345678 and 1381234567a fail.
	 */
	public static boolean isValidPhone(String number){
		boolean isValid = false;   
		if(TextUtils.isEmpty(number)) return isValid; 
		if(number.length()!=11) return isValid;   
		if(number.charAt(0)=='1' && (number.charAt(1)=='3'
				|| number.charAt(1)=='5'
				|| number.charAt(1)=='8'
				|| number.charAt(1)=='7'
				|| (number.charAt(1)=='4'&&number.charAt(2)=='7'))){ 
			for (int i = 0; i < number.length(); i++) {   
				if (!Character.isDigit(number.charAt(i))) {   
					return isValid;   
				}   
			}
			isValid = true;   
		}
		return  isValid;   
	}

	/**
	 * The context must be an Activity or the cast throws. The scale is 2 only for a display of
	 * exactly 2560 by 1504 pixels, and 1 otherwise.
	 */
	public static float getScreenScale(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float disScale = 1;
		int width_pixels = dm.widthPixels, height_pixels = dm.heightPixels;
		if (width_pixels == 2560 && height_pixels == 1504) {
			disScale = 2;
		}
		return disScale;
	}
	
	/**
	 * Returns -1 for no network, an unavailable network or an unlisted type; 0 for ethernet, 1 for
	 * wifi and 2 for mobile data.
	 */
	public static int getNetworkType(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    if (networkInfo == null || !networkInfo.isAvailable()) {
	        return -1;
	    }
	    if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
	    	return 0; //Ethernet
	    }
	    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	        return 1; //Wifi
	    }
	    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	    	return 2; //Wap
	    }
	    return -1;
	}

	/*******************************************************************
	 * 获取用户特权
	 * @param context
	 ******************************************************************/
    	public static void fetchPrivileges(Context context){

    		final MyUser user = MyUser.getInstances(context);
			AjaxParams params=new AjaxParams();
			params.put("c","Client" );
			params.put("a", "privilege");

			// Prefers the resolution stored in the application field by the last login reply and
			// falls back to the one saved on the user. If both are null, the request carries the
			// text null.
			String resolution = GloudApplication.resolution;
			if(resolution==null)resolution = user.getRes();

			String plain="deviceid="
					+ user.getUuid()
					+ "&token="
					+ user.getToken()
					+"&type=1&res="+resolution;
			Logger.debug("获取用户特权参数：", "paramss:-->deviceid=" + user.getUuid() + "&token=***&type=1&res=" + resolution);
			try {
				String des=DesUtils.encrypt(plain);
				params.put("auth", des);
				String md5= Md5Util.md5(des);
				params.put("verify", md5);
				Logger.debug("DES-->", "des:"+des+"md5:"+md5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpRequestTask httpRequestTask=new HttpRequestTask(context, ServerApi.API_USER, params, false,new PrivilegeCallback(user));
			httpRequestTask.execute();


    	}

	public static void fetchConfig(Context context,ConfigListener configListener) {
		// Unlike the other encrypted requests, this one signs deviceid and devicesn without a
		// token, so it does not depend on a login token.
		MyUser user=MyUser.getInstances(context);
		AjaxParams params=new AjaxParams();
		params.put("c","Client" );
		params.put("a", "config");
		String plain="deviceid="
					+ user.getUuid()
					+ "&devicesn="
					+ user.getNs_id();
		Logger.debug("获取配置信息参数：", "paramss:-->" + plain);
		try {
			String des=DesUtils.encrypt(plain);
			params.put("auth", des);
			String md5=Md5Util.md5(des);
			params.put("verify", md5);
			Logger.debug("DES-->", "des:"+des+"md5:"+md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
			HttpRequestTask httpRequestTask=new HttpRequestTask(context, ServerApi.API_USER, params, false,new ConfigCallback(context,configListener));
			httpRequestTask.execute();

	}

	public static void deviceLogin(Context context, boolean reloadServer,
			ConfigListener configListener, String mobile, String code) {
		// The signed string carries deviceid, device model, platform and version code. mobile and
		// code are also passed to LoginResponseHandler, which uses them for the binding and
		// loginFlag updates.
		MyUser user = MyUser.getInstances(context);
		AjaxParams params = new AjaxParams();
			params.put("a", "devicelogin");
			params.put("c", "Client");
		String plain = "deviceid="
					+ user.getUuid() + "&type="
					+ ServerApi.getDeviceModel(context) + "&pid="
					+ ServerApi.getPlatform(context) + "&ver="
					+ ServerApi.getAppVersionCode(context);
		if(mobile!=null && code!=null){
			plain=plain+"&"+"mobile"+"="+mobile+"&"+"code"+"="+code;
		}
		Logger.debug("传递参数：", "paramss:-->" + plain);
		try {
			String des = DesUtils.encrypt(plain);
			params.put("auth", des);
			String md5 = Md5Util.md5(des);
			params.put("verify", md5);
			Logger.debug("DES-->", "des:" + des + "md5:" + md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestTask httpRequestTask = new HttpRequestTask(context,
					ServerApi.API_USER, params, false,new LoginResponseHandler(context, user, mobile, code, configListener));
			httpRequestTask.execute();
		}
	
	/***
	 * 统计页面停留时间
	 * @param page
	 * @param startTime
	 * @param stayLong
	 */
	public static void recordPageStay(String page,long startTime,long stayLong) {
		// Only stays greater than 2 are kept. startTime is divided by 1000 before storing, so
		// 1500000 becomes 1500, while stayLong is stored unchanged.
		if (stayLong > 2) {
			MonitorEntity record = new MonitorEntity(page, startTime / 1000,
					stayLong);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("page", record.getPage());
				jsonObject.put("start_time", record.getStart_time());
				jsonObject.put("stay_long", record.getStay_long());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Uses the application context, so no context argument is needed; JSON errors are
			// printed and the partly filled object is still queued.
			SharedPreferences sp = GloudApplication.appContext
					.getSharedPreferences("set_xml", Context.MODE_PRIVATE);

			StringBuilder saveTo = new StringBuilder();

			// Records build up as comma-joined JSON objects without brackets; uploadStayTimes
			// wraps them into an array.
			String savedPages = sp.getString("show_time_pages", "");
			if (!savedPages.isEmpty()) {
				saveTo.append(savedPages).append(",")
						.append(jsonObject.toString());
			} else {
				saveTo.append(jsonObject.toString());
			}
			sp.edit().putString("show_time_pages", saveTo.toString()).commit();
	       }
	   }
	
	/**
	 * 上传用户在界面停留的时间
	 * @param context
	 */

	public static void uploadStayTimes(Context context, boolean sync) {
		String data;
		// show_time_pages holds newly recorded stays, and show_time_pages_info holds the batch
		// already taken for sending. New records are merged into that batch unless a send is
		// running; in that case they are written back and the call returns.
		SharedPreferences sp = context.getSharedPreferences("set_xml", Context.MODE_PRIVATE);
					boolean isSending = sp.getBoolean("is_sending", false);
					String newPages = sp.getString("show_time_pages", "");
					String pendingPages=sp.getString("show_time_pages_info", "");
					if (!newPages.isEmpty()) {
						// Clearing show_time_pages first means stays recorded after this point
						// start a new queue for a later call.
						sp.edit().putString("show_time_pages", "").commit();
						if (pendingPages.isEmpty()) {
							pendingPages = newPages;
							sp.edit().putString("show_time_pages_info", pendingPages).commit();
							data = "[" + pendingPages + "]"; // json array string
						} else if (!isSending) {
							// Pending A and new B are stored as B,A, and the payload sends A then
							// B as one array.
							sp.edit().putString("show_time_pages_info", newPages + "," + pendingPages).commit();
							data = "[" + pendingPages + "," + newPages + "]"; // json array string
						} else { // 上一次发送还没有结束，暂时保存回原来的 key 里面，下次再行发送
							sp.edit().putString("show_time_pages", newPages).commit();
							return;
						}
					} else if (!pendingPages.isEmpty()) {
						// With nothing new and a send running, the stored batch waits for that
						// send to finish.
						if (isSending) {
							return;
						}
						data = "[" + pendingPages + "]"; // json array string
					} else {
						// nothing to upload
						return;
					}

					Logger.verbose("停留页面的时间。。。。。字符串", data);

					// is_sending is set before the request starts, and PageStayUploadCallback
					// receives the same preferences object.
					sp.edit().putBoolean("is_sending", true).commit();

		MyUser user = MyUser.getInstances(context);
					AjaxParams ajaxParams = new AjaxParams();
					// These values go out as plain form fields rather than inside an encrypted
					// auth value.
					ajaxParams.put("deviceid", user.getUuid());
					ajaxParams.put("token", user.getToken());
					ajaxParams.put("type", getDeviceModel(context));
					ajaxParams.put("pid", getPlatform(context));
					ajaxParams.put("ver", getAppVersionCode(context));
					ajaxParams.put("data", data);

					RequestTask httpRequestTask = new RequestTask(context,
							ServerApi.API_UPLOAD_STAY_TIME, ajaxParams, false,
			new PageStayUploadCallback(sp, context),true);
		httpRequestTask.execute();
	}

}
