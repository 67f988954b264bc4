/*
 * Parses a JSON reply listing devices into typed lists. The constructor reads the top-level code.
 * When that code is "1", it keeps the data text as an error message. Otherwise it walks the data
 * array: with devType "socket" it fills socketList field by field, and with any other devType it
 * fills themostatsList through Gson. At most one list is filled per instance and the other stays
 * empty. Callers read the public fields right after construction, since all parsing happens in the
 * constructor.
 */
package com.welbedex.energymanagement.msgs;

import com.google.gson.Gson;
import com.welbedex.energymanagement.bean.TuyaDeviceBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：涂鸦设备</p>
 */
public class TuyaDeviceMsg{

    /**
     * Filled only when the constructor's devType is exactly "socket"; it stays empty for other
     * types, for unparseable input and when code is "1".
     */
    public List<SocketBean> socketList = new ArrayList<>();
    /**
     * Filled for every devType other than "socket", so an unexpected type string such as "Socket"
     * also lands here.
     */
    public List<Themostat> themostatsList = new ArrayList<>();
    /**
     * Set only when the reply's code is "1"; in every other case, including a body that is not
     * JSON, it stays null.
     */
    public String errMsg;
    /** "1" (failed) until a reply is read, so a body that is not JSON is not taken for no devices. */
    public String code = "1";

    /**
     * Nothing is parsed after this constructor returns. devType is only compared when the reply
     * carries a data array, so a null devType fails only on that path.
     */
    public TuyaDeviceMsg(String s, String devType) {
        JSONObject jsonObject = null;
        try {
            // A malformed body is only logged, which leaves jsonObject null and skips the whole
            // parse, so code stays "1" and both lists stay empty.
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // This overwrites the "1" default. optString returns an empty string for a missing
            // key, so a reply with no code at all is treated as success, not failure.
            code = jsonObject.optString("code");
            if (code.equals("1")) {
                // On failure, data is taken as message text; optString gives an empty string when
                // data is absent.
                errMsg = jsonObject.optString("data");
            } else {
                // optJSONArray returns null when data is missing or is not an array, for example a
                // success code with a string payload, and then both lists stay empty.
                JSONArray datas = jsonObject.optJSONArray("data");
                if (datas != null) {
                    // The comparison is case-sensitive: "SOCKET" or "Socket" falls through to the
                    // thermostat branch.
                    if (devType.equals("socket")) {
                        for (int i = 0; i < datas.length(); i++) {
                            SocketBean socketBean = new SocketBean();
                            // Each element is mapped key by key, so keys not read below are
                            // ignored even if SocketBean gains a field for them.
                            JSONObject jsonObject2 = datas.optJSONObject(i);
                            // optDouble yields NaN for a missing or non-numeric key, so an absent
                            // reading such as current shows up as NaN rather than 0.0.
                            socketBean.setCurrent(jsonObject2.optDouble("current"));
                            socketBean.setDayEle(jsonObject2.optDouble("dayEle"));
                            // optString yields an empty string, not null, for a missing devId,
                            // devType or name.
                            socketBean.setDevId(jsonObject2.optString("devId"));
                            socketBean.setDevType(jsonObject2.optString("devType"));
                            socketBean.setMonthEle(jsonObject2.optDouble("monthEle"));
                            socketBean.setName(jsonObject2.optString("name"));
                            // optInt falls back to 0, so a missing online or onoff flag reads as
                            // 0, the same as an explicit 0.
                            socketBean.setOnline(jsonObject2.optInt("online"));
                            socketBean.setPower(jsonObject2.optDouble("power"));
                            socketBean.setTotalEle(jsonObject2.optDouble("totalEle"));
                            socketBean.setVoltage(jsonObject2.optDouble("voltage"));
                            socketBean.setOnoff(jsonObject2.optInt("onoff"));
                            socketList.add(socketBean);
                        }
                    } else {
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject jsonObject2 = datas.optJSONObject(i);
                            // Each element is turned back into text and mapped by Gson with a
                            // fresh Gson instance. Keys match fields by exact name, unknown keys
                            // are ignored, and missing numbers keep 0.0 rather than the NaN the
                            // socket path gives.
                            Themostat themostat = new Gson().fromJson(jsonObject2.toString(), Themostat.class);
                            themostatsList.add(themostat);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one socket entry and is filled only through its setters by the constructor's socket
     * loop, with values stored exactly as sent. Being a non-static inner class, an instance needs
     * an enclosing TuyaDeviceMsg.
     */
    public class SocketBean extends TuyaDeviceBaseBean {
        /**
         * devType : SOCKET
         * dayEle : 0.14
         * current : 7.48
         * monthEle : 0.0
         * name : Socket
         * online : 1
         * power : 0.0
         * totalEle : 0.0
         * voltage : 216.0
         * onoff : 1
         */
        private double current;
        private double dayEle;
        private String devId;
        private String devType;
        private double monthEle;
        private String name;
        /**
         * online and onoff stay ints as sent (the sample shows 1); no code here turns them into
         * booleans.
         */
        private int online;
        private int onoff;
        private double power;
        private double totalEle;
        private double voltage;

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

    /**
     * Holds one thermostat entry and is filled by Gson, so each field name must match its reply
     * key exactly. Renaming a field silently leaves it at its default. devId is filled the same
     * way even though the sample above does not list it.
     */
    public class Themostat extends TuyaDeviceBaseBean{

        /**
         * devType : THERMOSTAT
         * tempDiffF : 0.0
         * setTemp : 21.0
         * floorTempComp : 0.0
         * setTempF : 70.0
         * hold : 0
         * mode : Summer
         * tempDiff : 0.0
         * holidays : 0
         * sem : 0
         * power : 0.0
         * islock : false
         * roomTemp : 21.0
         * roomTempF : 70.0
         * floorTempCompF : 0.0
         * floorTempF : 70.0
         * roomTempCompF : 0.0
         * totalEle : 0.0
         * floorTemp : 21.0
         * unit : false
         * name : Thermostat
         * online : 1
         * roomTempComp : 0.0
         * onoff : 0
         */

        private String devType;
        /**
         * Each F-suffixed field sits beside a plain twin, for example setTemp 21.0 with setTempF
         * 70.0 in the sample. Both are stored as sent, and nothing here converts one into the
         * other.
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
        private String devId;
        /**
         * islock and unit arrive as JSON true/false in the sample. Gson reads booleans for them,
         * so a numeric 0 or 1 in the reply would make the mapping throw out of the constructor.
         */
        private boolean islock;
        private double roomTemp;
        private double roomTempF;
        private double floorTempCompF;
        private double floorTempF;
        private double roomTempCompF;
        private double totalEle;
        private double floorTemp;
        private boolean unit;
        private String name;
        private int online;
        private double roomTempComp;
        private int onoff;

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

        /**
         * The getter takes its name from the boolean field islock. Gson reads fields, not getters,
         * so renaming this method does not change parsing.
         */
        public boolean isIslock() {
            return islock;
        }

        public void setIslock(boolean islock) {
            this.islock = islock;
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
}
