/*
 * Declares the hooks a caller fills in to parse the update reply and to learn the outcome of the
 * check.
 */
package com.welbedex.energymanagement.update;

/**
 * The steps of UpdateAppManager.checkNewApp, called on the main thread: onBefore, then after
 * the reply onAfter, parseJson, and hasNewApp or noNewApp.
 */
public abstract class UpdateCallback {

    /** Reads the update JSON. */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * Gets the manager so the callback can call download for the version found.
     */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void onBefore();

    public abstract void onAfter();

    /** No newer version, or the check failed with this text. */
    public abstract void noNewApp(String error);
}
