/*
 * Single-method source of a Gson JsonObject that callers can request on demand.
 */
package com.sankuai.android.share.callback;

import com.google.gson.JsonObject;

public interface JsonProvider {
    JsonObject toJson();
}
