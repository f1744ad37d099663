package com.meituan.android.common.weaver.interfaces.ffp;

import org.json.JSONObject;

/**
 * An event that carries the device's resource snapshot taken when it happened, so a page's report
 * can give the load at its start and at its end.
 */
public interface IWatermark {

    JSONObject getWatermark();

    void setWatermark(JSONObject watermark);
}
