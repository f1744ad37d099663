/*
 * Page of Comment items whose getData returns the data list unchanged, or null when it is unset.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserTopicList extends PageBase<Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Comment> data;

    @Override
    public List<Comment> getData() {
        return data;
    }
}
