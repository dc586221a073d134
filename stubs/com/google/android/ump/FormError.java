package com.google.android.ump;

/** Stand-in for the User Messaging Platform (no consent service is reached here; see README): a form or request error. */
public class FormError {
    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getErrorCode() {
        return code;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }
}
