/*
 * Declares the reactive data contract for a movie's short comments, topics, replies, votes and
 * subscriptions. Each operation returns an RxJava 1 Observable, so callers compose or subscribe
 * instead of blocking. Most methods take a PageParams wrapping a request-specific payload. Those
 * payloads are the plain mutable holder classes defined below, with public fields. A few methods
 * take raw arguments instead. Several payload types are shared by more than one method, so a
 * change to one holder touches every method listed against it.
 */
package com.drarevel.android.domain.mc.repository;

import android.util.Pair;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.CommentInfoWrap;
import com.drarevel.android.data.mc.bean.CommentsTopticReplyList;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.mc.bean.IdWrap;
import com.drarevel.android.data.mc.bean.MCHandleResult;
import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.MCSubscribeInfoModel;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.RecordCountWrap;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.data.mc.bean.ResultWrap;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.data.mc.bean.UserShortCommentList;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.bean.TopicDetailBean;

import java.util.List;

import rx.Observable;

/**
 * Only parameter and result types are fixed here; when the work runs and how errors arrive are
 * left to the implementer, through the returned Observable.
 */
public interface ShortCommentRepository {

    Observable<MCMovieModel> fetchMovieModel(PageParams<Long> pageParams);

    /**
     * Uses the same TopicQueryParams as fetchMovieTopics and fetchHotMovieTopics, so one holder
     * carries both single-topic and topic-list queries.
     */
    Observable<TopicDetailBean> fetchTopicDetail(PageParams<TopicQueryParams> pageParams);

    /**
     * praiseComment and cancelPraise take the same Long payload and both emit MCHandleResult, so
     * they act as a mirrored pair.
     */
    Observable<MCHandleResult> praiseComment(PageParams<Long> pageParams);

    Observable<MCHandleResult> cancelPraise(PageParams<Long> pageParams);

    Observable<MCVoteInfoModel> fetchVoteInfo(PageParams<Long> pageParams);

    Observable<MCSuccessModel> submitVote(PageParams<VoteInfoExtP> pageParams);

    Observable<MCSubscribeInfoModel> fetchSubscribeInfo(PageParams<Long> pageParams);

    Observable<MCSuccessModel> submitVoteSubscribe(PageParams<VoteInfoSubscribeExtP> pageParams);

    Observable<UserTopicList> fetchUserTopicList(PageParams<Long> pageParams);

    /**
     * The Void type argument means no payload object is passed; only what PageParams itself holds
     * reaches the implementation.
     */
    Observable<UserShortCommentList> fetchUserShortComments(PageParams<Void> pageParams);

    Observable<TopicHotList> fetchTopicHotList(PageParams<Long> pageParams);

    /**
     * Unlike most methods here, this one and the next three take bare arguments with no PageParams
     * wrapper.
     */
    Observable<List<String>> fetchTagList(long movieId);

    /**
     * publishReply below takes the same arguments minus tag, and both emit an IdWrap.
     */
    Observable<IdWrap> publishComment(long movieId, long score, long tag, String content, boolean anonymous);

    Observable<IdWrap> publishReply(long movieId, long score, String content, boolean anonymous);

    /**
     * userId is a boxed Long and may therefore be null at the type level, unlike the primitive
     * movieId.
     */
    Observable<List<EditCommentTopic>> fetchEditTopics(long movieId, Long userId);

    Observable<Comment> fetchComment(PageParams<Long> commentParams);

    /**
     * Two Long values travel as an android.util.Pair inside PageParams, while sourceType is passed
     * beside it as a separate int.
     */
    Observable<CommentInfoWrap> fetchCommentInfo(PageParams<Pair<Long, Long>> params, int sourceType);

    Observable<Long> saveComment(PageParams<CommentDraftParams> params);

    Observable<Long> createTopic(PageParams<TopicCreateParams> params);

    /**
     * Shares CommentActionParams with checkCommentLiked, so both calls read the same id, type and
     * userId fields.
     */
    Observable<Long> deleteComment(PageParams<CommentActionParams> params);

    Observable<RecordCountWrap> fetchRecordCount(PageParams<RecordCountParams> params);

    Observable<Boolean> updateCommentFlag(PageParams<CommentFlagParams> params);

    Observable<Boolean> updateSubscription(PageParams<SubscriptionParams> params);

    /**
     * Takes the same ReplyStatusParams as fetchTopicReplies but wraps its result in PageBase,
     * while fetchTopicReplies emits a CommentsTopticReplyList.
     */
    Observable<PageBase<ReplyStatusWrap>> fetchReplyStatusPage(PageParams<ReplyStatusParams> params);

    Observable<CommentsTopticReplyList> fetchTopicReplies(PageParams<ReplyStatusParams> params);

    Observable<Long> createTopicReply(PageParams<TopicReplyParams> params);

    Observable<Long> deleteTopicReply(PageParams<DeleteReplyParams> params);

    Observable<Long> createReply(PageParams<ReplyCreateParams> params);

    Observable<Long> reportComment(PageParams<CommentReportParams> params);

    Observable<String> fetchShareText(PageParams<Long> idParams);

    Observable<HotCommentKeyWrap> fetchHotCommentKey(PageParams<Long> params);

    Observable<Movie> fetchMovie(PageParams<Long> params);

    Observable<Boolean> checkCommentLiked(PageParams<CommentActionParams> params);

    /**
     * This and the next three methods all take MovieCommentParams and emit MovieCommentList; only
     * the method chosen distinguishes them.
     */
    Observable<MovieCommentList> fetchMovieComments(PageParams<MovieCommentParams> params);

    Observable<MovieCommentList> fetchHotMovieComments(PageParams<MovieCommentParams> params);

    Observable<MovieCommentList> fetchLatestMovieComments(PageParams<MovieCommentParams> params);

    Observable<MovieCommentList> fetchMyMovieComments(PageParams<MovieCommentParams> params);

    Observable<MovieTopicList> fetchMovieTopics(PageParams<TopicQueryParams> params);

    Observable<MovieTopicList> fetchHotMovieTopics(PageParams<TopicQueryParams> params);

    Observable<Boolean> checkTopicLiked(PageParams<Long> params);

    Observable<String> fetchTopicShareText(PageParams<Long> params);

    Observable<ResultWrap> fetchCommentResult(PageParams<CommentResultParams> params);

    /**
     * enabled, pinned and visible start true, so a caller that wants any of them false must clear
     * it explicitly.
     */
    final class TopicQueryParams {
        public String title;
        public long userId;
        public long movieId;
        public int type;
        public boolean enabled = true;
        public boolean pinned = true;
        public boolean visible = true;
        public long topicId;
    }

    /**
     * A fresh holder starts at pageNum 1 and offset 0; every other field keeps the Java default
     * (null, 0 or false) until set.
     */
    final class CommentDraftParams {
        public String content;
        public long createTime;
        public long movieId;
        public int type;
        public int status;
        public boolean anonymous;
        public int score;
        public int pageNum = 1;
        public int offset = 0;
    }

    /**
     * optionIds is null until assigned; unlike most holders here, this class is not final.
     */
    class VoteInfoExtP {
        public long voteId;
        public long userId;
        public long version;
        public long[] optionIds;
    }

    class VoteInfoSubscribeExtP {
        public long voteId;
        public int subscribeStatus;
    }

    final class CommentPageParams {
        public Long topicId;
        public Long userId;
        public int pageSize;
    }

    final class TopicCreateParams {
        public long movieId;
        public int type;
        public String content;
        public boolean anonymous;
        public int source;
        public long id;
        public int pageIndex;
        public long createTime;
    }

    final class CommentActionParams {
        public long id;
        public int type;
        public long userId;
    }

    /**
     * Outside code can only build this through the two-argument constructor, which starts offset
     * at 0. All fields stay public, so id, type and offset can still be reassigned afterwards.
     */
    final class RecordCountParams {
        public long id;
        public int type;
        public long offset;

        // the type argument is ignored; records are always queried with type 2
        public RecordCountParams(long id, int type) {
            this(id, 2, 0);
        }

        /**
         * Private, so outside callers cannot choose type or offset at construction; it only stores
         * the three values.
         */
        private RecordCountParams(long id, int type, long offset) {
            this.id = id;
            this.type = type;
            this.offset = offset;
        }
    }

    final class CommentFlagParams {
        public long id;
        public int type;
        public boolean flagged;
    }

    final class SubscriptionParams {
        public long movieId;
        public boolean subscribed;
        public int status;
    }

    final class ReplyStatusParams {
        public int pageNum;
        public long id;
    }

    final class TopicReplyParams {
        public int type;
        public long topicId;
        public String content;
        public long replyId;
    }

    final class DeleteReplyParams {
        public int type;
        public long id;
    }

    final class ReplyCreateParams {
        public int type;
        public String content;
        public long replyToId;
        public long commentId;
    }

    final class CommentReportParams {
        public long id;
        public int type;
        public String reason;
    }

    /**
     * refreshing starts false and hasMore starts true, and all other fields keep Java defaults
     * until set. The holder has both cursor fields and page fields side by side.
     */
    final class MovieCommentParams {
        public long movieId;
        public long userId;
        public long cursor;
        public String cursorToken;
        public int pageNum;
        public int pageSize;
        public int limit;
        public int type;
        public String sortBy;
        public String keyword;
        public boolean withImage;
        public boolean hot;
        public boolean refreshing = false;
        public boolean hasMore = true;
    }

    final class CommentResultParams {
        public long targetId;
        public long userId;
        public int type;
        public int pageNum;
    }

}
