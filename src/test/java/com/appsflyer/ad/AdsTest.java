/*
 * Runs the ad stack through AdManagerFacade: interstitial and rewarded callback order, fallback
 * between them, retries of failed loads, impression limits, the source waterfall, banners,
 * app-open ads and the offer wall. The managers are singletons reached by getInstance and keep
 * their state between tests, so each test loads its own unit id. Setup marks the network online,
 * fills ConfigManager's store by reflection, starts the facade, builds a GameActivity and attaches
 * the banner to its content view. The recorder turns callbacks into "kind:placement" strings so
 * tests compare whole sequences.
 */
package com.appsflyer.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.game.GameActivity;
import com.appsflyer.AppState;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.RewardCallback;
import ads.core.AdSourceManager;
import app.ads.adapter.AppsFlyerRewardedVideoAd;
import app.common.AppHelper;
import app.settings2.ConfigManager;
import callback.AdCallback;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> events = new ArrayList<>();
    private final AdCallback recorder = new AdCallback() {
        public void onAdLoaded(String placement) { events.add("loaded:" + placement); }
        public void onAdShown(String placement) { events.add("shown:" + placement); }
        public void onAdDisplayed(String placement) { events.add("displayed:" + placement); }
        public void onAdClicked(String placement) { events.add("clicked:" + placement); }
        public void onAdClosed(String placement) { events.add("closed:" + placement); }
        public void onAdRewarded(String placement) { events.add("rewarded:" + placement); }
    };
    private final AdManagerFacade ads = AdManagerFacade.getInstance();
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private FrameLayout content;

    // The ad start as GameApplication and the Activity run it, with the config map that the (hidden) config
    // JSON would give ConfigManager, and the current Activity that ActivityTracker.start sets.
    @Before
    public void startAds() throws Exception {
        // Online first, since loads made while offline fail.
        setOnline(true);
        // The store field and its setExtraParams method are not reachable from here, so both are
        // opened by reflection.
        Field field = ConfigManager.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(ConfigManager.getInstance());
        Method setter = store.getClass().getDeclaredMethod("setExtraParams", Map.class);
        setter.setAccessible(true);
        setter.invoke(store, Collections.singletonMap("", "tapjoy-key"));
        ads.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
        AppState.setCurrentActivity(activity);
        ads.initBanner(activity, content);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active network, which the managers treat as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void interstitialLoadsAndShowsWithCallbacksInOrder() {
        ads.setInterstitialListener(recorder);
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad("inter-show");
        assertTrue(ads.hasInterstitialAd("level"));
        ads.showInterstitialAd(activity, "level");
        assertEquals(asList("displayed:level", "closed:level"), events);
        // After the show an interstitial is there again, so closing it started a new load that has
        // already completed.
        assertTrue(ads.hasInterstitialAd("level"));
    }

    @Test
    public void rewardedGivesItsReward() {
        ads.setRewardedListener(recorder);
        RewardedAdManager.getInstance().setAdUnitIdAndLoad("rewarded-show");
        assertTrue(ads.hasRewardedVideo("bonus"));
        ads.showRewardedVideo(activity, "bonus");
        // A rewarded show reports displayed, then rewarded, then closed.
        assertEquals(asList("displayed:bonus", "rewarded:bonus", "closed:bonus"), events);
    }

    @Test
    public void rewardedFallsBackToAnInterstitialElseShowsNothing() {
        ads.setRewardedListener(recorder);
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad("inter-fallback");
        // The interstitial loads while online; going offline first makes the rewarded load fail.
        setOnline(false);
        RewardedAdManager.getInstance().setAdUnitIdAndLoad("rewarded-offline");
        assertTrue(ads.hasRewardedVideo("extra"));
        ads.showRewardedVideo(activity, "extra");
        // With no rewarded ad, the loaded interstitial serves the rewarded placement; its sequence
        // has only rewarded and closed, no displayed.
        assertEquals(asList("rewarded:extra", "closed:extra"), events);

        events.clear();
        // The fallback used the only interstitial, so nothing is available and showing produces no
        // callbacks.
        assertFalse(ads.hasRewardedVideo("extra"));
        ads.showRewardedVideo(activity, "extra");
        assertTrue(events.isEmpty());
    }

    @Test
    public void failedLoadsRetryAfterGrowingDelays() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.setAdUnitIdAndLoad("inter-before-retry");
        setOnline(false);
        // This load fails because the network is off.
        manager.setAdUnitIdAndLoad("inter-retry");
        idleFor(1000);
        setOnline(true);
        // With the network back after one second, the ad is still missing at 2.9 s and present by
        // 3.1 s, so the retry that succeeds runs in that gap.
        idleFor(1900);
        assertFalse(manager.hasInterstitialAd(""));
        idleFor(200);
        assertTrue(manager.hasInterstitialAd(""));
    }

    @Test
    public void impressionsAreLimitedPerLoopAndInTotal() {
        AppsFlyerRewardedVideoAd source = new AppsFlyerRewardedVideoAd(activity, "limits");
        // Total limit 3, loop limit 2.
        source.setLimit(3);
        source.setLoopLimit(2);
        // One impression leaves the source one short of its loop limit: near it, but not limited.
        source.recordImpression();
        assertTrue(source.isNearLimit());
        assertFalse(source.isLimited());
        source.recordImpression();
        assertTrue(source.isLimited());
        // Resetting the loop count lifts the loop limit, but the third impression reaches the
        // total of 3.
        source.resetLoopCount();
        assertFalse(source.isLimited());
        source.recordImpression();
        assertTrue(source.isLimited());

        // A new source with the same name starts limited, so counts are kept per name beyond the
        // object; reset clears them.
        AppsFlyerRewardedVideoAd again = new AppsFlyerRewardedVideoAd(activity, "limits");
        again.setLimit(3);
        assertTrue(again.isLimited());
        again.reset();
        assertFalse(again.isLimited());
    }

    @Test
    public void waterfallShowsTheFirstSourceUnderItsLimitsThenTheNext() throws Exception {
        RewardedAdManager.getInstance().setAdUnitIdAndLoad("rewarded-waterfall");
        AdSourceManager.getInstance().loadRewardedAds(new JSONArray("[{\"\":\"1\"},{\"\":\"5\"}]"));
        ads.showRewardedVideo(activity, "wall");
        ads.showRewardedVideo(activity, "wall");
        // Two shows leave one impression with each source, so the second show went to the other
        // source.
        assertEquals(1, AppHelper.getInt2(activity, "1", 0));
        assertEquals(1, AppHelper.getInt2(activity, "5", 0));
    }

    @Test
    public void bannerShowsHidesAndReloadsForANewUnit() {
        ads.setAdListener(recorder);
        BannerAd.getInstance().setAdUnitId("banner-1");
        // Setting the unit id loads on the main looper, and the loaded callback carries an empty
        // placement.
        idleFor(0);
        assertEquals(asList("loaded:"), events);
        int children = content.getChildCount();
        ads.showBannerAd(activity, 0);
        View banner = content.getChildAt(children);
        // Banner height is the screen width divided by 6.4, truncated; a 320-pixel width gives 50.
        assertEquals((int) (content.getResources().getDisplayMetrics().widthPixels / 6.4f), banner.getLayoutParams().height);
        ads.hideBannerAd();
        // Hiding detaches the view, and showing again re-adds that same view rather than a new
        // one.
        assertNull(banner.getParent());
        ads.showBannerAd(activity, 0);
        assertSame(content, banner.getParent());

        // A new unit id loads a fresh banner, reported as loaded again, and the old view is
        // detached.
        BannerAd.getInstance().setAdUnitId("banner-2");
        idleFor(0);
        assertEquals(asList("loaded:", "loaded:"), events);
        assertNull(banner.getParent());
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() {
        AppsFlyerAppOpenAd.getInstance().updateUnitId("open-1");
        // One background-foreground cycle leaves the ad available; after a second cycle the log
        // holds its shown line.
        controller.pause().stop().restart().resume();
        assertTrue(AppsFlyerAppOpenAd.getInstance().isAdAvailable());
        controller.pause().stop().restart().resume();
        assertTrue(ShadowLog.getLogsForTag("AppLovinStub").stream().anyMatch(log -> log.msg.equals("APPOPEN open-1 shown at ")));
    }

    @Test
    public void admobAppOpenAdShowsOnFirstReturnToForeground() {
        // This manager shows its ad on the very first return to the foreground.
        AdmobAppOpenAdManager.getInstance().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "admob-1"));
        controller.pause().stop().restart().resume();
        assertTrue(ShadowLog.getLogsForTag("MobileAdsStub").stream().anyMatch(log -> log.msg.equals("app open admob-1 shown")));
    }

    @Test
    public void admobAppOpenAdThatFailsToShowIsReplaced() {
        AdmobAppOpenAdManager.getInstance().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "admob-2"));
        // Finishing the activity makes the show on return fail, and a second ad for the same unit
        // is then loaded, hence two loaded lines.
        activity.finish();
        controller.pause().stop().restart().resume();
        assertEquals(2, ShadowLog.getLogsForTag("MobileAdsStub").stream().filter(log -> log.msg.equals("app open admob-2 loaded")).count());
    }

    @Test
    public void offerWallOpensAndReportsTheBalance() throws Exception {
        List<String> results = new ArrayList<>();
        ads.setRewardCallback(new RewardCallback() {
            public void onCurrencyBalance(String json) { results.add("balance:" + json); }
            public void onCurrencyEarned(String json) { results.add("earned:" + json); }
        });
        ads.queryCurrencyBalance("coins");
        // substring(8) drops the "balance:" prefix, leaving JSON whose empty key holds the
        // starting balance.
        int before = new JSONObject(results.get(0).substring(8)).getInt("");
        Tapjoy.earnCurrency(5);
        ads.queryCurrencyBalance("coins");
        // Earning sends its own earned callback with 5, and the next query shows the balance 5
        // higher.
        assertEquals(asList(results.get(0), "earned:{\"\":5}", "balance:{\"\":" + (before + 5) + "}"), results);

        ads.openOfferWall("wall", true);
        // Opening the wall first adds a progress bar as the last child of content.
        View loading = content.getChildAt(content.getChildCount() - 1);
        assertTrue(loading instanceof ProgressBar);
        // Once the looper runs, the progress bar is removed.
        idleFor(0);
        assertNull(loading.getParent());
        // After 3.5 s a fresh balance callback arrives, the fourth result, with the balance
        // unchanged.
        idleFor(3500);
        assertEquals("balance:{\"\":" + (before + 5) + "}", results.get(results.size() - 1));
        assertEquals(4, results.size());
    }
}
