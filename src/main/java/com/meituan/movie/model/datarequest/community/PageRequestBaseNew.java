/*
 * Paged request base for replies without a data wrapper: convert reads paging, a top-level
 * timestamp and the member named by dataElementName straight from the root object. pageBaseTime
 * keeps only the first positive timestamp seen by this instance, so reusing one request for later
 * pages keeps the first page's base time. hasMore and total are filled in through the inherited
 * fields and keys.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public abstract class PageRequestBaseNew<T> extends CommunityPageRequestBase<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means no base time has been recorded yet.
     */
    public long pageBaseTime;

    public PageRequestBaseNew() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a14e88a64dfc435987428b2aceffafc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a14e88a64dfc435987428b2aceffafc5");
            return;
        }
        pageBaseTime = 0L;
    }

    @Override
    public T convert(JsonElement element) throws IOException {
        Object[] objArr = {element};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66aa7030068345ad5dd42b796421d17d", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66aa7030068345ad5dd42b796421d17d");
        } else if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            // Example: root {"paging":{"hasMore":true,"total":20},"timestamp":500,...} on a fresh
            // request sets hasMore true, total 20 and pageBaseTime 500, and then the data member
            // is looked up.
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
            // getAsLong throws if the timestamp member holds something that cannot be read as a
            // long.
            if (root.has(timeName)) {
                setPageBaseTime(root.get(timeName).getAsLong());
            }

            String dataName = dataElementName();
            if (root.has(dataName)) {
                return convertDataElement(root.get(dataName));
            }
            // Reached only when the data member is absent; the call ends in IOException unless
            // myConvertErrorElement throws first.
            if (root.has("error")) {
                myConvertErrorElement(root.get("error"));
            }

            throw new IOException("Fail to get data");
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public long getPageBaseTime() {
        return this.pageBaseTime;
    }

    public void setPageBaseTime(long base) {
        Object[] objArr = {Long.valueOf(base)};
        // Once pageBaseTime is positive every later value is ignored; while it is 0 or negative,
        // any value, including 0 or a negative one, replaces it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdf624d5cc4efa66a0766f576c3bc6a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdf624d5cc4efa66a0766f576c3bc6a3");
        } else if (this.pageBaseTime > 0) {
        } else {
            this.pageBaseTime = base;
        }
    }

    /**
     * Name of the root member read as the base time; override it to use another key.
     */
    public String baseTimeName() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f6e9d3fb70b467cf333c8c119cd67fb", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f6e9d3fb70b467cf333c8c119cd67fb") : "timestamp";
    }

}
