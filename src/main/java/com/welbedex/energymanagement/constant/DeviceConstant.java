/*
 * Holds device-type identifiers in two separate sets: string keys such as "ammeter" or "wukong",
 * and integer codes from 0 to 7.
 */
package com.welbedex.energymanagement.constant;

public class DeviceConstant {
    /**
     * Comparisons see the string values, not the constant names, and some differ from their names:
     * TYPE_ELECTRIC_METER is "ammeter" and TYPE_PADDLE is "socket".
     */
    public static final String TYPE_SHINEBOOST = "shineBoost";
    public static final String TYPE_PANELSWITCH = "switch";
    public static final String TYPE_CHARGINGPILE = "chargingPile";
    public static final String TYPE_ELECTRIC_METER = "ammeter";
    public static final String TYPE_THERMOSTAT = "thermostat";
    public static final String TYPE_PADDLE = "socket";
    public static final String TYPE_AIRCONDITION = "wukong";

    /**
     * 添加
     */
    public static final int ADD_DEVICE = 0;
    /**
     * 温控
     */
    public static final int THERMOSTAT = 1;
    /**
     * 插座
     */
    public static final int PADDLE = 2;
    /**
     * 逆变
     */
    public static final int SHINE_BOOST = 3;
    /**
     * 充电桩
     */
    public static final int CHARGING_PILE = 4;
    /**
     * 空调控制面板
     */
    public static final int AIR_CONDITION = 5;
    /**
     * 面板开关
     */
    public static final int PANEL_SWITCH = 6;
    /**
     * 电表
     */
    public static final int ELECTRIC_METER=7;
}
