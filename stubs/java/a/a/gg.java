// Stand-in for a Umeng common internal: file and stream helpers.
package a.a;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class gg {

	public static void a(File file, byte[] data) throws IOException {
		Files.write(file.toPath(), data);
	}

	public static byte[] b(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	public static void c(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
