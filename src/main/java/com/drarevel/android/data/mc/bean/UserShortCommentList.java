/*
 * Page of UserShortComment items for PageBase; getData returns the data list directly, so a null
 * list passes through to the caller.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.mc.bean.UserShortComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserShortCommentList extends PageBase<UserShortComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<UserShortComment> data;

    @Override
    public List<UserShortComment> getData() {
        return data;
    }
}
