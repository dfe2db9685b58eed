/*
 * Stand-in for the User Messaging Platform consent SDK, which no registry here serves and whose
 * consent server cannot be reached. It answers as for a user who must be asked: the update succeeds,
 * privacy options are REQUIRED, and each form is dismissed without error, on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    boolean canRequestAds;
    private PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            PrivacyOptionsRequirementStatus.UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // Ignores the parameters and never sets canRequestAds, which the SDK updates from the
        // consent status.
        new Handler(Looper.getMainLooper()).post(() -> {
            privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }
}
