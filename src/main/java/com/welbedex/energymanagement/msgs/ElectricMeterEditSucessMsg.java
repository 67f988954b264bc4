/*
 * Carries an area path, area name and name, each stored as given to the constructor.
 */
package com.welbedex.energymanagement.msgs;

public class ElectricMeterEditSucessMsg {

    public String areaPath;
    public String areaName;
    public String name;

    public ElectricMeterEditSucessMsg(String areaPath, String areaName, String name) {
        this.areaPath = areaPath;
        this.areaName = areaName;
        this.name = name;
    }
}
