/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad server cannot be
 * reached: it shows no ads. Every request is answered as filled, on the main looper as the SDK does.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's click and impression callbacks.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
