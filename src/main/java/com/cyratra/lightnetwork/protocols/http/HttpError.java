/*
 * Value holder for a failed request: HttpManager fills it with the HTTP status and the error body,
 * or with -1 and the exception's text.
 */
package com.cyratra.lightnetwork.protocols.http;

/**
 * A failed request: its status code (-1 when no answer came) and what went wrong.
 */
public class HttpError {
    public final int mCode;
    public final String mMessage;

    public HttpError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
