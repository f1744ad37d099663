/*
 * Builds the paged GET request for a list of system notices, either for a session or for a notice
 * type, and parses the reply into SystemNoticeNew items. getHttpUriRequest wraps the URL from
 * getUrl in an HttpGet with account-token headers, while the paging values limit, start and the
 * page base time come from PageRequestBaseNew. convertDataElement lets the superclass parse the
 * list and then keeps the last item's create time in until. Nothing is read from or written to
 * local storage.
 */
package com.meituan.movie.model.datarequest.community.notice;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.PageRequestBaseNew;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetSysNoticeListRequestNew extends PageRequestBaseNew<List<SystemNoticeNew>> {
    public static final int MODE_BY_SESSION_ID = 0;
    public static final int MODE_BY_TYPE_ID = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mId;
    /**
     * Selects the path in getUrl: 1 (MODE_BY_TYPE_ID) gives the type path, and 0 or any other
     * value gives the session path.
     */
    private int mode;
    private int typeId;
    /**
     * Create time of the last notice in the most recent non-empty parsed page; an empty or null
     * page leaves the previous value in place.
     */
    private long until;

    /**
     * Uses mode 0, so mId is treated as a session id.
     */
    public GetSysNoticeListRequestNew(String id) {
        // When PatchProxy.isSupport reports a dispatch for this call, accessDispatch handles it
        // and the rest of the body is skipped; the same guard opens the other guarded methods.
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "ded70d3cf8a14e65b044e87b46ccd0d2", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "ded70d3cf8a14e65b044e87b46ccd0d2", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mId = "";
        this.mode = 0;
        this.mId = id;
    }

    /**
     * mode is stored as given, with no range check.
     */
    public GetSysNoticeListRequestNew(String id, int mode) {
        if (PatchProxy.isSupport(new Object[]{id, new Integer(mode)}, this, changeQuickRedirect, false, "835f737ed363ed1ea8123dafda7ba550", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, new Integer(mode)}, this, changeQuickRedirect, false, "835f737ed363ed1ea8123dafda7ba550", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mId = "";
        this.mode = 0;
        this.mId = id;
        this.mode = mode;
    }

    @Override
    public String getUrl() {
        String str;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d3cf1b5f4ae92b183d6d36924076345", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d3cf1b5f4ae92b183d6d36924076345", new Class[0], String.class);
        }
        // mId is a type id in MODE_BY_TYPE_ID, otherwise a session id
        if (1 == this.mode) {
            str = "/v1/type/" + this.mId + "/messages.json";
        } else {
            str = "/v1/session/" + this.mId + "/messages.json";
        }
        // With limit 20 and start 40, the query ends "?limit=20&offset=40&timestamp=<page base
        // time>&allowVideo=true".
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_message_center") + str).buildUpon();
        buildUpon.appendQueryParameter("limit", String.valueOf(this.limit));
        buildUpon.appendQueryParameter("offset", start + "");
        buildUpon.appendQueryParameter("timestamp", String.valueOf(getPageBaseTime()));
        buildUpon.appendQueryParameter("allowVideo", "true");
        return buildUpon.toString();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac3f3399b15812f79b4b555f9f2ea3fd", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac3f3399b15812f79b4b555f9f2ea3fd", new Class[0], HttpUriRequest.class);
        }
        // The header pairs are built from the token, an empty parameter list and the method name
        // GET, so the paging values travel only in the URL.
        return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "GET"));
    }

    /**
     * With local returning null, store doing nothing and getDataUri returning null, this request
     * keeps no local copy of notices.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public List<SystemNoticeNew> local() throws IOException {
        return null;
    }

    @Override
    public void store(List<SystemNoticeNew> list) {
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public List<SystemNoticeNew> convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "1b5f8f1afd07a16e108ac3bb11f7dc5e", 4611686018427387904L, new Class[]{JsonElement.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "1b5f8f1afd07a16e108ac3bb11f7dc5e", new Class[]{JsonElement.class}, List.class);
        }
        // The superclass parses the element and the cast treats its result as a list; for a page
        // of three notices, until takes the create time of the third, the last in list order.
        List<SystemNoticeNew> list = (List) super.convertDataElement(jsonElement);
        if (list != null && list.size() > 0) {
            this.until = list.get(list.size() - 1).getCreateTime();
        }
        return list;
    }
}
