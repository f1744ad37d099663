/*
 * Page of ReplyStatusWrap items whose getData returns the data list as stored, null when it was
 * never set.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommentsReplyList extends PageBase<ReplyStatusWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ReplyStatusWrap> data;

    @Override
    public List<ReplyStatusWrap> getData() {
        return data;
    }
}
