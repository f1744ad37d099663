/*
 * Response of the cinema favorite calls: a success flag, a data string, an error message and a
 * code. The network layer can hand the JSON to customJsonParse, which maps it onto a new instance
 * using the Gson it is given.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class CinemaFavorBean implements CustomJsonParser<CinemaFavorBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public String data;
    public String errMsg;
    public int code;

    @Override
    public CinemaFavorBean customJsonParse(Gson gson, JsonElement json) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, json}, this, changeQuickRedirect, 372335)) {
            return (CinemaFavorBean) PatchProxy.accessDispatch(new Object[]{gson, json}, this, changeQuickRedirect, 372335);
        }
        // Returns a new object built by Gson instead of filling this one, so this instance serves
        // only as the parser.
        return gson.fromJson(json, CinemaFavorBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
