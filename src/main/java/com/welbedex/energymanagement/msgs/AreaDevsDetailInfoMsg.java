/*
 * Holds these fields for callers to fill in directly, since this class has no parsing of its own.
 * code keeps "1" until a caller assigns it.
 */
package com.welbedex.energymanagement.msgs;

/**
 * The reply about an area's devices: code "0" on success, else errMsg is the server's text.
 * DevsDetailInfo is one device row of such a list.
 */
public class AreaDevsDetailInfoMsg {

    public String code = "1";
    public String errMsg;

    public static class DevsDetailInfo {
        public String name;
        public String temp;
        public int online;
        public int onoff;
        public String devType;
        public String devId;
    }
}
