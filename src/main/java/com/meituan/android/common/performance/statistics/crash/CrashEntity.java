/*
 * Holds one crash's fields through plain getters and setters, and turns them into the JSON object
 * that is stored and reported. toJson() writes crashActivityName under "activity" and cVersion
 * under "version"; the other fields keep their own names as keys. Putting a null value into an
 * org.json object drops that key, so unset string fields are absent from the JSON, while unset ts
 * and city appear as 0.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash as the performance SDK keeps it until it is reported: its log, id, the activity it
 * happened in, the app version, the extra option text, the time, and the device's uuid, city,
 * network and channel.
 */
public class CrashEntity extends Entity {
    private String log;
    /**
     * CrashStatistics fills this with a random UUID string for each crash, which gives the crash
     * its own id.
     */
    private String guid;
    private String crashActivityName;
    private String cVersion;
    private String option;
    private long ts;
    private String uuid;
    /**
     * A number, unlike the other descriptive fields, so toJson() writes it as a JSON number and
     * writes 0 when it was never set.
     */
    private long city;
    private String net;
    private String ch;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCrashActivityName() {
        return crashActivityName;
    }

    public void setCrashActivityName(String crashActivityName) {
        this.crashActivityName = crashActivityName;
    }

    public String getcVersion() {
        return cVersion;
    }

    public void setcVersion(String cVersion) {
        this.cVersion = cVersion;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCity() {
        return city;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("log", log);
            obj.put("guid", guid);
            obj.put("activity", crashActivityName);
            obj.put("version", cVersion);
            obj.put("option", option);
            obj.put("ts", ts);
            obj.put("uuid", uuid);
            obj.put("city", city);
            obj.put("net", net);
            // The keys are independent, so the order of these puts does not matter, and a null
            // field only leaves its own key out.
            obj.put("ch", ch);
        } catch (JSONException e) {
            // the values are strings and whole numbers
        }
        // A new object is built on each call, so a setter called afterwards does not change an
        // object already returned.
        return obj;
    }
}
