/*
 * Describes a hot-trailer board with its trailer list and acts both as a PageBase page and as its
 * own JSON parser. customJsonParse pulls the data field out of the response and hands it to Gson.
 * getData then exposes previews as the page items.
 */
package com.drarevel.rest.model.ranking;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class HotTrailerRank extends PageBase<HotTrailer> implements CustomJsonParser<HotTrailerRank>{
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;  // ID
    public String title; // 头部名称
    public String content;    // 内容
    public String updateInfo; // 更新时间
    public String created; // 创建时间

    public List<HotTrailer> previews;

    public ShareInfo shareInfo;
    @Override
    public HotTrailerRank customJsonParse(Gson gson, JsonElement data) throws IOException {
        // When a Robust patch is registered for this method, its result replaces the parsing
        // below.
        if(PatchProxy.isSupport(new Object[]{gson,data},this,changeQuickRedirect,9467520)){
            return (HotTrailerRank) PatchProxy.accessDispatch(new Object[]{gson,data},this,changeQuickRedirect,9467520);
        }
        // Gson must see the inner object under data, not the envelope, or title, previews and
        // every other field would stay empty.
        JsonElement content = ResponseParser.getField(data, "data", false);
        // Gson builds a new instance, so the object this parser is called on is left unchanged.
        return gson.fromJson(content, HotTrailerRank.class);
    }

    @Override
    public List<HotTrailer> getData() {
        return previews;
    }
}
