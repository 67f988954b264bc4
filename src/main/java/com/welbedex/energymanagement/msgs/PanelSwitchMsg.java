/*
 * Parses a panelInfo reply. code and errMsg go on this object, while the panel's fields and the
 * request id go on a nested instance made with the empty constructor. Switches are read as code1,
 * code2, and so on until the first missing number. Their count becomes road. The nested instance's
 * own code and mPanlSwitchMsg stay null.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of panelInfo: one panel {devId, name, code1, onoff1, name1, code2, ...}, one switch
 * per "codeN" (onoffN 1 on, 0 off). The panel (devId, name, road = number of switches, the
 * switches) goes on a nested instance, which also carries back the caller's tag
 * (getmPanlSwitchMsg().getmPanelSwitchMsgId()); code and errMsg are on this one.
 */
public class PanelSwitchMsg {

    private String code;
    public String errMsg;
    private int mPanelSwitchMsgId;
    private String devId;
    private String name;
    private int road;
    private List<SwichBean> beanList = new ArrayList<>();
    /**
     * Set only by the parsing constructor; null on instances made with the empty one.
     */
    private PanelSwitchMsg mPanlSwitchMsg;

    public PanelSwitchMsg() {
    }

    public PanelSwitchMsg(String result, int id) {
        // Made before parsing, so getmPanlSwitchMsg is never null here and still carries the id
        // when the reply cannot be parsed.
        mPanlSwitchMsg = new PanelSwitchMsg();
        mPanlSwitchMsg.mPanelSwitchMsgId = id;
        try {
            JSONObject jsonObject = new JSONObject(result);
            code = jsonObject.optString("code");
            if ("0".equals(code)) {
                JSONObject data = jsonObject.getJSONObject("data");
                mPanlSwitchMsg.devId = data.optString("devId");
                mPanlSwitchMsg.name = data.optString("name");
                // Counting stops at the first gap: keys code1, code2 and code4 give two switches,
                // and code4 is dropped.
                for (int j = 1; data.has("code" + j); j++) {
                    SwichBean bean = new SwichBean();
                    bean.id = j;
                    // A missing onoffN reads as 0, so that switch is shown as off.
                    bean.onOff = data.optInt("onoff" + j);
                    bean.customName = data.optString("name" + j);
                    mPanlSwitchMsg.beanList.add(bean);
                }
                // Derived from the list, so road always matches the number of switches read.
                mPanlSwitchMsg.road = mPanlSwitchMsg.beanList.size();
            } else {
                errMsg = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public int getRoad() {
        return road;
    }

    public int getmPanelSwitchMsgId() {
        return mPanelSwitchMsgId;
    }

    public List<SwichBean> getBeanList() {
        return beanList;
    }

    public PanelSwitchMsg getmPanlSwitchMsg() {
        return mPanlSwitchMsg;
    }

    public static class SwichBean {
        private int id;
        private int onOff;
        private String customName;

        public int getId() {
            return id;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public String getCustomName() {
            return customName;
        }
    }
}
