package com.evrofen.lib.base;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe getters: a null container or a missing key gives null (0 for getInt).
 */
public final class JSONUtils326 {
	public static JSONArray getJSONArray(JSONObject jo, String key) {
		return jo == null ? null : jo.optJSONArray(key);
	}

	public static JSONObject getJSONObject(JSONObject jo, String key) {
		return jo == null ? null : jo.optJSONObject(key);
	}

	public static JSONObject getJSONObject(JSONArray ja, int index) {
		return ja == null ? null : ja.optJSONObject(index);
	}

	public static int getInt(JSONObject jo, String key) {
		return jo == null ? 0 : jo.optInt(key);
	}

	public static String getString(JSONObject jo, String key) {
		return jo == null ? null : jo.optString(key, null);
	}
}
