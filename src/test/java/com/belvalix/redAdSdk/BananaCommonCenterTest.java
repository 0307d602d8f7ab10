/*
 * Robolectric tests of the static BananaCommonCenter. Each test resets its private state, serves
 * IDS from a local IdServer on the port of the configured ID URL, calls initAd, and waits until
 * the fetched IDs reach the stubbed SDKs. Ads appear as AlertDialogs, so dismissAd reads and
 * closes them. GameTest reuses serve, awaitAds, field and dismissAd.
 */
package com.belvalix.redAdSdk;

import static com.belvalix.redAdSdk.BananaCommonCenter.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.Uri;
import android.os.*;
import android.view.*;

import com.belvalix.idserver.IdServer;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.*;
import com.jirbo.adcolony.AdColony;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BananaCommonCenterTest {
    static final String IDS = "<ids><adUmengKeyId>key</adUmengKeyId><adUmengChannelId>channel</adUmengChannelId>"
            + "<chartBoostAppId>cb</chartBoostAppId><chartBoostAppSignature>sig</chartBoostAppSignature>"
            + "<adColonyAppId>colony</adColonyAppId><adColonyZoneId>zone</adColonyZoneId><adMobId>admob</adMobId></ids>";
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final Chartboost cb = Chartboost.sharedChartboost();

    /**
     * With one value the field is written first; with none it is only read. Writing null needs
     * (Object) null, since a bare null would be taken as the varargs array itself.
     */
    public static Object field(String name, Object... value) throws Exception {
        Field f = BananaCommonCenter.class.getDeclaredField(name);
        f.setAccessible(true);
        if (value.length > 0) f.set(null, value[0]);
        return f.get(null);
    }

    // Clears the library's static state and serves this test's ID XML.
    public static void serve() throws Exception {
        field("isInitAd", false);
        field("isAdStack", new boolean[3]);
        field("adView", (Object) null);
        // Reset so that six interval calls reach a show, as intervalShowsLoadedAdMobAfterFiveCalls
        // expects.
        showChartBoostNum = -6;
        // Cleared so that awaitAds waits for this test's fetch instead of returning at once.
        Chartboost.sharedChartboost().appId = null;
        IdServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.id_xml_url)).getPort(), IDS.getBytes());
    }

    public static void awaitAds() throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper so the fetch
        // thread's runOnUiThread callback can run. After a failed fetch it simply times out.
        for (int i = 0; i < 500 && Chartboost.sharedChartboost().appId == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Closes the latest ad and tells its text.
    public static String dismissAd() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing runs the dialog's listener, which in the Chartboost stub reports the close to
        // the delegate. Idling lets posted work finish before the message is read.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return "" + shadowOf(dialog).getMessage();
    }

    // Starts the library; before runs ahead of the IDs' arrival.
    void init(Runnable before) throws Exception {
        serve();
        initAd(activity);
        // Runs on the main thread before the looper is idled, so the posted initAd callback cannot
        // have run yet.
        before.run();
        awaitAds();
    }

    @Test
    public void initReplaysQueuedBannerAndInterstitial() throws Exception {
        init(() -> {
            showBananaADView(Gravity.TOP);
            for (int i = 0; i < 6; i++) showChartBoostForInterval(1);
        });
        AdView banner = (AdView) field("adView");
        isBananaADViewShow(false);
        assertEquals("admob " + View.INVISIBLE, banner.adUnitId + " " + banner.getVisibility());
        // Orientation 1 is SCREEN_ORIENTATION_PORTRAIT; the tablet test below expects -1, which is
        // unspecified.
        assertEquals("key channel cb sig true colony 1", MobclickAgent.appKey + " " + MobclickAgent.channel + " " + cb.appId
                + " " + cb.appSignature + " " + cb.sessionStarted + " " + AdColony.appId + " " + activity.getRequestedOrientation());
        assertEquals("Chartboost interstitial", dismissAd()); // AdMob's was not loaded yet
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void tabletKeepsItsOrientation() throws Exception {
        init(() -> {});
        assertEquals(-1, activity.getRequestedOrientation());
    }

    @Test
    public void failedFetchLeavesRequestsQueued() throws Exception {
        init(() -> {
            // Stopping the server first makes the fetch fail, so nothing queued is replayed.
            IdServer.stop();
            showBananaADView(Gravity.BOTTOM);
        });
        assertNull(cb.appId);
        assertNull(field("adView"));
    }

    @Test
    public void intervalShowsLoadedAdMobAfterFiveCalls() throws Exception {
        init(() -> {});
        for (int i = 0; i < 5; i++) showChartBoostForInterval(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        showChartBoostForInterval(0);
        assertEquals("AdMob interstitial admob", dismissAd());
        InterstitialAd interstitial = (InterstitialAd) field("interstitial");
        // The first call with 2 leaves the reloaded ad loaded; after the second call it is no
        // longer loaded.
        showChartBoostForInterval(2);
        assertTrue(interstitial.isLoaded()); // loaded again after its close
        showChartBoostForInterval(2);
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void chartboostDismissalRecaches() throws Exception {
        init(() -> {});
        showCb();
        assertEquals("Chartboost interstitial Default Dismissed Interstitial 'Default'",
                dismissAd() + " " + cb.cached + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoButtonAndRewardReachTheHandler() throws Exception {
        List<String> messages = new ArrayList<>();
        init(() -> {
            setButton(Gravity.CENTER);
            setHandler(new Handler(Looper.getMainLooper(), m -> messages.add(m.what + " " + m.getData().getInt("money"))), 5);
            assertEquals(View.INVISIBLE, BananaVideoIconView().getVisibility());
        });
        BananaVideoIconView().performClick();
        assertEquals("AdColony video zone", dismissAd());
        showColonyVideo();
        assertEquals("AdColony video zone", dismissAd());
        // The first message has what 5 with money 0; the second has what 6 with money 10.
        assertEquals("[5 0, 6 10]", "" + messages);
    }

    @Test
    public void lifecycleReachesTheSdks() throws Exception {
        init(() -> showBananaADView(Gravity.BOTTOM));
        AdView banner = (AdView) field("adView");
        onPause();
        assertTrue(AdColony.paused && banner.paused);
        onResume();
        onStop();
        assertFalse(AdColony.paused || banner.paused || cb.started);
        onStart();
        onDestroy();
        assertTrue(cb.started && banner.destroyed && !cb.sessionStarted);
    }
}
