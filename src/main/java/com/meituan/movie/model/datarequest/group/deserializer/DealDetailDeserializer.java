/*
 * Turns a deal-detail JSON object into a DealDetail. The values under "menu", "rdplocs" and
 * "terms" are first captured as text with convertJsonToString, and those keys are then removed
 * from the object. The rest of the object is bound by a plain Gson instance, and the captured text
 * is set back on the result. The removal changes the caller's JsonElement, so reading that element
 * again afterwards finds none of the three keys.
 */
package com.meituan.movie.model.datarequest.group.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.movie.model.dao.DealDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class DealDetailDeserializer extends JsonDeserializerBase<DealDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A Gson with no adapters registered, so the inner fromJson binds DealDetail by reflection
     * instead of coming back into this deserializer.
     */
    public Gson gson;

    public DealDetailDeserializer() {
        Object[] objArr = new Object[0];
        // When changeQuickRedirect answers for this signature, the dispatched call replaces the
        // constructor body, and gson is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "309ff3913c42f33e0bf2c289e00cb255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "309ff3913c42f33e0bf2c289e00cb255");
            return;
        }
        this.gson = new Gson();
    }

    public DealDetail deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object[] objArr = new Object[]{jsonElement, type, jsonDeserializationContext};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1174467b72e29308fbb681feb4a53f1d", 4611686018427387904L)) {
            return (DealDetail) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1174467b72e29308fbb681feb4a53f1d");
        }
        // getAsJsonObject throws IllegalStateException when the element is not an object, for
        // example an array or JSON null.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        String convertJsonToString = convertJsonToString(asJsonObject, "menu");
        String convertJsonToString2 = convertJsonToString(asJsonObject, "rdplocs");
        String convertJsonToString3 = convertJsonToString(asJsonObject, "terms");
        // Taken out before the generic parse, which can't put an object or array into these
        // String fields; the setters below then store the text read above.
        for (String name : new String[]{"menu", "rdplocs", "terms"}) {
            asJsonObject.remove(name);
        }
        // The caller's type is passed through unchanged, and the cast assumes it is DealDetail or
        // a subtype.
        DealDetail dealDetail = (DealDetail) this.gson.fromJson(jsonElement, type);
        // These setters store the text captured before the removal, replacing whatever the generic
        // parse left in the three fields.
        dealDetail.setMenu(convertJsonToString);
        dealDetail.setRdplocs(convertJsonToString2);
        dealDetail.setTerms(convertJsonToString3);
        return dealDetail;
    }
}
