/*
 * Stand-in for the User Messaging Platform consent SDK, which no registry here serves and whose
 * consent server cannot be reached. It answers as for a user who must be asked: the update succeeds,
 * privacy options are REQUIRED, and each form is dismissed without error, on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real SDK, this shows no form: both form calls only post a null-error dismissal on the
 * main looper, and every context gets one shared ConsentInformation.
 */
public class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** The form step settles consent, so ads may be requested once it has run. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        consentInformation.canRequestAds = true;
        dismiss(listener);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        dismiss(listener);
    }

    private static void dismiss(ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
