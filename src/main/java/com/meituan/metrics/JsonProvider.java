/*
 * Contract for any object that can render itself as a JSONObject.
 */
package com.meituan.metrics;

import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson();
}
