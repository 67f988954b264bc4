package com.welbedex.energymanagement.bean;

/**
 * One electricity price type of ElePriceTypeMsg's list.
 */
public class PriceTypeBean {
}
