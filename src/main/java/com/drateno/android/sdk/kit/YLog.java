/*
 * Debug logging gate: d passes the message to android.util.Log.d only while the switch set by
 * setOnDebug is on.
 */
package com.drateno.android.sdk.kit;

import android.util.Log;

public class YLog {

	private static boolean onDebug = false;// 调试开关, 默认关闭

	public static void setOnDebug(boolean debug) {
		onDebug = debug;
	}

	public static boolean isOnDebug() {
		return onDebug;
	}

	public static void d(String tag, String msg) {
		if (onDebug) {
			Log.d(tag, msg);
		}
	}
}
