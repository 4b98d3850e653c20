// Stand-in for the Umeng update SDK's update listener.
package com.umeng.update;

public interface l {

	/** status 0: a newer version is published (info tells of it); 1: none; 3: the check failed. */
	void a(int status, p info);
}
