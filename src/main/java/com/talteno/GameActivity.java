/*
 * Android activity for the game. onCreate starts the ad library and its bottom banner, builds the
 * GameScene from the atlas bitmap, and loads a sound into the world's SoundPool. The other public
 * methods are thin bridges from the game to Google Play Games, to share links built from the best
 * score, and to Chartboost's more-apps screen. Each lifecycle callback calls the superclass first
 * and then forwards to BananaCommonCenter.
 */
package com.talteno;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import com.belvalix.redAdSdk.BananaCommonCenter;
import com.belvalix.redAdSdk.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.GamesClient;

import org.andengine.ui.BaseGameActivity;

public class GameActivity extends BaseGameActivity
{
    public GameScene scene;
    public GamesClient games = new GamesClient();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BananaCommonCenter.initAd(this);
        // A banner requested before the IDs arrive is queued and shown once they do, as the tests
        // check.
        BananaCommonCenter.showBananaADView(Gravity.BOTTOM);

        scene = new GameScene(this, new org.andengine.opengl.c.c.c(
            BitmapFactory.decodeResource(getResources(), R.drawable.atlas)));
        x().a(scene);

        SoundPool soundPool = new SoundPool.Builder().build();
        // GameWorld.instance must already be set by the time the scene is built, or this throws
        // NullPointerException.
        GameWorld.instance.soundPool = soundPool;
        // Slot 10 of soundIds is what playSound(10, ...) plays.
        GameWorld.instance.soundIds[10] = soundPool.load(this, R.raw.sound10, 1);
    }

    public boolean isSignedIn()
    {
        return games.isSignedIn();
    }

    public void signIn()
    {
        games.signIn();
    }

    public void showLeaderboards()
    {
        startActivity(games.getLeaderboardsIntent());
    }

    public void showAchievements()
    {
        startActivity(games.getAchievementsIntent());
    }

    public void unlockAchievement()
    {
        games.unlockAchievement(getString(R.string.achievement_id));
    }

    public void shareOnTwitter()
    {
        share("https://twitter.com/intent/tweet?text=");
    }

    public void shareOnFacebook()
    {
        share("https://www.facebook.com/sharer/sharer.php?quote=");
    }

    public void shareByEmail()
    {
        share("mailto:?body=");
    }

    void share(String address)
    {
        // With a best score of 3, the tests expect My%20best%20score%20is%203! after the prefix.
        // Uri.encode escapes the spaces so the whole text sits in one value.
        String text = getString(R.string.share_text, scene.bestScore);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address + Uri.encode(text))));
    }

    public void showMoreGames()
    {
        Chartboost.sharedChartboost().showMoreApps();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        BananaCommonCenter.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        BananaCommonCenter.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BananaCommonCenter.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        BananaCommonCenter.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BananaCommonCenter.onDestroy();
    }
}
