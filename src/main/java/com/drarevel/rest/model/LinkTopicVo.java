/*
 * Page of topic links; getData returns the public data list unchanged, or null if it was never
 * set.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.TopicLink;

import java.util.List;

public class LinkTopicVo extends PageBase<TopicLink> {
    public List<TopicLink> data;

    @Override
    public List<TopicLink> getData() {
        return data;
    }
}
