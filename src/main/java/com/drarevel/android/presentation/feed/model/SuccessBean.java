/*
 * Parses a JSON response into a SuccessBean that holds one boolean. customJsonParse first runs
 * JsonErrorChecker.checkError on the element, then reads success only from a JSON object.
 */
package com.drarevel.android.presentation.feed.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.error.JsonErrorChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class SuccessBean implements CustomJsonParser<SuccessBean>{

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    @Override
    public SuccessBean customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if(PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "69fdba9ce793e66a6d207fa87841df27", 4611686018427387904L)){
            return (SuccessBean)PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false, "69fdba9ce793e66a6d207fa87841df27");
        }
        JsonErrorChecker.checkError(jsonElement);
        if (jsonElement.isJsonObject()){
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            SuccessBean successBean = new SuccessBean();

            // A missing key leaves success at its default false, so {} and {"success":false} both
            // give false, while {"success":true} gives true.
            if (asJsonObject.has("success")){
                successBean.success = asJsonObject.get("success").getAsBoolean();
            }
            return successBean;
        }
        // Any element that is not an object, such as an array or a primitive, yields null rather
        // than a bean, so callers must handle null.
        return null;
    }
}
