/*
 * Model for a box-office total whose text arrives in the JSON member "data" and is stored in
 * totalBox.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class BoxOffice implements CustomJsonParser<BoxOffice> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    public String totalBox;

    /**
     * Delegates to Gson's reflective mapping of this same class, so the result is a new instance
     * and this receiver's field is neither read nor written. A registered Robust patch supplies
     * the result instead.
     */
    @Override
    public BoxOffice customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect = BoxOffice.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14601598)) {
            return (BoxOffice) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14601598);
        }
        return gson.fromJson(jsonElement, BoxOffice.class);
    }
}
