// Stand-in for AdColony's rewarded video: a finished video rewards 10.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd<AdColonyV4VCAd> {
    public AdColonyV4VCAd(String zoneId) { super(zoneId); }

    /**
     * Shows no dialog in this stub, while AdColony adds a confirmation prompt.
     */
    public AdColonyV4VCAd withConfirmationDialog() { return this; }

    public AdColonyV4VCAd withResultsDialog() { return this; }

    @Override
    void finished() {
        super.finished();
        AdColony.rewardListeners.forEach(l -> l.onAdColonyV4VCReward(new AdColonyV4VCReward(10)));
    }
}
