// Stand-in for a Umeng analytics internal: picks out the cache files that u_2 writes.
package com.umeng.a;

import java.io.File;
import java.io.FilenameFilter;

class v implements FilenameFilter {

	v(u_2 cache) {
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("um_cache_") && name.endsWith(".env");
	}
}
