/*
 * Parses a comment-list response by hand through CustomJsonParser. customJsonParse reads the total
 * from the paging object, unwraps the data object and lets Gson fill the hot, recent and
 * own-comment fields from their short JSON keys. It builds and returns a new instance rather than
 * filling the one it is called on. The Throwable constructor lets the same type carry a load
 * failure, and setOriginFrom flags data whose origin is NET, as in Book.
 */
package com.drarevel.android.data.sharecard.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class BookCommentList implements CustomJsonParser, OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean dataIsFromNet;
    /**
     * hcmts, icm and cmts are the JSON keys inside the data object that Gson maps onto these three
     * fields.
     */
    @SerializedName("hcmts")
    public List<BookComment> hotComments;
    @SerializedName("icm")
    public BookComment myComment;
    @SerializedName("cmts")
    public List<BookComment> recentComments;
    /**
     * Any value Gson reads from data is replaced by customJsonParse with paging.total, or with 0
     * when that is absent.
     */
    public int total;
    public Throwable throwable;

    public BookCommentList() {
    }

    public BookCommentList(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0cf026598d7e672194bb3abc5ccfbcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0cf026598d7e672194bb3abc5ccfbcf");
            return;
        }
        // Only the throwable is set here; the lists and myComment stay null and total stays 0.
        this.throwable = th;
    }

    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] objArr = {gson, jsonElement};
        // Default total, kept when the root is not an object or when paging or paging.total is
        // missing.
        int i = 0;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c45b11798568ca8a4443d66a7661759f", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c45b11798568ca8a4443d66a7661759f");
        }
        ResponseParser.checkResponse(jsonElement);
        // The total count lives outside the "data" object, under "paging"
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("paging")) {
                JsonObject asJsonObject2 = asJsonObject.get("paging").getAsJsonObject();
                if (asJsonObject2.has("total")) {
                    // For example, {"paging":{"total":37},"data":{...}} gives 37. A paging value
                    // that is not an object makes getAsJsonObject throw.
                    i = asJsonObject2.get("total").getAsInt();
                }
            }
        }
        // When data is absent, unWrapByKey returns null and Gson's fromJson returns null for a
        // null element, so the next check substitutes an empty list. A root that is not an object
        // makes unWrapByKey throw an IOException instead.
        BookCommentList bookCommentList = gson.fromJson(unWrapByKey(jsonElement, "data"), BookCommentList.class);
        if (bookCommentList == null) {
            bookCommentList = new BookCommentList();
        }
        // Set after Gson has run, so the paging count wins over any total inside data.
        bookCommentList.total = i;
        return bookCommentList;
    }

    /**
     * Returns the child under key str, or null when the root object lacks it. A root that is not
     * an object is reported as an IOException whose cause is a JsonParseException, which fits the
     * throws clause of customJsonParse.
     */
    private JsonElement unWrapByKey(JsonElement jsonElement, String str) throws IOException {
        Object[] objArr = {jsonElement, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6105b21c9aae497ca0abda7af4f1e21b", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6105b21c9aae497ca0abda7af4f1e21b");
        }
        String str3 = "Root is not JsonObject";
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has(str)) {
                return asJsonObject.get(str);
            }
            return null;
        }
        IOException iOException = new IOException("Parse exception converting JSON to object");
        iOException.initCause(new JsonParseException(str3));
        throw iOException;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin aVar) {
        Object[] objArr = {aVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fab475858b443f232b6c9be61141cabd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fab475858b443f232b6c9be61141cabd");
        } else if (aVar == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
