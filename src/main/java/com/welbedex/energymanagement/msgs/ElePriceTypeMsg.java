/*
 * Parses an electricity price-type reply, keeping code and the raw data text and decoding data
 * with Gson into a list of PriceTypeBean.
 */
package com.welbedex.energymanagement.msgs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.energymanagement.bean.PriceTypeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ElePriceTypeMsg {
    public String code = "1";
    public String data = "false";

    public List<PriceTypeBean > list;

    public ElePriceTypeMsg(String data) {
        try {
            JSONObject jsonObject = new JSONObject( data);
            this.code =  jsonObject.optString("code");
            this.data =  jsonObject.optString("data");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PriceTypeBean>>() {}.getType();
            // optString turns a data array into its JSON text, which Gson parses again; invalid
            // input keeps code "1" and data "false".
            list = gson.fromJson(this.data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
