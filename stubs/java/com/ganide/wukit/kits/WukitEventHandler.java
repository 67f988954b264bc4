package com.ganide.wukit.kits;

/**
 * Stand-in for the Wukong kit's event listener (com.ganide.wukit, not served by any registry).
 * The kit calls it on the main thread for each event of a range it was registered for.
 */
public interface WukitEventHandler {

    /** event: the event code; objHandle: the unit's handle; errNo: an error number or, for progress events, a percentage. */
    void callback(int event, int objHandle, int errNo);
}
