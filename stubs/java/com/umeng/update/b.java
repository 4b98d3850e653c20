// Stand-in for the Umeng update SDK's download listener.
package com.umeng.update;

public interface b {

	void a();

	void a(int progress);

	/** result 1: downloaded to file; 0: failed. */
	void a(int result, String file);
}
