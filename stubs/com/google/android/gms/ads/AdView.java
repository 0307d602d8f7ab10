// Stand-in for AdMob's banner: a plain view that records its unit and lifecycle.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public boolean paused, destroyed;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) {}

    /**
     * Loads nothing in this stub, while AdMob's loadAd requests an ad and shows it in the view.
     */
    public void loadAd(AdRequest request) {}

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void destroy() { destroyed = true; }
}
