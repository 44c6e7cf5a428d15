/*
 * Subclasses fill in error and call listener, and both fields stay null until set, so a subclass
 * that reports before setListener would throw NullPointerException. The tests join an adapter in
 * the order setListener, setAdType, onSettingsUpdated, and only then call loadAd and displayAd.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

/**
 * Base of every ad network adapter. The owner (the mediation code) hands it the listener and the
 * kind of ad, then drives its load and display and reads the error it recorded.
 */
public abstract class AdAdapter {

    protected Context context;
    /**
     * Both stay false until setAdType; the tests expect onRewardedVideoCompleted only when
     * isRewarded is true.
     */
    protected boolean isVideo;
    protected boolean isRewarded;
    /**
     * Null until a subclass records a failure; nothing here clears it, so getError keeps returning
     * it until a subclass overwrites it.
     */
    protected FuseProviderError error;
    protected AdAdapterListener listener;

    // The timeout is enforced by the owner, which waits for the listener's callbacks.
    public AdAdapter (Context context, int timeoutInSeconds) {
        this.context = context;
    }

    public void setListener (AdAdapterListener listener) {
        this.listener = listener;
    }

    public void setAdType (boolean isVideo, boolean isRewarded) {
        this.isVideo = isVideo;
        this.isRewarded = isRewarded;
    }

    public FuseProviderError getError () {
        return error;
    }

    /** A device whose smallest screen width is 600dp or more is a tablet. */
    protected boolean isTablet () {
        // smallestScreenWidthDp does not change with orientation, so a 600dp device counts as a
        // tablet in landscape too, while a 599dp device counts as a phone.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public abstract void onSettingsUpdated (Activity activity, HashMap<String, String> settings);

    public abstract boolean isCapableOfLoading ();

    /**
     * Returns the failure, or null on success, as the SuperAwesomeAdAdapter tests expect.
     */
    public abstract FuseProviderError loadAd ();

    public abstract boolean displayAd ();

    public abstract boolean isAdAvailable ();

    public abstract String getName ();

    public abstract APIVersion providerVersion ();

    public abstract APIVersion adapterVersion ();

    public abstract APIVersion minimumAPIVersion ();
}
