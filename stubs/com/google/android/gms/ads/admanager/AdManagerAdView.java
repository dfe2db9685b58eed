/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad server cannot be
 * reached: it shows no ads. Every request is answered as filled, on the main looper as the SDK does.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/** A banner slot that layouts hold; it draws nothing of its own. */
public class AdManagerAdView extends View {

    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports the load to the listener set by the time the main looper runs it. */
    public void loadAd(AdManagerAdRequest request) {
        // Never fails and never checks that the ad size and unit ID are set, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
