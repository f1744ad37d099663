/*
 * Drives one component's load cycle. request cancels any running load and calls the DataLoader on
 * the io scheduler. On the main thread, onPage then updates the paging state, feeds every binder
 * and then the model, and switches the container to content or empty. load and loadMore share the
 * paging state (loaded, hasMore, nextOffset, time), so loadMore continues from the last page that
 * arrived. Only loads before the first successful one show the loading and error screens; after
 * that, failures reach only the model.
 */
package com.drarevel.android.component.presenter;

import com.drarevel.android.component.core.ComponentContainer;
import com.drarevel.android.component.data.DataLoader;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.view.ComponentView;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

/**
 * Loads a component's pages through its DataLoader and hands them to the model and the list
 * binders, while the container shows loading, content, empty or error. load starts at once; the
 * returned stream emits true when the page arrived and false when the load failed.
 */
public class ComponentPresenter<D> {
    private final DataLoader loader;
    private final List<RecyclerComponentBinder> binders = new ArrayList<>();
    private ComponentModel<D> model;
    private ComponentContainer container;
    private Subscription subscription;
    private boolean loaded;
    private boolean hasMore;
    private int nextOffset;
    private long time;

    public ComponentPresenter() {
        this(null);
    }

    public ComponentPresenter(DataLoader loader) {
        this.loader = loader;
    }

    public void bindModel(ComponentModel<D> model) {
        this.model = model;
    }

    public void bindView(ComponentView view) {
        if (this.container == null) {
            this.container = view;
        }
    }

    /**
     * The container shows the first load, which starts here.
     */
    public void setContainer(ComponentContainer container) {
        this.container = container;
        load(false);
    }

    public void addBinder(RecyclerComponentBinder binder) {
        binders.add(binder);
    }

    /**
     * The host reports, once its view is made and again when shown, whether it is visible; the
     * first report loads the data.
     */
    public void notifyVisible(boolean visible) {
        // Only release clears subscription, so this loads only when nothing has arrived and no
        // request has started since the last release.
        if (!loaded && subscription == null) {
            load(false);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public Observable<Boolean> load(boolean force) {
        return request(force, 0);
    }

    public Observable<Boolean> loadMore() {
        return request(false, nextOffset);
    }

    private Observable<Boolean> request(boolean force, final int offset) {
        // An AsyncSubject emits its one value on completion, so a caller that subscribes after the
        // page arrived still gets the result. With no loader it completes at once with false.
        final AsyncSubject<Boolean> result = AsyncSubject.create();
        if (loader == null) {
            result.onNext(false);
            result.onCompleted();
            return result;
        }
        // Cancels the running request first, so the older request no longer delivers into onPage.
        release();
        if (!loaded && container != null) {
            container.showLoading();
        }
        // A first page sends time 0, and later pages send the timestamp of the first page.
        // Example: a first page with timestamp 1000 and 20 items makes loadMore call load(false,
        // 20, 1000).
        subscription = loader.load(force, offset, offset == 0 ? 0 : time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PageBase>() {
                    @Override
                    public void call(PageBase page) {
                        onPage(page, offset);
                        result.onNext(true);
                        result.onCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (!loaded && container != null) {
                            container.showError(error);
                        }
                        if (model != null) {
                            model.onError(error);
                        }
                        result.onNext(false);
                        result.onCompleted();
                    }
                });
        return result;
    }

    private void onPage(PageBase page, int offset) {
        List data = page != null ? page.getData() : null;
        int size = data != null ? data.size() : 0;
        loaded = true;
        hasMore = page != null && page.hasMore();
        // Example: a first page of 20 items gives nextOffset 20, and a following page of 15 makes
        // it 35. hasMore always takes the newest page's flag.
        nextOffset = offset + size;
        if (page != null && offset == 0) {
            time = page.timestamp;
        }
        for (RecyclerComponentBinder binder : binders) {
            // A page at offset 0 replaces each binder's items, and a page at any later offset is
            // appended.
            binder.bind(data, offset > 0);
        }
        if (model != null) {
            model.onNext((D) data);
            model.onCompleted();
        }
        if (container != null) {
            // The empty screen is shown only for an empty first page; an empty later page keeps
            // the content showing.
            if (offset == 0 && size == 0) {
                container.showEmpty();
            } else {
                container.showContent();
            }
        }
    }

    public void release() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public void destroy() {
        release();
    }
}
