/*
 * Extends SimpleViewModel so that the first load creates a state view, attaches it as the header
 * of the MainPageCoordinatorView given by the ViewProvider, and subscribes that StateLayout to
 * observeStates. The subscribed flag makes later loads skip this setup. observeData gives out a
 * new BehaviorSubject-backed stream on every call.
 */
package com.sankuai.movie.main.view;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 基于SimpleViewModel，首次加载时把状态视图挂到MainPageCoordinatorView的头部
 */
public final class MainPagePresenter<P, VM> extends SimpleViewModel<P, VM> {

    public ViewProvider viewProvider;

    /**
     * Only ever set to true, after the state view setup; volatile makes that write visible across
     * threads.
     */
    public volatile boolean subscribed = false;

    public MainPagePresenter(UseCase<P, VM> useCase, ViewProvider viewProvider) {
        super(useCase);
        this.viewProvider = viewProvider;
    }

    @Override
    public final void onBeforeLoad(PageParams<P> params) {
        super.onBeforeLoad(params);
        if (!subscribed) {
            StateLayout state = viewProvider.createStateLayout();
            MainPageCoordinatorView coordinatorBehavior = viewProvider.getCoordinatorView();

            // The coordinator is passed to createView even if it is null; the null check comes
            // only before attaching.
            View stateView = state.createView(coordinatorBehavior);
            // The view is detached first because Android throws IllegalStateException when a view
            // that already has a parent is added to another one.
            if (stateView.getParent() != null) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }

            //没有LayoutParams时设置默认宽高
            if (stateView.getLayoutParams() == null) {
                stateView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // With no coordinator the view is not attached, yet the state subscription still
            // happens and subscribed becomes true, so setup is not tried again.
            if (coordinatorBehavior != null) {
                coordinatorBehavior.setHeaderContent(stateView);
            }
            observeStates().subscribe(state);
            subscribed = true;
        }
    }

    //每次调用都重新创建dataSubject
    @Override
    public final Observable<VM> observeData() {
        // Each call replaces the subject, and anyone who subscribed to an earlier returned stream
        // stays on the replaced subject; share() lets the subscribers of one returned stream use a
        // single upstream subscription.
        if (dataSubject.hasObservers()) {
            dataSubject = null;
        }
        dataSubject = BehaviorSubject.create();
        return dataSubject.share();
    }

    /**
     * 提供状态视图和首页协调布局
     */
    public interface ViewProvider {
        StateLayout createStateLayout();

        MainPageCoordinatorView getCoordinatorView();
    }
}
