// Stand-in for AdColony's SDK: records its calls; reports each configured zone available once.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.*;

public class AdColony {
    static Activity activity;
    public static String appId;
    public static boolean paused;
    static final Set<AdColonyV4VCListener> rewardListeners = new LinkedHashSet<>();
    static final Set<AdColonyAdAvailabilityListener> availabilityListeners = new LinkedHashSet<>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdColony.appId = appId;
        // Each zone is reported available once, to listeners added before the main loop runs the
        // post, while AdColony reports availability as its ads download.
        for (String zone : zoneIds)
            new Handler(Looper.getMainLooper()).post(() -> availabilityListeners.forEach(l -> l.onAdColonyAdAvailabilityChange(true, zone)));
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) { rewardListeners.add(listener); }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) { availabilityListeners.add(listener); }

    public static boolean isTablet() { return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600; }

    public static void pause() { paused = true; }

    public static void resume(Activity activity) { paused = false; }
}
