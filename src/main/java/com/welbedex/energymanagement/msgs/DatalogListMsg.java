/*
 * Parses a paged datalog reply, reading code, the raw data text and the page count from "pages",
 * then decodes data with Gson into a list of DatalogListBean.
 */
package com.welbedex.energymanagement.msgs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.energymanagement.bean.DatalogListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DatalogListMsg {
    public String code = "1";
    /**
     * 总页数
     */
    public int page = 1;
    public String data = "false";

    public List<DatalogListBean> list;


    /**
     * Invalid JSON keeps the defaults. Otherwise a missing "pages" sets page to 0, and a Gson
     * failure leaves list null after the other fields are set.
     */
    public DatalogListMsg(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.code = jsonObject.optString("code");
            this.data = jsonObject.optString("data");
            page = jsonObject.optInt("pages");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<DatalogListBean>>() {
            }.getType();
            list = gson.fromJson(this.data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
