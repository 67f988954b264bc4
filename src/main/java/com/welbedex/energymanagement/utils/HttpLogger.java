/*
 * Logger for OkHttp's HttpLoggingInterceptor whose log method receives each message and outputs
 * nothing.
 */
package com.welbedex.energymanagement.utils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
    }

}
