// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.views;

import android.app.Activity;
import android.util.Log;

import tv.superawesome.sdk.SuperAwesome;
import tv.superawesome.sdk.data.Models.SAAd;
import tv.superawesome.sdk.listeners.SAAdListener;

/** Plays an interstitial as if a person saw it and closed it. */
public class SAInterstitialActivity {

    /**
     * Shows nothing and reports shown, then closed, at once; the real SDK starts an activity.
     */
    public static void start (Activity activity, SAAd ad, boolean firstFlag, SAAdListener adListener, Object otherListener) {
        Log.i(SuperAwesome.TAG, "interstitial placement " + ad.placementId + " flag " + firstFlag);
        adListener.adWasShown(ad.placementId);
        adListener.adWasClosed(ad.placementId);
    }
}
