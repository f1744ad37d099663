/*
 * Parses a paged comment response by hand rather than by plain Gson mapping, filling the comment
 * list that getData hands to the paging base. The parse checks the response, reads data.comments
 * into the list and copies ts into the inherited timestamp, then returns this same object.
 */
package com.meituan.movie.model.datarequest.movie;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.utils.ResponseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProvinceCommentVO extends PageBase<Comment> implements CustomJsonParser<ProvinceCommentVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Comment> comments;

    @Override
    public List<Comment> getData() {
        return this.comments;
    }

    @Override // com.drarevel.android.net.gsonconvert.a_2
    public ProvinceCommentVO customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] objArr = {gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15922526)) {
            return (ProvinceCommentVO) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15922526);
        }
        ResponseUtils.checkResponse(jsonElement);
        // When data is present the list is reset to empty first, so data that is not an object or
        // lacks comments yields an empty list rather than null; without data the list keeps its
        // prior value.
        if (jsonElement.getAsJsonObject().has("data")) {
            JsonElement jsonElement2 = jsonElement.getAsJsonObject().get("data");
            this.comments = new ArrayList();
            if (jsonElement2.isJsonObject() && jsonElement2.getAsJsonObject().has("comments")) {
                this.comments = (List) gson.fromJson(jsonElement2.getAsJsonObject().get("comments"), new TypeToken<List<Comment>>() {
                }.getType());
            }
        }
        // ts is optional; when it is absent, timestamp keeps whatever it held.
        if (jsonElement.getAsJsonObject().has("ts")) {
            this.timestamp = jsonElement.getAsJsonObject().get("ts").getAsLong();
        }
        return this;
    }
}
