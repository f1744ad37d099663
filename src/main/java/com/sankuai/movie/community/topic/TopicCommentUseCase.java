package com.sankuai.movie.community.topic;

import com.drarevel.rest.model.community.HotTopicCommentVO;
import com.drarevel.rest.model.community.TopicCommentVO;
import com.sankuai.common.utils.ZipUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TopicCommentUseCase extends com.drarevel.android.domain.base.usecase.PageUseCase {
    public final TopicDetailActivity activity;

    public TopicCommentUseCase(TopicDetailActivity topicDetailActivity) {
        super();
        this.activity = topicDetailActivity;
    }

    @Override
    public final Observable createObservable(com.drarevel.android.domain.base.paging.PageParams params) {
        params.setSchedulers(com.drarevel.android.domain.base.paging.CachePolicy2.ForceNetWork);
        Observable doOnNext = TopicDetailActivity.getMovieService(this.activity).getTopicComments(TopicDetailActivity.getTopicId(this.activity), 2, params.cursor.getOffset(), 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(topicCommentVO -> dispatchTotals(this, topicCommentVO));
        // The first page also loads the hot comments
        if (params.cursor.getOffset() == 0) {
            return ZipUtils.zip2(doOnNext, TopicDetailActivity.getMovieService(this.activity).getHotTopicComments(TopicDetailActivity.getTopicIdValue(this.activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(hotTopicCommentVO -> dispatchHotComments(this, hotTopicCommentVO)), (topicCommentVO, hotTopicCommentVO) -> combineResults((TopicCommentVO) topicCommentVO, hotTopicCommentVO));
        }
        return doOnNext;
    }

    public static void dispatchHotComments(TopicCommentUseCase useCase, HotTopicCommentVO hotTopicCommentVO) {
        useCase.updateHotComments(hotTopicCommentVO);
    }

    public static void dispatchTotals(TopicCommentUseCase useCase, TopicCommentVO topicCommentVO) {
        useCase.updateTotals(topicCommentVO);
    }

    private void updateTotals(TopicCommentVO topicCommentVO) {
        TopicDetailActivity.getHybridHelperValue(this.activity).setPageIndex(topicCommentVO.getPagingTotal());
        TopicDetailActivity.getPresenter(this.activity).updateCommentCount(topicCommentVO.getPagingTotal());
    }

    private void updateHotComments(HotTopicCommentVO hotTopicCommentVO) {
        TopicDetailActivity.getHybridHelper(this.activity).setPendingItems(hotTopicCommentVO.comments);
    }

    public static TopicCommentVO combineResults(TopicCommentVO topicCommentVO, HotTopicCommentVO hotTopicCommentVO) {
        return keepComments(topicCommentVO, hotTopicCommentVO);
    }

    // Hot comments are already applied in doOnNext, so only the paged comments are emitted
    private static TopicCommentVO keepComments(TopicCommentVO topicCommentVO, HotTopicCommentVO hotTopicCommentVO) {
        return topicCommentVO;
    }
}
