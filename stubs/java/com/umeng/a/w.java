// Stand-in for a Umeng analytics internal: what u.a(w) calls before, for each cache file, and after.
package com.umeng.a;

import java.io.File;

public interface w {

	void a(File dir);

	/** True when the file is done with and may be deleted. */
	boolean b(File file);

	void c(File dir);
}
