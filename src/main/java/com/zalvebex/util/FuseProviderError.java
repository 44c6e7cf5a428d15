/*
 * Has no success value; a successful loadAd returns null instead.
 */
package com.zalvebex.util;

/** Why a provider's adapter could not load or show an ad. */
public enum FuseProviderError {
    PROVIDER_UNRECOGNIZED,
    PROVIDER_ADAPTER_ERROR,
    PROVIDER_NO_FILL
}
