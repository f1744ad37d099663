/*
 * Wraps the SNS REST interface: each public method builds an SNSService through createSnsService
 * with a cache policy and a cache time, then returns that service's RxJava Observable. Requests
 * pick up the login token or user id from loginSession, and feed queries also pick up carrier and
 * user-agent values from environment. Several reads attach doOnNext or map steps that write side
 * data, and these writes happen only when the Observable is subscribed and emits. Wish counts and
 * wish states go to LocalWishProvider, and the first related celebrity's follow state goes into
 * the "actor_follow" preferences. Most methods first ask PatchProxy whether accessDispatch should
 * handle the call, and if so return its result without running their own body.
 */
package com.sankuai.movie.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.FilmReviewVo;
import com.drarevel.rest.model.NewsCommentsListVo;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.TvVoteBean;
import com.drarevel.rest.model.TvVoteBody;
import com.drarevel.rest.model.community.Button;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.FeedListV1;
import com.drarevel.rest.model.community.FeedRelatedCard;
import com.drarevel.rest.model.community.FeedTab;
import com.drarevel.rest.model.community.FeedVideoSwitch;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.community.TopicActionResult;
import com.drarevel.rest.model.community.UserPrivilegeList;
import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.mine.MineAssetsBean;
import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.drarevel.rest.model.mine.MineCouponNoticeBean;
import com.drarevel.rest.model.mine.MineRedPoint;
import com.drarevel.rest.model.mine.MineSelectedService;
import com.drarevel.rest.model.mine.SignInInfo;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.mine.UserFeedVO;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendVideos;
import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.drarevel.rest.model.sns.PostIsUp;
import com.drarevel.rest.model.sns.ThemeVO;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.model.user.UserCode;
import com.drarevel.rest.model.user.UserInfo;
import com.drarevel.rest.model.user.UserProductList;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.SNSService;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.dao.MovieFeed;
import com.meituan.movie.model.dao.ProductionList;
import com.meituan.movie.model.dao.SingleProduction;
import com.meituan.movie.model.datarequest.RequestResultBean;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.movie.model.datarequest.mine.bean.FansAndFollowBeanVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.utils.FeedTabs;
import com.sankuai.movie.network.NetworkAvailability;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Each instance holds its own service handles, but all instances write to the same "actor_follow"
 * preferences file and the same LocalWishProvider store, so wish and follow data written through
 * one instance is visible through any other.
 */
public final class MovieSnsRepository {
    /**
     * Shared by every PatchProxy check in the class; the static helpers pass null instead of this
     * as the target when they consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor; createSnsService asks it for an SNSService set up with each
     * request's own cache policy and cache time.
     */
    public INetService netService;
    /**
     * Read by the two feed-list methods, which send its carrier and browser user agent with every
     * feed page request.
     */
    public IEnvironment environment;
    /**
     * The token and user id are read while the method builds the request, not when the Observable
     * is subscribed. An Observable built before a login therefore carries the token that was
     * current when it was built.
     */
    public ILoginSession loginSession;
    /**
     * Holds celebrity follow entries written by the detail-header caching steps. The key is the
     * celebrity id and the value is followSt and follow count joined by an underscore, for example
     * key "42" with value "1_300".
     */
    public SharedPreferences preferences;

    /**
     * Static accessor for the preferences field, giving code outside the instance methods access
     * to the follow entries; a null repository throws NullPointerException.
     */
    public static SharedPreferences getPreferences(MovieSnsRepository repository) {
        return repository.preferences;
    }

    /**
     * Each service is loaded through the application context, and the passed context is used only
     * for those loads and for opening the preferences file; it is not stored in a field.
     */
    public MovieSnsRepository(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        // The fields are filled only when PatchProxy does not take over. If accessDispatch handles
        // construction instead, this body leaves all four fields unset.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2992565)) {
            this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
            this.environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
            this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
            // MODE_PRIVATE limits the "actor_follow" file to this app; every instance opens the
            // same named file.
            this.preferences = context.getSharedPreferences("actor_follow", Context.MODE_PRIVATE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2992565);
    }

    /**
     * The first argument is the cache policy, such as "force_network" or "prefer_cache", and the
     * second is the cache time, such as a NetCacheTime value. Every request method routes through
     * here, so cache behaviour is chosen per call rather than per repository.
     */
    private SNSService createSnsService(String str, String str2) {
        Object[] objArr = {str, str2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11675014)) {
            return (SNSService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11675014);
        }
        return this.netService.create(SNSService.class, str, str2);
    }

    /**
     * All seven arguments reach subjectPost unchanged and in the same order; the request goes to
     * the network with zero cache time.
     */
    public final Observable<Post> postSubject(String str, String str2, float f, long j, double d, double d2, String str3) {
        // Primitives are boxed so PatchProxy receives the same arguments as Objects.
        Object[] objArr = {str, str2, Float.valueOf(f), new Long(j), new Double(d), new Double(d2), str3};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 96231)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 96231);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).subjectPost(str, str2, f, j, d, d2, str3);
    }

    /**
     * Fetches a news detail from the network and, on each emitted item, copies the non-zero wish
     * counts of its related movies into LocalWishProvider before the item reaches the subscriber.
     */
    public final Observable<NewsDetailInfo> getNewsDetail(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5045906)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5045906);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getNewsDetailInfo(j).doOnNext(new Action1<NewsDetailInfo>() {
            @Override
            public void call(NewsDetailInfo newsDetailInfo) {
                cacheWishCounts(newsDetailInfo);
            }

            // Runs only when the item is non-null, came from the network, has news, and has a
            // non-empty movie list, so a result not marked as network-origin writes nothing.
            // Movies whose wish count is 0 are left out of the map. For example, movies (id 7,
            // wish 120) and (id 9, wish 0) produce the map {7=120}, and id 9 is not sent to
            // insertOrReplaceWishCount.
            private static void cacheWishCounts(NewsDetailInfo newsDetailInfo) {
                if (newsDetailInfo != null && newsDetailInfo.originFromNet && newsDetailInfo.news != null && !CollectionUtils2.isEmpty(newsDetailInfo.news.getMovies())) {
                    HashMap hashMap = new HashMap();
                    for (SNSRelativeMovie sNSRelativeMovie : newsDetailInfo.news.getMovies()) {
                        if (sNSRelativeMovie.getWishNum() != 0) {
                            hashMap.put(Long.valueOf(sNSRelativeMovie.getId()), Integer.valueOf(sNSRelativeMovie.getWishNum()));
                        }
                    }
                    ServiceLoaderFacade.load(MovieApplication.getAppContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap);
                }
            }
        });
    }

    /**
     * Only j and j2 reach the request. The other three slots are filled with 0, 0 and 3, and i, i2
     * and i3 are not read, which is also what the PatchProxy array carries.
     */
    public final Observable<NewsSimpleVO> getNewsSimpleList2(int i, long j, long j2, int i2, int i3) {
        Integer valueOf = 0;
        Object[] objArr = {valueOf, new Long(j), new Long(j2), valueOf, Integer.valueOf(3)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2466636)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2466636);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getNewsSimpleList(valueOf, j, j2, valueOf, 3);
    }

    /**
     * Forced network, zero cache time. Each emitted list is passed to a ProductionListSaveAction
     * built with the caller's context before the subscriber sees it, so the context must still be
     * valid when the response arrives.
     */
    public final Observable<ProductionList> getNewsProductionList2(final Context context, long j, long j2, int i, int i2) {
        Object[] objArr = {context, new Long(j), new Long(j2), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16217051)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16217051);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getNewsProductionList(j, j2, i, i2).doOnNext(new ProductionListSaveAction(context));
    }

    /**
     * Builds two maps keyed by objId: one holds the wish count and the other holds whether wishSt
     * equals 1. For example, objId 5 with wishNum 30 and wishSt 1 gives {5=30} and {5=true}, while
     * wishSt 0 or 2 gives {5=false}. Zero counts are kept here, unlike in the news detail caching.
     * When an objId appears twice, the later entry replaces the earlier one in both maps.
     * productionList must be non-null because getData() is called on it.
     */
    private static void saveWishData(Context context, ProductionList productionList) {
        Object[] objArr = {context, productionList};
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14273967)) {
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            for (SingleProduction singleProduction : productionList.getData()) {
                hashMap.put(Long.valueOf(singleProduction.getObjId()), Integer.valueOf(singleProduction.getWishNum()));
                hashMap2.put(Long.valueOf(singleProduction.getObjId()), Boolean.valueOf(singleProduction.getWishSt() == 1));
            }
            // The provider is looked up separately for each of the two writes; the counts are
            // written before the statuses.
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap);
            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(hashMap2);
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14273967);
    }

    /**
     * i selects the action: 0 sends "up" and any other value sends "cancelup"; for example, i = 1
     * or i = -1 both send "cancelup". The topic id j is sent as its decimal string along with the
     * current token.
     */
    public final Observable<Object> approveTopic(int i, long j) {
        Object[] objArr = {Integer.valueOf(i), new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8072788)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8072788);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String str = i == 0 ? "up" : "cancelup";
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.doTopicApprove(str, iLoginSession.getToken(), String.valueOf(j));
    }

    /**
     * Same mapping as approveTopic, but with "add" and "remove": i = 0 sends "add" and any other i
     * sends "remove". Both i2 and j are sent as decimal strings after the token.
     */
    public final Observable<Object> approveTopicDetail(int i, int i2, long j) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 453570)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 453570);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String str = i == 0 ? "add" : "remove";
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.doTopicDetailApprove(str, iLoginSession.getToken(), String.valueOf(i2), String.valueOf(j));
    }

    /**
     * i = 0 sends "add" and any other value sends "remove". i2 and j go out as strings in the same
     * order as in approveTopicDetail, but to the news approve endpoint.
     */
    public final Observable<Object> approveNews(int i, int i2, long j) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14640023)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14640023);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String str = i == 0 ? "add" : "remove";
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.doNewsApproveRequest(str, iLoginSession.getToken(), String.valueOf(i2), String.valueOf(j));
    }

    /**
     * The news id j fills both of the first two parameters, and offset-like values are fixed at
     * "0", "0" and "10". j2, i and i2 are not read, and the PatchProxy array carries the fixed
     * values 0L, 0 and 10 in their place.
     */
    public final Observable<NewsCommentsListVo> getNewsHotComments(long j, long j2, int i, int i2) {
        Object[] objArr = {new Long(j), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(10)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12923971)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12923971);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String valueOf = String.valueOf(j);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getNewsHotCommentsList(valueOf, valueOf, "0", "0", "10", iLoginSession.getToken());
    }

    /**
     * Same request as getNewsHotComments, but with a half-hour cache time. z is not read, and the
     * PatchProxy array carries byte 1 in its place.
     */
    public final Observable<NewsCommentsListVo> getNewsHotCommentsCached(boolean z, long j, long j2, int i, int i2) {
        Object[] objArr = {Byte.valueOf((byte) 1), new Long(j), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(10)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6386258)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6386258);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.HALF_HOUR);
        String valueOf = String.valueOf(j);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getNewsHotCommentsList(valueOf, valueOf, "0", "0", "10", iLoginSession.getToken());
    }

    /**
     * j is sent twice, followed by j2, i and i2, all as decimal strings, and then the token. For
     * example, j = 88, j2 = 0, i = 20, i2 = 10 sends "88", "88", "0", "20", "10".
     */
    public final Observable<NewsCommentsListVo> getNewsCommentList2(long j, long j2, int i, int i2) {
        Object[] objArr = {new Long(j), new Long(j2), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1511940)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1511940);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String valueOf = String.valueOf(j);
        String valueOf2 = String.valueOf(j2);
        String valueOf3 = String.valueOf(i);
        String valueOf4 = String.valueOf(i2);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getNewsCommentList(valueOf, valueOf, valueOf2, valueOf3, valueOf4, iLoginSession.getToken());
    }

    /**
     * Same argument layout as getNewsCommentList2, with an extra fixed 1 before the token, sent to
     * the fashion comment endpoint.
     */
    public final Observable<NewsCommentsListVo> getFashionCommentList2(long j, long j2, int i, int i2) {
        Object[] objArr = {new Long(j), new Long(j2), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3227111)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3227111);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        String valueOf = String.valueOf(j);
        String valueOf2 = String.valueOf(j2);
        String valueOf3 = String.valueOf(i);
        String valueOf4 = String.valueOf(i2);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getFashionCommentList(valueOf, valueOf, valueOf2, valueOf3, valueOf4, 1, iLoginSession.getToken());
    }

    /**
     * Half-hour cache time; the last page value is fixed at "10", so i2 is not read. z is replaced
     * by byte 1 in the PatchProxy array.
     */
    public final Observable<NewsCommentsListVo> getNewsCommentListCached(boolean z, long j, long j2, int i, int i2) {
        Object[] objArr = {Byte.valueOf((byte) 1), new Long(j), new Long(j2), Integer.valueOf(i), Integer.valueOf(10)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10185312)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10185312);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.HALF_HOUR);
        String valueOf = String.valueOf(j);
        String valueOf2 = String.valueOf(j2);
        String valueOf3 = String.valueOf(i);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getNewsCommentList(valueOf, valueOf, valueOf2, valueOf3, "10", iLoginSession.getToken());
    }

    /**
     * Forced network and zero cache. Both ids are converted to decimal strings, and the text str
     * is passed unchanged.
     */
    public final Observable<NewsComment> addReplyComment(long j, String str, long j2) {
        Object[] objArr = {new Long(j), str, new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3618895)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3618895);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).addReplyCommentRequest(String.valueOf(j), str, String.valueOf(j2));
    }

    /**
     * Each emitted comment passes through a NewsCommentMapper built with the news id j before it
     * reaches the subscriber.
     */
    public final Observable<NewsComment> addNewsComment(long j, String str) {
        Object[] objArr = {new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11422467)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11422467);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).addNewsCommentRequest(String.valueOf(j), str).map(new NewsCommentMapper(j));
    }

    /**
     * Sets the news id on the given comment and returns the same object rather than a copy; a null
     * comment throws NullPointerException.
     */
    private static NewsComment setNewsId(long j, NewsComment newsComment) {
        Object[] objArr = {new Long(j), newsComment};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13689041)) {
            return (NewsComment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13689041);
        }
        newsComment.setNewsId(j);
        return newsComment;
    }

    /**
     * Reply to a fashion comment: both ids go out as strings, and str and str2 are passed
     * unchanged, in the order id, text, parent id, extra string.
     */
    public final Observable<NewsComment> addReplyFashionComment(long j, String str, long j2, String str2) {
        Object[] objArr = {new Long(j), str, new Long(j2), str2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3954227)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3954227);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).addReplyFashionCommentRequest(String.valueOf(j), str, String.valueOf(j2), str2);
    }

    /**
     * Adds a fashion comment with the id as a string and both strings passed unchanged.
     */
    public final Observable<NewsComment> addFashionComment(long j, String str, String str2) {
        Object[] objArr = {new Long(j), str, str2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6342725)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6342725);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).addFashionCommentRequest(String.valueOf(j), str, str2);
    }

    /**
     * Sends only the current token, over the network with zero cache.
     */
    public final Observable<RequestResultBean> uploadOnlineStatus2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16137405)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16137405);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.uploadOnlineStatus(iLoginSession.getToken());
    }

    /**
     * The raw response is composed with NetworkAvailability.networkTransformer before the caller
     * subscribes, so anything that transformer does applies to this request only after
     * composition.
     */
    public final Observable<String> spamComment(int i, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11931333)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11931333);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).spamTopicOrTopicCommentOrNewsComment(i, j, str).compose(NetworkAvailability.networkTransformer);
    }

    /**
     * Passes the comment id and a true flag, and composes the result with the same
     * NetworkAvailability transformer as spamComment.
     */
    public final Observable<TopicActionResult> deleteTopicComment2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1953483)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1953483);
        }
        return createSnsService("force_network", "force_cache").deleteTopicComment(j, true).compose(NetworkAvailability.networkTransformer);
    }

    /**
     * Forced network and zero cache; j is passed through unchanged.
     */
    public final Observable<Integer> getCommunityUnread2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8648088)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8648088);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getCommunityUnread(j);
    }

    /**
     * The caller chooses the cache policy through str, and the cache time is fixed at three hours,
     * so the same profile can be served from cache or network depending on str.
     */
    public final Observable<UserVO> getUserProfile2(long j, String str) {
        Object[] objArr = {new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6250062)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6250062);
        }
        return createSnsService(str, NetCacheTime.THREE_HOURS).getUserProfile(j, true);
    }

    /**
     * Caller-chosen cache policy with a three-hour cache time; only the token is sent.
     */
    public final Observable<UserPrivilegeList> getUserPrivileges2(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1635000)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1635000);
        }
        SNSService createSnsService = createSnsService(str, NetCacheTime.THREE_HOURS);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserPrivileges(iLoginSession.getToken());
    }

    /**
     * str is passed as both cache policy and cache time. The id, paging values and j2 are passed
     * in order, followed by the token.
     */
    public final Observable<FilmReviewVo> getMovieFilmReviewList(long j, int i, int i2, long j2, String str) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2), new Long(j2), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11589568)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11589568);
        }
        SNSService createSnsService = createSnsService(str, str);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getMovieFilmReviewListRequest(j, i, i2, j2, iLoginSession.getToken());
    }

    /**
     * Forced network and zero cache; passes the topic id with a true flag.
     */
    public final Observable<Post> deleteTopic2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6535633)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6535633);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).deleteTopic(j, true);
    }

    /**
     * str is passed as both cache arguments; only the movie id is sent.
     */
    public final Observable<MovieReviewList> getMovieReviews2(long j, String str) {
        Object[] objArr = {new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10635847)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10635847);
        }
        return createSnsService(str, str).getMovieReviews(j);
    }

    /**
     * Forced network and zero cache; passes the comment id with a true flag.
     */
    public final Observable<ResultBean> deleteNewsComment2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10726712)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10726712);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).deleteNewsComment(j, true);
    }

    /**
     * Same as deleteNewsComment2, with an extra fixed 1 between the id and the flag, sent to the
     * fashion endpoint.
     */
    public final Observable<ResultBean> deleteFashionComment2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10312146)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10312146);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).deleteFashionComment(j, 1, true);
    }

    /**
     * Has no PatchProxy check, so this body runs on every call; str is passed as both cache
     * arguments.
     */
    public final Observable<List<Button>> getCommunityButtons(String str) {
        return createSnsService(str, str).getCommunityButtons();
    }

    /**
     * Builds the query as a map of strings. The channel i, offset i2 and timestamp j are converted
     * with String.valueOf, and the limit is fixed at "10", so i3 is not read. The user id goes out
     * as a separate string. For example, i = 3, i2 = 20, j = 1000 gives feedChannelId "3", offset
     * "20", limit "10", timestamp "1000".
     */
    public final Observable<FeedListV1> getCommunityHomeFeeds(int i, int i2, int i3, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(10), new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8066440)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8066440);
        }
        // A fresh map is built on every call, so values from earlier pages do not carry over.
        HashMap hashMap = new HashMap();
        hashMap.put("feedChannelId", String.valueOf(i));
        hashMap.put("offset", String.valueOf(i2));
        hashMap.put("limit", "10");
        hashMap.put("timestamp", String.valueOf(j));
        // The carrier and user agent are read from environment when this method runs, not when the
        // request is sent.
        hashMap.put("carrier", String.valueOf(this.environment.getDeviceCarrier()));
        hashMap.put("browserUserAgent", String.valueOf(this.environment.getBrowserUserAgent()));
        return createSnsService(str, str).getCommunityHomeFeedsNew(hashMap, String.valueOf(this.loginSession.getUserId()));
    }

    /**
     * Same query map as getCommunityHomeFeeds, including the fixed limit "10" and the unread i3,
     * but sent to the double-column feed endpoint.
     */
    public final Observable<FeedListV1> getDoubleColumnFeeds3(int i, int i2, int i3, long j, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(10), new Long(j), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7984721)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7984721);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("feedChannelId", String.valueOf(i));
        hashMap.put("offset", String.valueOf(i2));
        hashMap.put("limit", "10");
        hashMap.put("timestamp", String.valueOf(j));
        hashMap.put("carrier", String.valueOf(this.environment.getDeviceCarrier()));
        hashMap.put("browserUserAgent", String.valueOf(this.environment.getBrowserUserAgent()));
        return createSnsService(str, str).getDoubleColumnFeeds(hashMap, String.valueOf(this.loginSession.getUserId()));
    }

    /**
     * Requests channels with the fixed values 0 and 9, then maps the list so that at least one
     * supported channel can be present. The returned list is the server's own list, edited in
     * place.
     */
    public final Observable<List<TabTitle>> getChannelTitles(String str, String str2) {
        Object[] objArr = {str, str2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 726770)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 726770);
        }
        return createSnsService(str, str2).getMainPageFeedChannel(0, 9).map(new Func1<List<TabTitle>, List<TabTitle>>() {
            @Override
            public List<TabTitle> call(List<TabTitle> list) {
                // A null response is replaced with an empty ArrayList so that the loop and the
                // insertion below can run; an empty list then gets the default channel inserted at
                // index 0.
                return withDefaultChannel(list == null ? new ArrayList() : list);
            }

            // Prepends the bundled default channel when no supported channel was returned.
            private static List<TabTitle> withDefaultChannel(List<TabTitle> list) {
                // A single entry with isSupportChannel equal to 1 is enough to return the list as
                // it is, and null entries are skipped. For example, [a(0), b(1)] is returned
                // unchanged, while [a(0)] becomes [default, a].
                for (TabTitle tabTitle : list) {
                    if (tabTitle != null && tabTitle.isSupportChannel == 1) {
                        return list;
                    }
                }
                InputStreamReader inputStreamReader = null;
                try {
                    // Reads the bundled asset through the application's AssetManager; if the asset
                    // cannot be opened, the exception goes to the catch below and the list is
                    // returned without a default entry.
                    inputStreamReader = new InputStreamReader(MovieApplication.getInstance().getAssets().open("channel-default.json"));
                    // Gson parses the whole asset as a single TabTitle, and add(0, …) places it
                    // ahead of the server's entries. The list must be mutable, which holds for the
                    // ArrayList created above but depends on the server list otherwise.
                    list.add(0, new Gson().fromJson(inputStreamReader, TabTitle.class));
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Throwable th) {
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    throw th;
                }
                return list;
            }
        });
    }

    /**
     * Sends the fixed values 2 and 3, and i is not read; the PatchProxy array likewise carries 2.
     */
    public final Observable<List<TabTitle>> getMainPageChannels(int i) {
        Object[] objArr = {2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16019524)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16019524);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getMainPageFeedChannel(2, 3);
    }

    /**
     * Uses the "prefer_network" policy with cache time "604800", then replaces an empty server
     * list with the bundled defaults.
     */
    public final Observable<List<FeedTab>> getFeedTabs2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9672000)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9672000);
        }
        return createSnsService("prefer_network", "604800").getFeedTabs(0).map(new Func1<List<FeedTab>, List<FeedTab>>() {
            @Override
            public List<FeedTab> call(List<FeedTab> list) {
                return withDefaultFeedTabs(list);
            }

            // When CollectionUtils2 judges the list empty, FeedTabs.defaultFeedTabs() is returned
            // in its place; otherwise the server list passes through unchanged.
            private static List<FeedTab> withDefaultFeedTabs(List<FeedTab> list) {
                if (CollectionUtils2.isEmpty(list)) {
                    return FeedTabs.defaultFeedTabs();
                } else {
                    return list;
                }
            }
        });
    }

    /**
     * Forced network and zero cache; the three arguments are passed through in the same order.
     */
    public final Observable<FeedRelatedCard> getFeedRelatedCard2(long j, int i, long j2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16441338)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16441338);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getFeedRelatedCard(j, i, j2);
    }

    /**
     * Forced network and zero cache, with no arguments.
     */
    public final Observable<FeedVideoSwitch> getFeedVideoSwitch2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11184682)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11184682);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getFeedVideoSwitch();
    }

    /**
     * Forced network and zero cache; the feed id j is passed through unchanged.
     */
    public final Observable<Feed> getFeedRecommend2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 891198)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 891198);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getFeedRecommend(j);
    }

    /**
     * The locals exist only to reorder the arguments: the service receives j2 first, then i, i2,
     * j, the token and true. For example, getUserFeeds2(0, 10, 55, 77, p) sends 77, 0, 10, 55. str
     * is used as both cache arguments.
     */
    public final Observable<UserFeedVO> getUserFeeds2(int i, int i2, long j, long j2, String str) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j), new Long(j2), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 680820)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 680820);
        }
        SNSService createSnsService = createSnsService(str, str);
        long j3 = j2;
        int i3 = i;
        int i4 = i2;
        long j4 = j;
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserFeeds(j3, i3, i4, j4, iLoginSession.getToken(), true).doOnNext(new Action1<UserFeedVO>() {
            @Override
            public void call(UserFeedVO userFeedVO) {
                cacheWishStatus(userFeedVO);
            }

            // Runs only for a non-null result with a non-empty feed list that is marked as coming
            // from the network. Only type-1 feeds with a movie count, and each such movie is
            // marked as wished (true). No entry is set to false here. For example, feeds [type 1
            // movie 11, type 2, type 1 with no movie] give {11=true}.
            private static void cacheWishStatus(UserFeedVO userFeedVO) {
                if (userFeedVO != null && !CollectionUtils2.isEmpty(userFeedVO.feedList) && userFeedVO.dataFromNetwork) {
                    LocalWishProvider localWishProvider = ServiceLoaderFacade.load(MovieApplication.getAppContext(), LocalWishProvider.class);
                    HashMap hashMap = new HashMap();
                    for (UserFeed userFeed : userFeedVO.feedList) {
                        if (userFeed.getType() == 1) {
                            MovieFeed movie = userFeed.getMovie();
                            if (movie != null) {
                                hashMap.put(Long.valueOf(movie.getId()), Boolean.valueOf(true));
                            }
                        }
                    }
                    localWishProvider.insertOrReplaceWishStatus(hashMap);
                }
            }
        });
    }

    /**
     * str is used as both cache arguments; the request has no parameters of its own.
     */
    public final Observable<ThemeVO> getThemeInfo2(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11946023)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11946023);
        }
        return createSnsService(str, str).getThemeInfo();
    }

    /**
     * Sends exactly one field: str as the key and str2 as the value. i is passed next to the map
     * unchanged.
     */
    public final Observable<UserVO> modifyUserInfo2(String str, String str2, int i) {
        Object[] objArr = {str, str2, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2292449)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2292449);
        }
        HashMap hashMap = new HashMap(2);
        hashMap.put(str, str2);
        return createSnsService("force_network", NetCacheTime.ZERO).modifyUserInfo(hashMap, i);
    }

    /**
     * Copies every query parameter of uri into a map, or leaves the map empty when uri is null. z
     * is not read: the call always passes true, so the request is forced to the network, and the
     * PatchProxy array carries byte 1 in place of z.
     */
    public final Observable<HybirdResult> getHybirdNewsDetail(boolean z, long j, Uri uri) {
        Object[] objArr = {Byte.valueOf((byte) 1), new Long(j), uri};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4195997)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4195997);
        }
        HashMap hashMap = new HashMap();
        if (uri != null) {
            for (String str : uri.getQueryParameterNames()) {
                // For a repeated parameter name, Uri.getQueryParameter returns the first value, so
                // later values with the same name are dropped.
                hashMap.put(str, uri.getQueryParameter(str));
            }
        }
        return requestNewsDetailHeader(true, j, hashMap);
    }

    /**
     * z = true selects "force_network" and z = false selects "prefer_cache", both with a
     * fifteen-minute cache time. The fixed "yes" and the query map go with the id. Each emitted
     * result then updates the wish-count and follow caches.
     */
    private Observable<HybirdResult> requestNewsDetailHeader(final boolean z, long j, Map<String, String> map) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, new Long(j), map};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13517346)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13517346);
        }
        return createSnsService(z ? "force_network" : "prefer_cache", NetCacheTime.FIFTEEN_MINUTES).getNewsDetailHeader(j, "yes", map).doOnNext(new Action1<HybirdResult>() {
            @Override
            public void call(HybirdResult hybirdResult) {
                cacheHybirdResult(hybirdResult);
            }

            // The result must be non-null because its fields are read without a check. Nothing is
            // written unless it came from the network and has an entity. Movie wish counts of 0
            // are left out, as in cacheWishCounts. Only the first celebrity's follow state is
            // stored, and apply() writes it to disk in the background.
            private void cacheHybirdResult(HybirdResult hybirdResult) {
                if (hybirdResult.originFromNet && hybirdResult.entity != null) {
                    if (!CollectionUtils2.isEmpty(hybirdResult.entity.movies)) {
                        HashMap hashMap = new HashMap();
                        for (SNSRelativeMovie sNSRelativeMovie : hybirdResult.entity.movies) {
                            if (sNSRelativeMovie.getWishNum() != 0) {
                                hashMap.put(Long.valueOf(sNSRelativeMovie.getId()), Integer.valueOf(sNSRelativeMovie.getWishNum()));
                            }
                        }
                        ServiceLoaderFacade.load(MovieApplication.getAppContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap);
                    }
                    if (!CollectionUtils2.isEmpty(hybirdResult.entity.celebrities)) {
                        SNSRelativeCelebrity sNSRelativeCelebrity = hybirdResult.entity.celebrities.get(0);
                        // The value joins followSt and the follow count with an underscore. For
                        // example, celebrity id 42 with followSt 1 and 300 followers stores key
                        // "42" with value "1_300", replacing any earlier value for that id.
                        MovieSnsRepository.this.preferences.edit().putString(String.valueOf(sNSRelativeCelebrity.getId()), String.format("%s_%s", new Object[]{String.valueOf(sNSRelativeCelebrity.followSt), String.valueOf(sNSRelativeCelebrity.getFollowCount())})).apply();
                    }
                }
            }
        });
    }

    /**
     * Sends "0" as the type and j as a string; i is not read, and the PatchProxy array carries 0
     * in its place.
     */
    public final Observable<PostIsUp> checkIsUp2(int i, long j) {
        Object[] objArr = {Integer.valueOf(0), new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15692116)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15692116);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).checkIsUp("0", String.valueOf(j));
    }

    /**
     * Builds the query map from uri in the same way as getHybirdNewsDetail, but calls the topic
     * header endpoint directly with "force_network" and a fifteen-minute cache time. z is not
     * read.
     */
    public final Observable<HybirdResult> getHybirdTopicDetail(boolean z, long j, Uri uri) {
        Object[] objArr = {Byte.valueOf((byte) 1), new Long(j), uri};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7941335)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7941335);
        }
        HashMap hashMap = new HashMap();
        if (uri != null) {
            for (String str : uri.getQueryParameterNames()) {
                hashMap.put(str, uri.getQueryParameter(str));
            }
        }
        return createSnsService("force_network", NetCacheTime.FIFTEEN_MINUTES).getTopicDetailHeader(j, "yes", hashMap).doOnNext(new Action1<HybirdResult>() {
            @Override
            public void call(HybirdResult hybirdResult) {
                cacheHybirdResult(hybirdResult);
            }

            // Same caching logic as in requestNewsDetailHeader; if one changes, the other must
            // change the same way for news and topic pages to keep writing the same cache format.
            private void cacheHybirdResult(HybirdResult hybirdResult) {
                if (hybirdResult.originFromNet && hybirdResult.entity != null) {
                    if (!CollectionUtils2.isEmpty(hybirdResult.entity.movies)) {
                        HashMap hashMap = new HashMap();
                        for (SNSRelativeMovie sNSRelativeMovie : hybirdResult.entity.movies) {
                            if (sNSRelativeMovie.getWishNum() != 0) {
                                hashMap.put(Long.valueOf(sNSRelativeMovie.getId()), Integer.valueOf(sNSRelativeMovie.getWishNum()));
                            }
                        }
                        ServiceLoaderFacade.load(MovieApplication.getAppContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap);
                    }
                    if (!CollectionUtils2.isEmpty(hybirdResult.entity.celebrities)) {
                        SNSRelativeCelebrity sNSRelativeCelebrity = hybirdResult.entity.celebrities.get(0);
                        MovieSnsRepository.this.preferences.edit().putString(String.valueOf(sNSRelativeCelebrity.getId()), String.format("%s_%s", new Object[]{String.valueOf(sNSRelativeCelebrity.followSt), String.valueOf(sNSRelativeCelebrity.getFollowCount())})).apply();
                    }
                }
            }
        });
    }

    /**
     * Forced network and zero cache; the id and type are passed through unchanged.
     */
    public final Observable<TvVoteBean> getRelatedVoteInfo2(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9913572)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9913572);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getRelatedVoteInfo(j, i);
    }

    /**
     * Builds a vote body holding the current user id, the vote id j and a one-element option
     * array, so only one option is sent per call. For example, voteForOption(12, 4) sends voteId
     * 12 with optionIds [4].
     */
    public final Observable<SuccessBean> voteForOption(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4654259)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4654259);
        }
        TvVoteBody tvVoteBody = new TvVoteBody();
        tvVoteBody.userId = this.loginSession.getUserId();
        tvVoteBody.voteId = j;
        tvVoteBody.optionIds = new long[]{j2};
        return createSnsService("force_network", NetCacheTime.ZERO).voteAction(tvVoteBody, true);
    }

    /**
     * Forced network and zero cache; a fixed 1 follows the id.
     */
    public final Observable<TrueLoveCertificationEntrance> getTrueLoveCertificationEntrance2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5823766)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5823766);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getTrueLoveCertificationEntrance(j, 1);
    }

    /**
     * Sends the token followed by j.
     */
    public final Observable<MineCertificationEntrance> getMineCertificationEntrance2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5452970)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5452970);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getMineCertificationEntrance(iLoginSession.getToken(), j);
    }

    /**
     * Sends the token, then j, i, i2 and j2 in order; getUserFollowList2 uses the same order.
     */
    public final Observable<FansAndFollowBeanVO> getUserFansList2(long j, int i, int i2, long j2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2), new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4770569)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4770569);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserFansList(iLoginSession.getToken(), j, i, i2, j2);
    }

    /**
     * Same argument layout as getUserFansList2, sent to the follow-list endpoint.
     */
    public final Observable<FansAndFollowBeanVO> getUserFollowList2(long j, int i, int i2, long j2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2), new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1925801)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1925801);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserFollowList(iLoginSession.getToken(), j, i, i2, j2);
    }

    /**
     * Sends the token, the user id j and a fixed 1.
     */
    public final Observable<UserInfo> getUserInfo2(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12160921)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12160921);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserInfo(iLoginSession.getToken(), j, 1);
    }

    /**
     * Sends the token and a fixed 1.
     */
    public final Observable<UserCode> getUserCode2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6856589)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6856589);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserCode(iLoginSession.getToken(), 1);
    }

    /**
     * Sends the token, then j, a fixed 1, and then i and i2. getUserFavouriteProducts2 uses the
     * same layout.
     */
    public final Observable<UserProductList> getUserProductList2(long j, int i, int i2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2269934)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2269934);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserProductList(iLoginSession.getToken(), j, 1, i, i2);
    }

    /**
     * Same layout as getUserProductList2, sent to the favourites endpoint.
     */
    public final Observable<UserProductList> getUserFavouriteProducts2(long j, int i, int i2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14968699)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14968699);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getUserFavouriteProducts(iLoginSession.getToken(), j, 1, i, i2);
    }

    /**
     * Sends the token, the target user id and the device fingerprint, which is read when this
     * method runs.
     */
    public final Observable<HandleResult> followUser(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4864512)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4864512);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.folllow(iLoginSession.getToken(), j, DeviceInfo2.getFingerprint());
    }

    /**
     * Same arguments as followUser, sent to the unfollow endpoint.
     */
    public final Observable<HandleResult> unfollowUser(long j) {
        Object[] objArr = {new Long(j)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5313193)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5313193);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.unFolllow(iLoginSession.getToken(), j, DeviceInfo2.getFingerprint());
    }

    /**
     * Returns null rather than an Observable when the user is not logged in, so callers must check
     * for null before subscribing. channelId is fixed at 1, so i is not read.
     */
    public final Observable<HandleResult> getShareGrowth2(int i, String str, int i2, Map<String, Object> map) {
        Object[] objArr = {Integer.valueOf(1), str, Integer.valueOf(i2), map};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9630592)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9630592);
        }
        if (!this.loginSession.isLogin()) {
            return null;
        }
        // The caller's map is merged last, so its keys replace channelId, shareType or shareUrl.
        // For example, i2 = 2 with map {shareType=5} sends shareType 5. An empty or null str
        // leaves shareUrl out entirely.
        HashMap hashMap = new HashMap();
        hashMap.put("channelId", 1);
        hashMap.put("shareType", Integer.valueOf(i2));
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("shareUrl", str);
        }
        if (map != null) {
            hashMap.putAll(map);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getShareGrowth(hashMap);
    }

    /**
     * Sends i, the current wall-clock time in milliseconds and the user id as a string; the time
     * is taken when this method runs.
     */
    public final Observable<RecommendVideos> getRecommendVideos(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6639795)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6639795);
        }
        SNSService createSnsService = createSnsService("force_network", NetCacheTime.ZERO);
        long currentTimeMillis = System.currentTimeMillis();
        ILoginSession iLoginSession = this.loginSession;
        return createSnsService.getCommendVideos(i, currentTimeMillis, String.valueOf(iLoginSession.getUserId()));
    }

    /**
     * Forced network and zero cache; i is passed through unchanged.
     */
    public final Observable<RecommendMovieCard> getRecommendMovieCard(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4288707)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4288707);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getCommendMovieCard(i);
    }

    /**
     * Requests the first page with the fixed values 0, 10 and 0L after the movie id and i;
     * getMovieRecommendVideoMoreList2 takes these as arguments for later pages.
     */
    public final Observable<MovieRecommendVideoModules> getMovieRecommendVideoModules2(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3065332)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3065332);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getMovieRecommendVideoModules(j, i, 0, 10, 0L);
    }

    /**
     * All five arguments are passed through in order, so the caller supplies the paging values
     * that getMovieRecommendVideoModules2 fixes.
     */
    public final Observable<MovieRecommendVideoModules> getMovieRecommendVideoMoreList2(long j, int i, int i2, int i3, long j2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), new Long(j2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11840979)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11840979);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getMovieRecommendVideoMoreList(j, i, i2, i3, j2);
    }

    /**
     * Forced network and zero cache, with no arguments.
     */
    public final Observable<SignInInfo> getSignInfo2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4681352)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4681352);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getSignInfo();
    }

    /**
     * Sends str with the fixed "android" and 1.
     */
    public final Observable<Void> clearUserCouponTip2(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16223824)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16223824);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).clearUserCouponTip(str, "android", 1);
    }

    /**
     * Sends only the fixed value 1.
     */
    public final Observable<MineRedPoint> getHasNewCoupon2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3120756)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3120756);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getHasNewCoupon(1);
    }

    /**
     * The three ids and i are passed through in order.
     */
    public final Observable<ResultBean> postClickUGCTask2(long j, long j2, long j3, int i) {
        Object[] objArr = {new Long(j), new Long(j2), new Long(j3), Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11973090)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11973090);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).postClickUGCTask(j, j2, j3, i);
    }

    /**
     * Forced network and zero cache, with no arguments.
     */
    public final Observable<MineCouponNoticeBean> getUserCouponNotice2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2819134)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2819134);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getUserCouponNotice();
    }

    /**
     * Sends str with the fixed 1 and "android".
     */
    public final Observable<MineAssetsBean> getMineAssets2(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9056187)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9056187);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getMineAssets(str, 1, "android");
    }

    /**
     * Forced network and zero cache, with no arguments.
     */
    public final Observable<MineSelectedService> getHotService2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16225781)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16225781);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getHotService();
    }

    /**
     * The id and both ints are passed through unchanged.
     */
    public final Observable<HotLittleVideoPageVO> getHotLittleVideo2(long j, int i, int i2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15365407)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15365407);
        }
        return createSnsService("force_network", NetCacheTime.ZERO).getHotLittleVideo(j, i, i2);
    }

    /**
     * Public entry to the private setNewsId. It sets the id on the passed comment itself and
     * returns that same object.
     */
    public static NewsComment attachNewsId(long j, NewsComment newsComment) {
        return setNewsId(j, newsComment);
    }

    /**
     * Public entry to the private saveWishData, with the same non-null requirement on
     * productionList and the same two provider writes.
     */
    public static void cacheWishData(Context context, ProductionList productionList) {
        saveWishData(context, productionList);
    }
}
