// Stand-in for the GDT ad SDK's string helper (no registry serves the SDK).
package com.qq.e.comm.util;

public class StringUtil {

	/** True for null and for "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
