package com.tuya.smart.android.base.event;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the phone's network came up or
 * went down. The app does not read which, so it holds nothing.
 */
public class NetWorkStatusEventModel {
}
