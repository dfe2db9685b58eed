/*
 * Stand-in for the User Messaging Platform consent SDK, which no registry here serves and whose
 * consent server cannot be reached. It answers as for a user who must be asked: the update succeeds,
 * privacy options are REQUIRED, and each form is dismissed without error, on the main looper.
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
