// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.views;

import android.app.Activity;
import android.util.Log;

import tv.superawesome.sdk.SuperAwesome;
import tv.superawesome.sdk.data.Models.SAAd;
import tv.superawesome.sdk.listeners.SAAdListener;
import tv.superawesome.sdk.listeners.SAVideoAdListener;

/** Plays a video ad to its end as if a person watched it, then closes it. */
public class SAVideoActivity {

    /**
     * Shows nothing and reports the whole playback, then closed, before returning; the real SDK
     * starts an activity.
     */
    public static void start (Activity activity, SAAd ad, boolean firstFlag, boolean secondFlag,
                              SAAdListener adListener, Object otherListener, SAVideoAdListener videoListener) {
        int id = ad.placementId;
        Log.i(SuperAwesome.TAG, "video placement " + id + " flags " + firstFlag + ", " + secondFlag);
        videoListener.adStarted(id);
        videoListener.videoStarted(id);
        videoListener.videoReachedFirstQuartile(id);
        videoListener.videoReachedMidpoint(id);
        videoListener.videoReachedThirdQuartile(id);
        videoListener.videoEnded(id);
        videoListener.adEnded(id);
        adListener.adWasClosed(id);
    }
}
