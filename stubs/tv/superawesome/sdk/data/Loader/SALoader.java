// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.data.Loader;

import android.util.Log;

import tv.superawesome.sdk.SuperAwesome;
import tv.superawesome.sdk.data.Models.SAAd;

/** Serves every placement at once with an ad for it. */
public class SALoader {

    /**
     * Answers synchronously and never fails, unlike the real SDK's network load.
     */
    public void loadAd (int placementId, SALoaderListener listener) {
        Log.i(SuperAwesome.TAG, "loadAd placement " + placementId + " (" + SuperAwesome.getInstance().describe() + ")");
        SAAd ad = new SAAd();
        ad.placementId = placementId;
        listener.didLoadAd(ad);
    }
}
