// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.data.Loader;

import tv.superawesome.sdk.data.Models.SAAd;

public interface SALoaderListener {

    void didLoadAd (SAAd ad);

    void didFailToLoadAdForPlacementId (int placementId);
}
