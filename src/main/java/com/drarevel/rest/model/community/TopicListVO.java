/*
 * One page of topic posts. getData returns the data list to the paging base unchanged, and it is
 * null when the field was never filled.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TopicListVO extends PageBase<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Post> data;

    @Override
    public List<Post> getData() {
        return data;
    }
}
