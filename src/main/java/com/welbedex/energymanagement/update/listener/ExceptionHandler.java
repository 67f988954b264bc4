/*
 * Callback interface for passing a caught Exception to a single handler method.
 */
package com.welbedex.energymanagement.update.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
