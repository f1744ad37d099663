/*
 * Buffers JSON report entries, optionally under a key, and hands them back as one object.
 */
package com.meituan.android.common.performance.storage;

import org.json.JSONObject;

public interface Storage {

    void put(JSONObject obj);

    void put(String key, JSONObject obj);

    JSONObject get(String... key);

    void clear();
}
