/*
 * Loads pages of topic comments in two phases that share instance state. A request whose extra
 * params are pinned, or have type 1, fetches topics from the repository; for a pinned request the
 * first emission caches the hot-id list, the user's own comment and the reply flag, then clears
 * pinned so that later requests on the same params take the hot path. The hot path serializes the
 * cached ids for the current cursor window into the title field and rebuilds paging from the
 * cached id count.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.google.gson.Gson;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class TopicCommentListUseCase extends PageUseCase<ShortCommentRepository.TopicQueryParams, Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortCommentRepository repository;
    /**
     * HotId entries cached from the pinned response; their count becomes the paging total for hot
     * pages.
     */
    public List<MovieTopicList.HotId> hotIds;

    public Comment myComment;
    /**
     * Starts as true until a pinned response sets it, and reaches the repository through the
     * visible field.
     */
    public boolean allowReply;
    public TopicCommentListUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5884112)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5884112);
            return;
        }
        allowReply = true;
        this.repository = repository;
        hotIds = new ArrayList<>();
    }

    @Override
    public final Observable<? extends PageBase<Comment>> createObservable(PageParams<ShortCommentRepository.TopicQueryParams> paramsPageParams) {
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 4940565)) {
            return (Observable<? extends PageBase<Comment>>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 4940565);
        }
        final ShortCommentRepository.TopicQueryParams topicParams = paramsPageParams.extra;
        // Type 1 requests always take this full fetch but never refresh the cache, because the map
        // acts only while pinned is set.
        if (topicParams.pinned || topicParams.type == 1) {
            return repository.fetchMovieTopics(paramsPageParams)
                    .map(new Func1<MovieTopicList, MovieTopicList>() {
                        @Override
                        public MovieTopicList call(MovieTopicList topicList) {
                            if (topicParams.pinned) {
                                hotIds.clear();
                                hotIds.addAll(topicList.hotIds);
                                myComment = topicList.myComment;
                                allowReply = topicList.allowReply;
                                topicParams.pinned = false;
                            }

                            return topicList;
                        }
                    });
        }
        Gson gson = new Gson();
        List<MovieTopicList.HotId> idSub = new ArrayList<>();
        // Math.min clamps the window end: with 12 ids, offset 10 and limit 5, the entries at
        // positions 10 and 11 are sent. An offset at or past the count leaves the slice empty, and
        // Gson writes "[]".
        if (!CollectionUtils2.isEmpty(hotIds) && hotIds.size() > paramsPageParams.cursor.getOffset()) {
            int end = paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit();
            idSub = hotIds.subList(paramsPageParams.cursor.getOffset(), Math.min(end, hotIds.size()));
        }
        String hotId = gson.toJson(idSub);
        topicParams.title = hotId;
        topicParams.visible = allowReply;
        return repository.fetchHotMovieTopics(paramsPageParams)
                .map(new Func1<MovieTopicList, MovieTopicList>() {
                    @Override
                    public MovieTopicList call(MovieTopicList movieTopicList) {
                        movieTopicList.myComment = myComment;
                        // The cached own comment replaces the response's value, and newComments is
                        // replaced by its hotComments.
                        movieTopicList.newComments = movieTopicList.hotComments;
                        Paging paging = new Paging();
                        paging.total = !CollectionUtils2.isEmpty(hotIds) ? hotIds.size() : movieTopicList.hotComments.size();
                        // hasMore is true while offset plus limit stays below the cached count;
                        // with no cached ids, the total is the page's own hot comment count and
                        // hasMore is false.
                        paging.hasMore = !CollectionUtils2.isEmpty(hotIds) ? (paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit() < hotIds.size()) : false;
                        paging.limit = paramsPageParams.cursor.getLimit();
                        paging.offset = paramsPageParams.cursor.getOffset();
                        movieTopicList.mPaging = paging;
                        return movieTopicList;
                    }
                });
    }
}
