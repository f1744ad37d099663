/*
 * Supplies pages of category videos to the fragment's list view model. createObservable emits the
 * category the fragment already holds when there is one; otherwise it fetches a page from
 * PgcTrailerApi using the fragment's movie, module and video ids and the cursor's offset, limit
 * and timestamp. Either result passes through CategoryVideosMapper, which calls back into
 * toFeedVideos to wrap it as CategoryVideos. The fragment's feedsCategory decides the source, and
 * handleVideos clears it once the first page is shown.
 */
package com.sankuai.movie.pgcandtrailer.category;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.rest.model.community.Feed;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.FeedVideos;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CategoryDataSource extends PageUseCase<String, Feed> {
    public final CategoryVideosFragment fragment;

    public CategoryDataSource(CategoryVideosFragment categoryVideosFragment) {
        this.fragment = categoryVideosFragment;
    }

    @Override // com.drarevel.android.domain.base.usecase.PageUseCase
    public final Observable<FeedVideos> createObservable(PageParams pageParams) {
        // The API request runs on the io scheduler and delivers on the Android main thread. The
        // held category is emitted at once on the subscribing thread, and pageParams is not read
        // at all while it exists.
        return (CategoryVideosFragment.feedsCategoryOf(this.fragment) != null ? Observable.just(CategoryVideosFragment.feedsCategoryOf(this.fragment)) : PgcTrailerApi.getInstance().getFeedVideosCategory(CategoryVideosFragment.movieIdOf(this.fragment), CategoryVideosFragment.moduleIdOf(this.fragment), CategoryVideosFragment.videoIdOf(this.fragment), pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), pageParams.cursor.getTimestamp()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).map(new CategoryVideosMapper(this));
    }

    private FeedVideos toFeedVideos(FeedVideosCategory feedVideosCategory) {
        CategoryVideos categoryVideos = new CategoryVideos(this, feedVideosCategory);
        // Timestamp and feeds are copied onto the wrapper, while the paging counts stay read
        // through the wrapped category.
        categoryVideos.timestamp = feedVideosCategory.timestamp;
        categoryVideos.feeds = feedVideosCategory.feeds;
        return categoryVideos;
    }

    public static FeedVideos convertCategory(CategoryDataSource dataSource, FeedVideosCategory feedVideosCategory) {
        return dataSource.toFeedVideos(feedVideosCategory);
    }
}
