/*
 * A SuccessBean subtype that rebuilds itself from an already parsed JSON tree through
 * CustomJsonParser.
 */
package com.drarevel.rest.model.sns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * Description 一度 数据类
 *
 */
public class FirstDegreeSuccess extends SuccessBean implements CustomJsonParser<FirstDegreeSuccess> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FirstDegreeSuccess() {
    }

    @Override
    public FirstDegreeSuccess customJsonParse(Gson gson, JsonElement element) throws IOException {
        // Gson builds and returns a new instance from element instead of filling this one, so the
        // receiver's fields stay untouched. When the hook accepts the id, the dispatched result is
        // returned in place of Gson's.
        return PatchProxy.isSupport(new Object[]{gson, element}, this, changeQuickRedirect, 7877533) ? (FirstDegreeSuccess) PatchProxy.accessDispatch(new Object[]{gson, element}, this, changeQuickRedirect, 7877533) : gson.fromJson(element, FirstDegreeSuccess.class);
    }
}
