// Stand-in for AdColony's ad: shows as a plain dialog; its dismissal finishes the attempt.
package com.jirbo.adcolony;

import android.app.AlertDialog;

@SuppressWarnings("unchecked")
public class AdColonyAd<T extends AdColonyAd<T>> {
    final String zoneId;
    AdColonyAdListener listener;

    AdColonyAd(String zoneId) { this.zoneId = zoneId; }

    public void show() {
        new AlertDialog.Builder(AdColony.activity).setMessage("AdColony video " + zoneId)
                .setOnDismissListener(d -> finished()).show();
        // Always starts in this stub, while AdColony can report the attempt finished with no video
        // shown.
        listener.onAdColonyAdStarted(this);
    }

    void finished() { listener.onAdColonyAdAttemptFinished(this); }

    public T withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return (T) this;
    }
}
