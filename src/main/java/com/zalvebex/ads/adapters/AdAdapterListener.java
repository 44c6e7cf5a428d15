/*
 * Every callback passes the adapter, so one listener can serve several adapters and still tell
 * them apart; all methods return void.
 */
package com.zalvebex.ads.adapters;

/** What an adapter tells its owner about the ad it loads and shows. */
public interface AdAdapterListener {

    void onAdAvailable (AdAdapter adapter);

    void onAdFailedToLoad (AdAdapter adapter);

    void onAdDisplayed (AdAdapter adapter);

    void onAdFailedToDisplay (AdAdapter adapter);

    void onAdClosed (AdAdapter adapter);

    void onAdClicked (AdAdapter adapter);

    void onRewardedVideoCompleted (AdAdapter adapter);
}
