/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad server cannot be
 * reached: it shows no ads. Every request is answered as filled, on the main looper as the SDK does.
 */
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdManagerInterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        // Ignores the context, ad unit and request, and never calls onAdFailedToLoad, unlike the
        // SDK.
        new Handler(Looper.getMainLooper())
                .post(() -> loadCallback.onAdLoaded(new AdManagerInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Reports the ad shown, then dismissed, as a user closing it would. */
    public void show(Activity activity) {
        // Ignores the activity and displays nothing, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
