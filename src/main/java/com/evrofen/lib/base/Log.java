package com.evrofen.lib.base;

/**
 * The project's debug logging, handed on to android.util.Log.
 */
public final class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
