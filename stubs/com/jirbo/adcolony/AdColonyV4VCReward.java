// Stand-in for AdColony's reward.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
    final int amount;

    AdColonyV4VCReward(int amount) { this.amount = amount; }

    /**
     * Always true in this stub, unlike AdColony.
     */
    public boolean success() { return true; }

    public int amount() { return amount; }
}
