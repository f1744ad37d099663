/*
 * Drives a list screen from a PublishSubject: createDataSource is called after subscribing, and
 * each item the subject emits is turned into rows by convert and shown through a
 * BaseImageListAdapter made by createAdapter. The subject is created in the constructor and
 * subscribed once, in onActivityCreated after super, and that one subscription also serves later
 * refresh calls, since refresh only reruns createDataSource. Loaded data, null data and errors all
 * end with setForceRefresh(true); null data and non-null errors show the error state.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public abstract class RxPresenterFragment<D, I> extends LoadingListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One per fragment instance; it feeds items of type D to the subscription made in
     * unsubscribeAll.
     */
    public PublishSubject<D> subject;

    public abstract BaseImageListAdapter<I> createAdapter();

    public abstract void createDataSource();

    public abstract List<I> convert(D d2);

    public RxPresenterFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in every method here, a redirect registered for this id replaces the body, so the
        // subject would then not be created here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12631085)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12631085);
            return;
        }
        this.subject = PublishSubject.create();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15650207)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15650207);
            return;
        }
        super.onActivityCreated(bundle);
        // Subscribing and the first load come only after super.onActivityCreated has returned.
        onUserProfileOpened();
    }

    private void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14633590)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14633590);
            return;
        }
        // The subscription below is made before createDataSource runs. A PublishSubject does not
        // replay, so only items emitted after subscribing reach onDataLoaded.
        unsubscribeAll();
        createDataSource();
    }

    private void unsubscribeAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6253399)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6253399);
        } else {
            // The subscription is registered at once on the calling thread, but results and errors are handled
            // on the main thread, where views may be touched. addSubscription keeps the
            // subscription.
            addSubscription(this.subject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<D>() {
                @Override
                public final void call(D d2) {
                    RxPresenterFragment.this.onDataLoaded(d2);
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                    RxPresenterFragment.this.onLoadError((Throwable) obj);
                }
            }));
        }
    }

    /**
     * Reached on the main thread for every item the subject emits; overridable, so subclasses can
     * change how a load is shown.
     */
    public void onDataLoaded(D d2) {
        Object[] objArr = {d2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14582904)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14582904);
            return;
        }
        // The adapter is made only on the first load. The result of getListAdapter is then cast to
        // BaseImageListAdapter, so it must return the adapter set here.
        if (getListAdapter() == null) {
            setAdapter2(createAdapter());
        }
        // A null item is treated as a failed load, not as an empty list.
        if (d2 != null) {
            ((BaseImageListAdapter) getListAdapter()).setData(convert(d2));
        } else {
            setErrorShown(true);
        }
        // Set on both the data path and the null path, as onLoadError also does.
        setForceRefresh(true);
    }

    public final void onLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15071331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15071331);
            return;
        }
        setForceRefresh(true);
        // A null throwable hides the error state instead of showing it.
        showError(th);
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11560940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11560940);
            return;
        }
        super.refresh();
        // No new subscription is made; the one from onActivityCreated stays in place for this
        // reload.
        createDataSource();
    }

    public void showError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8555958)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8555958);
        } else {
            // Example: showError(null) calls setErrorShown(false), clearing the error state, while
            // any throwable sets it to true.
            setErrorShown(th != null);
        }
    }
}
