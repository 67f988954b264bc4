/*
 * Carries one panel and its switches as plain fields with getters and setters, filled by whoever
 * builds the panel list. The nested SwichBean holds one switch's id, on-off state and two names.
 */
package com.welbedex.energymanagement.bean;

import java.util.List;

/**
 * One panel of the devsPanelInfo list (PanelDeviceMsg): its id, name, state and one SwichBean per
 * switch road.
 */
public class PanelSwitchBean {

    private String devId;
    private String name;
    /**
     * setOnoff and setOnline take Integer and unbox it into these int fields, so passing null
     * throws NullPointerException.
     */
    private int onoff;
    private int online;
    /**
     * Meant to hold the number of switches; it is set on its own, not worked out from beanList, so
     * the two can disagree.
     */
    private int road;
    private List<SwichBean> beanList;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnoff(Integer onoff) {
        this.onoff = onoff;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setRoad(int road) {
        this.road = road;
    }

    public List<SwichBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<SwichBean> beanList) {
        this.beanList = beanList;
    }

    public static class SwichBean {
        private int id;
        private int onOff;
        private String name;
        /**
         * Kept apart from name so that a name the user gave can be stored next to the default one.
         */
        private String customName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }
    }
}
