/*
 * Parses a comment list response and records where it came from. customJsonParse first runs
 * ResponseParser.checkResponse on the raw element. It then reads paging.total when present and has
 * Gson map the object under data into a fresh BookCommentList, filling hotComments, myComment and
 * recentComments from the hcmts, icm and cmts keys. unWrapByKey supplies that data element and
 * rejects a root that is not an object. The throwable constructor builds an instance that carries
 * an error in place of comments.
 */
package com.drarevel.android.data.sharecard.beam;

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
    /**
     * Starts false and changes only through setOriginFrom.
     */
    public boolean dataIsFromNet;
    @SerializedName("hcmts")
    public List<BookComment> hotComments;
    @SerializedName("icm")
    public BookComment myComment;
    @SerializedName("cmts")
    public List<BookComment> recentComments;
    public Throwable throwable;
    /**
     * customJsonParse sets this on both of its return paths after Gson fills the object, so a
     * total key inside data does not survive.
     */
    public int total;

    /**
     * Used as the fallback when data is absent; every field keeps its Java default.
     */
    public BookCommentList() {
    }

    public BookCommentList(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7110871b2fabc40f837280cf33856c9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7110871b2fabc40f837280cf33856c9a");
            return;
        }
        this.throwable = throwable;
    }

    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        int i;
        Object[] objArr = {gson, jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "71f923e5d95a26f1bdd99b4e128b90f2", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, false, "71f923e5d95a26f1bdd99b4e128b90f2");
        }
        // Runs on the whole response before any field is read, not just on data.
        ResponseParser.checkResponse(jsonElement);
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("paging")) {
                // If paging is not a JSON object, getAsJsonObject makes Gson throw
                // IllegalStateException instead of falling back to a total of 0.
                JsonObject asJsonObject2 = asJsonObject.get("paging").getAsJsonObject();
                if (asJsonObject2.has("total")) {
                    // Example: paging {"total": 42} with data {"cmts": [...]} gives recentComments
                    // from cmts and a total of 42.
                    i = asJsonObject2.get("total").getAsInt();
                    // Without "data", unWrapByKey returns null and Gson returns null, so an
                    // empty list is used.
                    BookCommentList bookCommentList = gson.fromJson(unWrapByKey(jsonElement, "data"), BookCommentList.class);
                    if (bookCommentList == null) {
                        bookCommentList = new BookCommentList();
                    }
                    bookCommentList.total = i;
                    return bookCommentList;
                }
            }
        }
        // Reached when the root is not an object, has no paging, or paging lacks total, and total
        // becomes 0. For a root that is not an object, the unWrapByKey call below throws instead.
        i = 0;
        BookCommentList bookCommentList2 = gson.fromJson(unWrapByKey(jsonElement, "data"), BookCommentList.class);
        if (bookCommentList2 == null) {
            bookCommentList2 = new BookCommentList();
        }
        bookCommentList2.total = i;
        return bookCommentList2;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] objArr = {origin};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a5a0423add3564f3207344831d665431", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a5a0423add3564f3207344831d665431");
        } else if (origin == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }

    /**
     * Returns the member named str, or null when the object lacks it. A root that is not an object
     * fails with an IOException whose cause is a JsonParseException.
     */
    private JsonElement unWrapByKey(JsonElement jsonElement, String str) throws IOException {
        Object[] objArr = {jsonElement, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e88198b7271169c32e91fb7c2fb232dc", 4611686018427387904L)) {
            return (JsonElement) PatchProxy.accessDispatch(objArr, this, redirect, false, "e88198b7271169c32e91fb7c2fb232dc");
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has(str)) {
                return asJsonObject.get(str);
            }
            return null;
        }
        IOException iOException = new IOException("Parse exception converting JSON to object");
        iOException.initCause(new JsonParseException("Root is not JsonObject"));
        throw iOException;
    }
}
