/*
 * Wraps the given DataLoader in a PageLoader, so each page the base presenter loads first passes
 * through onPageLoaded on the main thread. onPageLoaded records the page's total count and hands
 * the page's items to every listener. The base ComponentPresenter still drives the loading, the
 * binders and the container.
 */
package com.drarevel.android.component.paging;

import com.drarevel.android.component.data.DataLoader;
import com.drarevel.android.component.model.DataListener;
import com.drarevel.android.component.presenter.ComponentPresenter;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A presenter of paged lists: it keeps the server's total count from the pages it loads and tells
 * its listeners of each page's items, on the main thread.
 */
public class PagingPresenter<T> extends ComponentPresenter<List<T>> {
    private final List<DataListener> listeners = new ArrayList<>();
    private int totalCount;

    public PagingPresenter(DataLoader loader) {
        this(new PageLoader(loader));
    }

    /**
     * The public constructor builds the PageLoader and passes it through here so this presenter
     * can set the loader's back-reference. The superclass constructor only stores the loader, so
     * the back-reference is in place before any load can run.
     */
    private PagingPresenter(PageLoader loader) {
        super(loader);
        loader.presenter = this;
    }

    public void addListener(DataListener listener) {
        this.listeners.add(listener);
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    void onPageLoaded(PageBase page) {
        if (page != null) {
            this.totalCount = page.getPagingTotal();
        }
        // The loop runs over a copy, so a listener may add listeners from onData. A null page
        // leaves totalCount as it was and sends null to each listener.
        for (DataListener listener : new ArrayList<>(this.listeners)) {
            listener.onData(page != null ? page.getData() : null);
        }
    }

    private static class PageLoader implements DataLoader {
        private final DataLoader loader;
        PagingPresenter presenter;

        PageLoader(DataLoader loader) {
            this.loader = loader;
        }

        @Override
        public Observable<? extends PageBase> load(boolean force, int offset, long time) {
            return this.loader.load(force, offset, time).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<PageBase>() {
                @Override
                public void call(PageBase page) {
                    PageLoader.this.presenter.onPageLoaded(page);
                }
            });
        }
    }
}
