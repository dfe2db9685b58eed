/*
 * Stand-in for the User Messaging Platform consent SDK, which no registry here serves and whose
 * consent server cannot be reached. It answers as for a user who must be asked: the update succeeds,
 * privacy options are REQUIRED, and each form is dismissed without error, on the main looper.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /**
         * Ignores the flag, which the SDK sends with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
