package com.evrofen.lib.base;

/**
 * Debug logging under the caller's tag.
 */
public final class DebugLog {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
