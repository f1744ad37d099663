/*
 * Shows the answers under one question in a vertically scrolling recycler view and reports the
 * question's header item to the hosting activity. newInstance stores the ask id in the arguments,
 * onCreate reads it back, and initParams turns it into the paged request. onViewCreated uses guide
 * and viewModel, so createViewFactory and createViewModel must have run before it. It then
 * subscribes to the view model four times: the data stream fills the adapter and feeds the host,
 * load-state errors show a toast, and answer-count sync events redraw the rows.
 */
package com.drarevel.android.presentation.qanswer.fragement;

import com.drarevel.android.presentation.base.page.PageableView;

import com.drarevel.android.presentation.base.guide.PageGuideHelper;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.qanswer.syncdata.AnswerCountSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.qanswer.interactors.AnswerListInteractor;
import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.LayoutViewProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.activity.MovieAndAskHost;
import com.drarevel.android.business.movie.adapter.MovieAnswerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 问题下的回答列表
 */
public class QAAnswerListFragment extends QuickFragment<Long, PageBase<Object>> {
    /**
     * Checked at the top of each method below: when PatchProxy.isSupport returns true for a
     * method, accessDispatch handles the call and the rest of that body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by createViewFactory; onViewCreated reads its view, so it is null until that
     * factory call has run.
     */
    public LayoutViewProvider<HeaderFooterRcview> guide;
    /**
     * Set only by createViewModel; it supplies both the page data and the load states that
     * onViewCreated subscribes to.
     */
    public ListViewModel<Long, Object> viewModel;
    /**
     * Non-null only while attached to an activity that implements MovieAndAskHost, so every use
     * must check for null first.
     */
    private MovieAndAskHost host;
    /**
     * Built and kept by initParams; it carries the ask id, cache policy and paging cursor for the
     * answer list.
     */
    protected PageRequest<Long> request;
    /**
     * Copied from the arguments in onCreate; it stays 0 until then, so initParams should not run
     * before onCreate.
     */
    public long askId;

    public QAAnswerListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a8cc2bf7757e5a5044bdbd8a34ecbc3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a8cc2bf7757e5a5044bdbd8a34ecbc3", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static accessor that lets the anonymous subscribers read the private host field.
     */
    public static MovieAndAskHost getHost(QAAnswerListFragment qAAnswerListFragment) {
        return qAAnswerListFragment.host;
    }

    /**
     * Takes a boxed Long and unboxes it, so a null id throws here rather than when the fragment is
     * created later.
     */
    public static QAAnswerListFragment newInstance(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, null, patchRedirect, true, "e9516c1fd9ffc3a184c5619ee0407799", 4611686018427387904L, new Class[]{Long.class}, QAAnswerListFragment.class)) {
            return (QAAnswerListFragment) PatchProxy.accessDispatch(new Object[]{l}, null, patchRedirect, true, "e9516c1fd9ffc3a184c5619ee0407799", new Class[]{Long.class}, QAAnswerListFragment.class);
        }
        // The id goes into the argument bundle instead of a field so that onCreate can read it
        // again each time the fragment is created, not only after this factory call.
        Bundle bundle = new Bundle();
        bundle.putLong("askId", l.longValue());
        QAAnswerListFragment qAAnswerListFragment = new QAAnswerListFragment();
        qAAnswerListFragment.setArguments(bundle);
        return qAAnswerListFragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "74bcb6ff959e431526f1dc3437173a4f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "74bcb6ff959e431526f1dc3437173a4f", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // Attaching to an activity that does not implement MovieAndAskHost is allowed; host then
        // stays null and header items are simply not forwarded.
        if (getActivity() instanceof MovieAndAskHost) {
            this.host = (MovieAndAskHost) getActivity();
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4bab191f14792e5791d7879e920d9b85", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4bab191f14792e5791d7879e920d9b85", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the activity, and so later
        // emissions skip the host callback.
        this.host = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "2d67a549bdc24bff26883b5fb8e11be6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "2d67a549bdc24bff26883b5fb8e11be6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // getArguments() is used without a null check, so a fragment built with the no-argument
        // constructor instead of newInstance fails here.
        this.askId = getArguments().getLong("askId");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "5cbac4f6d17e2845cb7eee5810952cff", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "5cbac4f6d17e2845cb7eee5810952cff", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Relies on guide already being set by createViewFactory; the layout view it provides is a
        // HeaderFooterRcview.
        HeaderFooterRcview rcview = this.guide.getView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(linearLayoutManager);
        // Declared final because the data and sync subscribers below both capture this same
        // adapter.
        final MovieAnswerAdapter adapter = new MovieAnswerAdapter(getContext());
        rcview.setAdapter(adapter);
        // Binds the recycler view to the view model through PageableView, alongside the explicit
        // subscriptions that follow.
        PageGuideHelper.bind(new PageableView(rcview), this.viewModel);
        // First data subscription: each emitted page replaces the adapter contents with that
        // page's data list.
        this.viewModel.observeData().compose(this.<PageBase<Object>>bindToLifecycle()).subscribe(SubscriberUtils.toSubscriber(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                bindPage((PageBase) obj);
            }

            private void bindPage(PageBase<Object> pageBase) {
                if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "bc9fc2aeea2885658d26186922b2ff40", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "bc9fc2aeea2885658d26186922b2ff40", new Class[]{PageBase.class}, Void.TYPE);
                    return;
                }
                adapter.setData(pageBase.getData());
            }
        }));
        // Second subscription to the same data stream: it keeps only pages whose first item is a
        // MovieAndAsk, maps each one to that item, and uses distinctUntilChanged so a header equal
        // to the last one forwarded is dropped; for example, two refreshes that return the same
        // first item call the host only once.
        this.viewModel.observeData().compose(this.<PageBase<Object>>bindToLifecycle()).filter(new Func1<PageBase<Object>, Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            private Boolean hasMovieAsk(PageBase<Object> pageBase) {
                // The result starts true and becomes false for a null page, when
                // CollectionUtils2.isEmpty reports the data empty, or when item 0 is not a
                // MovieAndAsk; only true lets the page reach firstAsk.
                boolean z = true;
                if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "152d157cb48316a28e75072d99c63c11", 4611686018427387904L, new Class[]{PageBase.class}, Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "152d157cb48316a28e75072d99c63c11", new Class[]{PageBase.class}, Boolean.class);
                } else if (pageBase == null || CollectionUtils2.isEmpty(pageBase.getData()) || !(pageBase.getData().get(0) instanceof MovieAndAsk)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }

            @Override
            public final Boolean call(PageBase<Object> obj) {
                return hasMovieAsk(obj);
            }
        }).map(new Func1<PageBase<Object>, MovieAndAsk>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final MovieAndAsk call(PageBase<Object> obj) {
                return firstAsk(obj);
            }

            private MovieAndAsk firstAsk(PageBase<Object> pageBase) {
                if (PatchProxy.isSupport(new Object[]{pageBase}, this, patchRedirect, false, "7d82d6982ab0f7df80a24b934cdb9063", 4611686018427387904L, new Class[]{PageBase.class}, MovieAndAsk.class)) {
                    return (MovieAndAsk) PatchProxy.accessDispatch(new Object[]{pageBase}, this, patchRedirect, false, "7d82d6982ab0f7df80a24b934cdb9063", new Class[]{PageBase.class}, MovieAndAsk.class);
                }
                // This cast is safe only because the filter above has already checked that item 0
                // exists and is a MovieAndAsk.
                return (MovieAndAsk) pageBase.getData().get(0);
            }
        }).distinctUntilChanged().subscribe(SubscriberUtils.toSubscriber(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                bindAsk((MovieAndAsk) obj);
            }

            private void bindAsk(MovieAndAsk movieAndAsk) {
                if (PatchProxy.isSupport(new Object[]{movieAndAsk}, this, patchRedirect, false, "b34515679641abb2e345867c0441676a", 4611686018427387904L, new Class[]{MovieAndAsk.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{movieAndAsk}, this, patchRedirect, false, "b34515679641abb2e345867c0441676a", new Class[]{MovieAndAsk.class}, Void.TYPE);
                } else if (QAAnswerListFragment.getHost(QAAnswerListFragment.this) != null) {
                    QAAnswerListFragment.getHost(QAAnswerListFragment.this).onMovieAndAsk(movieAndAsk);
                }
            }
        }));
        // Only LoadState.ERROR has an effect here; every other state is ignored by this
        // subscriber.
        this.viewModel.observeStates().compose(this.<LoadState>bindToLifecycle()).subscribe(SubscriberUtils.toSubscriber(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                onLoadState((LoadState) obj);
            }

            private void onLoadState(LoadState loadState) {
                if (PatchProxy.isSupport(new Object[]{loadState}, this, patchRedirect, false, "ba7c258c89d3ea0202a0598bd10e64ed", 4611686018427387904L, new Class[]{LoadState.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{loadState}, this, patchRedirect, false, "ba7c258c89d3ea0202a0598bd10e64ed", new Class[]{LoadState.class}, Void.TYPE);
                } else if (loadState == LoadState.ERROR) {
                    // The toast asks the user to check whether the network connection is down.
                    ToastUtils.show(QAAnswerListFragment.this.getActivity(), "请检查网络连接是否断开！");
                }
            }
        }));
        // An AnswerCountSyncData event from SyncManager does not refetch anything; refreshCount
        // only calls notifyDataSetChanged, so the adapter redraws its current items and picks up
        // any counts changed elsewhere.
        SyncManager.getInstance(getContext()).observe(AnswerCountSyncData.class).compose(this.<AnswerCountSyncData>bindToLifecycle()).subscribe(SubscriberUtils.toSubscriber(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                refreshCount((AnswerCountSyncData) obj);
            }

            private void refreshCount(AnswerCountSyncData answerCountSyncData) {
                if (PatchProxy.isSupport(new Object[]{answerCountSyncData}, this, patchRedirect, false, "e9a3d32cec5aa463a152404fda0ddc55", 4611686018427387904L, new Class[]{AnswerCountSyncData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{answerCountSyncData}, this, patchRedirect, false, "e9a3d32cec5aa463a152404fda0ddc55", new Class[]{AnswerCountSyncData.class}, Void.TYPE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f99485f634f6ce820e891ae024421b3", 4611686018427387904L, new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f99485f634f6ce820e891ae024421b3", new Class[0], ViewFactory.class);
        }
        // Kept in guide so that onViewCreated can later get the recycler view built from this
        // pull-to-refresh layout.
        this.guide = new LayoutViewProvider<>(R.layout.movie_compat_pull_to_refresh_rc);
        return this.guide;
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3d8cfec7aaf49a726a573f1f30e654f3", 4611686018427387904L, new Class[0], BaseViewModel2.class)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3d8cfec7aaf49a726a573f1f30e654f3", new Class[0], BaseViewModel2.class);
        }
        // The view model pages through AnswerListInteractor using the shared
        // SchedulerProvider.INSTANCE; keeping it in viewModel lets onViewCreated subscribe to it.
        this.viewModel = new ListViewModel<>(new AnswerListInteractor(getContext(), SchedulerProvider.INSTANCE));
        return this.viewModel;
    }

    @Override
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "48a83406d217cd81b38c1ddbd86cadfa", 4611686018427387904L, new Class[0], PageRequest.class)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "48a83406d217cd81b38c1ddbd86cadfa", new Class[0], PageRequest.class);
        }
        // Wraps the ask id read in onCreate, so this must run after onCreate or the request would
        // carry 0.
        this.request = new PageRequest<>(Long.valueOf(this.askId));
        // Uses CachePolicy2.PreferNetWork as the cache policy for this request.
        this.request.setCachePolicy(CachePolicy2.PreferNetWork);
        // Paging starts from a PageCursor constructed with 10.
        this.request.setPaging(new PageCursor(10));
        return this.request;
    }
}
