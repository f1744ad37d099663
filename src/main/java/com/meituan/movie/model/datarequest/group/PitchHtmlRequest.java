/*
 * Fetches a deal's pitch html by id from the group host and caches it through the DealPitchHtml
 * DAO with a one-day lifetime. getHttpUriRequest sends a GET to the URL from getUrl, which asks
 * only for the pitchhtml field; convertDataElement turns the first array entry into an entity
 * already stamped with id and current time, and store writes that entity as is. isLocalValid and
 * local both read the row for id.
 */
package com.meituan.movie.model.datarequest.group;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DealPitchHtml;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class PitchHtmlRequest extends DrareVelRequestBase<DealPitchHtml> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both as the "fields" query value and as the JSON key read back in convertDataElement,
     * so the two stay in step.
     */
    public static final String FIELDS = "pitchhtml";
    public static final String URL_PATH = "/v1/deal/list/id";
    /**
     * 86400000 ms is 24 hours; isLocalValid repeats this value as a literal.
     */
    public static final long VALIDITY = 86400000;
    public long id;

    public PitchHtmlRequest(long id) {
        Object[] args = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3c9f4340d81e3ebdcfa9b1980df86c58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3c9f4340d81e3ebdcfa9b1980df86c58");
            return;
        }
        this.id = id;
    }

    public DealPitchHtml local() throws IOException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2a250ee411a103272a0a310c9a8f615d", 4611686018427387904L)) {
            return (DealPitchHtml) PatchProxy.accessDispatch(args, this, redirect, false, "2a250ee411a103272a0a310c9a8f615d");
        }
        // Returns null when no row exists for id.
        return ((DaoSession) this.daoSession).getDealPitchHtmlDao().load(Long.valueOf(this.id));
    }

    public Uri getDataUri() {
        return null;
    }

    public String getUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "15697d3e0cadbd4d99e68ae51b4de041", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "15697d3e0cadbd4d99e68ae51b4de041");
        }
        // With group host H and id 5 the result is H + "/v1/deal/list/id/5?fields=pitchhtml";
        // appendPath encodes the id segment.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("group") + URL_PATH).buildUpon();
        buildUpon.appendPath(String.valueOf(this.id));
        buildUpon.appendQueryParameter("fields", FIELDS);
        return buildUpon.toString();
    }

    public void store(DealPitchHtml dealPitchHtml) {
        Object[] args = {dealPitchHtml};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c5b86970e2a34df040f0d83514fd3356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c5b86970e2a34df040f0d83514fd3356");
            return;
        }
        ((DaoSession) this.daoSession).getDealPitchHtmlDao().insertOrReplace(dealPitchHtml);
    }

    public boolean isLocalValid() {
        boolean valid = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "90048200e6527bf82f63fdd1985e28ad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "90048200e6527bf82f63fdd1985e28ad")).booleanValue();
        }
        // The cached html is valid for one day after it was fetched.
        DealPitchHtml load = ((DaoSession) this.daoSession).getDealPitchHtmlDao().load(Long.valueOf(this.id));
        // Example: fetched at 0 ms, the entry is valid through 86,399,999 ms and stale from
        // 86,400,000 on.
        if (load != null && Clock.currentTimeMillis() - load.getLastModified() < 86400000) {
            valid = true;
        }
        return valid;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "65f41660fa1c43887536c454f7b3a9ff", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "65f41660fa1c43887536c454f7b3a9ff");
        }
        // Takes its address from getUrl, so the request and any other getUrl caller see the same
        // URL.
        return new HttpGet(getUrl());
    }

    public DealPitchHtml convertDataElement(JsonElement jsonElement) {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ff3a1e670ae92e2b23918c6a1c759f24", 4611686018427387904L)) {
            return (DealPitchHtml) PatchProxy.accessDispatch(args, this, redirect, false, "ff3a1e670ae92e2b23918c6a1c759f24");
        }
        // The reply must be a JSON array: a non-array throws from getAsJsonArray and an empty
        // array throws when get(0) reads past the end.
        JsonObject asJsonObject = jsonElement.getAsJsonArray().get(0).getAsJsonObject();
        DealPitchHtml dealPitchHtml = new DealPitchHtml();
        // did comes from the request id, not from the reply.
        dealPitchHtml.setDid(this.id);
        dealPitchHtml.setLastModified(Clock.currentTimeMillis());
        // The html is stored as UTF-8 bytes; it stays empty if encoding fails.
        byte[] data = new byte[0];
        try {
            // A reply entry without a pitchhtml member fails with a null pointer before any bytes
            // are set.
            data = asJsonObject.get(FIELDS).getAsString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException unused) {
        }
        dealPitchHtml.setData(data);
        return dealPitchHtml;
    }
}
