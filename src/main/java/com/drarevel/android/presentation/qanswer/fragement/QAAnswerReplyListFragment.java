/*
 * Shows a paged list of replies under one answer and lets the user reply, edit their own reply or
 * report someone else's. createViewFactory, createViewModel and initParams supply the layout
 * provider, the list view model and the page request, and onViewCreated relies on the first two
 * having run before it wires the view model's data stream into the adapter. Each first-page result
 * (offset 0) also stores the movie and the question and posts messages to ReplyHandler, which
 * builds the reply edit dialog and forwards the question and answer to the static callback. An
 * "AnswerEdit" local broadcast reloads the list, and reply-count sync events refresh the adapter,
 * until onDestroy unregisters the receiver.
 */
package com.drarevel.android.presentation.qanswer.fragement;

import com.drarevel.android.presentation.base.page.PageableView;

import com.drarevel.android.presentation.base.guide.PageGuideHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.android.common.view.MenuDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.qanswer.QADataSource;
import com.drarevel.android.business.movie.model.AskAndAnswerMovie;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.data.qanswer.model.MovieAsk;
import com.drarevel.android.data.qanswer.syncdata.AnswerReplyCountSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.RequestParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.qanswer.interactors.GetAnswerReplyList;
import com.drarevel.android.domain.qanswer.model.MovieAnswerReplyListVo;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswer;
import com.drarevel.android.domain.qanswer.model.MovieObjectListVo;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.LayoutViewProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.qanswer.adapter.AnswerReplyAdapter;
import com.drarevel.android.presentation.qanswer.block.replyEditDialog.ReplyEditDialog;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.presentation.qanswer.util.ReceiverManager;
import com.drarevel.android.presentation.qanswer.utils.RxRequestUtils;
import com.drarevel.android.business.movie.base.TargetHandler;
import com.drarevel.android.presentation.qanswer.view.ReplyItemBlock;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements both reply-item listeners, so the adapter built in onViewCreated can receive this
 * fragment for row taps and for more-button taps.
 */
public class QAAnswerReplyListFragment extends
        QuickFragment<Long, MovieAnswerReplyListVo> implements
        ReplyItemBlock.OnReplyClickListener, ReplyItemBlock.OnMoreClickListener {

    /**
     * Checked at the top of the lifecycle, click and handler methods below; when
     * PatchProxy.isSupport reports a redirect, the call is dispatched through it and the local
     * body is skipped or its result returned instead.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 问题callback
     */
    private static AnswerCallback answerCallback;
    /**
     * Captured once in onCreate and used later for the receiver manager, the edit dialog, reply
     * dialogs and the isFinishing check in ReplyHandler.
     */
    private Context context;
    /**
     * Read from the "answerId" argument in onCreate; it keys both the page request and every
     * ReplyEditDialog built for this fragment.
     */
    public long answerId;
    /**
     * Set only from first-page results; onMoreClick needs it, together with askAndAnswer, before
     * it can open the edit screen.
     */
    private MovieAsk question;
    /**
     * editDialog
     */
    private ReplyEditDialog replyEditDialog;
    /**
     * Created in onViewCreated; the data subscriber and the sync subscriber both push into it, so
     * neither may run before the view exists.
     */
    public AnswerReplyAdapter adapter;
    /**
     * Replaced on each registerReceiver call and unregistered through localBroadcastManager in
     * onDestroy.
     */
    private BroadcastReceiver answerEditReceiver;
    /**
     * A new manager is built on each registerReceiver call; the previous one is used only to
     * unregister the earlier receiver.
     */
    public ReceiverManager localBroadcastManager;
    /**
     * Built by initParams and read again by reload, so reloads reuse the same answer id, cache
     * policy and paging values.
     */
    protected PageRequest<Long> request;

    /**
     * Created in createViewModel and handed straight to replyViewModel; nothing else in this class
     * calls it.
     */
    public PageUseCase<Long, MovieAnswer> useCase;
    /**
     * Source of both the page data stream and the load-state stream consumed in onViewCreated, and
     * the target of reload.
     */
    public ListViewModel<Long, MovieAnswer> replyViewModel;
    /**
     * Its view is the recycler that lists replies and also the anchor each ReplyEditDialog is
     * attached to.
     */
    public LayoutViewProvider<HeaderFooterRcview> guideView;
    /**
     * The movie from the latest first page that carried one; its id seeds ReplyEditDialog and the
     * answer edit intent.
     */
    private AskAndAnswerMovie askAndAnswer;

    /**
     * A ReplyHandler created in onCreate; first-page work that builds the dialog or calls the
     * callback is posted to it as messages rather than done inside the stream.
     */
    private Handler handler;

    /**
     * Does nothing beyond the redirect check; arguments are supplied through newInstance instead.
     */
    public QAAnswerReplyListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dd6ff22cd7a315603683399a1463fb0d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dd6ff22cd7a315603683399a1463fb0d", new Class[0], Void.TYPE);
        }
    }

//-----------------------------------------------getter/setter-----------------------------------------------------------------------------

    public static AskAndAnswerMovie getAskAndAnswer(QAAnswerReplyListFragment qaAnswerReplyListFragment) {
        // These static accessors let the anonymous classes and ReplyHandler reach private fields
        // by passing the fragment explicitly.
        return qaAnswerReplyListFragment.askAndAnswer;
    }

    /**
     * Returns the value it stored, so a call can also be used as an expression.
     */
    public static AskAndAnswerMovie setAskAndAnswer(QAAnswerReplyListFragment qaAnswerReplyListFragment, AskAndAnswerMovie ask) {
        qaAnswerReplyListFragment.askAndAnswer = ask;
        return ask;
    }

    /**
     * Returns the question it stored, matching setAskAndAnswer.
     */
    public static MovieAsk setQuestion(QAAnswerReplyListFragment qaAnswerReplyListFragment, MovieAsk question) {
        qaAnswerReplyListFragment.question = question;
        return question;
    }

    /**
     * Delegates to the private instance setter further down, which only stores the dialog.
     */
    public static void setReplyEditDialog(QAAnswerReplyListFragment qaAnswerReplyListFragment, ReplyEditDialog replyEditDialog) {
        qaAnswerReplyListFragment.setReplyEditDialog(replyEditDialog);
    }

    public static Handler getHandler(QAAnswerReplyListFragment qaAnswerReplyListFragment) {
        return qaAnswerReplyListFragment.handler;
    }

    public static MovieAsk getQuestion(QAAnswerReplyListFragment qaAnswerReplyListFragment) {
        return qaAnswerReplyListFragment.question;
    }

    /**
     * Returns the field captured in onCreate rather than calling Fragment.getContext() again.
     */
    public static Context getContext2(QAAnswerReplyListFragment qaAnswerReplyListFragment) {
        return qaAnswerReplyListFragment.context;
    }

    /**
     * The callback is held by the class, not the instance: a later newInstance replaces it for
     * every live instance, and onDestroy of any instance clears it.
     */
    public static AnswerCallback getAnswerCallback() {
        return answerCallback;
    }

//-----------------------------------------------getter/setter-----------------------------------------------------------------------------

    public interface AnswerCallback {

        /**
         * Called from ReplyHandler with the question and answer taken from a first-page result.
         */
        public void onAnswer(MovieAskAndAnswer question);
    }

    /**
     * Stores id under "answerId" in the arguments; a null id fails when unboxed for
     * Bundle.putLong.
     */
    public static QAAnswerReplyListFragment newInstance(Long id, AnswerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{id, callback}, null, quickRedirect, true, "9c035b85f3c4295c7866cfa02f95fda6", 4611686018427387904L, new Class[]{Long.class, AnswerCallback.class}, QAAnswerReplyListFragment.class)) {
            return (QAAnswerReplyListFragment) PatchProxy.accessDispatch(new Object[]{id, callback}, null, quickRedirect, true, "9c035b85f3c4295c7866cfa02f95fda6", new Class[]{Long.class, AnswerCallback.class}, QAAnswerReplyListFragment.class);
        }

        final Bundle bundle = new Bundle();
        bundle.putLong("answerId", id);
        QAAnswerReplyListFragment fragment = new QAAnswerReplyListFragment();
        fragment.setArguments(bundle);
        // The callback is kept only in the static field and is not part of the arguments bundle.
        answerCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "76a5cec44740e8c743ea0aea8fa472af", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "76a5cec44740e8c743ea0aea8fa472af", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        context = getContext();
        // A missing "answerId" key reads as 0 through Bundle.getLong; fragments built by
        // newInstance always carry it.
        answerId = getArguments().getLong("answerId");
        // Created here, before any view exists, so the stream callbacks set up in onViewCreated
        // always find a handler.
        handler = new ReplyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "38020e57b3ea345befe8bd9eee82f65e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "38020e57b3ea345befe8bd9eee82f65e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflation is left to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View root, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{root, bundle}, this, quickRedirect, false, "5cd5612d90e629fa410de137070392b1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root, bundle}, this, quickRedirect, false, "5cd5612d90e629fa410de137070392b1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(root, bundle);
        // guideView is assigned in createViewFactory, which has to run before this point.
        final HeaderFooterRcview recyclerView = guideView.getView();
        //布局管理者
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Replies are laid out as a single vertical list.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // QAA 点击回答回调adapter
        adapter = new AnswerReplyAdapter(getContext(), this, this);
        recyclerView.setAdapter(adapter);

        // Ties the recycler, wrapped as a PageableView, to replyViewModel through PageGuideHelper.
        PageGuideHelper.bind(new PageableView(recyclerView), replyViewModel);

        // Each page result is cast, searched for header data when it is the first page, flattened
        // into rows and handed to the adapter while the lifecycle binding allows.
        replyViewModel.observeData().cast(MovieAnswerReplyListVo.class)
                .doOnNext(new Action1<MovieAnswerReplyListVo>() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void call(MovieAnswerReplyListVo movieAnswerReplyListVo) {
                        if (PatchProxy.isSupport(new Object[]{movieAnswerReplyListVo}, this, quickRedirect, false, "ac996c9f5d9bab2666b47ebf6d0551d2", 4611686018427387904L, new Class[]{MovieAnswerReplyListVo.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{movieAnswerReplyListVo}, this, quickRedirect, false, "ac996c9f5d9bab2666b47ebf6d0551d2", new Class[]{MovieAnswerReplyListVo.class}, Void.TYPE);
                            return;
                        }
                        // Header data is taken only from first-page responses (offset 0). Other
                        // responses only carry more reply rows.
                        if (movieAnswerReplyListVo != null && movieAnswerReplyListVo.getPagingOffest() == 0) {

                            // A movie is stored only when present, so a first page without one
                            // leaves the earlier askAndAnswer unchanged and posts no dialog
                            // message.
                            if (movieAnswerReplyListVo.getData() != null && movieAnswerReplyListVo.data.movie != null) {

                                QAAnswerReplyListFragment.setAskAndAnswer(
                                        QAAnswerReplyListFragment.this, movieAnswerReplyListVo.data.movie);
                                if (QAAnswerReplyListFragment.getAskAndAnswer(QAAnswerReplyListFragment.this) != null) {

                                    // Message what 0 carries the movie id in its data bundle;
                                    // ReplyHandler uses it to build the edit dialog, so every
                                    // first page with a movie, including after a reload, builds a
                                    // fresh dialog.
                                    Message msg = Message.obtain();
                                    msg.what = 0;
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("movieId", QAAnswerReplyListFragment.getAskAndAnswer(QAAnswerReplyListFragment.this).getId());
                                    msg.setData(bundle);
                                    QAAnswerReplyListFragment.getHandler(QAAnswerReplyListFragment.this).sendMessage(msg);
                                }
                            }

                            // The question is kept even when the answer is missing, which is
                            // enough for the question half of the edit check in onMoreClick.
                            if (movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.question != null) {
                                QAAnswerReplyListFragment.setQuestion(QAAnswerReplyListFragment.this,
                                        movieAnswerReplyListVo.data.question);
                            }

                            // 回调主问题答案
                            if (movieAnswerReplyListVo.data != null && movieAnswerReplyListVo.data.question != null
                                    && movieAnswerReplyListVo.data.answer != null) {
                                // Message what 1 carries the question and answer as obj; it is
                                // posted only when both are present, and ReplyHandler passes it to
                                // the static callback if one is set.
                                Message msg = Message.obtain();
                                msg.obj = new MovieAskAndAnswer(movieAnswerReplyListVo.data.question,
                                        movieAnswerReplyListVo.data.answer);
                                msg.what = 1;
                                QAAnswerReplyListFragment.getHandler(QAAnswerReplyListFragment.this).sendMessage(msg);
                            }
                        }
                    }
                }).map(new Func1<MovieAnswerReplyListVo, MovieObjectListVo>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final MovieObjectListVo call(MovieAnswerReplyListVo movieListVo) {
                if (PatchProxy.isSupport(new Object[]{movieListVo}, this, quickRedirect, false, "3924520a952f4e341d9f0c1a7c392f86",
                        4611686018427387904L, new Class[]{MovieAnswerReplyListVo.class}, MovieObjectListVo.class)) {
                    return (MovieObjectListVo) PatchProxy.accessDispatch(new Object[]{movieListVo}, this, quickRedirect, false, "3924520a952f4e341d9f0c1a7c392f86",
                            new Class[]{MovieAnswerReplyListVo.class}, MovieObjectListVo.class);
                }
                // Only the data field of the new object is filled; the rows become a mixed list of
                // the answer object and reply objects.
                MovieObjectListVo movie = new MovieObjectListVo();
                List<Object> data = new ArrayList<>();
                // For the first page, the main answer is the first row, followed by the
                // replies. For other pages only replies are appended. For example, an answer with
                // three replies gives four rows on the first page and three rows otherwise.
                if (movieListVo.getPagingOffest() == 0 && movieListVo.data != null && movieListVo.data.answer != null) {
                    data.add(movieListVo.data.answer);
                }
                // A null reply list adds nothing, so a first page with an answer and no replies
                // still gives one row, and a later page with no replies gives none.
                if (movieListVo.getData() != null) {
                    data.addAll(movieListVo.getData());
                }
                movie.data = data;
                return movie;
            }
        }).compose(this.<MovieObjectListVo>bindToLifecycle())
                .subscribe(SubscriberWrapper.create(new Action1<PageBase<Object>>() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void call(PageBase<Object> objectPageBase) {
                        if (PatchProxy.isSupport(new Object[]{objectPageBase}, this, quickRedirect, false, "e4a1057d22ee5e2563941a6d2a4c6dc3", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{objectPageBase}, this, quickRedirect, false, "e4a1057d22ee5e2563941a6d2a4c6dc3", new Class[]{PageBase.class}, Void.TYPE);
                            return;
                        }
                        // Hands the mapped rows of each page to the adapter.
                        adapter.setData(objectPageBase.getData());
                    }
                }));
        replyViewModel.observeStates()
                .compose(this.<LoadState>bindToLifecycle())
                .subscribe(new Action1<LoadState>() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void call(LoadState stateView) {
                        if (PatchProxy.isSupport(new Object[]{stateView}, this, quickRedirect, false, "2f0849c53c4d977b768d434b94f2ba60", 4611686018427387904L, new Class[]{LoadState.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{stateView}, this, quickRedirect, false, "2f0849c53c4d977b768d434b94f2ba60", new Class[]{LoadState.class}, Void.TYPE);
                            return;
                        }
                        // Only the ERROR state shows a toast; loading and other states produce
                        // nothing here.
                        if (stateView == LoadState.ERROR) {
                            ToastUtils.show(getActivity(), "请检查网络连接是否断开！");
                        }
                    }

                }, new Action1<Throwable>() {
                    // An error on the state stream ends that subscription without any message to
                    // the user.
                    @Override
                    public void call(Throwable t) {
                    }
                });

        // Every reply-count sync event, whatever answer it concerns, asks the adapter to refresh
        // its counts; the event's contents are not read.
        SyncManager.getInstance(getContext())
                .observe(AnswerReplyCountSyncData.class).compose(this.<AnswerReplyCountSyncData>bindToLifecycle()).subscribe(SubscriberWrapper.create(
                new Action1<AnswerReplyCountSyncData>() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void call(AnswerReplyCountSyncData data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "d707319f88e7e360bdb9f8a914cb39e3", 4611686018427387904L, new Class[]{AnswerReplyCountSyncData.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "d707319f88e7e360bdb9f8a914cb39e3", new Class[]{AnswerReplyCountSyncData.class}, Void.TYPE);
                            return;
                        }

                        adapter.notifyReplyCountChanged();
                    }
                }));

        // Registered last, after the adapter and view model exist, because the receiver reloads
        // through replyViewModel and request.
        registerReceiver();
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0158d63e59f0b6bc521d776b1dbfa482", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0158d63e59f0b6bc521d776b1dbfa482", new Class[0], ViewFactory.class);
        }
        // The provider is kept in guideView so onViewCreated and ReplyHandler can fetch the
        // pull-to-refresh recycler from it.
        guideView = new LayoutViewProvider<>(com.drarevel.android.presentation.qanswer.R.layout.movie_compat_pull_to_refresh_rc);
        return guideView;
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1c6d4070af317e7dc2acba6250acf294", 4611686018427387904L, new Class[0], BaseViewModel2.class)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1c6d4070af317e7dc2acba6250acf294", new Class[0], BaseViewModel2.class);
        }

        // The use case reads reply pages from a QADataSource on the shared SchedulerProvider
        // instance.
        useCase = new GetAnswerReplyList(SchedulerProvider.INSTANCE, new QADataSource(getContext()));
        // The anonymous ResultChecker returns false from isEmpty and null from getError for every
        // result, whatever the response holds.
        replyViewModel =
                new ListViewModel<Long, MovieAnswer>(useCase) {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final ResultChecker getResultChecker() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1ad188c2e0419566a1f41fa44e7e421a", 4611686018427387904L, new Class[0], ResultChecker.class)) {
                            return (ResultChecker) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1ad188c2e0419566a1f41fa44e7e421a", new Class[0], ResultChecker.class);
                        }
                        return new ResultChecker() {

                            @Override
                            public final boolean isEmpty(Object obj) {
                                return false;
                            }

                            @Override
                            public final Throwable getError(Object paging) {
                                return null;
                            }
                        };
                    }
                };
        return replyViewModel;
    }

    @Override
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aa730be9be5502910b8957580d9a95da", 4611686018427387904L, new Class[0], PageRequest.class)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aa730be9be5502910b8957580d9a95da", new Class[0], PageRequest.class);
        }
        // The request uses the answerId that onCreate read from the arguments. The same object is
        // reused by reload.
        request = new PageRequest<>(answerId);
        // Stored as well as returned, because reload reads the cache policy, data and paging from
        // this same object.
        return request;
    }

    /**
     * reload数据
     */
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7797eed3cec54e30b0b51506a8595937", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7797eed3cec54e30b0b51506a8595937", new Class[0], Void.TYPE);
            return;
        }
        // Builds fresh PageParams from the stored request on every call; it needs initParams to
        // have run first, otherwise request is null.
        replyViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
    }

    @Override
    public final void onReplyClick(View view, ReplyItemBlock.ReplyData item) {
        if (PatchProxy.isSupport(new Object[]{view, item}, this, quickRedirect, false, "303dc149e98fcb2c13a9233d6de825c2", 4611686018427387904L, new Class[]{View.class, ReplyItemBlock.ReplyData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, item}, this, quickRedirect, false, "303dc149e98fcb2c13a9233d6de825c2", new Class[]{View.class, ReplyItemBlock.ReplyData.class}, Void.TYPE);
            return;
        }
        // The edit dialog exists only after a first-page load has carried a movie. Until then,
        // tapping a reply does nothing.
        if (replyEditDialog != null) {
            replyEditDialog.showReply(context, item);
        }
    }

    /**
     * 点击更多：自己的回复可修改，他人的回复可举报
     */
    @Override
    public final void onMoreClick(final View view, final ReplyItemBlock.ReplyData item) {
        if (PatchProxy.isSupport(new Object[]{view, item}, this, quickRedirect, false, "7649cbfd4dbd8e73378cfad184f4693f", 4611686018427387904L, new Class[]{View.class, ReplyItemBlock.ReplyData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, item}, this, quickRedirect, false, "7649cbfd4dbd8e73378cfad184f4693f", new Class[]{View.class, ReplyItemBlock.ReplyData.class}, Void.TYPE);
            return;
        }

        // Shadows the context field with the current getContext() value, which the menu listeners
        // below capture.
        final Context context = getContext();
        // When not logged in, a toast is shown and login is started; no menu is offered in that
        // case.
        if (!ServiceLoaderFacade.load(context, ILoginSession.class).isLogin()) {
            ToastUtils.show(context, "登录之后才能举报", Toast.LENGTH_SHORT);
            Toast.makeText(context, "登录之后才能举报", Toast.LENGTH_SHORT);
            ServiceLoaderFacade.load(context, ILoginSession.class).login(context, null);
        } else {
            // Compares the reply author's id with the session user id: a match offers only the
            // edit entry, anything else only the report entry.
            if (item.user.getId() == ServiceLoaderFacade.load(context, ILoginSession.class).getUserId()) {
                final MenuDialog dialog = new MenuDialog(context, new String[]{"修改"});
                dialog.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onMenuItemClick(View view, String content, int i) {
                        if (PatchProxy.isSupport(new Object[]{view, content, Integer.valueOf(i)}, this, quickRedirect, false, "c8c557dc874920db9038a4b728279332", 4611686018427387904L, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, content, Integer.valueOf(i)}, this, quickRedirect, false, "c8c557dc874920db9038a4b728279332", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // Editing needs the movie and the question from an earlier first-page
                        // load. Without them the menu just closes.
                        if (QAAnswerReplyListFragment.getQuestion(QAAnswerReplyListFragment.this) != null && QAAnswerReplyListFragment.getAskAndAnswer(QAAnswerReplyListFragment.this) != null) {
                            final QARouter qaRouter = ServiceLoaderFacade.load(getContext(), QARouter.class);
                            // Passes movie id, question id, reply id, question text and the
                            // reply's current text to the edit intent, launched through
                            // ActivityLauncher.
                            ActivityLauncher.startActivitySafely(context, qaRouter.createAnswerEditIntent(QAAnswerReplyListFragment.getAskAndAnswer(QAAnswerReplyListFragment.this).getId(), QAAnswerReplyListFragment.getQuestion(QAAnswerReplyListFragment.this).id, item.id, QAAnswerReplyListFragment.getQuestion(QAAnswerReplyListFragment.this).content, item.content));
                        }

                        // The dialog closes whichever branch ran, including when editing was not
                        // possible.
                        dialog.dismiss();
                    }

                });
                dialog.show();
            } else {
                final MenuDialog dialog2 = new MenuDialog(context, new String[]{"举报"});
                dialog2.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onMenuItemClick(View view, String content, int i) {
                        if (PatchProxy.isSupport(new Object[]{view, content, Integer.valueOf(i)}, this, quickRedirect, false, "bba874a0ee434b24fab9e9ace3933594", 4611686018427387904L, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, content, Integer.valueOf(i)}, this, quickRedirect, false, "bba874a0ee434b24fab9e9ace3933594", new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // Reports the reply by its id; the confirmation toast is shown right after
                        // the request is started, not after its result.
                        RxRequestUtils.execute(new QADataSource(context).reportAnswerReply(new RequestParams<>(item.id)));
                        ToastUtils.show(context, "已举报", 0);
                        Toast.makeText(context, "已举报", Toast.LENGTH_SHORT);

                        // Closed after the report is sent so the menu cannot trigger a second
                        // report from the same dialog.
                        dialog2.dismiss();
                    }

                });
                dialog2.show();
            }
        }
    }

    /**
     * 设置回复编辑框
     */
    private void setReplyEditDialog(ReplyEditDialog replyEditDialog) {
        this.replyEditDialog = replyEditDialog;
    }

    /**
     * 注册回答编辑广播
     */
    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "741ee00a05a60c4f23858789528de795", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "741ee00a05a60c4f23858789528de795", new Class[0], Void.TYPE);
            return;
        }
        // Unregisters any earlier receiver first, so a repeated onViewCreated does not leave two
        // receivers reloading the list.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(answerEditReceiver);
        }
        answerEditReceiver = new BroadcastReceiver() {

            // edit成功 广播
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, quickRedirect, false, "b3867fb0d3a3fe288fb56555f9f121cf", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, quickRedirect, false, "b3867fb0d3a3fe288fb56555f9f121cf", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }

                // An edit broadcast reloads the list with the stored request, which refreshes both
                // the header data and the replies.
                QAAnswerReplyListFragment.this.reload();
            }
        };


        // The filter matches only the "AnswerEdit" action, so other local broadcasts do not
        // trigger a reload.
        localBroadcastManager = new ReceiverManager(context);
        localBroadcastManager.registerReceiver(answerEditReceiver, new IntentFilter("AnswerEdit"));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ef5864973edac3aecd158d4a1dd8c6d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ef5864973edac3aecd158d4a1dd8c6d6", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated ever registered a
        // receiver.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(answerEditReceiver);
        }
        // Clears the shared static callback so it is not kept after this fragment is gone, even if
        // another instance set it.
        if (getAnswerCallback() != null) {
            answerCallback = null;
        }
    }

    /**
     * Runs the first-page side effects posted from the data stream: what 0 builds and attaches a
     * ReplyEditDialog, what 1 calls the static AnswerCallback, and any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    final class ReplyHandler extends TargetHandler {
        public static ChangeQuickRedirect quickRedirect;

        public ReplyHandler(QAAnswerReplyListFragment s) {
            super(s);

            if (PatchProxy.isSupport(new Object[]{QAAnswerReplyListFragment.this, s}, this, quickRedirect, false, "3058aab2efba9392046bb1a5aac52f6d", 4611686018427387904L, new Class[]{QAAnswerReplyListFragment.class, QAAnswerReplyListFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{QAAnswerReplyListFragment.this, s}, this, quickRedirect, false, "3058aab2efba9392046bb1a5aac52f6d", new Class[]{QAAnswerReplyListFragment.class, QAAnswerReplyListFragment.class}, Void.TYPE);
            }
        }

        @Override
        public final void dispatchMessage(Message msg, Object activity1) {
            // The second argument is the fragment held by TargetHandler, cast back to this
            // fragment type.
            dispatchMessage(msg, (QAAnswerReplyListFragment) activity1);
        }

        private void dispatchMessage(Message msg, QAAnswerReplyListFragment activity) {
            if (PatchProxy.isSupport(new Object[]{msg, activity}, this, quickRedirect, false, "3760b9e503e8f3c8b0039c0c0c93a84e", 4611686018427387904L, new Class[]{Message.class, QAAnswerReplyListFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg, activity}, this, quickRedirect, false, "3760b9e503e8f3c8b0039c0c0c93a84e", new Class[]{Message.class, QAAnswerReplyListFragment.class}, Void.TYPE);
                return;
            }
            // Drops the message when the captured context is an Activity that is finishing; a
            // context of any other type skips this check.
            if (QAAnswerReplyListFragment.getContext2(
                    activity) instanceof Activity
                    && ((Activity) QAAnswerReplyListFragment.getContext2(activity)).isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 0:

                    Bundle bundle = msg.getData();
                    // The movie id put into the bundle by the data stream; a missing key would
                    // read as 0.
                    long movieId = bundle.getLong("movieId");

                    // Built from the fragment's context, its answerId, the movie id and the
                    // fragment itself, so each reload's first page makes a new dialog.
                    final ReplyEditDialog replyEditDialog = new ReplyEditDialog(QAAnswerReplyListFragment.getContext2(
                            activity), activity.answerId, movieId,
                            activity);

                    // Attached to the same recycler that guideView supplies, so the view must
                    // still exist when the message arrives.
                    replyEditDialog.attach(guideView.getView());
                    // Replaces any earlier dialog reference, so the latest first page decides
                    // which dialog onReplyClick uses.
                    setReplyEditDialog(activity, replyEditDialog);
                    break;
                case 1:

                    // Skipped when obj is not the expected type or when onDestroy or no
                    // newInstance call has left the static callback null.
                    if (msg.obj instanceof MovieAskAndAnswer && getAnswerCallback() != null) {
                        getAnswerCallback().onAnswer((MovieAskAndAnswer) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
