/*
 * One page of recommended posts; getData returns the data list to PageBase as it is, null
 * included.
 */
package com.drarevel.rest.model.sns;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RecommendTopicVo extends PageBase<Post> {
    public List<Post> data;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<Post> getData() {
        return this.data;
    }
}
