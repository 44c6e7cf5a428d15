// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk.data.Models;

public class SAAd {

    /** 0 when the ad loaded well. */
    public int error;
    public int placementId;
}
