/*
 * Turns a JSON reply into a list of switch panels, each with a count of switch roads and one entry
 * per road. The String constructor stores the reply code on itself. It puts the data list or the
 * error text on a second PanelDeviceMsg, reached through getmPanelDeviceMsg. Callers therefore
 * read getCode on the outer object and getData or getErrMsg on the inner one. The no-argument
 * constructor only creates that inner holder.
 */
package com.welbedex.energymanagement.msgs;

import com.welbedex.energymanagement.bean.PanelSwitchBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelDeviceMsg {

    /** "1" (failed) until a reply is read, so a body that is not JSON counts as failed. */
    private String code = "1";
    public String errMsg;
    private List<PanelSwitchBean> data;
    /**
     * Inner holder of data or errMsg; null until a body that parses as JSON has been read.
     */
    private PanelDeviceMsg mPanelDeviceMsg;

    public PanelDeviceMsg() {
    }

    /**
     * On unparsable input this returns early, leaving code "1" and mPanelDeviceMsg null.
     */
    public PanelDeviceMsg(String result) {
        PanelDeviceMsg panelDeviceMsg = new PanelDeviceMsg();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        // optString yields an empty string for a missing code, which is not "0" and so takes the
        // error branch.
        String errCode = jsonObject.optString("code");
        setCode(errCode);
        if ("0".equals(errCode)) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // A success whose data is missing or not an array is an empty list.
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }

            List<PanelSwitchBean> panelSwitchBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                PanelSwitchBean bean = new PanelSwitchBean();
                JSONObject json = jsonArray.optJSONObject(i);
                Iterator<String> keys = json.keys();

                // each "code" key stands for one switch road
                int road = 0;

                // devId, name, onoff and online are matched exactly, so numbered keys such as
                // onoff1 or name1 fall through, while any key containing "code" adds a road. For
                // {devId, code1, code2, onoff1, onoff2}, road ends at 2. The casts require devId
                // and name to be JSON strings and onoff and online to be JSON integers.
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = json.opt(key);
                    if ("devId".equals(key)) {
                        bean.setDevId((String) value);
                    } else if ("name".equals(key)) {
                        bean.setName((String) value);
                    } else if ("onoff".equals(key)) {
                        bean.setOnoff((Integer) value);
                    } else if ("online".equals(key)) {
                        bean.setOnline((Integer) value);
                    } else if (key.contains("code")) {
                        road++;
                    }
                }

                bean.setRoad(road);

                List<PanelSwitchBean.SwichBean> beanList = new ArrayList<>();

                // Roads are numbered 1..road, so the keys are expected to run code1, code2 and so
                // on without gaps. With road 2 this reads onoff1/code1/name1, then
                // onoff2/code2/name2; a missing key gives 0 or an empty string.
                for (int j = 0; j < road; j++) {
                    PanelSwitchBean.SwichBean switchBean = new PanelSwitchBean.SwichBean();
                    switchBean.setId(j + 1);
                    switchBean.setOnOff(json.optInt("onoff" + switchBean.getId()));
                    switchBean.setName(json.optString("code" + switchBean.getId()));
                    switchBean.setCustomName(json.optString("name" + switchBean.getId()));

                    beanList.add(switchBean);
                }

                bean.setBeanList(beanList);

                panelSwitchBeans.add(bean);
            }
            panelDeviceMsg.setData(panelSwitchBeans);
        } else {
            panelDeviceMsg.setErrMsg(jsonObject.optString("data"));
        }

        // Runs for both the success and error branches, but never when the body failed to parse.
        setmPanelDeviceMsg(panelDeviceMsg);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<PanelSwitchBean> getData() {
        return data;
    }

    public void setData(List<PanelSwitchBean> data) {
        this.data = data;
    }

    public PanelDeviceMsg getmPanelDeviceMsg() {
        return mPanelDeviceMsg;
    }

    public void setmPanelDeviceMsg(PanelDeviceMsg mPanelDeviceMsg) {
        this.mPanelDeviceMsg = mPanelDeviceMsg;
    }
}
