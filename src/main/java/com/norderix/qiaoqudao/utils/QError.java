/*
 * Exception carrying an error category for response callbacks: ERROR_OTHER by default,
 * ERROR_NETWORK when built from a Volley NetworkError, or any code passed directly, such as
 * ERROR_AUTHORIZE.
 */
package com.norderix.qiaoqudao.utils;

import com.android.volley.NetworkError;

public class QError extends Exception {
    private int mErrorCode = ERROR_OTHER;

    public static final int ERROR_AUTHORIZE = -1;
    public static final int ERROR_OTHER = 1;
    public static final int ERROR_NETWORK = 2;

    public QError() {
        super();
    }

    public QError(String detailMessage) {
        super(detailMessage);
    }

    public QError(int errorCode) {
        super();
        mErrorCode = errorCode;
    }

    public QError(Throwable throwable) {
        super(throwable);
        // A null cause fails the instanceof test, so it is classed as ERROR_OTHER.
        mErrorCode = throwable instanceof NetworkError ? ERROR_NETWORK : ERROR_OTHER;
    }

    public QError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mErrorCode = throwable instanceof NetworkError ? ERROR_NETWORK : ERROR_OTHER;
    }


    public int getErrorCode() {
        return mErrorCode;
    }


}
