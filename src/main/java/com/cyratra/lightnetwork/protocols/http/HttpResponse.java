/*
 * Value holder for a 2xx answer from HttpManager: the status code and the body read as UTF-8 text.
 */
package com.cyratra.lightnetwork.protocols.http;

/**
 * A successful answer: its status code and body.
 */
public class HttpResponse {
    public final int mCode;
    public final String mMessage;

    public HttpResponse(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + mCode + ", message=" + mMessage + "}";
    }
}
