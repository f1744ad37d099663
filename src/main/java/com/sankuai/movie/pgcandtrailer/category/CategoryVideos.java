/*
 * Adapts a FeedVideosCategory to the FeedVideos type the fragment consumes: total, limit, offset
 * and hasMore all delegate to the wrapped category, while CategoryDataSource copies timestamp and
 * feeds onto the wrapper.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.sankuai.movie.pgcandtrailer.model.FeedVideos;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

public final class CategoryVideos extends FeedVideos {
    public final FeedVideosCategory category;
    /**
     * Stored as passed in; none of the methods here read it.
     */
    public final CategoryDataSource dataSource;

    public CategoryVideos(CategoryDataSource categoryDataSource, FeedVideosCategory feedVideosCategory) {
        this.dataSource = categoryDataSource;
        this.category = feedVideosCategory;
    }

    /**
     * Because of the delegation, paging always reflects the wrapped category's own values.
     */
    @Override // com.sankuai.movie.pgcandtrailer.model.FeedVideos
    public final int getPagingTotal() {
        return this.category.getPagingTotal();
    }

    @Override // com.sankuai.movie.pgcandtrailer.model.FeedVideos
    public final int getPagingLimt() {
        return this.category.getPagingLimt();
    }

    @Override // com.sankuai.movie.pgcandtrailer.model.FeedVideos
    public final int getPagingOffest() {
        return this.category.getPagingOffest();
    }

    @Override // com.sankuai.movie.pgcandtrailer.model.FeedVideos
    public final boolean hasMore() {
        return this.category.hasMore();
    }
}
