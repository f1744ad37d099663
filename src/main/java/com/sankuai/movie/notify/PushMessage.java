/*
 * Plain data holder for one push message: a title, body text, jump URL, timestamp and integer
 * type, all set by the constructor.
 */
package com.sankuai.movie.notify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String jumpUrl;
    public long timestamp;
    public String title;
    public int type;

    /**
     * Values are stored as given, with no null or range checks; when a patch takes over, the
     * fields keep their defaults.
     */
    public PushMessage(String title, String content, String jumpUrl, long timestamp, int type) {
        Object[] objArr = {title, content, jumpUrl, new Long(timestamp), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2456076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2456076);
            return;
        }
        this.title = title;
        this.content = content;
        this.jumpUrl = jumpUrl;
        this.timestamp = timestamp;
        this.type = type;
    }
}
