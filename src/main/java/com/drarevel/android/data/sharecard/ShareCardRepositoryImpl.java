/*
 * Fetches the data behind share cards (movies, books, actors, fans meetings and topics) and hands
 * it back as RxJava Observables. Each method picks a cache policy key and cache time, builds a
 * ShareCardService with them through the net service, and calls one endpoint with values taken
 * mostly from PageParams.extra. The login session, shared by all calls through a single lazily
 * built instance, supplies the user id or token that several endpoints need. A few methods map the
 * response to swap a null result for a fallback value.
 */
package com.drarevel.android.data.sharecard;

import android.content.Context;

import com.drarevel.android.data.sharecard.bean.ActorInfo;
import com.drarevel.android.data.sharecard.bean.Book;
import com.drarevel.android.data.sharecard.bean.BookCommentListWrap;
import com.drarevel.android.data.sharecard.bean.MajorCommentWrap;
import com.drarevel.android.data.sharecard.bean.MovieActorRelatedShareBean;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.data.sharecard.bean.MovieQrCodeWrap;
import com.drarevel.android.data.sharecard.bean.MovieShareFansMeetingBean;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicDiscussionList;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;
import rx.functions.Func1;

public class ShareCardRepositoryImpl implements ShareCardRepository {
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    public static volatile ShareCardRepositoryImpl instance;
    public INetService netService;
    public ILoginSession loginSession;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first test from each building an instance.
     */
    public static ShareCardRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareCardRepositoryImpl.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so the
                    // long-lived singleton does not keep an Activity or other short-lived context
                    // alive.
                    instance = new ShareCardRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Both services come from the service loader once, here, and every later call reuses them.
     */
    private ShareCardRepositoryImpl(Context context) {
        netService = ServiceLoaderFacade.load(context, INetService.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    /**
     * A new service is built on each call, because the cache policy and cache time are fixed when
     * it is created and differ between methods.
     */
    private ShareCardService createService(String cachePolicy, String cacheTime) {
        return netService.create(ShareCardService.class, cachePolicy, cacheTime);
    }

    @Override
    public final Observable<MovieWrap> fetchMovieWrap(PageParams<Long> params) {
        // Delegates with a forced network read and a zero cache time, so this path never serves a
        // cached movie.
        return fetchMovieWrapByKeys(params, "force_network", NetCacheTime.ZERO);

    }

    @Override
    public final Observable<MovieWrap> fetchMovieWrapByKeys(PageParams<Long> params,
                                                            String cachePolicy, String cacheTime) {
        // The empty second argument is passed as is for every caller of this method.
        return createService(cachePolicy, cacheTime).getMovieDetail(params.extra, "");
    }

    @Override
    public final Observable<MovieComment> fetchMovieComment(PageParams<Long> params) {
        // A negative id from the session is clamped to 0 before it is sent; for example, -1 goes
        // out as 0.
        long userId = loginSession.getUserId();
        if (userId < 0) {
            userId = 0L;
        }
        return createService("force_network", NetCacheTime.ZERO)
                .getMovieCommentInfo(params.extra, userId);
    }

    @Override
    public final Observable<String> fetchShareLink(PageParams<Long> params) {
        return createService("force_network", NetCacheTime.ZERO)
                .getWeichatQrcode("movie", params.extra)
                .map(new Func1<MovieQrCodeWrap, String>() {
                    @Override
                    public String call(MovieQrCodeWrap wrap) {
                        // A null wrap becomes an empty string, so subscribers get a String instead
                        // of null.
                        return wrap != null ? wrap.img : "";
                    }
                });
    }

    @Override
    public final Observable<String> fetchTopicQrCode(PageParams<TopicQrCodeRequest> params) {
        return createService("force_network", NetCacheTime.ZERO)
                .getTopicWeichatQrcode(params.extra);
    }

    @Override
    public final Observable<RecordCountWrap> fetchRecordCount(
            PageParams<TimeOrderRecordCountExtP> params) {
        // The movie id, type and time all come from one extra object, so params.extra must not be
        // null here.
        return createService("force_network", NetCacheTime.ZERO)
                .getTimeOrderRecordCount(params.extra.movieId, params.extra.type, params.extra.time)
                .map(new Func1<RecordCountWrap, RecordCountWrap>() {
                    @Override
                    public RecordCountWrap call(RecordCountWrap t) {
                        // A null response is replaced by a freshly built RecordCountWrap, so
                        // downstream code can read it without a null check.
                        return (t == null) ? new RecordCountWrap() : t;
                    }
                });
    }

    public final Observable<Book> fetchBook(PageParams<Long> params) {
        // Unlike most methods here, the cache policy key comes from the caller's
        // params.schedulers, so the caller decides whether a cached book may be used.
        return createService(params.schedulers.getKey(), NetCacheTime.ZERO).getBookDetail(params.extra, loginSession.getToken());
    }

    public final Observable<BookCommentListWrap> fetchBookComments(long bookId) {
        // Takes a plain book id instead of PageParams and always reads from the network with the
        // session token.
        return createService("force_network", NetCacheTime.ZERO).getBookComments(bookId, loginSession.getToken());
    }

    public final Observable<BirthdayActorInfo> getBirthdayActorInfo2(PageParams<Long> params) {
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO)
                .getBirthdayActorInfo(params.extra)
                .map(new Func1<BirthdayActorInfo, BirthdayActorInfo>() {
                    @Override
                    public BirthdayActorInfo call(BirthdayActorInfo info) {
                        // Returns the value it receives unchanged, including null.
                        return info != null ? info : null;
                    }
                });
    }

    @Override
    public final Observable<MajorCommentWrap> fetchMajorComments(PageParams<Long> params) {
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO)
                .getMajorComment(params.extra, 0, 10, 0L);
    }

    @Override
    public final Observable<MovieActorRelatedShareBean> fetchActorRelated(
            PageParams<Long> params) {
        // Photo lists may come from the cache, which is kept for up to NetCacheTime.HALF_HOUR, so
        // repeat shares within that window may reuse earlier data.
        return createService(CachePolicy2.PreferCache.getKey(), NetCacheTime.HALF_HOUR)
                .getMoviePhotoListByType(params.extra, 0, 0);
    }

    @Override
    public final Observable<MovieActorRelatedShareBean> fetchActorRelatedByMovie(
            PageParams<Long> params) {
        return createService(CachePolicy2.PreferCache.getKey(), NetCacheTime.HALF_HOUR)
                .getCelebrityPhotoListByType(params.extra, 0);
    }

    @Override
    public final Observable<ActorInfo> fetchActorInfo(long actorId, int photoType) {
        // Only actorId and a fixed 0 reach the endpoint; the photoType parameter is not passed on.
        return createService(CachePolicy2.PreferCache.getKey(), NetCacheTime.FIVE_MINUTES)
                .getActorInfo(actorId, 0);
    }

    @Override
    public final Observable<MovieShareFansMeetingBean> fetchFansMeeting(
            PageParams<FansMeetingQuery> params) {
        FansMeetingQuery query = params.extra;
        // The session user id is passed as returned, without the clamping that fetchMovieComment
        // and fetchTopicDiscussion apply.
        return createService("force_network", NetCacheTime.ZERO)
                .fansMeetingShare(query.type, query.movieId, loginSession.getUserId(), query
                        .content, query.title, query.imageUrl);
    }

    @Override
    public final Observable<TopicShareZipModel.TopicDetailBean> fetchTopicDetail(PageParams<TopicRequest> params) {
        return createService("force_network", NetCacheTime.ZERO)
                .getTopicDetailInfo(params.extra.userId, params.extra.topicId);
    }

    @Override
    public final Observable<TopicDiscussion> fetchTopicDiscussion(
            PageParams<TopicDiscussionQuery> params) {
        // Same clamp as in fetchMovieComment: a negative session id is sent as 0.
        long userId = loginSession.getUserId();
        if (userId < 0) {
            userId = 0L;
        }
        // Two user ids are sent: the one in the query and the clamped session id, in that order.
        return createService("force_network", NetCacheTime.ZERO)
                .getTopicDiscussionInfo(params.extra.userId, userId, params.extra.topicId, params
                        .extra.sortType);
    }

    @Override
    public final Observable<TopicDiscussionList> fetchTopicDiscussionList(
            PageParams<TopicRequest> params) {
        TopicRequest request = params.extra;
        // Paging state comes from the request's cursor and loadMore fields, while the last three
        // arguments are fixed values.
        return createService("force_network", NetCacheTime.ZERO)
                .getTopicDiscussList(request.userId, request.cursor, request.loadMore, 0L, 0L,
                        10L);
    }

    @Override
    public final Observable<TopicListShareBean.TopicHotList> fetchTopicHotList(
            PageParams<Long> params) {
        // Sends the session token together with params.extra, always from the network.
        return createService("force_network", NetCacheTime.ZERO)
                .getTopicHotList(loginSession.getToken(), params.extra);
    }
}
