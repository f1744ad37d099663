/*
 * Reads a requested width and height from a JSON bridge message into two public int fields, and
 * leaves both unchanged when the JSON is null.
 */
package com.meituan.android.yoda.bridge.knb.message;

import com.dianping.bridge.param.EmptyBoxOnErrorFunc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class WindowResizeParam implements EmptyBoxOnErrorFunc {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;

    public int height;

    @Override
    public void initParamWithJSON(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this method, PatchProxy handles the call and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7570042)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7570042);
            return;
        }
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, so {"width":320} sets width to 320 and
        // height to 0.
        this.width = jSONObject.optInt("width");
        this.height = jSONObject.optInt("height");
    }
}
