/*
 * Builds the settings screen from an XML preference resource inside a fragment and reports theme
 * changes back to whoever started the activity. The fragment keeps one current theme in KEY_THEME
 * and at most one of the cute or cool choice keys filled. Any theme pick writes those keys,
 * refreshes the application's cached theme id, puts the new value into the activity's result
 * Intent through setChanged, and closes the screen. The change listener is registered only while
 * the fragment is resumed. It is unregistered before each of the fragment's own writes, so those
 * writes cannot re-enter the handler.
 */
package com.minenia.screenshot.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evrofen.lib.base.Log;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends PreferenceActivity {
    static final String KEY_THEME = "pref_theme";
    static final String KEY_THEME_COOL = "pref_theme_cool";
    static final String KEY_THEME_CUTE = "pref_theme_cute";
    static final String KEY_SHOT_DIR = "pref_shot_dir";
    static final String KEY_STATUS_BAR = "pref_status_bar";

    private PrefFragment fragment;
    private Intent data;

    public static class PrefFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Maps a stored theme value to its display label for the summary line; cool entries are
         * added after cute ones, so a value present in both lists shows the cool label.
         */
        Map<String, String> themeMap = new HashMap<>();
        ScreenShotApp app;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.setting);

            // Each label array must be no longer than its values array, or the copy loop below
            // throws ArrayIndexOutOfBoundsException.
            String[] themeKeys = getResources().getStringArray(R.array.shot_cute_theme_list);
            String[] themeValues = getResources().getStringArray(R.array.shot_cute_theme_list_values);
            for (int i = 0; i < themeKeys.length; i++)
                themeMap.put(themeValues[i], themeKeys[i]);

            themeKeys = getResources().getStringArray(R.array.shot_cool_theme_list);
            themeValues = getResources().getStringArray(R.array.shot_cool_theme_list_values);
            for (int i = 0; i < themeKeys.length; i++)
                themeMap.put(themeValues[i], themeKeys[i]);

            Preference themeDefault = findPreference("pref_theme_default");
            themeDefault.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                        // Without this, clearing KEY_THEME_COOL and KEY_THEME_CUTE below would
                        // fire onSharedPreferenceChanged for those keys, which would write their
                        // empty value into KEY_THEME and finish the activity a second time.
                        sp.unregisterOnSharedPreferenceChangeListener(PrefFragment.this);

                        SharedPreferences.Editor ep = sp.edit();
                        ep.putString(KEY_THEME, "Default");
                        ep.putString(KEY_THEME_COOL, "");
                        ep.putString(KEY_THEME_CUTE, "");
                        ep.commit();

                        // Recomputed only after the synchronous commit(), so any preference read
                        // it does sees "Default".
                        app.themeId = app.getThemeId();

                        // Transfer changed data to notify main activity
                        ((SettingActivity) activity).setChanged(true, KEY_THEME, "Default");

                        activity.finish();
                    }
                    return true;
                }
            });
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Set here because onAttach runs before onCreate, so app is ready for onStart and for
            // both theme handlers.
            app = (ScreenShotApp) activity.getApplication();
        }

        @Override
        public void onStart() {
            super.onStart();

            // Get tracker.
            Tracker t = app.getTracker(ScreenShotApp.TrackerName.APP_TRACKER);

            // Set screen name.
            t.setScreenName(getClass().getSimpleName());

            // Send a screen view.
            t.send(new HitBuilders.AppViewBuilder().build());
        }

        @Override
        public void onResume() {
            super.onResume();
            updateThemeSummary();
            // Registered after the summary refresh and dropped again in onPause, so changes are
            // handled only while this screen is in front.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();

            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {
            Log.d("SP Change key:", key);

            // Example: picking "X" in the cute list arrives with key pref_theme_cute; KEY_THEME
            // becomes "X" and pref_theme_cool becomes "", which keeps a single theme selected
            // across both lists.
            if (key.equals(KEY_THEME_CUTE) || key.equals(KEY_THEME_COOL)) {

                Activity activity = getActivity();

                if (activity != null) {
                    // Unregistered first so that the write clearing the other list's key does not
                    // re-enter this handler and overwrite KEY_THEME with "".
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

                    String v = sharedPreferences.getString(key, "");
                    Log.d("SP Change value:", v);

                    SharedPreferences.Editor ep = sharedPreferences.edit();
                    ep.putString(KEY_THEME, v);

                    if (key.equals(KEY_THEME_CUTE))
                        ep.putString(KEY_THEME_COOL, "");
                    if (key.equals(KEY_THEME_COOL))
                        ep.putString(KEY_THEME_CUTE, "");
                    ep.commit();

                    app.themeId = app.getThemeId();

                    // Transfer changed data to notify main activity
                    ((SettingActivity) activity).setChanged(true, KEY_THEME, v);

                    activity.finish();
                }
            }
        }

        private void updateThemeSummary() {
            SharedPreferences sp = getPreferenceManager().getSharedPreferences();

            // A stored value that is missing from themeMap yields null, which leaves the summary
            // empty.
            String summaryTheme = themeMap.get(sp.getString(KEY_THEME, "Default"));
            Preference theme = findPreference(KEY_THEME);
            theme.setSummary(summaryTheme);
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        fragment = new PrefFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
        // The single result Intent gathers every setChanged call, so setChanged may only run after
        // this onCreate.
        data = new Intent();
    }

    public void setChanged(final boolean changeFlag, final String pfKey, final String pfValue) {
        if (!TextUtils.isEmpty(pfKey))
            data.putExtra(pfKey, pfValue);
        // Extras accumulate across calls, but the result code reflects only the latest changeFlag.
        setResult(changeFlag ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        Log.d("Set Change", pfKey + ":" + pfValue);
    }

    /**
     * Same as the String overload but stores a boolean extra; it does not log.
     */
    public void setChanged(final boolean changeFlag, final String pfKey, final boolean pfValue) {
        if (!TextUtils.isEmpty(pfKey))
            data.putExtra(pfKey, pfValue);
        setResult(changeFlag ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }
}
