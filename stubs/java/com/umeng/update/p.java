// Stand-in for the Umeng update SDK's update info: the newest version the API stand-in publishes.
package com.umeng.update;

public class p {
	/** update log */
	public String b;
	/** version name */
	public String c;
	/** title */
	public String d;
	public String apkUrl;
}
