/*
 * Shows a movie's questions as a vertical list inside a pull-to-refresh layout. The movie id and
 * name travel through the fragment arguments, and the base class's factory hooks supply the view
 * provider, the ListViewModel and the PageRequest that the rest of the code reads back from
 * fields. In onViewCreated, each page from the view model is cast to MovieObjectListVo, may gain a
 * title row, is announced as a QuestionCountSyncData through SyncManager, and then goes to the
 * adapter. Load-state changes show a toast on ERROR, and incoming QuestionCountSyncData events
 * refresh the adapter.
 */
package com.drarevel.android.presentation.qanswer.fragement;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.qanswer.syncdata.QuestionCountSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.qanswer.model.MovieObjectListVo;
import com.drarevel.android.domain.qanswer.interactors.QuestionListInteractor;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.LayoutViewProvider;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.adapter.QuestionListAdapter;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * viewModel, request and refreshGuide are assigned only in createViewModel, initParams and
 * createViewFactory; onViewCreated and the title mapping read them, so those hooks must have run
 * first or the reads hit null.
 */
public class QAAllListFragment extends QuickFragment<Long, PageBase<Object>> {
    public ListViewModel<Long, Object> viewModel;
    public long movieId;
    public String movieName;
    protected PageRequest<Long> request;
    public LayoutViewProvider<HeaderFooterRcview> refreshGuide;
    public static ChangeQuickRedirect changeQuickRedirect;

    public QAAllListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbb4a7b0a2b52c9a3f41446e8b6247df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbb4a7b0a2b52c9a3f41446e8b6247df", new Class[0], Void.TYPE);
        }
    }

    /**
     * The values go into an arguments Bundle rather than fields because a fragment rebuilt by the
     * system through the no-argument constructor keeps its arguments; the keys "name" and "mid"
     * must match the reads in onCreate.
     */
    public static QAAllListFragment newInstance(long mid, String name) {
        if (PatchProxy.isSupport(new Object[]{mid, name}, null, changeQuickRedirect, true, "3b4ef97f3a0594d4c15a09a0d6cb3477", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, QAAllListFragment.class)) {
            return (QAAllListFragment) PatchProxy.accessDispatch(new Object[]{mid, name}, null, changeQuickRedirect, true, "3b4ef97f3a0594d4c15a09a0d6cb3477", new Class[]{Long.TYPE, String.class}, QAAllListFragment.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("mid", mid);
            QAAllListFragment fragment = new QAAllListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "29fe66100a4e69d6242846fed7254e19", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "29fe66100a4e69d6242846fed7254e19", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // getString gives null and getLong gives 0 when a key is absent, while getArguments
            // itself is null if setArguments was never called, so this needs the fragment to come
            // from newInstance.
            this.movieName = this.getArguments().getString("name");
            this.movieId = this.getArguments().getLong("mid");
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "622991f3c0cd004d878f74e11111617a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "622991f3c0cd004d878f74e11111617a", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview rcView = this.refreshGuide.getView();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcView.setLayoutManager(manager);
        // The adapter is final because the data and sync-event subscribers below capture it, so
        // every stream writes into this one instance.
        final QuestionListAdapter adapter = new QuestionListAdapter(this.getContext(), this.movieId);
        rcView.setAdapter(adapter);
        PageGuideHelper.bind(new PageableView(rcView), this.viewModel);
        // observeData emits PageBase<Object>, and the cast in call assumes the interactor produces
        // MovieObjectListVo; any other PageBase subtype would throw ClassCastException inside the
        // map.
        this.viewModel.observeData().map(new Func1<PageBase<Object>, MovieObjectListVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final MovieObjectListVo call(PageBase<Object> obj) {
                return addTitle((MovieObjectListVo) obj);
            }

            private MovieObjectListVo addTitle(MovieObjectListVo objectListVo) {
                if (PatchProxy.isSupport(new Object[]{objectListVo}, this, changeQuickRedirect, false, "a4a6b54ceb147d4fc6752622ad0b525b", 4611686018427387904L, new Class[]{MovieObjectListVo.class}, MovieObjectListVo.class)) {
                    return (MovieObjectListVo) PatchProxy.accessDispatch(new Object[]{objectListVo}, this, changeQuickRedirect, false, "a4a6b54ceb147d4fc6752622ad0b525b", new Class[]{MovieObjectListVo.class}, MovieObjectListVo.class);
                } else {
                    // The title row is inserted only when the paging offset equals 10, the size
                    // given to the PageCursor in initParams. Any other offset gets no title.
                    if (QAAllListFragment.this.request.paging.getOffset() == 10) {
                        String movieName = QAAllListFragment.this.movieName;
                        int questionCount = objectListVo.getPagingTotal();
                        // For movieName "Alpha" and a getPagingTotal() of 25, the string inserted
                        // at index 0 reads 关于《Alpha》的25个问题 and every question item shifts down one
                        // position; a null name leaves the book-title marks empty.
                        objectListVo.data.add(0, "关于" + "《" + (movieName != null ? movieName : "") + "》" + "的" + questionCount + "个问题");
                    }
                    // The total is posted for every page regardless of the offset check, and this
                    // fragment also observes QuestionCountSyncData below, so its own post can
                    // reach the adapter refresh handler.
                    SyncManager.getInstance(QAAllListFragment.this.getContext()).post(new QuestionCountSyncData(QAAllListFragment.this.movieId, objectListVo.getPagingTotal()));
                    return objectListVo;
                }
            }
        }).compose(this.<MovieObjectListVo>bindToLifecycle()).subscribe(SubscriberUtils.create(new Action1<MovieObjectListVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void call(MovieObjectListVo obj) {
                showList(obj);
            }

            private void showList(MovieObjectListVo vo) {
                if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "eeb3b0abf317f63ccff86f68ee0c33cd", 4611686018427387904L, new Class[]{MovieObjectListVo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "eeb3b0abf317f63ccff86f68ee0c33cd", new Class[]{MovieObjectListVo.class}, Void.TYPE);
                    return;
                }
                // The adapter receives the list after any title string has been inserted, so it
                // must accept that String alongside the question items in one list.
                adapter.setData(vo.getData());
            }
        }));
        this.viewModel.observeStates().compose(this.<LoadState>bindToLifecycle()).subscribe(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void call(LoadState obj) {
                onStateChanged(obj);
            }

            private void onStateChanged(com.drarevel.android.presentation.base.state.LoadState state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "1a3feee03c46709d6fb4bc3777de7cd5", 4611686018427387904L, new Class[]{com.drarevel.android.presentation.base.state.LoadState.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "1a3feee03c46709d6fb4bc3777de7cd5", new Class[]{com.drarevel.android.presentation.base.state.LoadState.class}, Void.TYPE);
                } else if (state == com.drarevel.android.presentation.base.state.LoadState.ERROR) {
                    ToastUtils.show(QAAllListFragment.this.getActivity(), "请检查网络连接是否断开！");
                }
            }
        }, new Action1<Throwable>() {
            // Supplying an error handler, even an empty one, stops RxJava from raising an error on
            // the state stream as OnErrorNotImplementedException; the error is dropped and no
            // toast appears.
            public final void call(Throwable obj) {
            }
        });
        // The handler ignores the event's contents, so any QuestionCountSyncData posted through
        // this SyncManager triggers a refresh, whatever movie id it carries.
        SyncManager.getInstance(this.getContext()).observe(QuestionCountSyncData.class).compose(this.<QuestionCountSyncData>bindToLifecycle()).subscribe(SubscriberUtils.create(new Action1<QuestionCountSyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void call(QuestionCountSyncData obj) {
                onQuestionCountChanged(obj);
            }

            private void onQuestionCountChanged(QuestionCountSyncData syncData) {
                if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "986d7daf41d1c5b7ed8fa825f4b933bb", 4611686018427387904L, new Class[]{QuestionCountSyncData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "986d7daf41d1c5b7ed8fa825f4b933bb", new Class[]{QuestionCountSyncData.class}, Void.TYPE);
                    return;
                }
                adapter.refresh();
            }
        }));
    }

    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9280f4f6c68886f11876af6bc94b4128", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9280f4f6c68886f11876af6bc94b4128", new Class[0], ViewFactory.class);
        } else {
            // The layout must yield a HeaderFooterRcview, because onViewCreated takes
            // refreshGuide.getView() as one; keeping the provider in a field is what lets that
            // later call find it.
            this.refreshGuide = new LayoutViewProvider<>(R.layout.movie_compat_pull_to_refresh_rc);
            return this.refreshGuide;
        }
    }

    public final PageViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41b2469862339db23bd7ee8efaf6cd6b", 4611686018427387904L, new Class[0], PageViewModel.class)) {
            return (PageViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41b2469862339db23bd7ee8efaf6cd6b", new Class[0], PageViewModel.class);
        } else {
            // The interactor is built from getActivity(), so this hook needs the fragment to be
            // attached when it runs.
            this.viewModel = new ListViewModel<Long, Object>(new QuestionListInteractor(this.getActivity(), SchedulerProvider.INSTANCE)) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final ResultChecker getResultChecker() {
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ae2612f512520c9ed35aab01af34784", 4611686018427387904L, new Class[0], ResultChecker.class) ? (ResultChecker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ae2612f512520c9ed35aab01af34784", new Class[0], ResultChecker.class) : new ResultChecker() {
                        public final Throwable getError(Object data) {
                            // Returning null means this checker never classes a page as an error,
                            // and isEmpty is true only for null data, so a page whose list has no
                            // items still counts as non-empty here.
                            return null;
                        }

                        public final boolean isEmpty(Object data) {
                            return data == null;
                        }
                    };
                }
            };
            return this.viewModel;
        }
    }

    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3c5070612dcdb02d75e5bb0f35c083e", 4611686018427387904L, new Class[0], PageRequest.class)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3c5070612dcdb02d75e5bb0f35c083e", new Class[0], PageRequest.class);
        } else {
            // The request carries movieId as its parameter and is kept in a field because addTitle
            // reads request.paging to decide whether to insert the title row.
            this.request = new PageRequest<Long>(this.movieId);
            // The paging cursor below is created with 10, the same value addTitle compares the
            // offset against, so changing one without the other changes when the title row
            // appears.
            this.request.setCachePolicy(CachePolicy2.PreferNetWork);
            this.request.setPaging(new PageCursor(10));
            return this.request;
        }
    }
}
