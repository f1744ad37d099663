/*
 * Wires view events to view-model loading with RxJava 1 observables. bindRefresh turns each
 * pull-to-refresh event into a load that forces the network. It also hands the refresh view the
 * view model's loading flags, keeping only the false ones. bindSubscriptions pushes paging states
 * into a LoadMoreScrollListener and requests the next page for each load-more event accepted while
 * the model is idle. It returns both of its subscriptions as one composite that the caller
 * unsubscribes.
 */
package com.drarevel.android.presentation.base.guide;

import androidx.annotation.NonNull;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.IsLoadingFunc;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 用于连接View和ViewModel的帮助类
 */
public final class GuideBindings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将下拉刷新事件和强制走网络的加载绑定在一起
     */
    public static void bindRefresh(@NonNull final ICompatPullToRefreshView refreshView,
                                   @NonNull final ViewModel viewModel,
                                   @NonNull final PageParams params) {

        Object[] objArr = {refreshView, viewModel, params};
        ChangeQuickRedirect changeQuickRedirect = GuideBindings.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7723634)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7723634);
            return;
        }
        // The subscription made here is not returned, so its lifetime follows the refresh event
        // stream rather than the caller.
        refreshView.getRefreshEvents()
                .subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public final void call(Void value) {
                        refresh(value);
                    }

                    private void refresh(Void event) {
                        // The same params object is reused for every refresh, with
                        // CachePolicy2.ForceNetWork applied through setSchedulers before each
                        // load.
                        viewModel.load(params.setSchedulers(CachePolicy2.ForceNetWork));
                    }
                }));
        // Each state maps through IsLoadingFunc to a Boolean and only false values pass, so the
        // view receives false for each state that is not loading, and loading states are dropped.
        refreshView.subscribe(viewModel
                .observeStates()
                .map(new IsLoadingFunc())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public final Boolean call(Boolean isLoading) {
                        return negate(isLoading);
                    }

                    private Boolean negate(Boolean isLoading) {
                        return !isLoading;
                    }
                }));
    }

    /**
     * 将PageRequest的状态通知给LoadMoreScrollListener
     *
     * @param scrollListener 滚动加载更多
     * @param viewModel      viewModel
     * @return 绑定的所有的subscriptions
     */
    @NonNull
    public static Subscription bindSubscriptions(@NonNull LoadMoreScrollListener scrollListener,
                                                 @NonNull final PageViewModel viewModel) {

        Object[] objArr = {scrollListener, viewModel};
        ChangeQuickRedirect changeQuickRedirect = GuideBindings.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3769158)) {
            return (Subscription) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3769158);
        }
        @SuppressWarnings("deprecation")
        final CompositeSubscription subscriptions = new CompositeSubscription();
        subscriptions.add(scrollListener.bindLoadState(viewModel.observePageStates()));
        subscriptions.add(scrollListener
                .loadMoreEvents(new Func1<Void, Boolean>() {
                    @Override
                    public final Boolean call(Void v) {
                        return isNotLoading(v);
                    }

                    private Boolean isNotLoading(Void v) {
                        return !viewModel.isLoading();
                    }
                })
                .subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public final void call(Void value) {
                        loadNextPage(value);
                    }

                    private void loadNextPage(Void event) {
                        // Each event that reaches this subscriber asks for exactly one further
                        // page.
                        viewModel.loadNextPage();
                    }
                })));
        return subscriptions;
    }
}
