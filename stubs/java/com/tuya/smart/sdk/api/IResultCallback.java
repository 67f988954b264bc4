package com.tuya.smart.sdk.api;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the answer to an operation, on the
 * main thread.
 */
public interface IResultCallback {

    void onError(String code, String error);

    void onSuccess();
}
