/*
 * Wraps one ad position: its id, name and type, plus the ads themselves. The ads arrive either
 * directly under the JSON key "ads" or as a raw config JsonElement. parlseRealAds turns config
 * into a typed list using the given ParameterizedListType, and getAds just returns realAdList, so
 * it is null until one of those paths fills it.
 */
package com.drarevel.android.adx.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.adx.net.ParameterizedListType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AdBean<AD extends BaseAdConfig> implements Serializable {
    public static final int ADTYPE_BANNER = 1;
    public static final int ADTYPE_DIRECT_ASSIGN_COUPON = 1001;
    public static final int ADTYPE_FULL_SCREEN = 2;
    public static final int ADTYPE_POPUP = 4;
    public static final int ADTYPE_SECOND_FLOOR = 6;
    public static final int ADTYPE_SINGLE_IMAGE = 3;
    public static final int ADTYPE_TEXT_LINK = 5;
    public static transient ChangeQuickRedirect changeQuickRedirect;
    public static Gson gson = new Gson();
    public JsonElement config;
    public int positionId;
    public String postionName;
    public int type;
    @SerializedName("ads")
    public List<AD> realAdList;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }

    public AdBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13795216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13795216);
        } else {
            this.realAdList = null;
        }
    }

    public void parlseRealAds(ParameterizedListType<AD> parameterizedListType) {
        Object[] objArr = {parameterizedListType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13309537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13309537);
        } else if (this.realAdList == null && this.config != null) {
            try {
                // A malformed config throws inside Gson; the error is swallowed, realAdList stays
                // null, and a later call will try parsing again.
                this.realAdList = (List) gson.fromJson(this.config, parameterizedListType);
            } catch (Throwable unused) {
            }
        }
    }

    public List<AD> getAds() {
        return this.realAdList;
    }
}
