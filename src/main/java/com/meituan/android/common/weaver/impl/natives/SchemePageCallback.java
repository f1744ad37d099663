/*
 * Receives the end of a page's first-frame measurement for an activity, either as a weaver event
 * or as an extras map with a JSON object.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;

import java.util.Map;

import org.json.JSONObject;

public interface SchemePageCallback {

    void onFFPEnd(Activity activity, final WeaverEvent weaverEvent);

    void onFFPEnd(Activity activity, Map<String, Object> extras, JSONObject info);
}
