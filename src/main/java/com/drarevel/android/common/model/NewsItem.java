/*
 * Plain news entry with counts, creation time, id, type, source, preview images, title, text and
 * URL. Unlike its neighbours here it is not Serializable, and its constructor starts the three
 * strings empty.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NewsItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int commentCount;
    public long created;
    public long id;
    public List<CommunityImage> previewImages;
    public String source;
    public int type;
    public int upCount;
    public int viewCount;
    public String text;
    public String title;
    public String url;

    /**
     * title, text and url become empty strings only when no patch takes over through the
     * PatchProxy check.
     */
    public NewsItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6386355)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6386355);
            return;
        }
        this.title = "";
        this.text = "";
        this.url = "";
    }
}
