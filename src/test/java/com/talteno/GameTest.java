/*
 * Drives the real GameActivity under Robolectric with the ad stubs and the local ID server. start
 * saves a best score and waits for the ads, tap sends MotionEvents to the activity, and frames
 * advances the main looper's clock by 16 ms per frame. The tests check the scene and banner at
 * startup, a full game to a medal, the score-board buttons, and GameScene's touch and sprite
 * bookkeeping.
 */
package com.talteno;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvalix.redAdSdk.*;
import com.google.android.gms.ads.AdView;
import com.talteno.flappy.FlappyGameCore;

import java.time.Duration;
import java.util.*;

import org.andengine.c.d.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    GameActivity activity;
    FlappyGameCore world;

    // Starts the game with a saved best score and the ID server serving, and waits for the ads.
    public static GameActivity start(int best) throws Exception {
        BananaCommonCenterTest.serve();
        // Written before the activity exists, so the scene starts from this best score.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlappyBird", 0).edit().putInt("score", best).commit();
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        BananaCommonCenterTest.awaitAds();
        return activity;
    }

    public static void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
    }

    public static void tap(GameActivity activity, int action, float x, float y) {
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        // Action 0 is ACTION_DOWN and gets a matching ACTION_UP (1) at the same point; other
        // actions, such as 5 for a held pointer, are sent alone.
        if (action == 0) tap(activity, 1, x, y);
    }

    public static int saved() {
        // -1 means nothing was saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("FlappyBird", 0).getInt("score", -1);
    }

    // The bird falls to the ground.
    void crash(int best) throws Exception {
        activity = start(best);
        world = FlappyGameCore.instance;
        // One flap and then no more taps: the bird falls to the ground with a score of 0.
        tap(activity, 0, 144, 100);
        while (world.state != 2) frames(1);
    }

    @Test
    public void startsSceneAndAds() throws Exception {
        activity = start(7);
        assertEquals(7, activity.scene.bestScore);
        assertEquals(50, activity.scene.children.size());
        assertEquals("admob", ((AdView) BananaCommonCenterTest.field("adView")).adUnitId);
    }

    @Test
    public void tapsPlayAGameToAMedal() throws Exception {
        activity = start(0);
        world = FlappyGameCore.instance;
        GeometryUtil.random = new Random() {
            public int nextInt(int bound) {
                return 100; // every gap from 160 to 260
            }
        };
        tap(activity, 0, 144, 100);
        while (world.state < 2 && world.score < 10) {
            // Flaps when the bird is below 225 and no longer rising, which keeps it inside the 160
            // to 260 gap.
            if (world.birdY > 225 && world.birdSpeed >= 0) tap(activity, 0, 144, 100);
            frames(1);
        }
        // Gives the board time to finish sliding in.
        frames(140);
        assertEquals("2 10 10 [medal]", world.state + " " + world.score + " " + saved() + " " + activity.games.unlocked);
        assertEquals("2 10 10 1", world.scoreBoard.state + " " + world.scoreBoard.score + " "
                + world.scoreBoard.best + " " + world.scoreBoard.medal);
        assertTrue(shadowOf(world.soundPool).wasResourcePlayed(R.raw.sound10));
    }

    @Test
    public void buttonsRaiseTheirEventsAfterALowerScore() throws Exception {
        crash(3);
        // A score of 0 after a best of 3 leaves the saved best at 3 and unlocks nothing.
        assertEquals("0 3 3 []", world.score + " " + world.bestScore + " " + saved() + " " + activity.games.unlocked);
        GameText store = world.buttons.get(1);
        // The board is still sliding, so its state is not 2 and the tap is dropped.
        tap(activity, 0, store.x, store.y); // before the board is done
        frames(40);
        assertNull(shadowOf(activity).getNextStartedActivity());
        String started = "";
        for (GameText button : world.buttons.subList(1, 10)) {
            // The store button gets only a pointer-down, so it is still held when drawn and its
            // shade is 0.5.
            tap(activity, button == store ? 5 : 0, button.x, button.y); // store: held by a pointer
            frames(1);
            if (button == store) assertEquals(0.5f, GameScene.sprites[GameScene.spriteIndex - 9].rect[4], 0); // darker
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Each entry is the button's event plus the started intent's action suffix and data,
            // or the event alone when nothing started.
            started += button.event + (intent == null ? "" : " " + intent.getAction().replaceAll(".*\\.", "") + " " + intent.getData()) + ",";
        }
        String text = "My%20best%20score%20is%203!";
        assertEquals("2 VIEW market://details?id=com.fhjdskaf.fhasjdfkh,1,7 SHOW_ACHIEVEMENTS null,6 SHOW_LEADERBOARDS null,"
                + "8 SHOW_LEADERBOARDS null,10 VIEW https://twitter.com/intent/tweet?text=" + text
                + ",11 VIEW https://www.facebook.com/sharer/sharer.php?quote=" + text + ",12 VIEW mailto:?body=" + text + ",13,", started);
        assertTrue(activity.isSignedIn());
        assertEquals("Chartboost more apps", BananaCommonCenterTest.dismissAd());
        // buttons[0] has a negative event, so it starts a new game; the next tap starts flying.
        tap(activity, 0, world.buttons.get(0).x, world.buttons.get(0).y); // play again
        frames(1);
        tap(activity, 0, 144, 100);
        frames(1);
        assertEquals("1 0", world.state + " " + world.scoreBoard.state);
    }

    @Test
    public void sceneKeepsFingersAndDrawsIntoThePool() throws Exception {
        GameScene scene = start(0).scene;
        scene.a(scene, new org.andengine.input.a.a_2(0, 10, 20, 11)); // down, pointer 11: slot 1
        // x 10 plus y 20 in slot 1.
        assertEquals(30, scene.touchXs[1] + scene.touchYs[1], 0);
        scene.a(scene, new org.andengine.input.a.a_2(3, 10, 20, 11)); // cancel
        assertEquals(-100, scene.touchXs[1], 0);
        frames(1);
        assertSame(scene.touchXs, GameWorld.instance.touchXs);
        scene.resetSprites();
        GameScene.addRotatedSprite(0, 0, 10, 20, 1, 1, 1, 1, 0, 90);
        // Rotating about the rectangle's centre (5, 10) by 90 sends corner (0, 0) to (15, 5), as
        // GeometryUtil.rotate gives.
        assertArrayEquals(new float[] {15, 5, -5, 5, 15, 15, -5, 15}, GameScene.sprites[0].corners, 1e-4f);
        for (a_2 sprite : GameScene.sprites) sprite.a(true);
        frames(1);
        int visible = 0;
        for (a_2 sprite : GameScene.sprites) visible += sprite.visible ? 1 : 0;
        // After a frame, exactly spriteIndex pool entries remain visible.
        assertEquals(GameScene.spriteIndex, visible);
    }
}
