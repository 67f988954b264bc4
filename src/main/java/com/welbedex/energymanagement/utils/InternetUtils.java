/*
 * Wraps every server request of the app in one asynchronous form POST. Each public call names a
 * path, a MsgParser and alternating field names and values. post builds the form, sends it through
 * one lazily made OkHttpClient and turns the outcome into a message object posted on EventBus.
 * Screens therefore get answers by subscribing to the message type rather than from a return
 * value. Failures go down the same path as a JSON envelope with code 1.
 */
package com.welbedex.energymanagement.utils;

import com.welbedex.energymanagement.PMApplication;
import com.welbedex.energymanagement.R;
import com.welbedex.energymanagement.bean.RegistBean;
import com.welbedex.energymanagement.msgs.AddCollectorMsg;
import com.welbedex.energymanagement.msgs.AddDevMsg;
import com.welbedex.energymanagement.msgs.AreaInfoMsg;
import com.welbedex.energymanagement.msgs.DatalogListMsg;
import com.welbedex.energymanagement.msgs.DeleteDatalogMsg;
import com.welbedex.energymanagement.msgs.CommenDevTimingMsg;
import com.welbedex.energymanagement.msgs.DeleteDeviceMsg;
import com.welbedex.energymanagement.msgs.DevsDetailInfoMsg;
import com.welbedex.energymanagement.msgs.EditDevNameMsg;
import com.welbedex.energymanagement.msgs.EditDatalogAliasMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterDetailInfoMsg;
import com.welbedex.energymanagement.msgs.ElectricMeterEditMsg;
import com.welbedex.energymanagement.msgs.EditSwitchMsg;
import com.welbedex.energymanagement.msgs.EmptyMsg;
import com.welbedex.energymanagement.msgs.LoginMsg;
import com.welbedex.energymanagement.msgs.PanelDeviceMsg;
import com.welbedex.energymanagement.msgs.PanelSwitchMsg;
import com.welbedex.energymanagement.msgs.PanelTimingMsg;
import com.welbedex.energymanagement.msgs.MeterRunningDataMsg;
import com.welbedex.energymanagement.msgs.RegistMsg;
import com.welbedex.energymanagement.msgs.UpdataTimingMsg;
import com.welbedex.energymanagement.msgs.addTimingMsg;
import com.welbedex.energymanagement.msgs.deleteTimingMsg;
import com.welbedex.energymanagement.msgs.TuyaDeviceDetailMsg;
import com.welbedex.energymanagement.msgs.TuyaDeviceMsg;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's server calls. Each one POSTs its arguments as a form to the server address
 * (serverUrl()) and posts the reply's message on EventBus.
 */
public class InternetUtils {

    /** Builds the message that a reply is delivered as. */
    public interface MsgParser {
        /**
         * Gets the reply body on success and the error envelope otherwise, so it must handle both
         * shapes. Most calls pass a message constructor; some pass a lambda that also carries a
         * request argument.
         */
        Object parse(String json);
    }

    private static OkHttpClient client;

    /**
     * synchronized, so two first calls at once still build a single client, which all requests
     * share. Every request and reply is logged through HttpLogger at BODY level.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();
        }
        return client;
    }

    /** The setting R.string.server_url; the system property server_url, where set, stands in its place. */
    public static String serverUrl() {
        // PMApplication.context must be set before the first request; the string resource is read
        // on every call, even when the property is set.
        return System.getProperty("server_url", PMApplication.context.getString(R.string.server_url));
    }

    /**
     * POSTs the name/value pairs to serverUrl()+path; the reply text, or an error envelope when
     * the server cannot be reached, is parsed by the parser and posted on EventBus.
     */
    public static void post(String path, MsgParser parser, Object... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Entries pair up as name, value, and a trailing odd entry is dropped, so (a, 1, b) sends
        // only a=1. String.valueOf sends numbers and booleans as text and null as the text null.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        // The path is appended as-is, with no separator added.
        Request request = new Request.Builder().url(serverUrl() + path).post(form.build()).build();
        // enqueue returns at once. OkHttp runs these callbacks on a background thread, and
        // EventBus delivers on that thread unless a subscriber asks for another.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as a timeout become {code:1, data:message}; a null message
                // becomes the text null.
                EventBus.getDefault().post(parser.parse(error(String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is taken here.
                String body = response.body() == null ? "" : response.body().string();
                // A non-2xx reply discards the body: a 500 is parsed as {"code":"1","data":"HTTP
                // 500"}.
                EventBus.getDefault().post(parser.parse(response.isSuccessful() ? body : error("HTTP " + response.code())));
            }
        });
    }

    /** Posts each key of the JSON object as a form field, after the name/value pairs in more. */
    public static void post(String path, MsgParser parser, JSONObject jsonObject, Object... more) {
        // copyOf keeps more at the front and pads with nulls, which are filled next with each JSON
        // key and value. more=(uniqueId, u) and {lan:1, page:2} give uniqueId, u, lan, 1, page, 2,
        // with key order as the iterator yields it.
        Object[] keyValues = java.util.Arrays.copyOf(more, more.length + jsonObject.length() * 2);
        int i = more.length;
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            keyValues[i++] = key;
            // opt returns the raw value, so a nested object or array is sent as its JSON text.
            keyValues[i++] = jsonObject.opt(key);
        }
        post(path, parser, keyValues);
    }

    private static String error(String text) {
        try {
            // JSONObject.put declares a checked JSONException; the catch returns a minimal
            // envelope with only the code.
            return new JSONObject().put("code", "1").put("data", text).toString();
        } catch (Exception e) {
            return "{\"code\":\"1\"}";
        }
    }

    // ---- account ----

    public static void login(String userName, String password) {
        post("login", LoginMsg::new, "userName", userName, "password", password);
    }

    public static void regist(RegistBean bean) {
        // Form fields come from the RegistBean getters; a null getter result is sent as the text
        // null.
        post("regist", RegistMsg::new, "phone", bean.getPhone(), "password", bean.getPassword(),
                "collectorId", bean.getCollectorId(), "collectorCode", bean.getCollectorCode());
    }

    // ---- devices ----

    /** Deletes a device of the type (ammeter, socket, switch, thermostat, wukong) by its serial or id. */
    public static void deleteDevice(String devType, String devId) {
        // Takes the user from the static LoginMsg.uniqueId, as the collector calls below do, so it
        // must hold the current user before these run.
        post("deleteDevice", DeleteDeviceMsg::new, "uniqueId", LoginMsg.uniqueId, "devType", devType, "devId", devId);
    }

    // ---- meters ----

    public static void electricMeterDetailInfo(String uniqueId) {
        // Same message type as areaEleMeterDetailInfo, so a subscriber receives both.
        post("electricMeterDetailInfo", ElectricMeterDetailInfoMsg::new, "uniqueId", uniqueId);
    }

    /** The meters of one area, delivered as the list screen's ElectricMeterDetailInfoMsg. */
    public static void areaEleMeterDetailInfo(String uniqueId, String path) {
        post("areaEleMeterDetailInfo", ElectricMeterDetailInfoMsg::new, "uniqueId", uniqueId, "path", path);
    }

    /** The day's series of one metric (item 0..10) of a meter; the reply is parsed for that item. */
    public static void getAmmeterRunData(String sn, int item, String date) {
        // item is both sent and captured in the parser, so the message knows which metric its
        // series belongs to.
        post("getAmmeterRunData", json -> new MeterRunningDataMsg(json, item), "sn", sn, "item", item, "date", date);
    }

    public static void areaInfo(String uniqueId) {
        post("areaInfo", AreaInfoMsg::new, "uniqueId", uniqueId);
    }

    public static void editAmmeter(String sn, String path, String name) {
        post("editAmmeter", ElectricMeterEditMsg::new, "sn", sn, "path", path, "name", name);
    }

    // ---- collectors ----

    /** The user's collectors, page by page (json: lan, page). */
    public static void datalogList(JSONObject jsonObject) {
        // uniqueId is sent first, then the JSON fields.
        post("datalogList", DatalogListMsg::new, jsonObject, "uniqueId", LoginMsg.uniqueId);
    }

    public static void addCollector(String uniqueId, String datalogSn, String checkCode) {
        // The server names differ from the parameters: datalogSn goes as datalog_sn and checkCode
        // as code.
        post("addCollector", AddCollectorMsg::new, "uniqueId", uniqueId, "datalog_sn", datalogSn, "code", checkCode);
    }

    /** json: lan, datalog_sn, alias. */
    public static void editDatalogAlias(JSONObject jsonObject) {
        post("editDatalogAlias", EditDatalogAliasMsg::new, jsonObject, "uniqueId", LoginMsg.uniqueId);
    }

    /** json: lan, datalog_sn. */
    public static void deleteDatalog(JSONObject jsonObject) {
        post("deleteDatalog", DeleteDatalogMsg::new, jsonObject, "uniqueId", LoginMsg.uniqueId);
    }

    // ---- tuya sockets and thermostats ----

    public static void getTuyaDeviceInfo(String uniqueId, String devType) {
        // devType is passed into the message as well, so subscribers can tell which device type a
        // reply answers.
        post("getTuyaDeviceInfo", json -> new TuyaDeviceMsg(json, devType), "uniqueId", uniqueId, "devType", devType);
    }

    public static void getTuyaDeviceInfoDetail(String uniqueId, String devType) {
        post("getTuyaDeviceInfoDetail", json -> new TuyaDeviceDetailMsg(json, devType), "uniqueId", uniqueId, "devType", devType);
    }

    /** Reports a device's new state (dp and value) to the server; no screen reads the answer. */
    public static void setting(String devId, String devType, int dp, Object value) {
        // The parser ignores the text, so success and failure post the same EmptyMsg.
        post("setting", json -> new EmptyMsg(), "devId", devId, "devType", devType, "dp", dp, "value", value);
    }

    public static void editDevceName(String devType, String devId, String name) {
        post("editDevceName", EditDevNameMsg::new, "devType", devType, "devId", devId, "name", name);
    }

    public static void editSwitchName(String devId, int switchId, String name, String lan) {
        // switchId goes as decimal text.
        post("editSwitchName", EditSwitchMsg::new, "devId", devId, "switchId", switchId, "name", name, "lan", lan);
    }

    /**
     * The area mode (no devType) of TuyaDeviceListActivity and PanelClassifyActivity, which no screen
     * starts; the answer is read as the TuyaDeviceMsg that the Tuya list listens for.
     */
    public static void areaDevsDetailInfo(String uniqueId, String path) {
        // No devType is sent, but the message is always built as a thermostat one.
        post("areaDevsDetailInfo", json -> new TuyaDeviceMsg(json, "thermostat"), "uniqueId", uniqueId, "path", path);
    }

    // ---- switch panels ----

    /** The user's panels of the type ("switch"), each with its switches. */
    public static void devsPanelInfo(String uniqueId, String devType) {
        post("devsPanelInfo", PanelDeviceMsg::new, "uniqueId", uniqueId, "devType", devType);
    }

    /** Tells the server one switch's new state (switch 1..n); no screen reads the answer. */
    public static void noticeDeviceEdit(String devId, int switchId, boolean onOff, String lan) {
        // onOff goes as the text true or false.
        post("noticeDeviceEdit", json -> new EmptyMsg(), "devId", devId, "switchId", switchId, "onoff", onOff, "lan", lan);
    }

    // ---- timings ----

    public static void commentDevTiming(String userId, String devId, String cmd, String devType, String lan) {
        // commentDevTiming and panelTiming send the same five fields and differ only in path and
        // message type.
        post("commentDevTiming", CommenDevTimingMsg::new, "userId", userId, "devId", devId, "cmd", cmd,
                "devType", devType, "lan", lan);
    }

    public static void panelTiming(String userId, String devId, String cmd, String devType, String lan) {
        post("panelTiming", PanelTimingMsg::new, "userId", userId, "devId", devId, "cmd", cmd,
                "devType", devType, "lan", lan);
    }

    public static void addDevTiming(String userId, String devId, String devType, int loopType, String loopValue,
                                    String cKey, String cValue, String timeValue, String cmd, String lan, String road) {
        post("addDevTiming", addTimingMsg::new, "userId", userId, "devId", devId, "devType", devType,
                "loopType", loopType, "loopValue", loopValue, "cKey", cKey, "cValue", cValue,
                "timeValue", timeValue, "cmd", cmd, "lan", lan, "road", road);
    }

    public static void editDevTiming(String cid, int status, int loopType, String loopValue, String cKey,
                                     String cValue, String timeValue, String cmd, String lan) {
        // Identifies the timing by cid alone, with no user or device.
        post("editDevTiming", UpdataTimingMsg::new, "cid", cid, "status", status, "loopType", loopType,
                "loopValue", loopValue, "cKey", cKey, "cValue", cValue, "timeValue", timeValue, "cmd", cmd, "lan", lan);
    }

    public static void deleteDevTiming(String userId, String devId, String cmd, int cid, String lan) {
        // cid is an int here and is sent as decimal text.
        post("deleteDevTiming", deleteTimingMsg::new, "userId", userId, "devId", devId, "cmd", cmd, "cid", cid, "lan", lan);
    }

    /** The panel's switches; the tag comes back as getmPanlSwitchMsg().getmPanelSwitchMsgId(). */
    public static void panelInfo(String devId, int id) {
        // Only devId is sent; id stays local and is handed to the message for the subscriber to
        // match.
        post("panelInfo", json -> new PanelSwitchMsg(json, id), "devId", devId);
    }

    // ---- tuya pairing ----

    /** Adds the paired device (socket, thermostat, switch or wukong) to the user; the reply carries devType back. */
    public static void addDivice(String userId, String devType, String devId) {
        post("addDivice", json -> new AddDevMsg(json, devType), "userId", userId, "devType", devType, "devId", devId);
    }

    // ---- air conditioners ----

    /** The user's devices of devType; the reply carries id back, so each screen takes its own. */
    public static void devsDetailInfo(String uniqueId, String devType, int id) {
        post("devsDetailInfo", json -> new DevsDetailInfoMsg(json, id), "uniqueId", uniqueId, "devType", devType);
    }

    /** Tells the server an air conditioner's power state (1 on, 0 off); no screen waits for the reply. */
    public static void noticeWKDeviceEdit(String devId, int onoff, String userId) {
        // onoff is sent as the number given; the parser ignores the text, so any outcome posts an
        // EmptyMsg.
        post("noticeWKDeviceEdit", json -> new EmptyMsg(), "devId", devId, "onoff", onoff, "userId", userId);
    }
}
