package org.apache.flink.cep.mlink.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of the stream that the rules match: its name, when it happened and its data. The
 * expression nodes read these fields by name.
 */
public class StreamData {

    public String name;
    public long timestamp;
    public JSONObject data;

    public StreamData(String name, long timestamp, JSONObject data) {
        this.name = name;
        this.timestamp = timestamp;
        this.data = data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("timestamp", timestamp);
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
