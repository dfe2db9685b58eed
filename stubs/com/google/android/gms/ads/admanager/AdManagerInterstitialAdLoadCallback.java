/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad server cannot be
 * reached: it shows no ads. Every request is answered as filled, on the main looper as the SDK does.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

/**
 * Not generic here; the SDK's class extends AdLoadCallback.
 */
public abstract class AdManagerInterstitialAdLoadCallback {

    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
