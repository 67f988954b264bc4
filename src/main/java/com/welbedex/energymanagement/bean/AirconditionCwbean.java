/*
 * Holds one popup row's display text, icon resource id, index and selected flag, set by the code
 * that builds the popup list.
 */
package com.welbedex.energymanagement.bean;

/**
 * One row of the air conditioner's mode or fan popup: its text, icon, index and selection.
 */
public class AirconditionCwbean {

    private String name;
    private boolean selectBean;
    /**
     * Only written here; nothing in this class reads paramId or selectBean back.
     */
    private int paramId;
    private int res;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectBean(boolean selectBean) {
        this.selectBean = selectBean;
    }

    public void setParamId(int paramId) {
        this.paramId = paramId;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
