/*
 * Carries no data; its type alone serves as the message.
 */
package com.welbedex.energymanagement.msgs;

public class UpdateMsg {
}
