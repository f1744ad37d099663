package com.sankuai.movie.mine.options.feedback;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.rest.model.mine.FeedbackWrapper;

import java.util.List;

/**
 * One page of the feedback list, built by FeedbackListFragment from the loaded messages.
 */
public class FeedbackPage extends PageBase<FeedbackWrapper> {
    public List<FeedbackWrapper> items;

    @Override
    public List<FeedbackWrapper> getData() {
        return this.items;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
