/*
 * Parses a JSON device reply into either socket records or Themostat records, chosen by the
 * caller's flag. Both lists start empty, so they are non-null after construction and at most one
 * of them gets filled per reply. Sockets are copied field by field with org.json lookups. Every
 * other flag sends each element through Gson, which fills Themostat fields from JSON keys of the
 * same name. An error reply leaves both lists empty and puts the data text in errMsg.
 */
package com.welbedex.energymanagement.msgs;

import com.google.gson.Gson;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuyaDeviceDetailMsg {

    /** "1" (failed) until a reply is read, so a body that is not JSON is not taken for no devices. */
    public String code = "1";
    public String errMsg;
    /**
     * Filled only when flag is "socket".
     */
    public List<SocketBean> socketList;
    /**
     * Filled only for other flags, with one Gson-built entry per data element.
     */
    public List<Themostat> themostatsList;

    /**
     * flag must not be null, since flag.equals is called on it. The exact value "socket" selects
     * socket parsing; any other value selects Themostat parsing.
     */
    public TuyaDeviceDetailMsg(String result, String flag) {
        // Created before parsing so that every return path, including unparsable input, leaves the
        // lists empty rather than null.
        socketList = new ArrayList<>();
        themostatsList = new ArrayList<>();
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            // A parse failure is only printed; the null check below then skips all parsing.
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // Only "1" counts as failure; an empty or missing code falls through to the data
            // branch.
            code = jsonObject.optString("code");
            if (code.equals("1")) {
                errMsg = jsonObject.optString("data");
            } else {
                jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray == null) {
                    // With no data array the constructor stops here, leaving both lists empty and
                    // errMsg null.
                    return;
                }
                if (flag.equals("socket")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SocketBean bean = new SocketBean();
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Missing keys read as NaN for the double fields, an empty string for
                        // devId, devType and name, and 0 for online and onoff.
                        bean.setCurrent(object.optDouble("current"));
                        bean.setDayEle(object.optDouble("dayEle"));
                        bean.setDevId(object.optString("devId"));
                        bean.setDevType(object.optString("devType"));
                        bean.setMonthEle(object.optDouble("monthEle"));
                        bean.setName(object.optString("name"));
                        bean.setOnline(object.optInt("online"));
                        bean.setPower(object.optDouble("power"));
                        bean.setTotalEle(object.optDouble("totalEle"));
                        bean.setVoltage(object.optDouble("voltage"));
                        bean.setOnoff(object.optInt("onoff"));

                        // One bean per data element, in array order, with no check on devType.
                        socketList.add(bean);
                    }
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Gson sets fields by name through reflection, not through the setters, so
                        // JSON keys must match the Themostat field names, including those it
                        // inherits. Unknown keys are ignored, and absent ones keep 0, false or
                        // null. A value that cannot be converted to the field's type makes
                        // fromJson throw, and this constructor does not catch it.
                        Themostat themostat = new Gson()
                                .fromJson(object.toString(), Themostat.class);
                        themostatsList.add(themostat);
                    }
                }
            }
        }
    }

    /**
     * Plain record filled by Gson in the constructor. Its getters and setters only read and write
     * the matching private fields, and the parsing path never calls them.
     */
    public static class Themostat extends TuyaDeviceBaseBean {

        private String devId;
        private String devType;
        /**
         * Each F-suffixed field is its own JSON key, filled independently of its unsuffixed
         * partner; nothing here converts between the two.
         */
        private double tempDiffF;
        private double setTemp;
        private double floorTempComp;
        private double setTempF;
        private int hold;
        private String mode;
        private double tempDiff;
        private int holidays;
        private int sem;
        private double power;
        private double roomTemp;
        private double roomTempF;
        private double floorTempCompF;
        private double floorTempF;
        private double roomTempCompF;
        private double totalEle;
        private double floorTemp;
        private boolean lock;
        private String name;
        private int online;
        private double roomTempComp;
        private int onoff;
        private boolean unit;

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }
        public double getTempDiffF() {
            return tempDiffF;
        }

        public void setTempDiffF(double tempDiffF) {
            this.tempDiffF = tempDiffF;
        }

        public double getSetTemp() {
            return setTemp;
        }

        public void setSetTemp(double setTemp) {
            this.setTemp = setTemp;
        }

        public double getFloorTempComp() {
            return floorTempComp;
        }

        public void setFloorTempComp(double floorTempComp) {
            this.floorTempComp = floorTempComp;
        }

        public double getSetTempF() {
            return setTempF;
        }

        public void setSetTempF(double setTempF) {
            this.setTempF = setTempF;
        }

        public int getHold() {
            return hold;
        }

        public void setHold(int hold) {
            this.hold = hold;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public double getTempDiff() {
            return tempDiff;
        }

        public void setTempDiff(double tempDiff) {
            this.tempDiff = tempDiff;
        }

        public int getHolidays() {
            return holidays;
        }

        public void setHolidays(int holidays) {
            this.holidays = holidays;
        }

        public int getSem() {
            return sem;
        }

        public void setSem(int sem) {
            this.sem = sem;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public double getRoomTemp() {
            return roomTemp;
        }

        public void setRoomTemp(double roomTemp) {
            this.roomTemp = roomTemp;
        }

        public double getRoomTempF() {
            return roomTempF;
        }

        public void setRoomTempF(double roomTempF) {
            this.roomTempF = roomTempF;
        }

        public double getFloorTempCompF() {
            return floorTempCompF;
        }

        public void setFloorTempCompF(double floorTempCompF) {
            this.floorTempCompF = floorTempCompF;
        }

        public double getFloorTempF() {
            return floorTempF;
        }

        public void setFloorTempF(double floorTempF) {
            this.floorTempF = floorTempF;
        }

        public double getRoomTempCompF() {
            return roomTempCompF;
        }

        public void setRoomTempCompF(double roomTempCompF) {
            this.roomTempCompF = roomTempCompF;
        }

        public double getTotalEle() {
            return totalEle;
        }

        public void setTotalEle(double totalEle) {
            this.totalEle = totalEle;
        }

        public double getFloorTemp() {
            return floorTemp;
        }

        public void setFloorTemp(double floorTemp) {
            this.floorTemp = floorTemp;
        }

        /**
         * Gson ignores these accessors, so renaming a getter does not change parsing, but renaming
         * a field changes which JSON key fills it.
         */
        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public boolean isUnit() {
            return unit;
        }

        public void setUnit(boolean unit) {
            this.unit = unit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public double getRoomTempComp() {
            return roomTempComp;
        }

        public void setRoomTempComp(double roomTempComp) {
            this.roomTempComp = roomTempComp;
        }

        public int getOnoff() {
            return onoff;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }
    }

    /**
     * Built field by field in the constructor's socket branch rather than by Gson. A new key in
     * the reply must be read explicitly there before it appears here.
     */
    public static class SocketBean extends TuyaDeviceBaseBean {

        private double current;
        private double dayEle;
        private String devId;
        private String devType;
        private double monthEle;
        private String name;
        private int online;
        private double power;
        private double totalEle;
        private double voltage;
        private int onoff;

        /**
         * The socket branch fills these fields through the setters. The JSON key names live only
         * in that branch's string literals, so renaming a field does not change which key is read.
         */
        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public double getDayEle() {
            return dayEle;
        }

        public void setDayEle(double dayEle) {
            this.dayEle = dayEle;
        }

        public double getCurrent() {
            return current;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        public double getMonthEle() {
            return monthEle;
        }

        public void setMonthEle(double monthEle) {
            this.monthEle = monthEle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }

        public double getTotalEle() {
            return totalEle;
        }

        public void setTotalEle(double totalEle) {
            this.totalEle = totalEle;
        }

        public int getOnoff() {
            return onoff;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }

        public double getVoltage() {
            return voltage;
        }

        public void setVoltage(double voltage) {
            this.voltage = voltage;
        }
    }


}
