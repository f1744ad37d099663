/*
 * Holds one code string that Gson fills from either the "requestCode" key or the "response_code"
 * key. It reports whether that code is present.
 */
package com.meituan.passport.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaCodeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "requestCode", alternate = {"response_code"})
    public String code;

    public boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10571089)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10571089);
        } else {
            // TextUtils.isEmpty is true for both null and zero length, so a missing key and a
            // blank value both count as invalid.
            return !TextUtils.isEmpty(this.code);
        }
    }
}
