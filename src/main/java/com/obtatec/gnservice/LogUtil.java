package com.obtatec.gnservice;

import android.util.Log;

/**
 * Info-level logging for this app, handed on to android.util.Log.
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(String tag, Exception e) {
		Log.i(tag, e.toString(), e);
	}
}
