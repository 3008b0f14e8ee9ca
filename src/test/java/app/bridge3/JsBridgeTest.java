/*
 * Drives the static JsBridge entry points the game script calls and checks what they return or
 * print. Standard output and the platform log both go to one in-memory buffer. printed() runs the
 * main looper before reading and clearing it, so work JsBridge posts has finished. Each test
 * starts with an empty ActivityTracker result and jsReady false, so script-bound calls are held
 * until init; tests that need delivery call jsReady() first.
 */
package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.android.game.GameActivity;
import com.appsflyer.ad.BannerAd;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.core.AdSourceManager;
import com.tapjoy.Tapjoy;
import tapjoy.TapjoyManager;

// Each group of the game's calls through JsBridge as the engine runner makes them; what reaches JS is
// what the engine stand-ins print (CallBackToJS, evalString), the app's log lines are printed with it.
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Collects System.out and log output between calls to printed(); every read empties it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream out = System.out;
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ActivityTracker.getInstance().setResult(0, "", ""); // the engine's state before JS calls init
        // With jsReady false the dispatcher treats the script side as not ready and holds events
        // back, which the first test relies on.
        ActivityTracker.getInstance().jsReady = false;
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        // Sends the platform Log lines into the same stream, so one string holds both the log and
        // what reaches the script side.
        ShadowLog.stream = System.out;
    }

    @After
    public void restore() {
        System.setOut(out);
        ShadowLog.stream = null;
    }

    // What was printed since the last look, once the main looper (and 20 ms of its clock) has run.
    private String printed() {
        // Runs everything due on the main looper within the next 20 ms of its fake clock,
        // including short postDelayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        String text = printed.toString();
        printed.reset();
        return text;
    }

    private void jsReady() {
        // The output of the ready-up itself is read and discarded, so later asserts see only their
        // own calls.
        JsBridge.init("key");
        printed();
    }

    @Test
    public void initReplaysWhatJsRefusedBeforeIt() {
        // Before init, trackAction returns false; the event is kept rather than dropped.
        assertFalse(CallbackDispatcher.getInstance().trackAction("{\"early\":1}"));
        JsBridge.initWithConfig("{}", 0, "key", "env");
        // After initWithConfig the held event comes out through evalString, preceded directly by
        // the fourth argument, "env".
        assertTrue(printed().contains("JS <- evalString env{\"early\":1}"));
    }

    @Test
    public void deviceLocaleAndConfigFactsAnswerDirectlyAndByCallback() {
        assertEquals(Locale.getDefault().getCountry(), JsBridge.countryCode());
        assertTrue(JsBridge.checkAppInstalled(activity.getPackageName()));
        // An empty key finds no config value, so the given default comes back unchanged; the
        // number lookup below behaves the same.
        assertEquals("fallback", JsBridge.getStringValue("", "fallback"));
        assertEquals(2.5f, JsBridge.getNumberValue("", 2.5f), 0f);
        Adjust.setAttribution("net1");
        // With network "net1" set, getAttribution formats it as network=net1 and getRdType returns
        // the bare name.
        assertEquals("network=net1", JsBridge.getAttribution());
        assertEquals("net1", JsBridge.getRdType());
        app.billing.ServerClock.getInstance().setServerTime(1_765_000_000_000L);
        // Both clocks derive from the server time just set, so the double must match the long
        // within one second.
        assertEquals((double) JsBridge.serverTimeMillisLong(), JsBridge.serverTimeMillis(), 1000);
        JsBridge.callbackCountryCode("cb");
        JsBridge.callbackBillingInitSuccess("cb2");
        JsBridge.callbackServerTime("cb3");
        String js = printed();
        // CallBackToJS prints the name, a middle field (empty here) and the value, hence two
        // spaces; compare "cb ev true" in the SDK-event test.
        assertTrue(js.contains("CallBackToJS cb  " + Locale.getDefault().getCountry()));
        assertTrue(js.contains("CallBackToJS cb2  " + JsBridge.isBillingInitSuccess()));
        assertTrue(js.contains("CallBackToJS cb3  "));
    }

    @Test
    public void eventsAndErrorsReachTheirLoggersAndBadArgumentsAreRefused() {
        JsBridge.onEvent("open", "shop");
        JsBridge.onEventMap("buy", "{\"item\":\"gem\"}");
        JsBridge.onEventValue("play", "{\"level\":\"3\"}", 5);
        JsBridge.reportError("oops");
        JsBridge.logEvent("coins", true);
        String log = printed();
        // The JSON parameters appear in map form, so {"item":"gem"} prints as {item=gem}.
        assertTrue(log.contains("event open value=shop"));
        assertTrue(log.contains("event buy params={item=gem}"));
        assertTrue(log.contains("event play params={level=3} duration=5"));
        assertTrue(log.contains("error oops"));
        assertTrue(log.contains("event coins"));

        // Malformed JSON and empty parameters throw nothing and log nothing.
        JsBridge.onEventMap("bad", "{bad");
        JsBridge.logEventNormal("empty", "");
        JsBridge.pMaxCommonCreate(2, "{bad");
        log = printed();
        assertFalse(log.contains("event bad"));
        assertFalse(log.contains("create 2"));
    }

    @Test
    public void adsShowAndTheirEventsReachJs() {
        jsReady();
        AdSourceManager.getInstance().init(); // as AdManagerFacade.init does with the (hidden) config map
        // Loading through the managers fills the same singletons JsBridge asks, so the has-checks
        // pass without the bridge loading anything.
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad("inter");
        RewardedAdManager.getInstance().setAdUnitIdAndLoad("rewarded");
        assertTrue(JsBridge.hasInterstitialAd("level"));
        JsBridge.showInterstitialAd("level");
        assertTrue(printed().contains("JS <- evalString level"));
        assertTrue(JsBridge.showRewardedAdImmediate("bonus"));
        String js = printed();
        // Splitting on the marker and subtracting one counts its occurrences; this is exact only
        // if output continues past the last one, since split drops trailing empty pieces.
        assertEquals(2, js.split("JS <- evalString bonus").length - 1); // displayed, rewarded

        // The banner goes into the first child of the content view, not content itself, so
        // children are counted there.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int children = frame.getChildCount();
        BannerAd.getInstance().setAdUnitId("banner");
        JsBridge.showBannerAd(0);
        printed();
        assertEquals(children + 1, frame.getChildCount());
        JsBridge.dismissBannerAd();
        printed();
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void iconAdsReachTheMiscSdkAndSelteRaSwitches() {
        // The looper run inside printed() completes the load, after which the icon of the same
        // name reports ready.
        JsBridge.okSpinLoadIconAd("spin");
        printed();
        assertTrue(JsBridge.okSpinIsIconReady("spin"));
        JsBridge.okSpinShowIconAd("spin", 1, 2, 3, 4);
        assertTrue(printed().contains("okSpin icon spin shown 1,2,3,4"));
        // selteRa(1) switches selteRaIsSuccessUsed on and selteRa(0) off again, each once posted
        // work has run.
        JsBridge.selteRa(1);
        printed();
        assertTrue(JsBridge.selteRaIsSuccessUsed());
        JsBridge.selteRa(0);
        printed();
        assertFalse(JsBridge.selteRaIsSuccessUsed());
    }

    @Test
    public void offerWallShowsAndTheBalanceReachesJs() {
        jsReady();
        TapjoyManager.getInstance().init(activity.getApplication(), Collections.singletonMap("", "key"));
        printed();
        JsBridge.openOfferWall("wall", true);
        assertTrue(printed().contains("placement wall shown"));
        // Only the opening of the balance JSON is checked, not the amount.
        JsBridge.queryCurrencyBalance("coins");
        assertTrue(printed().contains("JS <- evalString {\"\":"));
        // Earning 5 pushes an object with 5 under the empty key without another query.
        Tapjoy.earnCurrency(5);
        assertTrue(printed().contains("JS <- evalString {\"\":5}"));
    }

    @Test
    public void adRecordsMediationToolsAndPagesDoTheirJobs() {
        // pMaxCreate logs its value under an empty key, {=v}; stuffCreate logs the given JSON as
        // an update.
        JsBridge.pMaxCreate(1, "k", "v");
        JsBridge.stuffCreate(3, "{\"a\":1}");
        JsBridge.showMediationDebugger();
        JsBridge.callbackSdkEvent("ev", "{\"a\":1}", "cb");
        String log = printed();
        assertTrue(log.contains("create 1 {=v}"));
        assertTrue(log.contains("update 3 {\"a\":1}"));
        assertTrue(log.contains("mediation debugger shown"));
        assertTrue(log.contains("CallBackToJS cb ev true"));

        JsBridge.openWebPage("http://127.0.0.1/x");
        printed();
        assertEquals("http://127.0.0.1/x", shadowOf(activity).getNextStartedActivity().getDataString());
        // An empty package name makes openAppInPlay use this app's own package in the market URI.
        JsBridge.openAppInPlay("");
        printed();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void vibrationStartsAndStops() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JsBridge.vibrateOneShot(500, 100);
        printed();
        assertTrue(shadowOf(vibrator).isVibrating());
        JsBridge.vibrateCancel();
        printed();
        assertFalse(shadowOf(vibrator).isVibrating());
        // The pattern is a comma-separated list of four timings; -1 is passed as the repeat
        // argument.
        JsBridge.vibrateWaveform("0,100,50,100", -1);
        printed();
        assertTrue(shadowOf(vibrator).isVibrating());
        JsBridge.vibrateCancel();
        // An unparseable pattern is logged as refused and starts nothing; the cancel just before
        // makes the final check depend on this call alone.
        JsBridge.vibrateWaveform("bad", -1);
        assertTrue(printed().contains("vibrateWaveform refused"));
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
