/*
 * Sets up shared services once per process: the default SharedPreferences and a running Volley
 * request queue. Both are public fields that other code reads from the Application object.
 * openGooglePlayMarket sends the user to a package's store page and shows a short error toast when
 * no app can open the market link.
 */
package com.minenia.utlib.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class LutApplication extends Application {
    public RequestQueue volleyQueue;
    public SharedPreferences sp;

    @Override
    public void onCreate() {
        super.onCreate();

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024 * 64); // 64MB cap
        // The queue is backed by the disk cache above and uses 5 network dispatcher threads;
        // start() must run before queued requests are processed.
        volleyQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()), 5);
        volleyQueue.start();
    }

    public void openGooglePlayMarket(Context activityContext, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        try {
            activityContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the application context, so the toast works even if activityContext cannot show
            // it.
            Toast.makeText(
                    this,
                    R.string.lut_err_no_app,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
