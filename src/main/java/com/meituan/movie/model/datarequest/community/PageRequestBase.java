/*
 * Paged request base for replies wrapped in a "data" object. convert unwraps data, reads paging
 * into hasMore and total, keeps a timestamp as pageBaseTime, and converts the member named by
 * listDataElementName. pageBaseTime lives on the request object, so one instance used for several
 * pages keeps the timestamp of the first page that supplied a positive value. hook only stores an
 * ExternalStoreHook in a public field for other code to read.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ExternalStoreHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public abstract class PageRequestBase<T> extends CommunityPageRequestBase<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, meaning no base time yet; setPageBaseTime accepts a value only while the field
     * is 0 or negative.
     */
    public long pageBaseTime;

    public ExternalStoreHook<T> externalStoreHook;

    public PageRequestBase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "646b951fbcfdea245f2cebeabeef809c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "646b951fbcfdea245f2cebeabeef809c");
            return;
        }
        pageBaseTime = 0L;
    }

    @Override
    public T convert(JsonElement element) throws IOException {
        Object[] objArr = {element};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e86ddb03df065bd32581f47c1eb85a80", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e86ddb03df065bd32581f47c1eb85a80");
        } else if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            // Unlike the parent, paging, the timestamp and the list are all read inside the data
            // object, which must itself be a JSON object or getAsJsonObject throws.
            if (root.has("data")) {
                root = root.get("data").getAsJsonObject();
                if (root.has("paging")) {
                    JsonObject paging = root.get("paging").getAsJsonObject();
                    if (paging.has(MORE)) {
                        hasMore = paging.get(MORE).getAsBoolean();
                    }
                    if (paging.has(TOTAL)) {
                        total = paging.get(TOTAL).getAsInt();
                    }
                }
                String timeName = baseTimeName();
                // Example: data {"paging":{"hasMore":false,"total":3},"timestamp":500,...} on a
                // new request sets hasMore false, total 3 and pageBaseTime 500; a later reply with
                // timestamp 900 leaves it at 500.
                if (root.has(timeName)) {
                    setPageBaseTime(root.get(timeName).getAsLong());
                }
                // Subclasses name the list member through listDataElementName here, not through
                // dataElementName as the parent does.
                String dataName = listDataElementName();
                if (root.has(dataName)) {
                    return convertDataElement(root.get(dataName));
                }
                if (root.has("error")) {
                    myConvertErrorElement(root.get("error"));
                }

                throw new IOException("Fail to get data");
            } else {
                // Without a data wrapper only a top-level error member is examined, and the call
                // still ends in IOException if myConvertErrorElement returns.
                if (root.has("error")) {
                    myConvertErrorElement(root.get("error"));
                }

                throw new IOException("Fail to get data");
            }
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public long getPageBaseTime() {
        return this.pageBaseTime;
    }

    public void setPageBaseTime(long base) {
        Object[] objArr = {Long.valueOf(base)};
        // Only the first positive value sticks: with pageBaseTime 0, a call with 500 stores it,
        // and a later call with 900 changes nothing. A zero or negative argument is stored while
        // the field is not yet positive, so a later call can still replace it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "daa495594b114cdde73c64fe37ba08f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "daa495594b114cdde73c64fe37ba08f5");
        } else if (this.pageBaseTime > 0) {
        } else {
            this.pageBaseTime = base;
        }
    }

    /**
     * Replaces any earlier hook; passing null clears it.
     */
    public void hook(ExternalStoreHook<T> hook) {
        this.externalStoreHook = hook;
    }

    protected abstract String listDataElementName();

    /**
     * Key of the base time inside the data object; subclasses may override it to read another
     * member.
     */
    public String baseTimeName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8623f688571677b4b1b93e48f1ffd9bf", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8623f688571677b4b1b93e48f1ffd9bf") : "timestamp";
    }
}
