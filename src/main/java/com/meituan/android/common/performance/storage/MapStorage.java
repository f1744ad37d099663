/*
 * Buffers report entries in memory as one JSON array per key, alongside env and token values taken
 * from the DefaultEnvironment. The keyed put, get and clear all lock on this instance, so get
 * drains a consistent snapshot by converting the map to JSON and emptying it in one step.
 */
package com.meituan.android.common.performance.storage;

import com.meituan.android.common.performance.entity.DefaultEnvironment;
import com.meituan.android.common.performance.utils.JsonUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapStorage implements Storage {

    private final String LOG_TAG = "MapStorage";
    private DefaultEnvironment mDefaultEnvironment;
    private Map<String, Object> mMap;

    public MapStorage(DefaultEnvironment environment) {
        mDefaultEnvironment = environment;
        mMap = new HashMap<String, Object>();
        mMap.put("env", mDefaultEnvironment.getEnvironment());
        mMap.put("token", mDefaultEnvironment.getToken());
    }

    @Override
    public void put(JSONObject obj) {
        // Objects without a key are not stored.
    }

    @Override
    public void put(String key, JSONObject obj) {
        synchronized (this) {
            try {
                JSONArray array;
                if (mMap.containsKey(key)){
                    // Under the key env or token the stored value is not an array, so this cast
                    // throws and the entry is only logged.
                    array = (JSONArray) mMap.get(key);
                }else {
                    array = new JSONArray();
                    mMap.put(key, array);
                }
                array.put(obj);
                // After get or clear empties the map, the first keyed put restores env and token,
                // so snapshots taken after a drain still carry them.
                if (!mMap.containsKey("env")
                        && !mMap.containsKey("token")) {
                    mMap.put("env", mDefaultEnvironment.getEnvironment());
                    mMap.put("token", mDefaultEnvironment.getToken());
                }
            } catch (Exception e) {
                LogUtil.e(LOG_TAG, "put is error:" + e.getMessage(), e);
            }
        }
    }

    @Override
    public JSONObject get(String... keys) {
        synchronized (this) {
            JSONObject obj = null;
            // Returns null when nothing was put since the last drain; the keys argument is
            // ignored.
            if (mMap.size() > 0) {
                obj = JsonUtil.mapTo2JSONObject(mMap);
                mMap.clear();
            }
            return obj;
        }
    }

    @Override
    public void clear() {
        synchronized (this) {
            mMap.clear();
        }
    }
}
