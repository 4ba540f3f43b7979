/*
 * Receives a request's raw body text, or a fixed message when the request failed.
 */
package com.ixlara.corelibrary.http;

/**
 * 默认回调
 */
public interface StringResultListener {
    void onSuccess(int requestId, Object object);

    void onNetError(int requestId, String message);
}
