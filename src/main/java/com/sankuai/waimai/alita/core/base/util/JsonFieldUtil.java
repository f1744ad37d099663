/*
 * Selects a subset of a JSON object's keys according to the comma-separated field list of a
 * FeatureConfig. filterFields builds a new object from the source, using the names that
 * splitFieldNames produces. A "*" anywhere in that list turns the result into a copy of every
 * non-empty key.
 */
package com.sankuai.waimai.alita.core.base.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.feature.FeatureConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class JsonFieldUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject filterFields(JSONObject jsonObject, FeatureConfig featureConfig) {
        Object[] objArr = {jsonObject, featureConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9792960)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9792960);
        } else if (featureConfig == null || jsonObject == null) {
            // Either input being null gives null, not an empty object; an empty fields string
            // gives an empty object instead.
            return null;
        } else {
            JSONObject jSONObject = new JSONObject();
            List<String> splitFieldNames = splitFieldNames(featureConfig.fields);
            // "*" copies every key of the source object
            if (!splitFieldNames.isEmpty() && "*".equals(splitFieldNames.get(0))) {
                Iterator<String> keys2 = jsonObject.keys();
                while (keys2.hasNext()) {
                    String next = keys2.next();
                    if (!TextUtils.isEmpty(next)) {
                        try {
                            jSONObject.put(next, jsonObject.opt(next));
                        } catch (Exception unused) {
                        }
                    }
                }
            } else {
                // opt yields null for a name the source lacks, and put with a null value removes
                // the key, so missing names do not appear in the result. Example: source
                // {"a":1,"b":2} with fields "a, c" gives {"a":1}. A put that throws skips only
                // that one name.
                for (String str : splitFieldNames) {
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            jSONObject.put(str, jsonObject.opt(str));
                        } catch (Exception unused2) {
                        }
                    }
                }
            }
            return jSONObject;
        }
    }

    public static List<String> splitFieldNames(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2925098)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2925098);
        }
        ArrayList arrayList = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            return arrayList;
        }
        // split drops trailing empty pieces, so "a,b," gives a and b, while "a,,b" keeps an empty
        // middle name that filterFields later skips. A string made only of commas leaves no
        // pieces, and the check below returns an empty list for it.
        String[] split = str.split(",");
        if (split.length == 0) {
            return arrayList;
        }
        for (int i = 0; i < split.length; i++) {
            // Names are trimmed, so "a , b" gives a and b; "a, *, b" returns just the single "*"
            // entry.
            String trim = split[i].trim();
            // a "*" entry replaces all other names
            if ("*".equals(trim)) {
                arrayList.clear();
                arrayList.add("*");
                return arrayList;
            }
            arrayList.add(trim);
        }
        return arrayList;
    }
}
