/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.welbedex.energymanagement.msgs;

public class PopMsg {
}
