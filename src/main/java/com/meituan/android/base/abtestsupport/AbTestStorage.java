package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The developer screen's settings: the A/B switch (1 uses the values set here instead of the server's) and the
 * value chosen for each test, kept in the A/B SDK's status storage.
 */
public final class AbTestStorage {
    private static final String CHANNEL = "mtplatform_status";
    private static final String SWITCH_KEY = "abtestv2_setting_switcher_pref";
    private static final String VALUES_KEY = "abtestv2_local_strategies";

    private AbTestStorage() {
    }

    private static CIPStorageCenter center(Context context) {
        return CIPStorageCenter.instance(context.getApplicationContext(), CHANNEL, 2);
    }

    public static int getSwitch(Context context) {
        return center(context).getInteger(SWITCH_KEY, 0);
    }

    public static void setSwitch(Context context, int value) {
        center(context).setInteger(SWITCH_KEY, value);
    }

    /**
     * @return the values chosen so far by test key, or null when none were ever saved
     */
    public static Map<String, String> load(Context context) {
        String json = center(context).getString(VALUES_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.isNull(key) ? null : object.getString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return values;
    }

    public static void save(Context context, Map<String, String> values) {
        if (values == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                object.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
        } catch (JSONException e) {
            return;
        }
        center(context).setString(VALUES_KEY, object.toString());
    }
}
