/*
 * Declares the data calls behind share cards: actor info, movie wraps, comments, share links, QR
 * codes, record counts, actor-related items, fans meetings, and topic detail, discussion and hot
 * lists, each emitted as an rx Observable. Most calls take a PageParams around a Long or one of
 * the nested query classes, which are public-field payloads. Constructors store their arguments
 * after the PatchProxy check; when that check hands the call elsewhere, fields keep Java defaults.
 */
package com.drarevel.android.domain.repository;

import com.drarevel.android.data.sharecard.bean.ActorInfo;
import com.drarevel.android.data.sharecard.bean.MajorCommentWrap;
import com.drarevel.android.data.sharecard.bean.MovieActorRelatedShareBean;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.data.sharecard.bean.MovieShareFansMeetingBean;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicDiscussionList;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.domain.base.paging.PageParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rx.Observable;

public interface ShareCardRepository {

    /**
     * No constructor, so actorId and movieId start at 0 until a caller assigns them.
     */
    final class ActorMovieQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long actorId;
        public long movieId;
    }

    /**
     * Bundles a user with a TimeOrderRecordCountExtP built from the same movieId; fetchRecordCount
     * takes only the inner type, so userId is not part of that request.
     */
    final class RecordCountQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public long userId;
        public TimeOrderRecordCountExtP timeOrder;

        public RecordCountQuery(long movieId, long userId, int type, long time) {
            Object[] os = {new Long(movieId), new Long(userId), type, new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = RecordCountQuery.changeQuickRedirect;
            // If PatchProxy takes the call, the return skips every assignment and timeOrder stays
            // null.
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9124291)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9124291);
                return;
            }
            this.movieId = movieId;
            this.userId = userId;
            // movieId is copied into timeOrder too, so the two match only at construction; for
            // example (10, 5, 2, t) gives movieId 10, userId 5 and timeOrder {movieId 10, type 2,
            // time t}.
            this.timeOrder = new TimeOrderRecordCountExtP(movieId, type, time);
        }
    }

    /**
     * Holds the movie, the record type and the time value that fetchRecordCount receives through
     * PageParams.
     */
    final class TimeOrderRecordCountExtP {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public int type;
        public long time;

        public TimeOrderRecordCountExtP(long movieId, int type, long time) {
            Object[] os = {new Long(movieId), type, new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = TimeOrderRecordCountExtP.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4441468)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4441468);
                return;
            }
            this.movieId = movieId;
            this.type = type;
            this.time = time;
        }

        /**
         * SOURCE retention means the compiler drops the annotation, so it gives no runtime check;
         * only its int constants remain usable.
         */
        @Target({ElementType.PARAMETER})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            // The numbers do not follow declaration order: TYPE_ALL is 1 and TYPE_HAVE_SEEN is 2.
            int TYPE_WANT_SEE = 0;
            int TYPE_HAVE_SEEN = 2;
            int TYPE_ALL = 1;
        }
    }


    /**
     * Unlike the other calls, takes the actor id and an int type directly instead of a PageParams.
     */
    Observable<ActorInfo> fetchActorInfo(long actorId, int type);

    Observable<MovieWrap> fetchMovieWrap(PageParams<Long> pageParams);

    /**
     * Same result type as fetchMovieWrap, with keys and searchTitle strings passed beside the
     * PageParams.
     */
    Observable<MovieWrap> fetchMovieWrapByKeys(PageParams<Long> pageParams, String keys, String searchTitle);

    Observable<MovieComment> fetchMovieComment(PageParams<Long> pageParams);

    /**
     * This call and fetchTopicQrCode emit a plain String rather than a bean.
     */
    Observable<String> fetchShareLink(PageParams<Long> pageParams);

    Observable<String> fetchTopicQrCode(PageParams<TopicQrCodeRequest> pageParams);

    /**
     * Takes the inner TimeOrderRecordCountExtP, not RecordCountQuery.
     */
    Observable<RecordCountWrap> fetchRecordCount(PageParams<TimeOrderRecordCountExtP> pageParams);

    Observable<MajorCommentWrap> fetchMajorComments(PageParams<Long> pageParams);

    Observable<MovieActorRelatedShareBean> fetchActorRelated(PageParams<Long> pageParams);

    Observable<MovieActorRelatedShareBean> fetchActorRelatedByMovie(PageParams<Long> pageParams);

    Observable<MovieShareFansMeetingBean> fetchFansMeeting(PageParams<FansMeetingQuery> pageParams);

    /**
     * 话题详情
     */
    Observable<TopicShareZipModel.TopicDetailBean> fetchTopicDetail(PageParams<TopicRequest> pageParams);

    /**
     * 话题讨论
     */
    Observable<TopicDiscussion> fetchTopicDiscussion(PageParams<TopicDiscussionQuery> params);

    /**
     * 话题讨论列表
     */
    Observable<TopicDiscussionList> fetchTopicDiscussionList(PageParams<TopicRequest> params);

    Observable<TopicListShareBean.TopicHotList> fetchTopicHotList(PageParams<Long> params);

    /**
     * Mixes paging fields (cursor, offset, limit) with a nested QR code request; fetchTopicDetail
     * and fetchTopicDiscussionList both take it.
     */
    final class TopicRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long userId;
        public long topicId;
        public boolean loadMore;
        public TopicQrCodeRequest qrCodeRequest;
        public long cursor;
        public long offset;
        public int limit;

        public TopicRequest() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = TopicRequest.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11186793)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11186793);
                return;
            }
            // loadMore is the only field given a non-default value; if PatchProxy takes the call,
            // it stays false.
            loadMore = true;
        }
    }

    /**
     * movieId is a String here, unlike the long ids in the other query classes.
     */
    final class FansMeetingQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String movieId;
        public String title;
        public String content;
        public String imageUrl;
        public int type;

        public FansMeetingQuery(String movieId, String title, String content, String imageUrl) {
            Object[] os = {movieId, title, content, imageUrl};
            ChangeQuickRedirect changeQuickRedirect = FansMeetingQuery.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6027162)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6027162);
                return;
            }
            // type is fixed at 1 rather than passed in, so every instance built by this
            // constructor carries 1.
            this.type = 1;
            this.movieId = movieId;
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }

    final class TopicDiscussionQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long userId;
        public long topicId;
        public int sortType;

        /**
         * Stores the three arguments unchanged; sortType is not checked against any set of values.
         */
        public TopicDiscussionQuery(long userId, long topicId, int sortType) {
            Object[] os = {new Long(userId), new Long(topicId), sortType};
            ChangeQuickRedirect changeQuickRedirect = TopicDiscussionQuery.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3995074)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3995074);
                return;
            }
            this.userId = userId;
            this.topicId = topicId;
            this.sortType = sortType;
        }
    }

    /**
     * Pairs a topic id with a TopicQrCodeRequest; with no constructor, they start at 0 and null.
     */
    final class TopicQrCodeQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long topicId;
        public TopicQrCodeRequest request;
    }
}
