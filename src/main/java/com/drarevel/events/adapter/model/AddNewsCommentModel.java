/*
 * Event payload identifying a news item by its long newsId, set once through the constructor.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class AddNewsCommentModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long newsId;

    public AddNewsCommentModel(long newsId) {
        // A patch registered for this constructor takes the call; newsId is assigned only when
        // none does.
        if (PatchProxy.isSupport(new Object[]{new Long(newsId)}, this, changeQuickRedirect, 5311215)) {
            PatchProxy.accessDispatch(new Object[]{new Long(newsId)}, this, changeQuickRedirect, 5311215);
        } else {
            this.newsId = newsId;
        }
    }
}
