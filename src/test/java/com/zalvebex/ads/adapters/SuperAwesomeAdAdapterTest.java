/*
 * Tests SuperAwesomeAdAdapter under Robolectric from two sides: the SDK's log lines, which show
 * each requested placement and the SDK's mode, and the listener callback names gathered in heard.
 * Each test builds adapters through adapter(), sets device qualifiers where it needs a tablet or
 * landscape, then calls loadAd and displayAd, or calls the SDK callbacks directly as the SDK
 * would. The SDK classes here serve every request at once and play each ad to its end within the
 * call.
 */
package com.zalvebex.ads.adapters;

import static com.zalvebex.util.FuseProviderError.PROVIDER_ADAPTER_ERROR;
import static com.zalvebex.util.FuseProviderError.PROVIDER_NO_FILL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import tv.superawesome.sdk.SuperAwesome;
import tv.superawesome.sdk.data.Models.SAAd;

@RunWith(RobolectricTestRunner.class)
public class SuperAwesomeAdAdapterTest {

    /**
     * Key, value pairs; the tests expect pp to be used on a phone in portrait, pl on a phone in
     * landscape, tp and tl likewise on a tablet, and placement_id for video. There is no testAds
     * key, so test mode goes off.
     */
    private static final String[] ALL = {"pp", "1", "pl", "2", "tp", "3", "tl", "4", "placement_id", "5"};

    /**
     * Callback names in call order across every adapter a test builds; JUnit makes a new instance
     * for each test, so it starts empty.
     */
    private final List<String> heard = new ArrayList<>();

    /** An adapter joined as its owner joins it: listener, ad kind, then the settings. */
    private SuperAwesomeAdAdapter adapter (boolean isVideo, boolean isRewarded, String... settings) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperAwesomeAdAdapter adapter = new SuperAwesomeAdAdapter(activity, 10);
        // The proxy answers every listener method by recording its name and returning null, which
        // fits because all of them return void.
        adapter.setListener((AdAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdAdapterListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        adapter.setAdType(isVideo, isRewarded);
        HashMap<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs, so ("pp", "1") puts pp=1; an odd count throws
        // ArrayIndexOutOfBoundsException at settings[i + 1].
        for (int i = 0; i < settings.length; i += 2) {
            map.put(settings[i], settings[i + 1]);
        }
        adapter.onSettingsUpdated(activity, map);
        return adapter;
    }

    private static List<String> sdkLog () {
        return ShadowLog.getLogsForTag(SuperAwesome.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The placements that the SDK was asked to load, in order. */
    private static List<String> requested () {
        // Takes the third word of each loadAd line: "loadAd placement 1 (production, test mode
        // off)" splits into loadAd, placement, 1, … and gives "1".
        return sdkLog().stream().filter(msg -> msg.startsWith("loadAd")).map(msg -> msg.split(" ")[2]).collect(Collectors.toList());
    }

    private static String lastSdkLog () {
        List<String> log = sdkLog();
        // Throws IndexOutOfBoundsException when nothing has been logged under the tag.
        return log.get(log.size() - 1);
    }

    @Test
    public void phoneSettingsPickPhonePlacementsVideoPlacementAndTestMode () {
        String[] withTestAds = {"pp", "1", "pl", "2", "tp", "3", "tl", "4", "testAds", ""};
        SuperAwesomeAdAdapter interstitial = adapter(false, false, withTestAds);
        // A testAds entry turns test mode on as soon as the settings arrive.
        assertEquals("test mode on", lastSdkLog());
        // initialized is static, so this reset reaches every adapter built afterwards.
        SuperAwesomeAdAdapter.initialized = false;
        interstitial.loadAd();
        // On a phone in portrait an interstitial requests pp, here 1, while test mode is still on.
        assertEquals("loadAd placement 1 (production, test mode on)", lastSdkLog());
        SuperAwesomeAdAdapter video = adapter(true, false, ALL);
        // ALL has no testAds key, so these settings turn test mode off again on the shared SDK
        // instance.
        assertEquals("test mode off", lastSdkLog());
        video.loadAd();
        // The video ad requests placement_id, 5, not an orientation placement.
        assertEquals(List.of("1", "5"), requested());
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void tabletSettingsPickTabletPlacements () {
        // sw600dp gives a smallest width of 600, which isTablet counts as a tablet, so portrait
        // requests tp, 3; after rotating, landscape requests tl, 4.
        adapter(false, false, ALL).loadAd();
        // The + form adds landscape and keeps sw600dp.
        RuntimeEnvironment.setQualifiers("+land");
        adapter(false, false, ALL).loadAd();
        assertEquals(List.of("3", "4"), requested());
    }

    @Test
    public void interstitialLoadFollowsOrientationAndHoldsItsAd () {
        SuperAwesomeAdAdapter portrait = adapter(false, false, ALL);
        assertNull(portrait.loadAd());
        assertTrue(portrait.isAdAvailable());
        // A second load while an ad is held returns null without a new request, so requested()
        // lists 1 only once.
        assertNull(portrait.loadAd());
        RuntimeEnvironment.setQualifiers("+land");
        // A new adapter in landscape requests pl, 2.
        assertNull(adapter(false, false, ALL).loadAd());
        assertEquals(List.of("1", "2"), requested());
        // Two onAdAvailable, not three: the repeated load reported nothing.
        assertEquals(List.of("onAdAvailable", "onAdAvailable"), heard);
    }

    @Test
    public void loadWithoutAUsablePlacementIsAnAdapterError () {
        // With no settings there is no placement, so the load fails before reaching the SDK.
        assertEquals(PROVIDER_ADAPTER_ERROR, adapter(false, false).loadAd());
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape a pp entry alone does not serve, because pl is needed; the same error is
        // kept for getError.
        SuperAwesomeAdAdapter portraitOnly = adapter(false, false, "pp", "1");
        assertEquals(PROVIDER_ADAPTER_ERROR, portraitOnly.loadAd());
        assertEquals(PROVIDER_ADAPTER_ERROR, portraitOnly.getError());
        assertEquals(List.of(), requested());
        assertEquals(List.of(), heard);
    }

    @Test
    public void displayShowsAndClosesTheAdOnce () {
        SuperAwesomeAdAdapter adapter = adapter(false, false, ALL);
        // Displaying before any load returns false and records PROVIDER_NO_FILL without any
        // callback.
        assertFalse(adapter.displayAd());
        assertEquals(PROVIDER_NO_FILL, adapter.getError());
        adapter.loadAd();
        // The interstitial is shown and closed within this call, so all three callbacks have
        // arrived when it returns.
        assertTrue(adapter.displayAd());
        assertEquals(List.of("onAdAvailable", "onAdDisplayed", "onAdClosed"), heard);
        assertFalse(adapter.isAdAvailable());
        // Closing dropped the ad, so this load requests placement 1 again.
        adapter.loadAd();
        assertEquals(List.of("1", "1"), requested());
    }

    @Test
    public void onlyARewardedVideoReportsItsCompletion () {
        // Both ads are videos and request placement_id; only the rewarded one adds
        // onRewardedVideoCompleted, between onAdDisplayed and onAdClosed.
        for (boolean rewarded : new boolean[] {true, false}) {
            SuperAwesomeAdAdapter adapter = adapter(true, rewarded, ALL);
            adapter.loadAd();
            assertTrue(adapter.displayAd());
        }
        assertEquals(List.of("onAdAvailable", "onAdDisplayed", "onRewardedVideoCompleted", "onAdClosed",
                "onAdAvailable", "onAdDisplayed", "onAdClosed"), heard);
    }

    @Test
    public void sdkFailuresAndClicksReachTheListener () {
        SuperAwesomeAdAdapter adapter = adapter(false, false, ALL);
        adapter.loadAd();
        // The SDK classes here always serve an ad, so the failure paths are reached by calling the
        // SDK callbacks directly.
        adapter.didFailToLoadAdForPlacementId(1);
        assertEquals(PROVIDER_NO_FILL, adapter.getError());
        assertFalse(adapter.isAdAvailable());
        adapter.loadAd();
        // An incorrect placement counts as a failed load: NO_FILL and onAdFailedToLoad, and the ad
        // is dropped, so the next loadAd requests again.
        adapter.adHasIncorrectPlacement(1);
        assertEquals(PROVIDER_NO_FILL, adapter.getError());
        adapter.loadAd();
        adapter.adFailedToShow(1);
        SAAd broken = new SAAd();
        broken.error = 1;
        // An ad with a non-zero error counts as a failed load even after a successful one, and
        // leaves no ad available.
        adapter.didLoadAd(broken);
        assertFalse(adapter.isAdAvailable());
        // A click goes on to the listener even when no ad is held.
        adapter.adWasClicked(1);
        assertEquals(List.of("onAdAvailable", "onAdFailedToLoad", "onAdAvailable", "onAdFailedToLoad",
                "onAdAvailable", "onAdFailedToDisplay", "onAdFailedToLoad", "onAdClicked"), heard);
        // Three requests, one for each loadAd, because each failure left no ad held.
        assertEquals(List.of("1", "1", "1"), requested());
    }
}
