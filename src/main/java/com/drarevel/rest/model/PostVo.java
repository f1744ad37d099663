/*
 * Page of posts; getData returns the data field, which SubjectTopicDetailVo fills from a type 1
 * payload.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.Post;

import java.util.List;

public class PostVo extends PageBase<Post> {
    public List<Post> data;

    @Override
    public List<Post> getData() {
        return data;
    }
}
