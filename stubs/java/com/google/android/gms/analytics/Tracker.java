// Stand-in for the analytics service's tracker: keeps the screen name and records every sent
// hit (with the screen name added) in memory instead of sending it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final String SCREEN_NAME = "screenName";

    /** Hits sent so far, oldest first. */
    public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) {
            hit.put(SCREEN_NAME, screenName);
        }
        sentHits.add(hit);
    }
}
