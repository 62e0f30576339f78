package com.minenia.screenshot.android;

public class Constants {

	// Ads show when this is above 0, or when app.adSetting is 1.
	static final int SHOW_AD_LEVEL = 1;

	// 3 characters + the 17 of DateUtil.formatTime = 20, the length originalFileName cuts.
	static final String RESIZED_FILE_PREFIX = "rs_";

	static final String PREF_SHOT_DIR = "pref_shot_dir";

}
