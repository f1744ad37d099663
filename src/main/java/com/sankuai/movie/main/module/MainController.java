/*
 * A controller is built once through its Builder. Each refresh then either replays cached rows or
 * runs provider.load on the io scheduler and handles the result on the main thread. Both paths end
 * in show, which fills the list, picks EMPTY or NORMAL, and sets the container's status when the
 * RefreshStatus allows. Loaded rows go into the static MainBlockCache, so every controller reads
 * the last list that any of them stored. destroy cancels the loads that refresh started.
 */
package com.sankuai.movie.main.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.controller.IController;
import com.drarevel.android.component.refresh.RefreshContainer;
import com.drarevel.android.component.status.RefreshStatus;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.rest.model.community.Feed;
import com.sankuai.movie.community.MainFeedProvider;
import com.sankuai.movie.main.MainFragmentListener;
import com.sankuai.movie.net.loader.RecyclerViewTarget;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the main page's rows into its list and shows the page's state in its container. A refresh
 * that does not load anew shows the rows kept in MainBlockCache when there are any.
 */
public class MainController implements IController {
    private final Activity activity;
    private final HeaderFooterRcview recyclerView;
    private final RefreshContainer refreshContainer;
    private final View actionBar;
    private final MainFragmentListener listener;
    private final ViewGroup container;
    private final MainFeedProvider provider;
    /**
     * Holds the subscription that refresh starts itself, so destroy can cancel a load that is
     * still running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private MainController(Builder builder) {
        this.activity = builder.activity;
        this.recyclerView = builder.recyclerView;
        this.refreshContainer = builder.refreshContainer;
        this.actionBar = builder.actionBar;
        this.listener = builder.listener;
        this.container = builder.container;
        // Each controller owns its own provider, created from the activity set on the builder.
        this.provider = new MainFeedProvider(activity);
    }

    /**
     * Cached rows are used only when status.refresh is false and the cache is not null. A cached
     * list of zero rows still counts: it shows EMPTY without loading.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<LoadState> refresh(RefreshStatus status) {
        List<Feed> cached = (List<Feed>) MainBlockCache.get();
        if (!status.refresh && cached != null) {
            return Observable.just(show(cached, status));
        }
        // LOADING is set before the request starts, and only when this refresh is allowed to
        // change the container.
        if (status.changeStatus) {
            refreshContainer.setStatus(LoadState.LOADING);
        }
        // The chain ends in cache(), so the subscription taken below, which starts the load at
        // once, shares one request with whatever the caller subscribes.
        Observable<LoadState> result = provider.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    // The list is cached before it is shown, so a later non-forced refresh, even
                    // on a rebuilt page, reuses it.
                    MainBlockCache.put(list);
                    LoadState state = show(list, status);
                    if (status.refresh) {
                        // Only a forced refresh notifies the listener. A first load that found no
                        // cache does not.
                        listener.postMainRefreshEvent();
                    }
                    return state;
                })
                .onErrorReturn(throwable -> {
                    // A failure becomes an ERROR value rather than an error signal, so subscribers
                    // to the returned observable never get onError.
                    if (status.changeStatus) {
                        refreshContainer.setStatus(LoadState.ERROR);
                    }
                    return LoadState.ERROR;
                })
                .cache();
        subscriptions.add(result.subscribe());
        return result;
    }

    /**
     * Shared by the cached and loaded paths. It sets the data, then the status, then asks the
     * listener to refresh adapter items on every call.
     */
    private LoadState show(List<Feed> list, RefreshStatus status) {
        new RecyclerViewTarget<Feed>(recyclerView).setData(list);
        // Example: a null list or one of zero feeds gives EMPTY, and a list of three feeds gives
        // NORMAL.
        LoadState state = list == null || list.isEmpty() ? LoadState.EMPTY : LoadState.NORMAL;
        if (status.changeStatus) {
            refreshContainer.setStatus(state);
        }
        listener.refreshAdapterItems();
        return state;
    }

    /**
     * clear, unlike unsubscribe, leaves the composite usable, so later refresh calls can still add
     * and track loads.
     */
    public void destroy() {
        subscriptions.clear();
    }

    /**
     * Each setter returns the builder for chaining, and build checks nothing, so any field left
     * unset reaches the controller as null.
     */
    public static class Builder {
        private Activity activity;
        private HeaderFooterRcview recyclerView;
        private RefreshContainer refreshContainer;
        private View actionBar;
        private MainFragmentListener listener;
        private ViewGroup container;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder recyclerView(HeaderFooterRcview recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder refreshContainer(RefreshContainer refreshContainer) {
            this.refreshContainer = refreshContainer;
            return this;
        }

        public Builder actionBar(View actionBar) {
            this.actionBar = actionBar;
            return this;
        }

        public Builder listener(MainFragmentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public MainController build() {
            return new MainController(this);
        }
    }
}
