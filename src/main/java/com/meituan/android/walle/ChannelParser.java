package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel entries, a JSON object of strings, from the apk's signing block.
 */
public final class ChannelParser {
    private ChannelParser() {
    }

    /**
     * Null when the apk carries no channel block or the block is not a JSON object.
     */
    public static Map<String, String> parseMap(File apkFile) {
        String raw = ApkSigningBlockReader.readBlockString(apkFile, 1903654775);
        if (raw == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public static ChannelInfo parseInfo(File apkFile) {
        Map<String, String> map = parseMap(apkFile);
        if (map == null) {
            return null;
        }
        String channel = map.remove("channel");
        return new ChannelInfo(channel, map);
    }
}
