package com.evrofen.lib.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
	/**
	 * Always 17 characters (yyyyMMddHHmmssSSS, default time zone); resized file names rely on the
	 * fixed width.
	 */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(millis));
	}
}
