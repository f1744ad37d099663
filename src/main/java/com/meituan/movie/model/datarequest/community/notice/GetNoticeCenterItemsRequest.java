/*
 * Loads pages of message-center sessions, either from the local database or from the sessions
 * endpoint. The until field drives paging: each converted page moves it to the last item's latest
 * message time, and getHttpUriRequest sends it as a query parameter. Pages must therefore be
 * converted in order for the next request to continue where the previous one ended. store writes
 * items with insertOrReplaceInTx, and local() reads them back and rebuilds each sender from its
 * stored JSON.
 */
package com.meituan.movie.model.datarequest.community.notice;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetNoticeCenterItemsRequest extends PageRequestBase<List<NoticeMessageListItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0 and changes only in convertDataElement, when a page holds at least one item.
     */
    private long until;

    protected List<NoticeMessageListItem> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Reads at most 20 cached rows. No ordering is set on the query.
        List<NoticeMessageListItem> list = ((DaoSession) this.daoSession).getNoticeMessageListItemDao().queryBuilder().limit(20).list();
        for (NoticeMessageListItem noticeMessageListItem : list) {
            // The row holds the sender as a JSON string, which is parsed back into a
            // NoticeMessageSender on every read.
            noticeMessageListItem.setMessageSender(this.gson.fromJson(noticeMessageListItem.getSenderStr(), NoticeMessageSender.class));
        }
        return list;
    }

    protected void store(List<NoticeMessageListItem> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            ((DaoSession) this.daoSession).getNoticeMessageListItemDao().insertOrReplaceInTx(list);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_message_center") + "/v1/sessions.json").buildUpon();
        // Example: after a page whose last item has latest message time 1500, the next request
        // carries until=1500.
        buildUpon.appendQueryParameter("until", "" + this.until);
        // A GET carries no form parameters, so an empty list is passed for the header computation.
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "GET"));
    }

    protected List<NoticeMessageListItem> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        List list = (List) super.convertDataElement(jsonElement);
        // An empty page leaves until unchanged, so a repeated request asks for the same range
        // again.
        if (list.size() > 0) {
            this.until = ((NoticeMessageListItem) list.get(list.size() - 1)).getLatestMsgTime();
        }
        return list;
    }

    protected String listDataElementName() {
        // Key of the JSON element that holds the session list.
        return "sessions";
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
