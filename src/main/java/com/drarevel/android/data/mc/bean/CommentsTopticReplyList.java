/*
 * Page whose items sit inside a ReplyDoubleStatusWrap; getData returns its replies list, or null
 * when data is absent, and leaves hotReplies out.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommentsTopticReplyList extends PageBase<ReplyStatusWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReplyDoubleStatusWrap data;

    @Override
    public List<ReplyStatusWrap> getData() {
        return data != null ? data.replies : null;
    }
}
