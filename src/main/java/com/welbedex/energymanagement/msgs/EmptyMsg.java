/*
 * Field-less type whose instances carry no data.
 */
package com.welbedex.energymanagement.msgs;

public class EmptyMsg {
}
