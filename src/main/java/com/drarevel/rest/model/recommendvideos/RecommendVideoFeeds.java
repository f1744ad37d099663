/*
 * One module's feed page: its feed items, module id and name, paging data and a timestamp. The
 * constructor gives paging a default instance.
 */
package com.drarevel.rest.model.recommendvideos;

import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RecommendVideoFeeds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Feed> feeds;
    public int moduleId;
    public String moduleName;
    public Paging paging;
    public long timestamp;

    public RecommendVideoFeeds() {
        // When PatchProxy takes over the constructor, the else branch is skipped and paging is
        // left null. Otherwise paging starts as a new Paging.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3063465)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3063465);
        } else {
            this.paging = new Paging();
        }
    }
}
