// Stand-in for a Umeng analytics internal: picks out the cache files that u writes.
package com.umeng.a;

import java.io.File;
import java.io.FilenameFilter;

class v implements FilenameFilter {

	v(u cache) {
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("um_cache_") && name.endsWith(".env");
	}
}
