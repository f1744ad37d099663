/*
 * Gets a movie's question-and-answer data and submits new content. It fetches paged question lists
 * and question suggestions, submits questions, and submits new or appended answers. Each request
 * goes through a QAnswerService that netService builds with the force_network source and the
 * default cache time. One shared instance holds the application context, a network service, a
 * login session and a sync manager. After a successful list fetch, new question or new answer, it
 * posts SyncManager events from inside the returned Observable's operators, so they run once for
 * each emitted item.
 */
package com.drarevel.android.data.qanswer;

import android.content.Context;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.syncdata.AnswerAddedSyncData;
import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.qanswer.syncdata.QuestionAddedSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswerListVo;
import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieQuestionSuggestionListVo;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class QAnswerRepositoryImpl implements AskAndAnswerApi {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public INetService netService;
    public ILoginSession loginSession;
    public SyncManager syncManager;

    /**
     * volatile means a thread that finds this non-null in the unlocked check also sees the fully
     * built object.
     */
    public static volatile QAnswerRepositoryImpl instance;

    /**
     * The second null check inside the class lock stops two racing first callers from building two
     * instances. Only the first caller's context is kept, and later calls never touch theirs. A
     * null context on that first call throws.
     */
    public static QAnswerRepositoryImpl getInstance(Context context) {
        // When PatchProxy reports a handler for this key through changeQuickRedirect, the
        // dispatched result is returned and the body is skipped. Each method here opens with the
        // same check under its own key.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11510904)) { return (QAnswerRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11510904); }
        if (instance == null) {
            synchronized (QAnswerRepositoryImpl.class) {
                if (instance == null) {
                    instance = new QAnswerRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private QAnswerRepositoryImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11576293)) {PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11576293);
            return;}
        this.context = context;
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        this.syncManager = SyncManager.getInstance(context);
    }

    /**
     * Every caller in this class passes force_network and NetCacheTime.DEFAULT, and a service is
     * requested from netService on each call.
     */
    private QAnswerService createService(String dataSourceType, String netCacheTime) {
        if (PatchProxy.isSupport(new Object[]{dataSourceType,netCacheTime}, this, changeQuickRedirect, 16390236)) { return (QAnswerService) PatchProxy.accessDispatch(new Object[]{dataSourceType,netCacheTime}, this,changeQuickRedirect, 16390236); }
        return netService.create(QAnswerService.class, dataSourceType,netCacheTime);
    }

    @Override
    public final Observable<MovieDetailAskAndAnswer> fetchAskAndAnswer(final PageParams<Long> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 14683120)) { return (Observable<MovieDetailAskAndAnswer>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 14683120); }
        // Only the movie id and the cursor's limit, offset and timestamp vary here. The last four
        // query values are fixed at 1, -1, 0 and 1.
        return createService("force_network", NetCacheTime.DEFAULT)
                .getMovieAskAndAnswerList(params.extra,
                        params.cursor.getLimit(),
                        params.cursor.getOffset(),
                        params.cursor.getTimestamp(),
                        1,
                        -1,
                        0,
                        1)
                .map(new Func1<MovieAskAndAnswerListVo, MovieDetailAskAndAnswer>() {
                    @Override
                    public MovieDetailAskAndAnswer call(final MovieAskAndAnswerListVo vo) {
                        // A null body becomes a null item rather than an error, so subscribers
                        // must handle null.
                        if (vo == null) {
                            return null;
                        }
                        if (!CollectionUtils2.isEmpty(vo.getData())) {
                            // Each returned question's answer count is posted before the page is
                            // delivered. A page of 3 questions posts 3 events, and an empty or
                            // null list posts none.
                            for (MovieAskAndAnswer item : vo.getData()) {
                                SyncManager.getInstance(context).post(new AnswerCountSyncData(item.question.id, item.question.answerCnt));
                            }
                        }
                        // showModule falls back to false when vo.data is null, while the list and
                        // paging total pass through as returned.
                        return new MovieDetailAskAndAnswer(vo.getData(), vo.getPagingTotal(), vo.data != null && vo.data.showModule);
                    }
                });
    }

    @Override
    public final Observable<AskSubmitResult> submitAsk(final PageParams<AskSubmitParam> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 14212050)) { return (Observable<AskSubmitResult>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 14212050); }
        // The user id is read from loginSession when submitAsk is called, not on subscribe,
        // because the request arguments are evaluated here.
        return createService("force_network", NetCacheTime.DEFAULT)
                .submitQuestion(params.extra.movieId, loginSession.getUserId(), params.extra.content)
                .doOnNext(new Action1<AskSubmitResult>() {
                    @Override
                    public void call(AskSubmitResult result) {
                        // A sync event with the server's movie id and new question id is posted
                        // only for a non-null result. An error never reaches doOnNext.
                        if (result != null) {
                            syncManager.post(new QuestionAddedSyncData(result.movieId, result.id, true));
                        }
                    }
                });
    }

    @Override
    public final Observable<AnswerSubmitResult> submitAnswer2(final PageParams<AnswerSubmitParam> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3386409)) { return (Observable<AnswerSubmitResult>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 3386409); }
        // The editor block fills the param from onDataSet(movieId, questionId, answerId) in that
        // order, so answerId carries the movie id and userId the answer id. An answer id of 0
        // creates a new answer with POST. Any other value appends to that existing answer with PUT.
        if (params.extra.userId == 0) {
            // For example, extra.userId 0 with extra.answerId 42 sends a POST with movieId=42. On
            // success it posts an AnswerAddedSyncData built from the result's ids.
            return createService("force_network", NetCacheTime.DEFAULT)
                    .submitAnswer(params.extra.answerId, loginSession.getUserId(), params.extra.questionId, params.extra.content)
                    .doOnNext(new Action1<AnswerSubmitResult>() {
                        @Override
                        public void call(AnswerSubmitResult result) {
                            if (result != null) {
                                syncManager.post(new AnswerAddedSyncData(result.movieId, result.questionId, result.id, true));
                            }
                        }
                    });
        } else {
            // For example, extra.userId 7 sends a PUT with answerId=7. This branch posts no sync
            // event.
            return createService("force_network", NetCacheTime.DEFAULT)
                    .submitExistAnswer(loginSession.getUserId(), params.extra.userId, params.extra.content);
        }
    }

    @Override
    public final Observable<MovieQuestionSuggestionListVo> fetchSuggestions(final PageParams<SuggestionQuery> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 7537557)) { return (Observable<MovieQuestionSuggestionListVo>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 7537557); }
        // Keyword, movie id, limit and offset come straight from the SuggestionQuery. The response
        // is returned unmapped and without sync events.
        return createService("force_network", NetCacheTime.DEFAULT)
                .getQuestionSuggestion(params.extra.keyword, params.extra.movieId, params.extra.limit, params.extra.offset);
    }
}
