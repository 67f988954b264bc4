package com.welbedex.energymanagement.bean;

/**
 * The user that UserUtil keeps.
 */
public class UserBean {
}
