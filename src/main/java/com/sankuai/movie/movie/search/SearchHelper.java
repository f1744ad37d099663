/*
 * Static entry points for comment requests and playback tracking. The loadByMovie, loadByUser and
 * loadByComment calls fill a single id, set a fixed type and run loadAndSubscribe, an Rx chain
 * that drops the request unless the session is logged in, queries MovieSnsRepository on the IO
 * scheduler and passes each result to ResultAction, which returns through onResultReceived. The
 * loadByFlag, loadLatest and loadPageOf calls build CommentResultParams through submitShortComment
 * and run CommentResultUseCase, discarding what it emits. The public checkLogin, queryComments and
 * onResultReceived methods are bridges that let the separate Rx function classes reach the private
 * methods.
 */
package com.sankuai.movie.movie.search;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.CommentResultUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.ProgressReporter;
import com.drarevel.rest.responsekey.ResultBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 电影搜索相关的辅助工具类
 */
public final class SearchHelper {

    /**
     * Read by PatchProxy.isSupport at the start of each non-bridge method; when it reports
     * support, the call goes to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadByMovie(Context context, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, movieId}, null, changeQuickRedirect, 1262160)) {
            PatchProxy.accessDispatch(new Object[]{context, movieId}, null, changeQuickRedirect, 1262160);
            return;
        }
        // Only the movie id is set; the user and comment ids are 0 and the type is 1.
        loadAndSubscribe(context, movieId, 0L, 0L, 1);
    }

    public static void loadByUser(Context context, long userId) {
        if (PatchProxy.isSupport(new Object[]{context, userId}, null, changeQuickRedirect, 364146)) {
            PatchProxy.accessDispatch(new Object[]{context, userId}, null, changeQuickRedirect, 364146);
            return;
        }
        loadAndSubscribe(context, 0L, userId, 0L, 5);
    }

    public static void loadByComment(Context context, long commentFlagId) {
        if (PatchProxy.isSupport(new Object[]{context, commentFlagId}, null, changeQuickRedirect, 13487136)) {
            PatchProxy.accessDispatch(new Object[]{context, commentFlagId}, null, changeQuickRedirect, 13487136);
            return;
        }
        loadAndSubscribe(context, 0L, 0L, commentFlagId, 10);
    }

    /**
     * 已登录时在 IO 线程发起请求
     */
    private static void loadAndSubscribe(Context context,
                                         long movieId,
                                         long userId,
                                         long commentFlagId,
                                         int type) {
        if (PatchProxy.isSupport(
                new Object[]{context, movieId, userId, commentFlagId, type},
                null,
                changeQuickRedirect,
                11130637)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, movieId, userId, commentFlagId, type},
                    null,
                    changeQuickRedirect,
                    11130637);
            return;
        }

        // The application context is used for the service lookup, while the repository below is
        // built from the context passed in.
        final Context applicationContext = context.getApplicationContext();
        ILoginSession loginSession = ServiceLoaderFacade.load(applicationContext, ILoginSession.class);

        // With no session or a logged-out one, the filter drops the repository, so the chain
        // completes without calling the repository; subscribeOn moves the filter and the query
        // subscription onto the IO scheduler.
        Observable.just(new MovieSnsRepository(context))
                .filter(new SearchLoginFilter(loginSession))
                .flatMap(new CommentQueryFunc(movieId, userId, commentFlagId, type))
                .subscribeOn(Schedulers.io())
                .subscribe(RxObservers.ofNext(ResultAction.INSTANCE));
    }

    /**
     * 判断用户是否已登录
     */
    private static Boolean isSessionLogin(ILoginSession loginSession, MovieSnsRepository repository) {
        if (PatchProxy.isSupport(
                new Object[]{loginSession, repository},
                null,
                changeQuickRedirect,
                11664286)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{loginSession, repository},
                    null,
                    changeQuickRedirect,
                    11664286);
        }
        // The result depends only on the session; the repository argument is not read, and a null
        // session counts as logged out.
        return loginSession != null && loginSession.isLogin();
    }

    private static Observable fetchComments(long movieId, long userId, long commentFlagId, int type, MovieSnsRepository repository) {
        if (PatchProxy.isSupport(
                new Object[]{movieId, userId, commentFlagId, type, repository},
                null,
                changeQuickRedirect,
                5340381)) {
            return (Observable) PatchProxy.accessDispatch(
                    new Object[]{movieId, userId, commentFlagId, type, repository},
                    null,
                    changeQuickRedirect,
                    5340381);
        }
        // Returns the repository's observable as is; the four values are passed through unchanged.
        return repository.postClickUGCTask2(movieId, userId, commentFlagId, type);
    }

    /**
     * 播放进度回调
     */
    public interface ProgressListener {
        /**
         * Called with the player's current URL and position; returning true marks that URL as
         * recorded so it is not asked about again.
         */
        boolean shouldRecord(String keyword, long progress);
    }

    /**
     * 播放满 10 秒后，对尚未记录的播放源询问监听器，返回 true 时记为已记录
     *
     * @param playerView           播放器视图
     * @param progressReporter     进度上报器，为 null 时新建
     * @param progressListener     进度监听器
     */
    public static void trackPlayback(
            final PlayerView playerView,
            ProgressReporter progressReporter,
            final ProgressListener progressListener) {
        if (PatchProxy.isSupport(
                new Object[]{playerView, progressReporter, progressListener},
                null,
                changeQuickRedirect,
                11440071)) {
            PatchProxy.accessDispatch(
                    new Object[]{playerView, progressReporter, progressListener},
                    null,
                    changeQuickRedirect,
                    11440071);
            return;
        }

        ProgressReporter reporter = progressReporter;
        if (reporter == null) {
            // When no reporter is given, one is built from the player view's proxy and
            // transceiver.
            reporter = new ProgressReporter(playerView.getPlayerProxy(), playerView.getAtwTransceiver());
        }

        reporter.addListener(new ProgressReporter.ProgressListener() {
            // Holds the last URL the listener accepted; it starts null, so the first qualifying
            // tick always asks.
            public String lastKeyword;

            @Override
            public void onProgress(long current, long buffered, long duration) {
                // Ticks before 10,000 or past the duration are skipped; e.g. current 12,000 with
                // duration 90,000 goes on, while 9,000 stops here.
                if (current < 10_000L || current > duration) {
                    return;
                }
                // The value compared and reported is the player's current URL.
                String keyword = playerView.getPlayerProxy().getUrl();
                // A URL that was already accepted is not asked about again; switching to a
                // different URL starts the check afresh.
                if (TextUtils.equals(keyword, lastKeyword)) {
                    return;
                }
                boolean shouldRecord = progressListener.shouldRecord(keyword, current);
                // On false, lastKeyword stays unchanged, so the same URL is asked about again on
                // the next qualifying tick.
                if (!shouldRecord) {
                    return;
                }
                lastKeyword = keyword;
            }
        });
    }

    public static void loadByFlag(Context context, long movieId, boolean isMovie, long id) {
        if (PatchProxy.isSupport(
                new Object[]{context, movieId, isMovie ? (byte) 1 : (byte) 0, id},
                null,
                changeQuickRedirect,
                1845188)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, movieId, isMovie ? (byte) 1 : (byte) 0, id},
                    null,
                    changeQuickRedirect,
                    1845188);
            return;
        }
        // isMovie selects type 3, otherwise 2; the page is 0 and id is sent as the comment id.
        submitShortComment(context, movieId, isMovie ? 3 : 2, 0, id);
    }

    public static void loadLatest(Context context, long movieId) {
        if (PatchProxy.isSupport(
                new Object[]{context, movieId},
                null,
                changeQuickRedirect,
                13418084)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, movieId},
                    null,
                    changeQuickRedirect,
                    13418084);
            return;
        }
        // Type 1, page 1 and comment id 0.
        submitShortComment(context, movieId, 1, 1, 0L);
    }

    public static void loadPageOf(Context context, long movieId, long page) {
        if (PatchProxy.isSupport(
                new Object[]{context, movieId, 10000L},
                null,
                changeQuickRedirect,
                14928000)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, movieId, 10000L},
                    null,
                    changeQuickRedirect,
                    14928000);
            return;
        }
        // Sends type 1 with the fixed values 100 as page and 10000 as comment id.
        submitShortComment(context, movieId, 1, 100, 10000L);
    }

    private static void submitShortComment(Context context,
                                           long movieId,
                                           int type,
                                           int pageIndex,
                                           long commentId) {
        if (PatchProxy.isSupport(
                new Object[]{context, movieId, type, pageIndex, commentId},
                null,
                changeQuickRedirect,
                4880998)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, movieId, type, pageIndex, commentId},
                    null,
                    changeQuickRedirect,
                    4880998);
            return;
        }

        ShortCommentRepository.CommentResultParams params = new ShortCommentRepository.CommentResultParams();
        params.type = type;
        params.pageNum = pageIndex;
        params.targetId = commentId;
        // The movieId argument is stored in the userId field of the request params.
        params.userId = movieId;

        // The use case runs on SchedulerProvider.INSTANCE with a repository built from the given
        // context; the subscriber's action is empty, so emitted results are discarded and only the
        // request itself takes effect.
        new CommentResultUseCase(
                SchedulerProvider.INSTANCE,
                ShortCommentRepositoryProvider.createRepository(context)
        )
                .execute2(new PageParams<>(params))
                .subscribe(RxObservers.ofNext(new Action1() {
                    @Override
                    public void call(Object o) {
                    }
                }));
    }

    /**
     * 供 SearchLoginFilter 调用
     */
    public static Boolean checkLogin(ILoginSession loginSession, MovieSnsRepository repository) {
        return isSessionLogin(loginSession, repository);
    }

    /**
     * 供 CommentQueryFunc 调用
     */
    public static Observable queryComments(long movieId, long userId, long commentFlagId, int type, MovieSnsRepository repository) {
        return fetchComments(movieId, userId, commentFlagId, type, repository);
    }

    /**
     * 供 ResultAction 调用
     */
    public static void onResultReceived(ResultBean data) {
        handleResult(data);
    }

    private static void handleResult(ResultBean data) {
        if (PatchProxy.isSupport(
                new Object[]{data},
                null,
                changeQuickRedirect,
                12497334)) {
            PatchProxy.accessDispatch(
                    new Object[]{data},
                    null,
                    changeQuickRedirect,
                    12497334);
            return;
        }
    }
}
