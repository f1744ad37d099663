/*
 * Wraps the MMDBService REST interface in loaders that return RxJava Observables for movies,
 * comments, replies, photos, companies, festivals, user actions and rankings, plus one blocking
 * call. Each public method first lets PatchProxy take over the call. Otherwise it gets a service
 * proxy from createMMDBService, which passes a network-policy string and a cache-time value to the
 * INetService loaded in the constructor. Several loaders attach doOnNext side effects that write
 * wish counts or wish statuses into LocalWishProvider, or report main-page load results to
 * MainPageLoadRate, so those stores change only when a result is actually emitted. Raw reply JSON
 * is rewritten with paging data by buildReplyList before Gson parses it. The constructor must
 * complete before any loader runs, because it fills the netService, loginSession and
 * cityListManager fields those loaders read.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.LibTagVo;
import com.drarevel.rest.model.MostWishVO;
import com.drarevel.rest.model.PageCompanyWorksVo;
import com.drarevel.rest.model.PageMajorCommentVO;
import com.drarevel.rest.model.main.OnshowMovieResult;
import com.drarevel.rest.model.mine.MovieCount;
import com.meituan.movie.model.dao.FestivalInfo;
import com.drarevel.rest.model.moviedetail.MovieCommentListVO;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.drarevel.rest.model.movielib.FestivalAwardVo;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.drarevel.rest.model.ranking.RankingCards;
import com.drarevel.rest.model.ranking.TempNotificationModel;
import com.drarevel.rest.model.useraction.UserTagsVo;
import com.drarevel.rest.responsekey.IdBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.MMDBService;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.movie.model.datarequest.community.bean.MediaBeanVo;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MovieListByIdWrapper;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MovieSoundtrack;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.OnshowMovieListWithIdWrapper;
import com.meituan.movie.model.datarequest.movie.bean.PhotoTypeList;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.movie.model.datarequest.movie.bean.ReplyListResult;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.metrics.MainPageLoadRate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Keeps no per-request state: every loader calls createMMDBService again, so the only shared state
 * is the four instance fields set in the constructor and the static patch hook.
 */
public final class MovieDataRepository {

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; nothing here assigns
     * it, so whether a method body is bypassed depends entirely on what PatchProxy reports for the
     * given key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the application context rather than the caller's, so keeping this repository around
     * does not pin an Activity; the anonymous callback in loadRelatedMovies reaches it through
     * getContext.
     */
    public Context appContext;
    /**
     * Every MMDBService proxy in this class comes from this service via createMMDBService; if it
     * were left unset, each loader would fail with a NullPointerException.
     */
    public INetService netService;
    /**
     * Supplies the user id, token and nickname that comment, reply, award-region, oversea-area and
     * media-bean requests send. It is read each time a request is built, so a login or logout
     * affects every later call without rebuilding the repository.
     */
    public ILoginSession loginSession;
    /**
     * Read only by loadMostExpectedMovies, which sends the current city's id alongside the
     * caller's own city and district ids.
     */
    public CityRepository cityListManager;

    /**
     * Static accessor so anonymous inner classes can read appContext through an explicit
     * repository reference, as loadRelatedMovies does with MovieDataRepository.this.
     */
    public static Context getContext(MovieDataRepository repository) {
        return repository.appContext;
    }

    public MovieDataRepository(Context context) {
        // When PatchProxy reports support for this key, the patched body runs instead and returns
        // early. In that case none of the fields below are assigned by this constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6719644)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6719644);
            return;
        }
        // Converted once here so that all later ServiceLoaderFacade lookups and stored references
        // use the application-wide context.
        appContext = context.getApplicationContext();
        // Both services are looked up once and reused by every loader; the order relative to the
        // next line does not matter because neither lookup reads the other.
        netService = ServiceLoaderFacade.load(appContext, INetService.class);
        loginSession = ServiceLoaderFacade.load(appContext, ILoginSession.class);
        // Unlike the service lookups, the city repository receives the caller's original context,
        // not appContext.
        cityListManager = CityRepository.getInstance(context);
    }

    public Observable<OnshowMovieResult> loadOnshowMovies(boolean forceRefresh, String cityId, String districtId) {
        // The PatchProxy guard is the same at the top of every method: if it reports support,
        // accessDispatch's result is cast to the declared return type and returned, and the
        // request below is never built.
        if (PatchProxy.isSupport(new Object[]{(byte) 1, cityId, districtId}, this, changeQuickRedirect, 12149043)) {
            return (Observable<OnshowMovieResult>) PatchProxy.accessDispatch(new Object[]{(byte) 1, cityId, districtId}, this, changeQuickRedirect, 12149043);
        }

        // Uses the "prefer_network" policy with a one-day cache time. The fixed 16 and 0 are
        // passed through to getOnshowMovieList along with the caller's city and district ids.
        return createMMDBService("prefer_network", NetCacheTime.DAY)
                .getOnshowMovieList(16, 0, cityId, districtId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<OnshowMovieResult>() {
                    @Override
                    public void call(OnshowMovieResult result) {
                        recordOnshowSuccess(result);
                    }

                    private void recordOnshowSuccess(OnshowMovieResult result) {
                        // Records a success under the "onshow" key, then stamps loadEnd before
                        // checkFinish, so the finish check sees both this result and the
                        // timestamp.
                        MainPageLoadRate.INSTANCE.recordResult("onshow", true, "");
                        MainPageLoadRate.INSTANCE.loadEnd = System.currentTimeMillis();
                        MainPageLoadRate.INSTANCE.checkFinish();

                        // Wish sync runs only for a non-empty list that came from the network. A
                        // cached result, for example one served under the one-day cache time,
                        // leaves local wish state untouched.
                        if (!CollectionUtils2.isEmpty(result.movieList) && result.dataFromNetwork) {
                            WishSyncHelper.syncWishStatus(MovieApplication.getAppContext(), result.movieList);
                        }
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        recordOnshowError(error);
                    }

                    private void recordOnshowError(Throwable error) {
                        // The throwable's message can be null; it is passed to recordResult
                        // unchanged, with success set to false.
                        MainPageLoadRate.INSTANCE.recordResult("onshow", false, error.getMessage());
                    }
                });
    }

    /**
     * Blocking counterpart of loadOnshowMovies that uses the widget endpoint and attaches no
     * metrics or wish-sync side effects.
     */
    public OnshowMovieResult loadOnshowMoviesSync(String cityId, String districtId) {
        if (PatchProxy.isSupport(new Object[]{cityId, districtId}, this, changeQuickRedirect, 15180539)) {
            return (OnshowMovieResult) PatchProxy.accessDispatch(new Object[]{cityId, districtId}, this, changeQuickRedirect, 15180539);
        }

        try {
            // execute() performs the request synchronously, so the calling thread waits for the
            // network round trip; call this off the main thread.
            return createMMDBService("prefer_network", NetCacheTime.DAY)
                    .getOnshowMovieListWidget(16, 0, cityId, districtId)
                    .execute()
                    .body();
        } catch (IOException e) {
            // Any IOException from the request is swallowed and reported as null, so callers must
            // treat null as a failed load.
            return null;
        }
    }

    public Observable<PageMajorCommentVO> loadMajorComments(long movieId, int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{movieId, offset, limit}, this, changeQuickRedirect, 9821551)) {
            return (Observable<PageMajorCommentVO>) PatchProxy.accessDispatch(new Object[]{movieId, offset, limit}, this, changeQuickRedirect, 9821551);
        }

        // "force_network" with a zero cache time is the pattern used by most one-shot and write
        // requests in this class.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getMajorCommentList(movieId, offset, limit);
    }

    public Observable<PageCompanyWorksVo> loadCompanyWorks(long companyId, long workType, int sortId, int lastMovieId) {
        if (PatchProxy.isSupport(new Object[]{companyId, workType, sortId, lastMovieId}, this, changeQuickRedirect, 4984234)) {
            return (Observable<PageCompanyWorksVo>) PatchProxy.accessDispatch(new Object[]{companyId, workType, sortId, lastMovieId}, this, changeQuickRedirect, 4984234);
        }

        // Company works are paged by sort id and the last movie id already shown, rather than by
        // an offset.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getCompanyWorksByType(companyId, workType, sortId, lastMovieId)
                .doOnNext(new Action1<PageCompanyWorksVo>() {
                    @Override
                    public void call(PageCompanyWorksVo worksVo) {
                        // Skips the wish-count write when the page or its movie list is missing,
                        // so an empty or failed response never clears stored counts.
                        if (worksVo == null || worksVo.getData() == null) {
                            return;
                        }
                        
                        // Collects only nonzero wish counts keyed by movie id. For example, movies
                        // {id 5, wishNum 0} and {id 7, wishNum 120} yield {7=120}, so id 5's
                        // stored count is not replaced; a duplicate id keeps the last count seen.
                        Map<Long, Integer> wishCountMap = new HashMap<>();
                        for (Movie movie : worksVo.getData()) {
                            if (movie.getWishNum() != 0) {
                                wishCountMap.put(movie.getId(), movie.getWishNum());
                            }
                        }
                        LocalWishProvider wishProvider = ServiceLoaderFacade.load(MovieApplication.getAppContext(), LocalWishProvider.class);
                        // Written in one batch call, which is also made when every movie had a
                        // zero count and the map is empty.
                        wishProvider.insertOrReplaceWishCount(wishCountMap);
                    }
                });
    }

    public Observable<List<CompanyWorksType>> loadCompanyWorkTypes(long companyId) {
        if (PatchProxy.isSupport(new Object[]{companyId}, this, changeQuickRedirect, 3478219)) {
            return (Observable<List<CompanyWorksType>>) PatchProxy.accessDispatch(new Object[]{companyId}, this, changeQuickRedirect, 3478219);
        }

        // Returns the list of work types for a company; no local caching side effect is attached.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getCompanyWorksType(companyId);
    }

    public Observable<List<ShowInfo>> loadReleaseDates(long releaseId) {
        if (PatchProxy.isSupport(new Object[]{releaseId}, this, changeQuickRedirect, 7207764)) {
            return (Observable<List<ShowInfo>>) PatchProxy.accessDispatch(new Object[]{releaseId}, this, changeQuickRedirect, 7207764);
        }

        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getMovieReleaseDateList(releaseId);
    }

    public Observable<ActorInfo> loadActorInfo(long actorId, int status) {
        if (PatchProxy.isSupport(new Object[]{actorId, 0}, this, changeQuickRedirect, 2043187)) {
            return (Observable<ActorInfo>) PatchProxy.accessDispatch(new Object[]{actorId, 0}, this, changeQuickRedirect, 2043187);
        }

        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getActorInfo(actorId, 0);
    }

    /**
     * Loads full movie details and seeds the local wish count from them. The context parameter is
     * used for the provider lookups instead of appContext.
     */
    public Observable<MovieVO> loadMovie(final Context context, final long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, movieId}, this, changeQuickRedirect, 14722036)) {
            return (Observable<MovieVO>) PatchProxy.accessDispatch(new Object[]{context, movieId}, this, changeQuickRedirect, 14722036);
        }

        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getMovieVO(movieId)
                .doOnNext(new Action1<MovieVO>() {
                    @Override
                    public void call(MovieVO movie) {
                        cacheWish(movie);
                    }

                    private void cacheWish(MovieVO movie) {
                        // A null emission is ignored here and still passed on to the subscriber.
                        if (movie == null) {
                            return;
                        }

                        LocalWishProvider provider = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class);
                        // The server count is stored only when the local store reports 0 for this
                        // movie. A nonzero local count, for example one updated after the user
                        // toggled a wish, is kept instead of the server's number.
                        if (provider.wishCount(movieId) == 0) {
                            ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(movieId, movie.getWishNum());
                        }
                    }
                });
    }

    public Observable<PhotoTypeList> loadMoviePhotoTypes(long movieId, int category) {
        if (PatchProxy.isSupport(new Object[]{movieId, category}, this, changeQuickRedirect, 1104189)) {
            return (Observable<PhotoTypeList>) PatchProxy.accessDispatch(new Object[]{movieId, category}, this, changeQuickRedirect, 1104189);
        }

        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getMoviePhotoTypeList(movieId, category);
    }

    public Observable<PhotoTypeList> loadCelebrityPhotoTypes(long actorId) {
        if (PatchProxy.isSupport(new Object[]{actorId}, this, changeQuickRedirect, 7688085)) {
            return (Observable<PhotoTypeList>) PatchProxy.accessDispatch(new Object[]{actorId}, this, changeQuickRedirect, 7688085);
        }

        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getCelebrityPhotoTypeList(actorId);
    }

    public Observable<StillBeanListWrapper> loadCelebrityPhotos(long actorId, int typeId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{actorId, typeId, pageTag}, this, changeQuickRedirect, 392256)) {
            return (Observable<StillBeanListWrapper>) PatchProxy.accessDispatch(new Object[]{actorId, typeId, pageTag}, this, changeQuickRedirect, 392256);
        }

        // Photo loaders that take a pageTag pass it to createMMDBService, so the caller chooses
        // the network policy for these requests.
        return createMMDBService(pageTag, pageTag)
                .getCelebrityPhotoListByType(actorId, typeId);
    }

    public Observable<StillBeanListWrapper> loadMoviePhotos(long movieId, int category, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, 2, pageTag}, this, changeQuickRedirect, 16196309)) {
            return (Observable<StillBeanListWrapper>) PatchProxy.accessDispatch(new Object[]{movieId, 2, pageTag}, this, changeQuickRedirect, 16196309);
        }

        // Delegates to loadMoviePhotosByType, so both entry points share one request path and the
        // same service call.
        return loadMoviePhotosByType(movieId, 2, 0, pageTag);
    }

    public Observable<StillBeanListWrapper> loadMoviePhotosByType(long movieId, int category, int typeId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, category, typeId, pageTag}, this, changeQuickRedirect, 1907870)) {
            return (Observable<StillBeanListWrapper>) PatchProxy.accessDispatch(new Object[]{movieId, category, typeId, pageTag}, this, changeQuickRedirect, 1907870);
        }

        // Sends an empty string as the photo-id argument, where loadMoviePhotosByIds sends its
        // comma-joined id list.
        return createMMDBService(pageTag, pageTag)
                .getMoviePhotoListByType(movieId, category, typeId, "");
    }

    public Observable<StillBeanListWrapper> loadMoviePhotosByIds(long movieId, int category, int typeId, String pageTag, List<Long> photoIds) {
        if (PatchProxy.isSupport(new Object[]{movieId, 2, 0, pageTag, photoIds}, this, changeQuickRedirect, 6998185)) {
            return (Observable<StillBeanListWrapper>) PatchProxy.accessDispatch(new Object[]{movieId, 2, 0, pageTag, photoIds}, this, changeQuickRedirect, 6998185);
        }

        // Joins the ids with commas and no trailing separator: [11, 22, 33] becomes "11,22,33",
        // [5] becomes "5", and an empty list becomes an empty string. A null list throws a
        // NullPointerException at size().
        StringBuilder photoIdsBuilder = new StringBuilder();
        for (int i = 0; i < photoIds.size(); i++) {
            if (i == photoIds.size() - 1) {
                photoIdsBuilder.append(photoIds.get(i));
            } else {
                photoIdsBuilder.append(photoIds.get(i));
                photoIdsBuilder.append(',');
            }
        }

        return createMMDBService(pageTag, pageTag)
                .getMoviePhotoListByType(movieId, 2, 0, photoIdsBuilder.toString());
    }

    public Observable<MovieLiveCommentListModel> loadLiveComments(long movieId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 4710886)) {
            return (Observable<MovieLiveCommentListModel>) PatchProxy.accessDispatch(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 4710886);
        }
        
        // Live comments for a movie, fetched with the caller's page tag as the network policy.
        return createMMDBService(pageTag, pageTag)
                .getMovieLiveCommentList(movieId);
    }

    public Observable<List<TagView>> loadTagViews(long movieId, String version, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, version, pageTag}, this, changeQuickRedirect, 9391305)) {
            return (Observable<List<TagView>>) PatchProxy.accessDispatch(new Object[]{movieId, version, pageTag}, this, changeQuickRedirect, 9391305);
        }
        
        // The version string is forwarded untouched to getTagViewList along with the movie id.
        return createMMDBService(pageTag, pageTag)
                .getTagViewList(movieId, version);
    }

    public Observable<MovieTipsVo> loadMovieTips(long movieId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 6678698)) {
            return (Observable<MovieTipsVo>) PatchProxy.accessDispatch(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 6678698);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getMovieTips(movieId);
    }

    /**
     * Like or unlike action on a video comment; the int flag is sent as its decimal string, e.g. 1
     * becomes "1".
     */
    public Observable<RequestSuceessBean> approveVideoComment(long commentId, int approve) {
        if (PatchProxy.isSupport(new Object[]{commentId, approve}, this, changeQuickRedirect, 6384633)) {
            return (Observable<RequestSuceessBean>) PatchProxy.accessDispatch(new Object[]{commentId, approve}, this, changeQuickRedirect, 6384633);
        }
        
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doVideoCommentApprove(commentId, String.valueOf(approve));
    }

    public Observable<Object> approveComment(long commentId, int approve) {
        if (PatchProxy.isSupport(new Object[]{commentId, approve}, this, changeQuickRedirect, 8955308)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{commentId, approve}, this, changeQuickRedirect, 8955308);
        }
        
        // User id and token are read from the login session when the Observable is built; the
        // approve flag goes out as a string.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doCommentApprove(commentId, loginSession.getUserId(), String.valueOf(approve), loginSession.getToken());
    }

    public Observable<Object> approveCommentReply(long replyId, int approve) {
        if (PatchProxy.isSupport(new Object[]{replyId, approve}, this, changeQuickRedirect, 12679059)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{replyId, approve}, this, changeQuickRedirect, 12679059);
        }
        
        // Unlike the two approve calls above, the reply endpoint receives the approve flag as an
        // int and no user id.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doCommentReplyApprove(replyId, approve, loginSession.getToken());
    }

    public Observable<List<FestivalRegion>> loadAwardRegions(String pageTag) {
        if (PatchProxy.isSupport(new Object[]{pageTag}, this, changeQuickRedirect, 6840209)) {
            return (Observable<List<FestivalRegion>>) PatchProxy.accessDispatch(new Object[]{pageTag}, this, changeQuickRedirect, 6840209);
        }
        
        // The token is included in the award-region request even though it is a read, so the
        // result may differ per logged-in user.
        return createMMDBService(pageTag, pageTag)
                .getAwardRegionList(loginSession.getToken());
    }

    public Observable<RequestSuceessBean> deleteCommentReply(long replyId) {
        if (PatchProxy.isSupport(new Object[]{replyId}, this, changeQuickRedirect, 4142174)) {
            return (Observable<RequestSuceessBean>) PatchProxy.accessDispatch(new Object[]{replyId}, this, changeQuickRedirect, 4142174);
        }
        
        // Deletes a reply by id; only the id is sent, with no session fields.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doCommentReplyDelete(replyId);
    }

    public Observable<RequestSuceessBean> reportCommentReplySpam(long replyId) {
        if (PatchProxy.isSupport(new Object[]{replyId}, this, changeQuickRedirect, 12306100)) {
            return (Observable<RequestSuceessBean>) PatchProxy.accessDispatch(new Object[]{replyId}, this, changeQuickRedirect, 12306100);
        }
        
        // Spam report for a reply; only the reply id and session token are sent.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doMovieComReplySpamReport(replyId, loginSession.getToken());
    }

    public Observable<Object> addCommentReply(long commentId, String content, long replyId) {
        if (PatchProxy.isSupport(new Object[]{commentId, content, replyId}, this, changeQuickRedirect, 8391876)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{commentId, content, replyId}, this, changeQuickRedirect, 8391876);
        }
        
        // Posts a reply to a comment. replyId is sent as a string and identifies the reply being
        // answered within that comment.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .doCommentReplyAdd(commentId, loginSession.getNickName(), loginSession.getToken(), loginSession.getUserId(), content, String.valueOf(replyId));
    }

    public Observable<SuccessBean> deleteMovieComment2(long commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, 12377744)) {
            return (Observable<SuccessBean>) PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, 12377744);
        }
        
        // The trailing true is forwarded unchanged to deleteMovieComment.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .deleteMovieComment(commentId, loginSession.getUserId(), true);
    }

    public Observable<UserTagsVo> loadUserTags(int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{offset, limit}, this, changeQuickRedirect, 5568096)) {
            return (Observable<UserTagsVo>) PatchProxy.accessDispatch(new Object[]{offset, limit}, this, changeQuickRedirect, 5568096);
        }
        
        // Pages the user's tags by offset and limit with no local caching.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getUserTags(offset, limit);
    }

    public Observable<SuccessBean> deleteUserActions(long movieId, int userActionType, int rating, String content, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, userActionType, rating, content, pageTag}, this, changeQuickRedirect, 16219430)) {
            return (Observable<SuccessBean>) PatchProxy.accessDispatch(new Object[]{movieId, userActionType, rating, content, pageTag}, this, changeQuickRedirect, 16219430);
        }
        
        return createMMDBService("force_network", "force_network")
                .deleteUserActionList(movieId, userActionType, rating, content, pageTag, true);
    }

    /**
     * Fetches user-action media for a movie; the two int parameters sourceType and email are sent
     * as decimal strings.
     */
    public Observable<MediaBeanVo> loadUserActions(long movieId, int userActionType, int actionId, String url, int sourceType, int email, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, userActionType, actionId, url, sourceType, email, pageTag}, this, changeQuickRedirect, 15821355)) {
            return (Observable<MediaBeanVo>) PatchProxy.accessDispatch(new Object[]{movieId, userActionType, actionId, url, sourceType, email, pageTag}, this, changeQuickRedirect, 15821355);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getUserActionList(movieId, userActionType, actionId, url, String.valueOf(sourceType), String.valueOf(email));
    }

    /**
     * Coming trailers are always fetched fresh under "force_network" with a zero cache time.
     */
    public Observable<List<ComingTrailer>> loadComingTrailers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4935937)) {
            return (Observable<List<ComingTrailer>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4935937);
        }
        
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getComingTrailer();
    }

    public Observable<MostWishVO> loadMostExpectedMovies(boolean forceRefresh, int count, String cityId, String districtId) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1, 50, cityId, districtId}, this, changeQuickRedirect, 4748833)) {
            return (Observable<MostWishVO>) PatchProxy.accessDispatch(new Object[]{(byte) 1, 50, cityId, districtId}, this, changeQuickRedirect, 4748833);
        }
        
        // Page index "0" and page size "50" are fixed strings, so the most-expected request always
        // asks for the first 50 entries.
        final String pageIndex = "0";
        final String pageSize = Integer.toString(50);
        // The current city comes from CityRepository and is sent as a separate geo id, next to the
        // cityId and districtId the caller passes.
        final String geoCityId = String.valueOf(cityListManager.getCurrentCity().getId());

        // "force_network" with a five-minute cache time, unlike the one-day cache on the on-show
        // list.
        return createMMDBService("force_network", NetCacheTime.FIVE_MINUTES)
                .getMostExpectMovieListRequest(pageIndex, pageSize, geoCityId, cityId, districtId)
                .doOnNext(new Action1<MostWishVO>() {
                    @Override
                    public void call(MostWishVO result) {
                        // Records success under the "comming" key and stamps renderEnd rather than
                        // loadEnd. There is no observeOn before this callback, so it runs on the
                        // thread that emits the result.
                        MainPageLoadRate.INSTANCE.recordResult("comming", true, "");
                        MainPageLoadRate.INSTANCE.renderEnd = System.currentTimeMillis();
                        MainPageLoadRate.INSTANCE.checkFinish();

                        // As with the on-show list, only a non-empty list that came from the
                        // network is pushed to WishSyncHelper.
                        if (!CollectionUtils2.isEmpty(result.data) && result.dataIsFromNet) {
                            WishSyncHelper.syncWishStatus(MovieApplication.getAppContext(), result.data);
                        }
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        recordCommingError(error);
                    }

                    private void recordCommingError(Throwable error) {
                        // The failure is recorded under the same "comming" key as the success
                        // path, with the throwable's message, which may be null.
                        MainPageLoadRate.INSTANCE.recordResult("comming", false, error.getMessage());
                    }
                });
    }

    public Observable<List<TagView>> loadRelatedMovies(long movieId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 11942716)) {
            return (Observable<List<TagView>>) PatchProxy.accessDispatch(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 11942716);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getMovieRelatedMovies(movieId)
                .doOnNext(new Action1<List<TagView>>() {
                    @Override
                    public void call(List<TagView> movies) {
                        cacheTagWishes(movies);
                    }

                    // Only the first TagView group is used. The update is skipped when the list is
                    // empty, when that group did not come from the network, or when the group has
                    // no items.
                    private void cacheTagWishes(List<TagView> movies) {
                        if (CollectionUtils2.isEmpty(movies) || !movies.get(0).originFromNet
                                || CollectionUtils2.isEmpty(movies.get(0).getItems())) {
                            return;
                        }

                        // The static getContext accessor supplies the repository's application
                        // context from inside the anonymous class.
                        LocalWishProvider provider = ServiceLoaderFacade.load(MovieDataRepository.getContext(MovieDataRepository.this), LocalWishProvider.class);
                        for (TagItem tagItem : movies.get(0).getItems()) {
                            // Each item's desc must hold a numeric movie id. A non-numeric desc
                            // makes parseLong throw, and RxJava turns that into onError for the
                            // subscriber, so later items in the group are not written.
                            long tagItemMovieId = Long.parseLong(tagItem.getDesc());
                            // Wish status is true only when wishSt equals 1; any other value, such
                            // as 0 or 2, stores false.
                            provider.insertOrReplaceWishStatus(tagItemMovieId, tagItem.wishSt == 1);
                            // Item {desc "1234", wishSt 1, wishNum 0} stores status true for movie
                            // 1234 and leaves its count untouched; only a nonzero wishNum replaces
                            // the count.
                            if (tagItem.wishNum != 0) {
                                provider.insertOrReplaceWishCount(tagItemMovieId, tagItem.wishNum);
                            }
                        }
                    }
                });
    }

    public Observable<IdBean> removeMovieWish3(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 3423575)) {
            return (Observable<IdBean>) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 3423575);
        }
        
        // Removes a wish for the movie on the server; nothing here updates LocalWishProvider, so
        // callers handle local state.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .removeMovieWish(movieId, true);
    }

    public Observable<SuccessBean> deleteVideoComment3(long commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, 6040892)) {
            return (Observable<SuccessBean>) PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, 6040892);
        }
        
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .deleteVideoComment(commentId, true);
    }

    public Observable<FestivalInfo> loadFestivalFeature(long festivalId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{festivalId, pageTag}, this, changeQuickRedirect, 2263495)) {
            return (Observable<FestivalInfo>) PatchProxy.accessDispatch(new Object[]{festivalId, pageTag}, this, changeQuickRedirect, 2263495);
        }
        
        // The trailing true is forwarded unchanged with the festival id.
        return createMMDBService(pageTag, pageTag)
                .getFestivalFeature(festivalId, true);
    }

    public Observable<MovieCount> loadUserMovieCount(long userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, 7756911)) {
            return (Observable<MovieCount>) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, 7756911);
        }
        
        // Counts are requested for the given user id, not the session's user id.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getUserMovieCount(userId, true);
    }

    public Observable<LibTagVo> loadMovieLibTags(String pageTag) {
        if (PatchProxy.isSupport(new Object[]{pageTag}, this, changeQuickRedirect, 15107088)) {
            return (Observable<LibTagVo>) PatchProxy.accessDispatch(new Object[]{pageTag}, this, changeQuickRedirect, 15107088);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getMovieLibTag();
    }

    public Observable<MovieCommentListVO> loadMovieComments(long movieId, int offset, String sortType, int limit, int count, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, 0, sortType, 0, 1, pageTag}, this, changeQuickRedirect, 5147793)) {
            return (Observable<MovieCommentListVO>) PatchProxy.accessDispatch(new Object[]{movieId, 0, sortType, 0, 1, pageTag}, this, changeQuickRedirect, 5147793);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getMovieCommentListV3(movieId, 0, sortType, 0, 1);
    }

    public Observable<MovieVideoListVo> loadMovieVideos(long movieId, long entityId, int offset, int limit, int count, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, entityId, 0, limit, count, pageTag}, this, changeQuickRedirect, 1605049)) {
            return (Observable<MovieVideoListVo>) PatchProxy.accessDispatch(new Object[]{movieId, entityId, 0, limit, count, pageTag}, this, changeQuickRedirect, 1605049);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getMovieVideoList(movieId, entityId, 0, limit, count);
    }

    public Observable<FestivalAwardVo> loadFestivalAwards(long festivalId, int offset, int limit, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{festivalId, offset, limit, pageTag}, this, changeQuickRedirect, 14024627)) {
            return (Observable<FestivalAwardVo>) PatchProxy.accessDispatch(new Object[]{festivalId, offset, limit, pageTag}, this, changeQuickRedirect, 14024627);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getFestivalAwardVo(festivalId, offset, limit);
    }

    public Observable<OverSeaAreaVo> loadOverseaAreas(String pageTag) {
        if (PatchProxy.isSupport(new Object[]{pageTag}, this, changeQuickRedirect, 16407066)) {
            return (Observable<OverSeaAreaVo>) PatchProxy.accessDispatch(new Object[]{pageTag}, this, changeQuickRedirect, 16407066);
        }
        
        return createMMDBService(pageTag, pageTag)
                .getOverseaArea(loginSession.getToken(), true);
    }

    public Observable<Object> deleteMovieWatching2(Context context, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, movieId}, this, changeQuickRedirect, 16297851)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{context, movieId}, this, changeQuickRedirect, 16297851);
        }
        
        // The context parameter is not passed to the request; only the movie id and a true flag
        // are sent.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .deleteMovieWatching(movieId, true);
    }

    public Observable<List<MediaBeanVo>> loadMediaBeans(int groupId, int offset, int limit, int status, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{groupId, offset, limit, status, pageTag}, this, changeQuickRedirect, 13572781)) {
            return (Observable<List<MediaBeanVo>>) PatchProxy.accessDispatch(new Object[]{groupId, offset, limit, status, pageTag}, this, changeQuickRedirect, 13572781);
        }
        
        // Mixes the caller's pageTag policy with a fixed half-hour cache time, and includes the
        // session token in the request.
        return createMMDBService(pageTag, NetCacheTime.HALF_HOUR)
                .getMediaBeanList(groupId, offset, limit, status, loginSession.getToken());
    }

    public Observable<List<RankingCards>> loadBoardEntrances() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12333928)) {
            return (Observable<List<RankingCards>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12333928);
        }
        
        // Ranking board entrances are fetched fresh each time with "force_network" and a zero
        // cache time.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getBoardEntrance();
    }

    public Observable<TempNotificationModel> loadTempNotification(int type) {
        if (PatchProxy.isSupport(new Object[]{2}, this, changeQuickRedirect, 242824)) {
            return (Observable<TempNotificationModel>) PatchProxy.accessDispatch(new Object[]{2}, this, changeQuickRedirect, 242824);
        }
        
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getTempNotification(2);
    }

    public Observable<List<MoviePlatform>> loadMoviePlatforms(long movieId, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 14003268)) {
            return (Observable<List<MoviePlatform>>) PatchProxy.accessDispatch(new Object[]{movieId, pageTag}, this, changeQuickRedirect, 14003268);
        }
        
        // Lists the platforms for a movie, fetched with the caller's page tag as the network
        // policy.
        return createMMDBService(pageTag, pageTag)
                .getMoviePlatform(movieId);
    }

    public Observable<OnshowMovieListWithIdWrapper> loadOnshowMoviesByIds(int count, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{12, pageTag}, this, changeQuickRedirect, 14788439)) {
            return (Observable<OnshowMovieListWithIdWrapper>) PatchProxy.accessDispatch(new Object[]{12, pageTag}, this, changeQuickRedirect, 14788439);
        }
        
        // Caller policy with a fixed fifteen-minute cache time; getMovieListWithIds receives the
        // fixed value 12.
        return createMMDBService(pageTag, NetCacheTime.FIFTEEN_MINUTES)
                .getMovieListWithIds(12)
                .doOnNext(new Action1<OnshowMovieListWithIdWrapper>() {
                    @Override
                    public void call(OnshowMovieListWithIdWrapper result) {
                        cacheMovies(result);
                    }

                    private void cacheMovies(OnshowMovieListWithIdWrapper result) {
                        // A null wrapper or empty movie list skips the sync, but the wrapper is
                        // still emitted to the subscriber.
                        if (result == null || CollectionUtils2.isEmpty(result.movies)) {
                            return;
                        }

                        // Cached responses within the fifteen-minute window are not re-synced;
                        // only network data updates wish status.
                        if (result.dataIsFromNet) {
                            WishSyncHelper.syncWishStatus(MovieApplication.getAppContext(), result.movies);
                        }
                    }
                });
    }

    public Observable<List<Movie>> loadMoviesByIds(boolean someFlag, String movieIds, String pageTag) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0, movieIds, pageTag}, this, changeQuickRedirect, 14265662)) {
            return (Observable<List<Movie>>) PatchProxy.accessDispatch(new Object[]{(byte) 0, movieIds, pageTag}, this, changeQuickRedirect, 14265662);
        }
        
        // Requests movies by a caller-supplied id string with "0" as the first argument; the
        // string is forwarded exactly as given.
        return createMMDBService(pageTag, NetCacheTime.FIFTEEN_MINUTES)
                .getMovieListByIds("0", movieIds)
                .doOnNext(new Action1<MovieListByIdWrapper>() {
                    @Override
                    public void call(MovieListByIdWrapper result) {
                        cacheMovies(result);
                    }

                    private void cacheMovies(MovieListByIdWrapper result) {
                        if (result == null || CollectionUtils2.isEmpty(result.data)) {
                            return;
                        }

                        // Same network-only rule as the other list loaders: wish sync runs only
                        // when the data came from the network.
                        if (result.dataIsFromNet) {
                            WishSyncHelper.syncWishStatus(MovieApplication.getAppContext(), result.data);
                        }
                    }
                }).map(new Func1<MovieListByIdWrapper, List<Movie>>() {
                    @Override
                    public List<Movie> call(MovieListByIdWrapper result) {
                        // The map runs after the doOnNext cache step, so subscribers receive only
                        // the movie list, not the wrapper's dataIsFromNet flag.
                        return extractData(result);
                    }

                    private List<Movie> extractData(MovieListByIdWrapper result) {
                        return result.getData();
                    }
                });
    }

    public Observable<ReplyListResult> loadReplyList(long commentId, int offset, int limit, long cursor) {
        if (PatchProxy.isSupport(new Object[]{commentId, offset, limit, cursor}, this, changeQuickRedirect, 11287026)) {
            return (Observable<ReplyListResult>) PatchProxy.accessDispatch(new Object[]{commentId, offset, limit, cursor}, this, changeQuickRedirect, 11287026);
        }

        // Replies are paged with both an offset and a cursor; the cursor also seeds the result's
        // timestamp.
        return createMMDBService("force_network", NetCacheTime.ZERO)
                .getMovieReplyListResult(commentId, offset, limit, cursor)
                .map(new ReplyListMapper(cursor, offset, limit));
    }

    public Observable<RecommendTag> loadRecommendTag(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 14370551)) {
            return (Observable<RecommendTag>) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 14370551);
        }
        
        // Returns the recommendation tag for a movie; no caching side effect is attached.
        return createMMDBService("force_network", NetCacheTime.ZERO).getRecommendTag(movieId);
    }

    public Observable<MovieSoundtrack> loadMovieSoundtrack(long movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 12878066)) {
            return (Observable<MovieSoundtrack>) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 12878066);
        }
        
        // Returns soundtrack data for a movie, fetched fresh with a zero cache time.
        return createMMDBService("force_network", NetCacheTime.ZERO).getMovieSoundtrack(movieId);
    }

    private MMDBService createMMDBService(String netPolicy, String cacheTime) {
        if (PatchProxy.isSupport(new Object[]{netPolicy, cacheTime}, this, changeQuickRedirect, 8930138)) {
            return (MMDBService) PatchProxy.accessDispatch(new Object[]{netPolicy, cacheTime}, this, changeQuickRedirect, 8930138);
        }
        
        // Every request in this class goes through this one call. The policy argument is
        // "prefer_network", "force_network" or a caller's pageTag, and the cache time is a
        // NetCacheTime value or a caller string.
        return netService.create(MMDBService.class, netPolicy, cacheTime);
    }

    // Adds paging info and a timestamp to the raw reply JSON before parsing it.
    private static ReplyListResult buildReplyList(long cursor, int currentOffset, int count, JsonObject response) {
        // Because the method is static, the patch check passes null as the target instance.
        if (PatchProxy.isSupport(new Object[]{cursor, currentOffset, count, response}, null, changeQuickRedirect, 13401959)) {
            return (ReplyListResult) PatchProxy.accessDispatch(new Object[]{cursor, currentOffset, count, response}, null, changeQuickRedirect, 13401959);
        }

        // The caller's cursor is kept as the timestamp unless the reply array below replaces it.
        long timestamp = cursor;

        int total;
        // total is read and then removed from the top level; it is added back only inside the
        // paging object. A response without "total" counts as 0, which makes hasMore false below.
        if (response.has("total")) {
            total = response.get("total").getAsInt();
            response.remove("total");
        } else {
            total = 0;
        }

        int replyCount = 0;
        // When the "cmts" key is present, its array length becomes the number of replies on this
        // page.
        if (response.has("cmts") && response.get("cmts") != null) {
            JsonArray cmtArray = response.get("cmts").getAsJsonArray();
            replyCount = cmtArray.size();

            // The timestamp is replaced only when the cursor is 0 and there is at least one reply.
            // For example, cursor 0 with a first reply whose id is 9001 gives timestamp 9001;
            // cursor 500 keeps 500.
            if (timestamp == 0 && replyCount > 0) {
                JsonObject cmt = cmtArray.get(0).getAsJsonObject();
                timestamp = cmt.get("id").getAsLong();
            }
        } else {
            // Without a "cmts" key the timestamp becomes 0 even if the caller passed a nonzero
            // cursor, and replyCount stays 0.
            timestamp = 0;
        }

        boolean hasMore = false;
        // hasMore can be true only when a full page came back. With count 10, offset 0, total 25
        // and 10 replies, 0+10 < 25 gives true; with 7 replies it stays false whatever total says.
        if (replyCount >= count) {
            hasMore = (currentOffset + replyCount) < total;
        }

        // The paging object echoes the requested limit and offset together with the computed total
        // and hasMore, and is added under the "paging" key.
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", hasMore);
        paging.addProperty("limit", count);
        paging.addProperty("offset", currentOffset);
        paging.addProperty("total", total);
        response.add("paging", paging);
        // The timestamp is written at the top level beside paging, overwriting any existing
        // "timestamp" field in the response.
        response.addProperty("timestamp", timestamp);

        // The augmented JSON is parsed with the Gson instance from MYCommentGsonProvider, so the
        // new paging and timestamp fields become part of ReplyListResult.
        return MYCommentGsonProvider.get().fromJson(response, ReplyListResult.class);
    }

    /**
     * Public static entry that forwards all four arguments to buildReplyList unchanged, so code
     * outside this class can build a ReplyListResult from raw JSON.
     */
    public static ReplyListResult createReplyListResult(long cursor, int currentOffset, int count, JsonObject response) {
        return buildReplyList(cursor, currentOffset, count, response);
    }
}
