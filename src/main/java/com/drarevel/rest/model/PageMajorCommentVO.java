/*
 * Page of major comments parsed in two steps: customJsonParse takes the "data" field of the
 * response through ResponseParser.getField. It then deserializes that field with the Gson from
 * MYCommentGsonProvider, whose "major" array fills data.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

/**
 * 自定义JsonParse，从 data 字段中解析
 * **/
public class PageMajorCommentVO extends PageBase<MYMovieComment> implements CustomJsonParser<PageMajorCommentVO> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "major")
    public List<MYMovieComment> data;

    @Override
    public PageMajorCommentVO customJsonParse(Gson gson, JsonElement json) throws IOException {
        // When the hook is supported, it replaces the whole parse.
        if (PatchProxy.isSupport(new Object[]{gson, json}, this, changeQuickRedirect, 9139896)) {
            return (PageMajorCommentVO) PatchProxy.accessDispatch(new Object[]{gson, json}, this, changeQuickRedirect, 9139896);
        }
        JsonElement data = ResponseParser.getField(json, "data");
        // Returns a new instance instead of filling this one, so callers must use the return
        // value; the gson argument is not used.
        return MYCommentGsonProvider.get().fromJson(data, PageMajorCommentVO.class);
    }

    @Override
    public List<MYMovieComment> getData() {
        return data;
    }
}
