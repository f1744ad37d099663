/*
 * Parses a response holding a single success flag, using the custom parsing hook while delegating
 * the actual binding to Gson.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;

public class ShowWishBean implements CustomJsonParser<ShowWishBean>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    @Override
    public ShowWishBean customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // Unless a redirect is registered, this parses the whole element through gson into a new
        // ShowWishBean and returns that instance. The receiver itself is left untouched.
        return PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 7324009) ? (ShowWishBean) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 7324009) : gson.fromJson(jsonElement, ShowWishBean.class);
    }
}
