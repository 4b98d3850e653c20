// Stand-in for the app's backend server (api.php on every host the app names) and its game-server
// manager (/alloc_gs). Listens on 127.0.0.1:8081 as the HTTP proxy the app is pointed at, and plainly.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class ApiServer {

	static final int PORT = 8081;
	static final String IMG = "http://img.example/";
	static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/data"));

	private static HttpServer server;
	private static final Random random = new Random();
	private static final Map<String, byte[]> pngs = new HashMap<String, byte[]>();

	static JSONObject site, catalog;
	static final Map<Integer, JSONObject> games = new LinkedHashMap<Integer, JSONObject>();
	static long startTime;
	static byte[] apk;

	static final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	static final Map<String, User> tokens = new HashMap<String, User>();
	static final Map<String, Integer> devices = new HashMap<String, Integer>();
	static final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
	static final Map<String, String[]> servers = new HashMap<String, String[]>();
	static final List<String> usedCodes = new ArrayList<String>();
	public static final List<JSONObject> errorLogs = new ArrayList<JSONObject>();
	public static final List<JSONObject> pageStats = new ArrayList<JSONObject>();
	public static final List<JSONObject> netReports = new ArrayList<JSONObject>();
	static int nextUserId, nextSaveId, nextGsId;

	static class User {
		int id, avatar = 1, level, mycoin, signs, minutes, marquee;
		String phone = "", nickname, signDay = "", playDay = "";
		final Map<Integer, Long> privileges = new LinkedHashMap<Integer, Long>();
		final Map<Integer, long[]> history = new LinkedHashMap<Integer, long[]>();
		final List<JSONObject> saves = new ArrayList<JSONObject>();
	}

	public static void main(String[] args) {
		start();
		System.out.println("[api] stand-in listening on 127.0.0.1:" + PORT);
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			reset();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
			server.createContext("/", ApiServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "api-standin");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Reloads the data files and forgets every user, token, code, save and log. */
	public static synchronized void reset() {
		try {
			load();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void load() throws IOException {
		site = read("site.json");
		catalog = read("games.json");
		games.clear();
		for (Object g : catalog.getJSONArray("games")) {
			games.put(((JSONObject) g).getIntValue("game_id"), (JSONObject) g);
		}
		startTime = now();
		apk = Protocol.apk(site.getJSONObject("appversion"));
		for (Map<?, ?> m : new Map<?, ?>[] { users, tokens, devices, smsCodes, servers }) {
			m.clear();
		}
		usedCodes.clear();
		errorLogs.clear();
		pageStats.clear();
		netReports.clear();
		nextUserId = 10001;
		nextSaveId = 1;
		nextGsId = 1;
		for (Object o : JSON.parseArray(new String(Files.readAllBytes(DATA.resolve("accounts.json")), "UTF-8"))) {
			JSONObject account = (JSONObject) o;
			User user = newUser(account.getString("phone"));
			user.nickname = account.getString("nickname");
			user.level = account.getIntValue("level");
			user.avatar = account.getIntValue("avatar");
			user.mycoin = account.getIntValue("mycoin");
			user.signs = account.getIntValue("signs");
			for (Object p : account.getJSONArray("privileges")) {
				JSONObject privilege = (JSONObject) p;
				user.privileges.put(privilege.getIntValue("game"), startTime + privilege.getIntValue("days") * 86400L);
			}
			JSONArray history = account.getJSONArray("history");
			for (int i = 0; i < history.size(); i++) {
				long end = startTime - (history.size() - i) * 86400L;
				user.history.put(history.getInteger(i), new long[] { end - 3600, end });
			}
			for (Object s : account.getJSONArray("saves")) {
				JSONObject save = (JSONObject) s;
				long t = startTime - save.getIntValue("hours_ago") * 3600L;
				addSave(user, save.getIntValue("game_id"), t, save.getBooleanValue("uploading") ? 0 : t);
			}
		}
	}

	/** The SMS code last sent to this phone and not yet used, or null. */
	public static synchronized String lastSmsCode(String phone) {
		String[] sent = smsCodes.get(phone);
		return sent == null ? null : sent[0];
	}

	static JSONObject read(String name) throws IOException {
		return JSON.parseObject(new String(Files.readAllBytes(DATA.resolve(name)), "UTF-8"), Feature.OrderedField);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath();
			Map<String, String> query = Protocol.query(uri.getRawQuery());
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			if ("POST".equals(ex.getRequestMethod())) {
				Protocol.body(ex, query, files);
			}
			if (path.equals("/speedtest")) {
				speedtest(ex, Long.parseLong(query.getOrDefault("size", "0")));
			} else if (path.equals("/alloc_gs")) {
				send(ex, 200, "text/plain", allocGs(query).getBytes("UTF-8"));
			} else if (path.endsWith("/api.php")) {
				send(ex, 200, "application/json;charset=utf-8", api(query, files).getBytes("UTF-8"));
			} else if (path.equals(URI.create(site.getJSONObject("appversion").getString("apk_url")).getPath())) {
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
				send(ex, 200, "image/png", png(uri.getHost() + path));
			} else {
				Path file = DATA.resolve("www").resolve(path.substring(1)).normalize();
				if (file.startsWith(DATA.resolve("www")) && Files.isRegularFile(file)) {
					send(ex, 200, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream", Files.readAllBytes(file));
				} else {
					send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void speedtest(HttpExchange ex, long size) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, size == 0 ? -1 : size);
		byte[] buf = new byte[65536];
		try (OutputStream out = ex.getResponseBody()) {
			for (long left = size; left > 0; left -= buf.length) {
				out.write(buf, 0, (int) Math.min(left, buf.length));
			}
		}
	}

	static synchronized byte[] png(String key) throws IOException {
		byte[] b = pngs.get(key);
		if (b == null) {
			b = Protocol.png(key.hashCode());
			pngs.put(key, b);
		}
		return b;
	}

	static String ok(Object ret) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", 0);
		reply.put("ret", ret);
		reply.put("msg", "ok");
		return reply.toJSONString();
	}

	static String err(int status, String msg) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", status);
		reply.put("ret", new JSONObject().fluentPut("content", msg));
		reply.put("msg", msg);
		return reply.toJSONString();
	}

	static synchronized String api(Map<String, String> query, Map<String, byte[]> files) throws Exception {
		String call = query.get("c") + "/" + query.get("a");
		switch (call) {
		case "Client/onlineconfig":
			return ok(site.getJSONObject("onlineconfig"));
		case "Client/appversion":
			JSONObject version = new JSONObject(true);
			version.putAll(site.getJSONObject("appversion"));
			version.put("apk_md5", Protocol.md5(apk));
			version.put("target_size", String.valueOf(apk.length));
			return ok(version);
		case "Index/errorlog":
			JSONObject log = new JSONObject(true);
			log.putAll(query);
			log.remove("c");
			log.remove("a");
			if (files.containsKey("exception_file")) {
				log.put("exception_file", new String(files.get("exception_file"), "UTF-8"));
			}
			errorLogs.add(log);
			System.out.println("[api] error log: " + log.toJSONString());
			return ok(new JSONObject().fluentPut("id", errorLogs.size()));
		case "Anony/report":
			JSONObject rep = new JSONObject(true);
			rep.putAll(query);
			netReports.add(rep);
			System.out.println("[api] net test report: " + rep.toJSONString());
			return ok(new JSONObject());
		case "Chart/heartbeat":
			if (tokens.get(query.get("token")) == null) {
				return err(-102, "登录已失效，请重新登录");
			}
			JSONArray pages = JSON.parseArray(query.get("data"));
			for (Object o : pages) {
				JSONObject stat = (JSONObject) o;
				stat.put("deviceid", query.get("deviceid"));
				pageStats.add(stat);
			}
			System.out.println("[api] page stats: " + pages.toJSONString());
			return ok(new JSONObject().fluentPut("count", pages.size()));
		}
		String auth = query.getOrDefault("auth", "").replace(' ', '+');
		String verify = query.get("verify");
		Map<String, String> params;
		try {
			params = Protocol.plain(Protocol.decrypt(auth));
		} catch (Exception e) {
			return err(-100, "auth 无法解密");
		}
		if (!Protocol.md5(auth).equals(verify) && !Protocol.md5(auth + Protocol.SALT).equals(verify)) {
			return err(-100, "verify 校验失败");
		}
		switch (call) {
		case "Client/config":
			JSONArray config = new JSONArray();
			for (Map.Entry<String, Object> e : site.getJSONObject("config").entrySet()) {
				config.add(new JSONObject(true).fluentPut("key", e.getKey()).fluentPut("val", e.getValue()));
			}
			return ok(config);
		case "Client/sendsms":
			return sendSms(params.getOrDefault("mobile", ""));
		case "Client/devicelogin":
			return deviceLogin(params);
		case "Client/serverlist":
			return ok(site.getJSONArray("regions"));
		}
		User user = tokens.get(params.get("token"));
		if (user == null) {
			return err(-102, "登录已失效，请重新登录");
		}
		switch (call) {
		case "Business/account":
			return ok(account(user));
		case "Client/privilege":
			JSONArray owned = new JSONArray();
			for (Map.Entry<Integer, Long> e : user.privileges.entrySet()) {
				if (e.getValue() > now() && games.containsKey(e.getKey())) {
					owned.add("1".equals(params.get("type")) ? String.valueOf(e.getKey())
							: game(games.get(e.getKey())).fluentPut("end_time", e.getValue()));
				}
			}
			return ok("1".equals(params.get("type")) ? new JSONObject().fluentPut("game", owned) : owned);
		case "Client/recommends":
			return ok(catalog.getJSONArray("recommends"));
		case "Client/gamelist":
			String kw = params.getOrDefault("keywords", "").toLowerCase();
			JSONArray list = new JSONArray();
			for (JSONObject g : games.values()) {
				if ((g.getString("game_name") + "|" + g.getString("game_name_py") + "|" + g.getString("game_name_en")).toLowerCase().contains(kw)) {
					list.add(game(g));
				}
			}
			return ok(list);
		case "Client/catlist":
			return ok(catalog.getJSONArray("categories"));
		case "Client/gameinfo":
			JSONObject g = games.get(intOf(params.get("gameid")));
			return g == null ? err(1, "游戏不存在") : ok(detail(g));
		case "Client/last_save":
			JSONArray latest = saves(user, intOf(params.get("gameid")));
			return ok(new JSONObject(true).fluentPut("id", serialId(user, intOf(params.get("gameid"))))
					.fluentPut("save", latest.isEmpty() ? null : latest.get(0)));
		case "Client/savelist":
			return ok(saves(user, intOf(params.get("gameid"))));
		case "Client/delsave":
			for (JSONObject s : user.saves) {
				if (s.getIntValue("id") == intOf(params.get("save_id"))) {
					user.saves.remove(s);
					return ok(new JSONObject().fluentPut("id", s.getIntValue("id")));
				}
			}
			return err(1, "存档不存在");
		case "Client/history":
			JSONArray played = new JSONArray();
			for (Map.Entry<Integer, long[]> e : user.history.entrySet()) {
				if (games.containsKey(e.getKey())) {
					played.add(0, game(games.get(e.getKey())).fluentPut("last_end_time", e.getValue()[1]).fluentPut("end_time", e.getValue()[1]));
				}
			}
			return ok(played);
		case "Client/keywords":
			JSONArray hot = new JSONArray();
			for (Object id : catalog.getJSONArray("hot")) {
				JSONObject h = games.get(id);
				hot.add(new JSONObject(true).fluentPut("gamename", h.getString("game_name")).fluentPut("py", h.getString("game_name_py")));
			}
			return ok(hot);
		case "Client/avatar":
			JSONArray avatars = new JSONArray();
			for (int i = 1; i <= site.getIntValue("avatars"); i++) {
				avatars.add(avatarUrl(i));
			}
			return ok(new JSONObject().fluentPut("avatar", avatars));
		case "Client/randnickname":
			JSONArray parts = site.getJSONArray("nickname_parts");
			JSONArray names = new JSONArray();
			for (int i = 0; i < intOf(params.getOrDefault("number", "10")); i++) {
				String name = "";
				for (Object part : parts) {
					name += ((JSONArray) part).getString(random.nextInt(((JSONArray) part).size()));
				}
				names.add(new JSONObject().fluentPut("nickname", name));
			}
			return ok(names);
		case "Client/updateaccount":
			return updateAccount(user, params);
		case "Business/use_code":
			return useCode(user, params.getOrDefault("code", ""));
		case "Business/sign_game":
			JSONArray signGames = new JSONArray();
			for (Object id : catalog.getJSONArray("sign_games")) {
				JSONObject sg = games.get(id);
				signGames.add(new JSONObject(true).fluentPut("level", sg.getIntValue("level"))
						.fluentPut("game_name", sg.getString("game_name")).fluentPut("pic_file", gameImg(sg, "tile")));
			}
			return ok(signGames);
		case "Client/faqcatid":
			return ok(site.getJSONArray("faq_categories"));
		case "Client/faqlist":
			return ok(site.getJSONArray("faq"));
		case "Client/aboutus":
			return ok(site.getJSONObject("about"));
		case "Business/marquee":
			List<JSONObject> live = new ArrayList<JSONObject>();
			for (Object o : site.getJSONArray("marquee")) {
				JSONObject m = (JSONObject) o;
				long end = startTime + m.getIntValue("hours") * 3600L;
				if (end > now()) {
					live.add(new JSONObject(true).fluentPut("id", m.get("id")).fluentPut("type", m.get("type"))
							.fluentPut("content", m.get("content")).fluentPut("endtime", String.valueOf(end)).fluentPut("desc", m.get("desc")));
				}
			}
			return live.isEmpty() ? err(1, "暂无公告") : ok(live.get(user.marquee++ % live.size()));
		case "Client/gamestart":
			if (!games.containsKey(intOf(params.get("gameid")))) {
				return err(1, "游戏不存在");
			}
			user.history.remove(intOf(params.get("gameid")));
			user.history.put(intOf(params.get("gameid")), new long[] { now(), 0 });
			System.out.println("[api] game " + params.get("gameid") + " started by " + user.id + " on gs " + params.get("gsid"));
			return ok(new JSONObject().fluentPut("gamecode", params.get("gamecode")));
		case "Client/gametrack":
			return gameTrack(user, params);
		}
		return err(-101, "未知接口 " + call);
	}

	static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	static User newUser(String phone) {
		User user = new User();
		user.id = nextUserId++;
		user.phone = phone;
		user.nickname = phone.isEmpty() ? "游客" + user.id : "玩家" + phone.substring(phone.length() - 4);
		users.put(user.id, user);
		return user;
	}

	static String avatarUrl(int n) {
		return String.format(site.getString("avatar_url"), n);
	}

	static String sendSms(String phone) {
		if (!phone.matches("1[3-9]\\d{9}")) {
			return err(1, "手机号非法");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, new String[] { code, String.valueOf(now() + site.getIntValue("sms_minutes") * 60L) });
		System.out.println("[api] SMS code for " + phone + ": " + code);
		return ok(new JSONObject().fluentPut("mobile", phone));
	}

	static String deviceLogin(Map<String, String> params) {
		String device = params.getOrDefault("deviceid", "");
		String phone = params.get("mobile");
		User user = users.get(devices.get(device));
		if (phone != null) {
			String[] sent = smsCodes.get(phone);
			if (sent == null || !sent[0].equals(params.get("code")) || Long.parseLong(sent[1]) < now()) {
				return err(1, "验证码错误或已过期");
			}
			smsCodes.remove(phone);
			User owner = null;
			for (User x : users.values()) {
				if (x.phone.equals(phone)) {
					owner = x;
				}
			}
			if (owner == null && user != null && user.phone.isEmpty()) {
				user.phone = phone;
			} else {
				user = owner == null ? newUser(phone) : owner;
			}
		} else if (user == null) {
			if (!"1".equals(site.getJSONObject("config").getString("open_visitor"))) {
				return err(1, "请输入手机号和验证码登录");
			}
			user = newUser("");
		}
		devices.put(device, user.id);
		String token = Protocol.md5(device + user.id + random.nextLong());
		tokens.put(token, user);
		JSONObject ret = new JSONObject(true);
		ret.put("token", token);
		ret.put("res", site.getString("res"));
		JSONObject bbs = site.getJSONObject("bbs");
		if (bbs != null) {
			ret.put("bbs", new JSONObject(true).fluentPut("id", bbs.get("id")).fluentPut("content", bbs.get("content"))
					.fluentPut("endtime", startTime + bbs.getIntValue("hours") * 3600L));
		}
		JSONObject bind = new JSONObject(true);
		bind.put("account_id", String.valueOf(user.id));
		bind.put("nickname", user.nickname);
		bind.put("exp", user.level);
		bind.put("avatar", avatarUrl(user.avatar));
		bind.put("level", user.level);
		ret.put("bind_account", bind);
		System.out.println("[api] login " + user.id + (user.phone.isEmpty() ? " (visitor)" : " " + user.phone) + " on device " + device);
		return ok(ret);
	}

	static JSONObject account(User user) {
		boolean today = user.signDay.equals(LocalDate.now().toString());
		JSONObject o = new JSONObject(true);
		o.put("account_id", String.valueOf(user.id));
		o.put("nickname", user.nickname);
		o.put("exp", user.level);
		o.put("avatar", avatarUrl(user.avatar));
		o.put("level", user.level);
		o.put("vip", 0);
		o.put("vip_validity_time", 0);
		o.put("bind_email", "");
		o.put("bind_phone", user.phone);
		o.put("mycoin", user.mycoin);
		o.put("positionid", 0);
		o.put("series", today ? user.signs - 1 : user.signs);
		o.put("stage", today ? 1 : 0);
		o.put("sign", today ? 1 : 0);
		return o;
	}

	static String updateAccount(User user, Map<String, String> params) {
		if (params.containsKey("nickname")) {
			String name = params.get("nickname").trim();
			if (name.isEmpty() || name.length() > 16) {
				return err(1, "昵称长度应为1到16个字");
			}
			user.nickname = name;
		}
		if (params.containsKey("avatar")) {
			int n = intOf(params.get("avatar"));
			if (n < 1 || n > site.getIntValue("avatars")) {
				return err(1, "头像不存在");
			}
			user.avatar = n;
		}
		return ok(account(user));
	}

	static String useCode(User user, String code) {
		JSONObject entry = null;
		for (Object o : site.getJSONArray("codes")) {
			if (((JSONObject) o).getString("code").equalsIgnoreCase(code)) {
				entry = (JSONObject) o;
			}
		}
		if (entry == null) {
			return err(1, "兑换码无效");
		}
		if (usedCodes.contains(entry.getString("code"))) {
			return err(1, "兑换码已被使用");
		}
		usedCodes.add(entry.getString("code"));
		JSONObject ret = new JSONObject(true).fluentPut("type", entry.getIntValue("type"));
		if (entry.getIntValue("type") == 5) {
			user.level += entry.getIntValue("points");
			ret.put("level", user.level);
			ret.put("msg", "兑换成功，等级积分增加" + entry.getIntValue("points") + "，当前为" + levelName(user.level));
		} else {
			int game = entry.getIntValue("game");
			long from = Math.max(now(), user.privileges.getOrDefault(game, 0L));
			user.privileges.put(game, from + entry.getIntValue("days") * 86400L);
			ret.put("game", String.valueOf(game));
			ret.put("msg", "兑换成功，获得《" + games.get(game).getString("game_name") + "》" + entry.getIntValue("days") + "天特权");
		}
		return ok(ret);
	}

	static String levelName(int score) {
		JSONArray scores = site.getJSONArray("level_scores");
		int i = scores.size() - 1;
		while (score < scores.getIntValue(i)) {
			i--;
		}
		return site.getJSONArray("level_names").getString(i);
	}

	static String gameTrack(User user, Map<String, String> params) {
		int gameId = intOf(params.get("gameid"));
		if (!games.containsKey(gameId)) {
			return err(1, "游戏不存在");
		}
		long[] times = user.history.get(gameId);
		if (times == null) {
			user.history.put(gameId, times = new long[] { now(), 0 });
		}
		String today = LocalDate.now().toString();
		if (intOf(params.get("status")) != 0) {
			times[1] = now();
			if (games.get(gameId).getIntValue("save_enabled") == 1) {
				addSave(user, gameId, now(), now());
			}
			servers.values().removeIf(s -> s[2].equals(params.get("gsid")));
			System.out.println("[api] game " + gameId + " ended by " + user.id + ", status " + params.get("status"));
			return ok(new JSONObject().fluentPut("end_time", times[1]));
		}
		if (!user.playDay.equals(today)) {
			user.playDay = today;
			user.minutes = 0;
		}
		user.minutes++;
		if (user.signDay.equals(today) || user.minutes < site.getIntValue("sign_minutes")) {
			return ok(new JSONObject().fluentPut("play_time", user.minutes));
		}
		user.signDay = today;
		user.signs++;
		String before = levelName(user.level);
		user.level += site.getIntValue("sign_points");
		JSONObject ret = account(user);
		if (before.equals(levelName(user.level))) {
			return "{\"status\":1,\"ret\":" + ret.toJSONString() + ",\"msg\":\"签到成功\"}";
		}
		ret.put("msg", "签到成功，恭喜升级为" + levelName(user.level));
		return "{\"status\":2,\"ret\":" + ret.toJSONString() + ",\"msg\":\"升级\"}";
	}

	/** The user's saves of a game, newest first. */
	static JSONArray saves(User user, int gameId) {
		JSONArray list = new JSONArray();
		for (JSONObject s : user.saves) {
			if (s.getIntValue("game_id") == gameId) {
				list.add(s);
			}
		}
		list.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("create_time"), ((JSONObject) x).getLongValue("create_time")));
		return list;
	}

	static int serialId(User user, int gameId) {
		return user.id * 100 + gameId;
	}

	static void addSave(User user, int gameId, long created, long uploaded) {
		JSONObject s = new JSONObject(true);
		s.put("id", nextSaveId++);
		s.put("serial_id", serialId(user, gameId));
		s.put("game_id", gameId);
		s.put("upload_time", uploaded);
		s.put("compressed_md5", uploaded == 0 ? "" : Protocol.md5(user.id + "/" + gameId + "/" + created));
		s.put("create_time", created);
		user.saves.add(s);
	}

	static String gameImg(JSONObject g, String name) {
		return IMG + "game/" + g.getIntValue("game_id") + "/" + name + ".png";
	}

	static JSONObject game(JSONObject g) {
		JSONObject o = new JSONObject(true);
		o.putAll(g);
		o.remove("detail");
		o.remove("screenshots");
		o.put("category", g.getJSONArray("tag").get(0));
		o.put("catid", g.getJSONArray("tag").get(0));
		o.put("pic_file", gameImg(g, "tile"));
		o.put("title_pic", gameImg(g, "title"));
		o.put("pic_1", gameImg(g, "cover"));
		return o;
	}

	static JSONObject detail(JSONObject g) {
		JSONObject d = new JSONObject(true);
		for (String k : new String[] { "game_name", "game_name_en", "game_name_py", "level", "max_player", "coin", "controller", "score" }) {
			d.put(k, g.get(k));
		}
		d.putAll(catalog.getJSONObject("detail_defaults"));
		d.putAll(g.getJSONObject("detail"));
		JSONArray shots = new JSONArray();
		for (int i = 1; i <= g.getIntValue("screenshots"); i++) {
			shots.add(gameImg(g, "shot" + i));
		}
		JSONObject pic = new JSONObject(true);
		pic.put("mastermap", new JSONArray().fluentAdd(gameImg(g, "main")));
		pic.put("screenshot", shots);
		pic.put("video", new JSONArray().fluentAdd(IMG + "game/" + g.getIntValue("game_id") + "/trailer.mp4"));
		pic.put("controlcpic", new JSONArray().fluentAdd(gameImg(g, "controls")));
		pic.put("gamecovers", new JSONArray().fluentAdd(gameImg(g, "cover")));
		pic.put("thumbnail", new JSONArray().fluentAdd(gameImg(g, "thumb")));
		pic.put("pic_file", gameImg(g, "tile"));
		pic.put("pic_type", 1);
		JSONArray cats = new JSONArray();
		for (Object c : catalog.getJSONArray("categories")) {
			if (g.getJSONArray("tag").contains(((JSONObject) c).get("cat_id"))) {
				cats.add(c);
			}
		}
		JSONObject o = game(g);
		for (String k : new String[] { "low_bitrate", "mid_bitrate", "high_bitrate", "uploader" }) {
			o.put(k, d.get(k));
		}
		o.put("def_video_width", d.get("video_width"));
		o.put("def_video_height", d.get("video_height"));
		o.put("cats", cats);
		o.put("detail", d);
		o.put("pic", pic);
		return o;
	}

	/** Game-server manager: allocates a game server on this machine, one per device and game. */
	static synchronized String allocGs(Map<String, String> query) {
		String uuid = query.getOrDefault("uuid", "");
		int gameId = intOf(query.getOrDefault("game_id", ""));
		if (uuid.isEmpty() || uuid.equals("null")) {
			return "-1";
		}
		JSONObject g = games.get(gameId);
		if (g == null) {
			return "-2";
		}
		if (g.getIntValue("status") != 1) {
			return "-3";
		}
		String key = uuid + "/" + gameId;
		String[] allocation = servers.get(key);
		boolean leftover = allocation != null && !"1".equals(query.get("force_new_gs"));
		if (!leftover) {
			int gs = nextGsId++;
			allocation = new String[] { "0", String.valueOf(Math.max(0, intOf(query.getOrDefault("region_id", "0")))), String.valueOf(gs), "127.0.0.1",
					String.valueOf(9000 + 2 * gs), String.valueOf(9001 + 2 * gs), Protocol.md5(key + random.nextLong()).substring(0, 16) };
			servers.put(key, allocation);
		}
		System.out.println("[gsm] game " + gameId + " for " + uuid + " on gs " + allocation[2] + (leftover ? " (kept)" : ""));
		return String.join("#", allocation) + "#" + (leftover ? 1 : 0);
	}
}
