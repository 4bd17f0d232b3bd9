// Stand-in for the utdid library's Base64: hands on to android.util.Base64.
package com.ta.utdid2.android.utils;

public class Base64 {

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
