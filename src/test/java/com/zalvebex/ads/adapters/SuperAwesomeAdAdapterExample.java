/*
 * Runs the adapter's whole life once as an interstitial and once as a rewarded video, as its owner
 * would: listener, ad kind and settings first, then versions, load and display, printing each
 * result. Android log lines and every listener callback go to standard output, so the SDK's
 * requests show next to the callbacks they cause and the results returned after them.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the mediation code's part, with Robolectric as the Android host: loads and displays one
 * interstitial and one rewarded video, printing each step, callback and log line.
 * Run: mvn -q test -Dtest=SuperAwesomeAdAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class SuperAwesomeAdAdapterExample {

    @Test
    public void run () {
        // Sends Robolectric's captured android.util.Log output, the SDK's lines included, to
        // standard output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One printing listener serves both adapters; it prints the name of each callback method
        // and returns null.
        AdAdapterListener printer = (AdAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdAdapterListener.class}, (proxy, method, args) -> {
                    System.out.println("listener: " + method.getName());
                    return null;
                });
        // Map.of gives an unmodifiable map and onSettingsUpdated takes a HashMap, so it is copied;
        // testAds is present, so test mode goes on.
        HashMap<String, String> settings = new HashMap<>(Map.of("pp", "1001", "pl", "1002", "tp", "1003",
                "tl", "1004", "placement_id", "2001", "testAds", "yes"));

        for (boolean video : new boolean[] {false, true}) {
            System.out.println("=== " + (video ? "rewarded video" : "interstitial"));
            // A fresh adapter per kind keeps the interstitial's ad and error out of the video run;
            // 30 is passed as timeoutInSeconds.
            SuperAwesomeAdAdapter adapter = new SuperAwesomeAdAdapter(activity, 30);
            adapter.setListener(printer);
            // Rewarded follows video, so the second run should also print
            // onRewardedVideoCompleted.
            adapter.setAdType(video, video);
            adapter.onSettingsUpdated(activity, settings);
            System.out.println(adapter.getName() + ": provider " + adapter.providerVersion() + ", adapter "
                    + adapter.adapterVersion() + ", minimum API " + adapter.minimumAPIVersion());
            // On the default phone portrait screen the tests expect the interstitial to request
            // pp, 1001, and the video placement_id, 2001; a successful load prints null.
            System.out.println("loadAd returned " + adapter.loadAd() + ", error " + adapter.getError());
            // The whole ad plays within displayAd, so its callbacks print before the line saying
            // it returned true.
            System.out.println("displayAd returned " + adapter.displayAd() + ", error " + adapter.getError());
        }
    }
}
