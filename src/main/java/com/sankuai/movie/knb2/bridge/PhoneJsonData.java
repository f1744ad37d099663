/*
 * The no-argument writeToJSON creates an empty JSONObject and fills it through the one-argument
 * overload. That overload lets UserInfoResult write its keys before "phoneNumber" is added, so
 * both entry points give the same output.
 */
package com.sankuai.movie.knb2.bridge;

import com.dianping.model.UserInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds "phoneNumber", taken from the inherited field mobile, to whatever UserInfoResult writes.
 */
public final class PhoneJsonData extends UserInfoResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final JSONObject writeToJSON() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                3746626)) {
            return (JSONObject) PatchProxy.accessDispatch(
                    objArr,
                    this,
                    changeQuickRedirect2,
                    3746626);
        }
        JSONObject jSONObject = new JSONObject();
        // Calling this class's overload rather than super's keeps the phone number in the result.
        writeToJSON(jSONObject);
        return jSONObject;
    }

    @Override
    public final void writeToJSON(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr,
                this,
                changeQuickRedirect2,
                13857)) {
            PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect2, 13857);
            return;
        }
        // A JSONException from either step is swallowed. jSONObject then holds whatever was
        // written before it, possibly without "phoneNumber".
        try {
            super.writeToJSON(jSONObject);
            // Put after the super call, so this value replaces any "phoneNumber" the parent wrote.
            // org.json removes the key instead when mobile is null.
            jSONObject.put("phoneNumber", mobile);
        } catch (JSONException unused) {
        }
    }
}
