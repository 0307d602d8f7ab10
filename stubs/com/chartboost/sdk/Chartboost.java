// Stand-in for Chartboost's SDK: records its calls; its ads are plain dialogs.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Chartboost {
    static final Chartboost shared = new Chartboost();
    Activity activity;
    ChartboostDelegate delegate;
    public String appId, appSignature, cached;
    public boolean sessionStarted, started;

    public static Chartboost sharedChartboost() { return shared; }

    public void onCreate(Activity activity, String id, String signature, ChartboostDelegate delegate) {
        this.activity = activity;
        appId = id;
        appSignature = signature;
        this.delegate = delegate;
    }

    public void startSession() { sessionStarted = true; }

    public void onStart(Activity activity) { started = true; }

    public void onStop(Activity activity) { started = false; }

    public void onDestroy(Activity activity) { sessionStarted = false; }

    /**
     * This only records the location, whereas the Chartboost SDK downloads an ad into its cache
     * for it.
     */
    public void cacheInterstitial(String location) { cached = location; }

    public void showInterstitial() {
        show("Chartboost interstitial", () -> {
            delegate.didCloseInterstitial("Default");
            delegate.didDismissInterstitial("Default");
        });
    }

    public void showMoreApps() {
        show("Chartboost more apps", () -> {
            delegate.didCloseMoreApps();
            delegate.didDismissMoreApps();
        });
    }

    void show(String message, Runnable dismissed) {
        new AlertDialog.Builder(activity).setMessage(message).setOnDismissListener(d -> dismissed.run()).show();
    }
}
