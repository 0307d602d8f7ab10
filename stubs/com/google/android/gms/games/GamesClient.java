// Stand-in for the games sign-in service: signs in when asked, records unlocked achievements.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GamesClient {
    boolean signedIn;
    public final List<String> unlocked = new ArrayList<>();

    public boolean isSignedIn() { return signedIn; }

    public void signIn() { signedIn = true; }

    public Intent getLeaderboardsIntent() { return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"); }

    public Intent getAchievementsIntent() { return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"); }

    /**
     * Only records the id in this stub, while the games service saves the unlock for the signed-in
     * player.
     */
    public void unlockAchievement(String id) { unlocked.add(id); }
}
