/*
 * Movie-detail question-and-answer block: a vertical LinearLayout that inflates its child views,
 * loads a page of questions for one movie and renders one row per item. It hides itself when the
 * result is null or turns the module off. setParam must run before loading or clicking, because it
 * stores the movie id and name, creates the analytics presenter, subscribes to sync events and
 * wires the ask and more clicks. Sync events for the same movie trigger a forced network reload
 * while the block is visible. The hosting context must be a LifecycleOwner, since both
 * subscriptions end on its ON_DESTROY. The private handlers are reached from the listener classes
 * through the static dispatch methods at the end.
 */
package com.drarevel.android.presentation.qanswer.block.movieDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.data.qanswer.syncdata.AnswerAddedSyncData;
import com.drarevel.android.data.qanswer.syncdata.QuestionAddedSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;
import com.drarevel.android.domain.qanswer.usecase.QaDetailUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.block.movieDetail.analytics.MovieDetailAnalytics;
import com.drarevel.android.presentation.qanswer.repository.QAnswerRepositoryProvider;
import com.drarevel.android.presentation.qanswer.router.QAIntentFactory;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.presentation.qanswer.view.AskAndAnswerHolder;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class QAnswerView extends LinearLayout implements LifecycleObserver {

    /**
     * Read by every method's PatchProxy check. When PatchProxy reports support for a method, the
     * call is dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in initView from the context's repository and used only by loadAnswers.
     */
    public QaDetailUseCase interactor;

    /**
     * Stays 0 until setParam. loadAnswers does nothing while it is 0 or negative, and both sync
     * filters compare events against it.
     */
    public long movieId;
    public String movieName;
    public int previewLimit;

    /**
     * Each loadAnswers call overwrites this field, and onDestroy ends whichever subscription it
     * holds at that time.
     */
    public Subscription loadSubscription;
    public Subscription syncSubscription;

    public LinearLayout container;
    public TextView titleView;
    public TextView tipsView;
    public TextView requestView;
    public MoreView moreView;
    public View lineView;

    /**
     * Null until setParam. renderAnswers and both click handlers call it, so loads and clicks must
     * come after setParam.
     */
    public MovieDetailAnalytics presenter;

    public QAnswerView(Context context) {
        // Delegates to the three-argument constructor, which does the setup, so the patch check
        // here runs only after the view is already built.
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5291431)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5291431);
        }
    }

    public QAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8701495)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8701495);
        }
    }

    public QAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // super must run first. After that, either a patch replaces the setup or the defaults are
        // set and the layout is inflated.
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9508554)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9508554);
        } else {
            previewLimit = 3;
            this.initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 894368)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 894368);
            return;
        }
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the block's children directly to this layout.
        // The ids looked up below must exist in that layout, or the casts and later calls fail.
        LayoutInflater.from(context).inflate(R.layout.drarevel_qanswer_movie_detail_qanswer_block, this);
        titleView = (TextView) findViewById(R.id.view_movie_detail_ask_and_answer_title);
        tipsView = (TextView) findViewById(R.id.view_movie_detail_ask_and_answer_tips);
        requestView = (TextView) findViewById(R.id.view_movie_detail_ask_and_answer_request);
        container = (LinearLayout) findViewById(R.id.view_movie_detail_ask_and_answer_container);
        lineView = findViewById(R.id.view_movie_detail_ask_and_answer_line);
        moreView = (MoreView) findViewById(R.id.view_movie_detail_ask_and_answer_more);

        interactor = new QaDetailUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryProvider.getRepository(context));
        ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    public void setParam(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 15502136)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 15502136);
            return;
        }
        // Reads movieId with a default of 0, which keeps loadAnswers inert. movieName may be null,
        // and cid defaults to an empty string.
        movieId = bundle.getLong("movieId", 0);
        movieName = bundle.getString("movieName");
        String cid = bundle.getString("cid", "");
        presenter = MovieDetailAnalytics.create(getContext(), cid, movieId);
        // The subscription is made here rather than in the constructor because the sync filters
        // need the movieId that was just read.
        syncSubscription = subscribeSyncData();
        requestView.setOnClickListener(new AskClickListener(this));
        moreView.setOnClickListener(new MoreClickListener(this));
    }

    private void renderAnswers(MovieDetailAskAndAnswer answer) {
        if (PatchProxy.isSupport(new Object[]{answer}, this, changeQuickRedirect, 10262587)) {
            PatchProxy.accessDispatch(new Object[]{answer}, this, changeQuickRedirect, 10262587);
            return;
        }
        // A null result or showModule false hides the whole block. Because onSyncRefresh reloads
        // only while the block is visible, a hidden block also stops refreshing on sync events.
        if (answer == null || !answer.showModule) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // An empty list shows only the tips and hides the title, container, line and more views.
        if (CollectionUtils2.isEmpty(answer.movieAskAndAnswerList)) {
            titleView.setVisibility(GONE);
            tipsView.setVisibility(VISIBLE);
            container.setVisibility(GONE);
            lineView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            tipsView.setVisibility(GONE);
            container.setVisibility(VISIBLE);
            // Clears earlier rows so that a reload replaces the list instead of appending to it.
            container.removeAllViews();
            for (int i = 0; i < answer.movieAskAndAnswerList.size(); i++) {
                AskAndAnswerHolder holder = new AskAndAnswerHolder(container.getContext());
                container.addView(holder.createView(container.getContext(), container, false));
                // Hides the divider only on the last row. With three items, only i == 2 loses its
                // divider.
                if (i == answer.movieAskAndAnswerList.size() - 1) {
                    holder.setDividerVisible(false);
                }
                MovieAskAndAnswer itemAnswer = answer.movieAskAndAnswerList.get(i);

                holder.bind(i, itemAnswer);
                holder.setListener(new AnswerItemCallback(presenter));
                // Reports each row's view at render time. Each item must have a non-null question.
                presenter.reportQuestionView(i, itemAnswer.question.id);
            }
            lineView.setVisibility(VISIBLE);
            moreView.setVisibility(VISIBLE);
            // Uses answer.size, the total count, not the number of rows shown. For example, a size
            // of 12 with three rows reads 查看全部12个问答.
            moreView.setText("查看全部" + answer.size + "个问答");
            // Reported only when rows exist, never for the empty tips state.
            presenter.reportBlockView();
        }
    }

    public final void loadAnswers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8640252)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8640252);
            return;
        }
        // Guards against loading before setParam or with a missing movie id.
        if (movieId <= 0) {
            return;
        }
        PageCursor pageCursor = new PageCursor(3);
        // ForceNetWork is used so that a sync-triggered reload fetches new data rather than a
        // cached page. The result reaches renderAnswers through MovieDetailDataAction.
        PageParams<Long> pageParams = new PageParams<>(CachePolicy2.ForceNetWork, Long.valueOf(movieId), pageCursor);
        loadSubscription = interactor.execute2(pageParams).subscribe(RxObservers.ofNext(new MovieDetailDataAction(this)));
    }

    private Subscription subscribeSyncData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10064367)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10064367);
        }
        SyncManager syncManager = SyncManager.getInstance(getContext());
        // Filters question-added and answer-added events to this movie separately, then merges
        // them so that an event of either kind triggers a single refresh path.
        return syncManager.observe(QuestionAddedSyncData.class)
                .filter(new QuestionAddedFilter(this))
                .mergeWith(syncManager.observe(AnswerAddedSyncData.class).filter(new AnswerAddedFilter(this)))
                .subscribe(RxObservers.ofNext(new SyncRefreshAction(this)));
    }

    private Boolean isQuestionForMovie(QuestionAddedSyncData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1355051)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1355051);
        }
        // The result is boxed because it becomes the return value of the Func1 filter.
        return data.movieId == movieId;
    }

    private Boolean isAnswerForMovie(AnswerAddedSyncData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 8404869)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 8404869);
        }
        return data.movieId == movieId;
    }

    private void onAskClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7078220)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7078220);
            return;
        }
        ILoginSession session = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        // If the user is not logged in, it shows a notice and starts login, then returns without
        // opening the editor or reporting the click.
        if (!session.isLogin()) {
            SnackbarUtils.show(getContext(), "登录之后才能提问");
            session.login(getContext(), null);
            return;
        }

        QARouter qaRouter = ServiceLoaderFacade.load(getContext(), QARouter.class);

        // Opens the ask editor for this movie with the stored id and name.
        ActivityLauncher.startActivitySafely(getContext(), qaRouter.createMovieAskEditIntent(movieId, movieName, 0L));

        presenter.reportFirstClick();
    }

    private void onMoreClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14286281)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14286281);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The event map carries only the movie id. It is logged before the list screen is
        // launched.
        map.put("movieId", movieId);
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.logMge("b_bnkufd4r", map);

        ActivityLauncher.startActivitySafely(getContext(), QAIntentFactory.getInstance().createAnswerListIntent(getContext(), movieId, movieName));

        presenter.reportSecondClick();
    }

    private void onSyncRefresh(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7254671)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7254671);
            return;
        }
        // The event's content is ignored, because the filters have already matched the movie. A
        // block hidden by renderAnswers stays hidden and does not reload.
        if (getVisibility() == VISIBLE) {
            loadAnswers();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2860982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2860982);
            return;
        }
        // The null checks cover a block that was destroyed before setParam or loadAnswers ever
        // ran.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
            syncSubscription.unsubscribe();
        }
    }

    // Entry points used by the listener and callback classes of this package.
    public static Boolean acceptAnswerAdded(QAnswerView view, AnswerAddedSyncData data) {
        return view.isAnswerForMovie(data);
    }

    /**
     * Each static method forwards to the private instance method of the same role on the given
     * view.
     */
    public static Boolean acceptQuestionAdded(QAnswerView view, QuestionAddedSyncData data) {
        return view.isQuestionForMovie(data);
    }

    public static void dispatchAskClick(QAnswerView view, View clickedView) {
        view.onAskClicked(clickedView);
    }

    public static void dispatchAnswers(QAnswerView view, MovieDetailAskAndAnswer answer) {
        view.renderAnswers(answer);
    }

    /**
     * Passes the event through unchanged. onSyncRefresh does not read its content.
     */
    public static void dispatchSyncRefresh(QAnswerView view, Object data) {
        view.onSyncRefresh(data);
    }

    public static void dispatchMoreClick(QAnswerView view, View clickedView) {
        view.onMoreClicked(clickedView);
    }

}
