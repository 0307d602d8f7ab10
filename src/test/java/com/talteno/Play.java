/*
 * Runs 600 frames of a real game, about 9.6 seconds at 16 ms each, applying the taps given in the
 * taps system property. For each frame it prints score changes, raised events, started activities
 * and any newly shown ad, which it dismisses. Without the property, the split throws
 * NullPointerException.
 */
package com.talteno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.belvalix.redAdSdk.BananaCommonCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The README's start: plays GameActivity with taps at -Dtaps=frame[:x:y],... and prints what happens.
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        GameActivity activity = GameTest.start(0);
        Dialog ad = null;
        String[] taps = System.getProperty("taps").split(",");
        for (int frame = 0, score = 0; frame < 600; frame++) {
            for (String tap : taps) {
                // Appending the defaults lets "30" mean frame 30 at (144, 100); in "30:10:20" the
                // extra fields are ignored.
                String[] p = (tap + ":144:100").split(":");
                if (p[0].equals("" + frame)) GameTest.tap(activity, 0, Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            }
            GameTest.frames(1);
            GameWorld world = GameWorld.instance;
            String said = world.score != score ? " score " + (score = world.score) : "";
            for (int i = 0; i < world.eventCount; i++)
                said += " event " + world.eventTypes[i] + (world.eventTypes[i] > 0 ? "" : " game over at " + score + ", best score saved " + GameTest.saved());
            android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
            said += intent == null ? "" : " started " + intent.toUri(0);
            if (ShadowDialog.getLatestDialog() != ad) {
                ad = ShadowDialog.getLatestDialog();
                said += " ad shown: " + BananaCommonCenterTest.dismissAd();
            }
            if (!said.isEmpty()) System.out.println(frame + ":" + said);
        }
    }
}
