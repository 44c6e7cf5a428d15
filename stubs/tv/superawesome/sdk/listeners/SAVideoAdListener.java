// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.listeners;

public interface SAVideoAdListener {

    void adStarted (int placementId);

    void videoStarted (int placementId);

    void videoReachedFirstQuartile (int placementId);

    void videoReachedMidpoint (int placementId);

    void videoReachedThirdQuartile (int placementId);

    void videoEnded (int placementId);

    void adEnded (int placementId);

    void allAdsEnded (int placementId);
}
