/*
 * Builds a Gson JsonObject through chained put calls and turns it into JSON text with toString.
 * The constructor creates the object, and each put adds one property and returns this. For
 * example, new JsonParams().putString("k", "v").putInt("n", 3).toString() yields {"k":"v","n":3}.
 */
package com.sankuai.movie.movie.search;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsonParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only on the unpatched constructor path; every put and toString read and write this
     * one object.
     */
    public JsonObject json;

    public JsonParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9486027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9486027);
        } else {
            this.json = new JsonObject();
        }
    }

    public final JsonParams putString(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10342418)) {
            return (JsonParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10342418);
        }
        // addProperty replaces any earlier value under the same key, so the last put for a key
        // wins.
        this.json.addProperty(str, str2);
        return this;
    }

    public final JsonParams putInt(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16283477)) {
            return (JsonParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16283477);
        }
        // The int is boxed and stored as a JSON number, not as a string.
        this.json.addProperty(str, Integer.valueOf(i));
        return this;
    }

    public final JsonParams putLong(String str, long j) {
        // The long is boxed so it can sit in the Object[] passed to PatchProxy.
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12897769)) {
            return (JsonParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12897769);
        }
        this.json.addProperty(str, Long.valueOf(j));
        return this;
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Serializes the accumulated properties as compact JSON text, in insertion order.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6414870) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6414870) : this.json.toString();
    }
}
