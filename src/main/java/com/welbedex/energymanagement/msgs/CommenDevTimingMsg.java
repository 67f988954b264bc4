/*
 * Parses a device timing reply whose "code" decides how "data" is read. A code of "1" puts data's
 * text into errMsg; any other code has data parsed as an array of timing entries through parsData.
 */
package com.welbedex.energymanagement.msgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommenDevTimingMsg {
            public String code;
            public String errMsg;
            public List<DataBean> data;

      /**
       * If the input is not JSON, the exception is printed and every field stays null, including
       * code.
       */
      public CommenDevTimingMsg(String packageName){
          JSONObject object=null;
          try {
              object=new JSONObject(packageName);
          } catch (JSONException e) {
              e.printStackTrace();
          }
            if (object!=null){
                code=object.optString("code");
                // A missing code reads as the empty string, so it falls into the array branch; if
                // data is not an array there, the result is an empty list rather than null.
                if (code.equals("1")){
                    errMsg=object.optString("data");
                }else {
                    JSONArray arr =object.optJSONArray("data");
                    data=parsData(arr);
                }
            }
        }

    private  List<DataBean> parsData(JSONArray arr) {
        List<DataBean> dataBeanList = new ArrayList<>();
        if (arr!=null){
            for (int i = 0; i <arr.length() ; i++) {
                JSONObject deviceObject = arr.optJSONObject(i);
                DataBean bean=new DataBean();

                bean.devId=deviceObject.optString("devId");
                bean.devType=deviceObject.optString("devType");
                bean.timeValue=deviceObject.optString("timeValue");
                bean.userId=deviceObject.optString("userId");
                bean.loopType=deviceObject.optInt("loopType");
                bean.loopValue=deviceObject.optString("loopValue");
                bean.cKey=deviceObject.optString("cKey");
                bean.road=deviceObject.optString("road");
                bean.cValue=deviceObject.optString("cValue");
                // ctime is read as a long, and absent numeric fields default to 0.
                bean.ctime=deviceObject.optLong("ctime");
                bean.actNum=deviceObject.optInt("actNum");
                bean.cid=deviceObject.optInt("cid");
                bean.status=deviceObject.optInt("status");
                dataBeanList.add(bean);
            }
        }
        return dataBeanList;
    }

    /**
     * isTiming and name have no JSON key in parsData, so they start as false and null.
     */
    public static class DataBean {
        public String devId;
        public String devType;
        public String timeValue;
        public String userId;
        public int loopType;
        public String loopValue;
        public int cid;
        public String cKey;
        public String road;
        public String cValue;
        public long ctime;
        public int actNum;
        public int status;
        public  boolean isTiming;
        public String name;
    }
}
