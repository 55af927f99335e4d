// Replacement for Fast Android Networking's ANError: the failure handed to
// ParsedRequestListener.onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    /**
     * errorCode is the HTTP status of a non-2xx answer, or 0 when there was no usable answer
     * (connection failure, unreadable body, JSON that does not fit the class).
     */
    public ANError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
