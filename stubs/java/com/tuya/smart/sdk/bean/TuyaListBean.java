package com.tuya.smart.sdk.bean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a change of the cloud's device
 * list. The app does not read the list, so it holds nothing.
 */
public class TuyaListBean {
}
