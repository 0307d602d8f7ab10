// Stand-in for AdMob's interstitial: loads on the main looper, shows as a plain dialog.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    final Context context;
    String adUnitId;
    boolean loaded;
    AdListener listener;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Always succeeds in this stub, one main-loop turn later, while AdMob's load can fail through
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        new AlertDialog.Builder(context).setMessage("AdMob interstitial " + adUnitId)
                .setOnDismissListener(d -> listener.onAdClosed()).show();
    }
}
