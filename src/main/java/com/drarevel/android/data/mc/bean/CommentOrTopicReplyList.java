/*
 * Page of Reply items for PageBase; getData returns replies, while hotReplies is carried alongside
 * and is not part of getData.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.mc.bean.Reply;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommentOrTopicReplyList extends PageBase<Reply> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Reply> replies;
    public List<Reply> hotReplies;

    @Override
    public List<Reply> getData() {
        return replies;
    }
}
