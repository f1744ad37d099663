/*
 * Rx Func1 that CategoryDataSource.createObservable maps through, turning each emitted
 * FeedVideosCategory into CategoryVideos via the data source's toFeedVideos.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import rx.functions.Func1;

public final class CategoryVideosMapper implements Func1 {
    public final CategoryDataSource dataSource;

    public CategoryVideosMapper(CategoryDataSource categoryDataSource) {
        this.dataSource = categoryDataSource;
    }

    @Override // rx.functions.Func1
    public final java.lang.Object call(java.lang.Object obj) {
        return CategoryDataSource.convertCategory(this.dataSource, (FeedVideosCategory) obj);
    }
}
