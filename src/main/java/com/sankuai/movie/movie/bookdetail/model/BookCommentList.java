/*
 * Parses a book comment response and marks where the data came from. customJsonParse first runs
 * the error check, then reads paging.total from the top-level object. It then lets Gson build a
 * fresh instance from the data member, using the hcmts, icm and cmts keys for the hot, own and
 * recent comments. setOriginFrom flags data that came from the network. The Throwable constructor
 * makes an instance that carries a failure instead of comments.
 */
package com.sankuai.movie.movie.bookdetail.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.error.JsonErrorChecker;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.JsonUtils;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class BookCommentList implements CustomJsonParser, OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and becomes true only when setOriginFrom receives NET; no code here resets it.
     */
    public boolean dataIsFromNet;
    @SerializedName("hcmts")
    public List<BookComment> hotComments;
    @SerializedName("icm")
    public BookComment myComment;
    @SerializedName("cmts")
    public List<BookComment> recentComments;
    /**
     * Not filled by Gson, because the count sits outside data; customJsonParse sets it afterwards.
     */
    public int total;
    public Throwable throwable;

    public BookCommentList() {
    }

    public BookCommentList(Throwable throwable) {
        Object[] params = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e55599a845e9553ef0b521a683d7b79c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e55599a845e9553ef0b521a683d7b79c");
            return;
        }
        this.throwable = throwable;
    }

    /**
     * Returns a new BookCommentList, not this, so the receiver serves only as the parser. Example:
     * {"paging":{"total":37},"data":{"cmts":[...]}} gives total 37. A response with no paging, no
     * total, or a non-object root gives 0.
     */
    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        int i;
        Object[] params = {gson, jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b2eff8762ae1d56a3a15916e39a68a7a", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(params, this, redirect, false, "b2eff8762ae1d56a3a15916e39a68a7a");
        }
        // The error check runs before any field is read, so an error response is rejected before
        // parsing starts.
        JsonErrorChecker.checkError(jsonElement);
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("paging")) {
                JsonObject pagingObject = asJsonObject.get("paging").getAsJsonObject();
                i = pagingObject.has("total") ? pagingObject.get("total").getAsInt() : 0;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        BookCommentList bookCommentList = gson.fromJson(JsonUtils.unWrapByKey(jsonElement, "data"), BookCommentList.class);
        bookCommentList.total = i;
        return bookCommentList;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] params = {origin};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a6090f22e4b860337ee454d39c2b0800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a6090f22e4b860337ee454d39c2b0800");
        } else if (origin == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
