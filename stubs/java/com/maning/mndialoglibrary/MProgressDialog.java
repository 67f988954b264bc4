package com.maning.mndialoglibrary;

/**
 * Stand-in for the MProgressDialog library (not served here). The app only calls
 * dismissProgress(), and shows no progress through it, so there is nothing to close.
 */
public class MProgressDialog {

    /**
     * Does nothing here. The library's method closes the progress dialog it is showing.
     */
    public static void dismissProgress() {
    }
}
