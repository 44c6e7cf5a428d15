// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.listeners;

public interface SAAdListener {

    void adWasShown (int placementId);

    void adFailedToShow (int placementId);

    void adWasClosed (int placementId);

    void adWasClicked (int placementId);

    void adHasIncorrectPlacement (int placementId);
}
