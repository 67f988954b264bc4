/*
 * Carries a single int, item, set once by its constructor.
 */
package com.welbedex.energymanagement.msgs;

public class NoticeMsg {
    public int item;
    public NoticeMsg(int item){
        this.item=item;
    }
}
