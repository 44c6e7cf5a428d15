/*
 * Wraps the SuperAwesome SDK as an ad provider: settings supply video and orientation-specific
 * placement ids, loadAd asks an SALoader for an ad, and the SDK's loader, ad and video callbacks
 * on this object record the ad and forward events to the listener. The superAwesomeAd, hasLoaded
 * and hasShown fields are shared by loadAd, displayAd and those callbacks, so an ad moves from
 * requested to loaded to shown and is then cleared. onSettingsUpdated must run before loadAd,
 * because loading needs the activity and placement ids it stores. If the SDK class cannot be
 * found, setup and settings skip the SDK and loadAd returns PROVIDER_UNRECOGNIZED.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.ads.OrientationProvider;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.FuseProviderError;

import java.util.HashMap;

import tv.superawesome.sdk.SuperAwesome;
import tv.superawesome.sdk.data.Loader.SALoader;
import tv.superawesome.sdk.data.Loader.SALoaderListener;
import tv.superawesome.sdk.data.Models.SAAd;
import tv.superawesome.sdk.listeners.SAAdListener;
import tv.superawesome.sdk.listeners.SAVideoAdListener;
import tv.superawesome.sdk.views.SAInterstitialActivity;
import tv.superawesome.sdk.views.SAVideoActivity;

public class SuperAwesomeAdAdapter extends AdAdapter implements SALoaderListener, SAAdListener, SAVideoAdListener {

    private static final String TAG = "SuperAwesomeAdAdapter";
    public static final String name = "SuperAwesome";

    /**
     * Static, so the one-time SDK setup in loadAd runs once per process even when several adapters
     * exist.
     */
    static boolean initialized  = false;
    private Activity activity;
    private SAAd superAwesomeAd;
    private boolean hasLoaded   = false;
    private boolean hasShown    = false;
    private String videoPlacementId;
    private String portraitPlacementId;
    private String landscapePlacementId;
    private boolean useTestAds;

    private static boolean pluginAvailable = false;
    static {
        // Detect the SuperAwesome SDK class.
        try {
            // Looking the class up by name lets the app run without the SDK on the classpath; this
            // block runs once, when the adapter class is loaded.
            Class.forName("tv.superawesome.sdk.SuperAwesome");
            pluginAvailable = true;
        }
        catch(ClassNotFoundException e) {
            pluginAvailable = false;
        }
    }

    public SuperAwesomeAdAdapter (Context context, int timeoutInSeconds) {
        super(context, timeoutInSeconds);

        // Guard so no SDK class is touched when it is absent.
        if (pluginAvailable == true) {
            SuperAwesome.getInstance().setApplicationContext(context);
            SuperAwesome.getInstance().setConfigurationProduction();
        }
    }

    @Override
    public void onSettingsUpdated (Activity activity, HashMap<String, String> settings) {

        if (pluginAvailable == true) {
            // A null activity keeps the previously stored one instead of clearing it.
            if (activity != null) {
                this.activity = activity;
            }

            if (settings != null) {
                videoPlacementId = settings.get("placement_id");
                // Tablets read the "tp"/"tl" keys and phones "pp"/"pl"; on a phone, settings with
                // only pp set to 123 give portrait id "123" and a null landscape id.
                portraitPlacementId = settings.get((isTablet() == true) ? "tp" : "pp");
                landscapePlacementId = settings.get((isTablet() == true) ? "tl" : "pl");
                // Only the key's presence counts, so "testAds" mapped to "false" still turns test
                // mode on.
                useTestAds = settings.containsKey("testAds");
                if (useTestAds) {
                    SuperAwesome.getInstance().enableTestMode();
                } else {
                    SuperAwesome.getInstance().disableTestMode();
                }
            }
        }
    }

    @Override
    public boolean isCapableOfLoading() {
        // Video needs the video id; other ads need at least one orientation id, so an orientation
        // with a null id can still reach loadAd.
        return pluginAvailable
                && (activity != null)
                && ((isVideo && videoPlacementId != null)
                || (isVideo == false && (portraitPlacementId != null || landscapePlacementId != null)));
    }

    @Override
    public synchronized FuseProviderError loadAd() {

        // A null result means a request was started or an ad is already held; the outcome arrives
        // later through didLoadAd or didFailToLoadAdForPlacementId.
        FuseProviderError toReturn = null;

        if (pluginAvailable == false) {
            toReturn = FuseProviderError.PROVIDER_UNRECOGNIZED;
        }
        else {

            // Setup waits until a context exists and then runs once, since initialized is set
            // before the SDK calls.
            if (initialized == false && context != null) {
                initialized = true;
                SuperAwesome.getInstance().setApplicationContext(context.getApplicationContext());
                SuperAwesome.getInstance().setConfigurationProduction();
                // Test mode from the settings stays on.
                if (useTestAds == false) {
                    SuperAwesome.getInstance().disableTestMode();
                }
            }

            if (!isCapableOfLoading()) {
                toReturn = FuseProviderError.PROVIDER_ADAPTER_ERROR;
            }
            // if everything's fine, try to load an ad
            else {
                // Clears an error from an earlier attempt so the new load starts clean.
                error = null;
                try {
                    // While an ad is still held, no new request is made and null is returned.
                    if (superAwesomeAd == null) {
                        SALoader loader = new SALoader();

                        if (isVideo) {
                            // The listener argument is this adapter, so results come back through
                            // didLoadAd or didFailToLoadAdForPlacementId.
                            loader.loadAd(Integer.parseInt(videoPlacementId), this);
                        }
                        else {
                            boolean isPortrait = (OrientationProvider.getOrientation(activity) == Configuration.ORIENTATION_PORTRAIT);
                            // Integer.parseInt throws for a null or non-numeric id, for example a
                            // landscape device when only the portrait id is set; the catch below
                            // turns that into an adapter error.
                            int placementId = Integer.parseInt(isPortrait ? portraitPlacementId : landscapePlacementId);

                            loader.loadAd(placementId, this);
                        }
                    }
                }
                catch (Exception e) {
                    FuseLog.w(TAG, "Failed to load ad because of exception: " + e.getMessage());
                    error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
                    toReturn = error;
                }
            }
        }

        return toReturn;
    }

    @Override
    public boolean displayAd() {

        boolean toReturn = false;

        // Not available covers no ad loaded, a load still pending, or an ad already shown.
        if (!isAdAvailable()) {
            error = FuseProviderError.PROVIDER_NO_FILL;
            FuseLog.v(TAG, "displayAd - SuperAwesome not ready");
        }
        else {
            FuseLog.v(TAG, "displayAd - Showing superawesome ad");
            try {
                if(isVideo) {
                    SAVideoActivity.start(activity, superAwesomeAd, false, true, this, null, this);
                }
                else {
                    SAInterstitialActivity.start(activity, superAwesomeAd, false, this, null);
                }
                // True only means the SDK activity was started; the display itself is reported by
                // adWasShown or adStarted.
                toReturn = true;
            }
            catch (Exception e) {
                error = FuseProviderError.PROVIDER_ADAPTER_ERROR;
            }
        }

        return toReturn;
    }

    @Override
    public boolean isAdAvailable() {
        // All three must hold: an ad object, a successful load, and no display yet.
        return (superAwesomeAd != null && hasLoaded && !hasShown);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public APIVersion providerVersion () {
        return new APIVersion(3, 1, 7);
    }

    @Override
    public APIVersion adapterVersion () {
        return new APIVersion(2, 0, 0);
    }

    @Override
    public APIVersion minimumAPIVersion () {
        return new APIVersion(2, 0, 0);
    }

    //////////////////////////////////////////////////////////////////////////
    // Listeners
    //////////////////////////////////////////////////////////////////////////

    public void didLoadAd(SAAd ad) {
        // The loader reports failures through this callback as well, with a non-zero error, so
        // they go down the failure path.
        if(ad.error != 0) {
            didFailToLoadAdForPlacementId(ad.placementId);
            return;
        }

        hasLoaded = true;
        superAwesomeAd = ad;

        if (listener != null) {
            listener.onAdAvailable(this);
        }
    }

    public void didFailToLoadAdForPlacementId (int placementId) {
        FuseLog.w(TAG, "Ad load failed with placementId " + placementId);
        error = FuseProviderError.PROVIDER_NO_FILL;

        if (listener != null) {
            listener.onAdFailedToLoad(this);
        }

        // Dropping any held ad lets the next loadAd send a fresh request.
        if(superAwesomeAd != null) {
            superAwesomeAd = null;
            hasShown = false;
        }
    }

    public void adWasShown(int placementId) {
        FuseLog.v(TAG, "Ad dispayed");
        // Setting hasShown makes isAdAvailable false, so the same ad cannot be displayed twice.
        hasShown = true;
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    public void adFailedToShow(int placementId) {
        FuseLog.v(TAG, "Ad failed to show");
        // Resetting all three fields makes the next loadAd fetch a new ad.
        hasShown = false;
        hasLoaded = false;
        superAwesomeAd = null;

        if (listener != null) {
            listener.onAdFailedToDisplay(this);
        }
    }

    public void adWasClosed(int placementId) {
        FuseLog.v(TAG, "Ad hidden");

        // The listener is told before the state is reset, so during onAdClosed the adapter still
        // holds the shown ad.
        if (listener != null) {
            listener.onAdClosed(this);
        }

        superAwesomeAd = null;
        hasShown = false;
        hasLoaded = false;
    }

    public void adWasClicked(int placementId) {
       FuseLog.v(TAG, "Ad clicked");
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    public void adHasIncorrectPlacement(int placementId) {
        FuseLog.w(TAG, "Ad load failed with placementId " + placementId);
        // Handled like any failed load: the error becomes PROVIDER_NO_FILL and the listener hears
        // onAdFailedToLoad.
        didFailToLoadAdForPlacementId(placementId);
    }

    public void adStarted(int placementId) {
        FuseLog.v(TAG, "Ad dispayed");
        // Video ads report display here, with the same effect on hasShown as adWasShown.
        hasShown = true;
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    public void videoStarted(int placementId) { }

    public void videoReachedFirstQuartile(int placementId) { }

    public void videoReachedMidpoint(int placementId) { }

    public void videoReachedThirdQuartile(int placementId) { }

    public void videoEnded(int placementId) {
        FuseLog.v(TAG, "Rewarded video completed");
        // The completion reward is only forwarded when the adapter is configured as rewarded;
        // plain videos end silently.
        if (listener != null && isRewarded) {
            listener.onRewardedVideoCompleted(this);
        }
    }

    public void adEnded(int placementId) { }

    public void allAdsEnded(int placementId) { }

}
