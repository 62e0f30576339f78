package com.evrofen.lib.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class FormatUtils326 {
	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" as UTC. 0 for null or unreadable text.
	 */
	public static long longDateUTC(String text) {
		if(text == null) {
			return 0;
		}
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(text).getTime();
		}
		catch(ParseException pex) {
			return 0;
		}
	}
}
