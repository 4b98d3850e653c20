// Stand-in for the app's backend server: the wire formats it shares with the app (the DES `auth`
// parameter, MD5 `verify`, query, form and multipart bodies) and the placeholder files it serves.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

class Protocol {

	static final String KEY = "YOUR_DES_KEY";
	static final String SALT = "YOUR_SIGN_SALT";

	static String decrypt(String auth) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return new String(cipher.doFinal(Base64.getDecoder().decode(auth)), "UTF-8");
	}

	static String md5(String text) {
		return md5(text.getBytes(StandardCharsets.UTF_8));
	}

	static String md5(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", x));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The `&`-joined, not url-encoded parameters inside `auth`. */
	static Map<String, String> plain(String text) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null) {
			for (Map.Entry<String, String> e : plain(raw).entrySet()) {
				params.put(e.getKey(), URLDecoder.decode(e.getValue(), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** Adds a POST body's fields to params, form or multipart; multipart files go to files. */
	static void body(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!type.startsWith("multipart/") || !boundary.find()) {
			params.putAll(query(new String(body, StandardCharsets.UTF_8)));
			return;
		}
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary.group(1)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(head, 0)));
			if (head < 0 || !name.find()) {
				continue;
			}
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, head).contains("filename=")) {
				files.put(name.group(1), bytes);
			} else {
				params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	/** A solid square whose colour follows the seed, as PNG. */
	static byte[] png(int seed) throws IOException {
		BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[128 * 128];
		Arrays.fill(pixels, java.awt.Color.HSBtoRGB((seed & 0xff) / 256f, 0.45f, 0.8f));
		img.setRGB(0, 0, 128, 128, pixels, 0, 128);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The published version's download: a zip that names the version and its update log. */
	static byte[] apk(JSONObject version) throws IOException {
		// The result is a plain zip holding only version.txt, not an installable APK: with no
		// AndroidManifest.xml or code in it, Android's package installer would reject it.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			ZipEntry entry = new ZipEntry("version.txt");
			entry.setTime(0);
			zip.putNextEntry(entry);
			zip.write((version.getString("version_name") + "\n" + version.getString("update_log")).getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
