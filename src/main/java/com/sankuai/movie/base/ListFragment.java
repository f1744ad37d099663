/*
 * Loads list data through an RxJava PublishSubject. handleData subscribes to it on the Android
 * main thread, and the subclass's onLoadData starts the work whose results reach onLoadDataSuccess
 * or onLoadDataFailed. On success the adapter from createAdapter is made on first use and filled
 * with getList(d), or the empty state is set when d is null. On failure the list is shown with the
 * empty state. autoLoad decides whether onActivityCreated calls initData, and refresh calls
 * onLoadData again over the subscriptions that already exist.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class ListFragment<D, I> extends DrareVelBaseListFragment {
    public static final int LOADER_ID = 100;
    public static final String TAG_REFRESH = "refresh";
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean needRefreshData;
    /**
     * A PublishSubject hands each item only to the subscribers present at that moment and replays
     * nothing; once it has signalled an error it is terminated and delivers no further items.
     */
    public rx.subjects.PublishSubject<D> publishSubject;


    public abstract BaseListAdapter<I> createAdapter();

    public abstract void onLoadData();

    public abstract List<I> getList(D d);

    public ListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a0c3b54ed0de2b58ab016749f40ff28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a0c3b54ed0de2b58ab016749f40ff28");
            return;
        }
        this.publishSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8891a3ca88ba1f57665c3c67b46c3674", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8891a3ca88ba1f57665c3c67b46c3674");
            return;
        }
        super.onActivityCreated(bundle);
        if (autoLoad()) {
            initData();
        }
    }

    public void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c78525e723810b3618cf53168f235344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c78525e723810b3618cf53168f235344");
            return;
        }
        // The subscription is added first and loading is started afterwards. Each initData call
        // adds one more subscription.
        handleData();
        // Subscribing first matters because the subject replays nothing: an item emitted before
        // handleData subscribed would be lost.
        onLoadData();
    }

    /**
     * Returning false skips initData in onActivityCreated; the subclass must then call initData
     * itself, or items on publishSubject reach no subscriber.
     */
    public boolean autoLoad() {
        return true;
    }

    public void handleData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69035ab4f419b30336680df6df70094b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69035ab4f419b30336680df6df70094b");
        } else {
            // observeOn moves both handlers to the main thread, so they can touch views whatever
            // thread emits; the subscription is registered through addSubscription.
            addSubscription(this.publishSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<D>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(D obj) {
                    Object[] objArr2 = {obj};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7fd164e89ff93263725c0ce22c91ba12", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7fd164e89ff93263725c0ce22c91ba12");
                        return;
                    }
                    ListFragment.this.onLoadDataSuccess(obj);
                }
            }, new rx.functions.Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Throwable th) {
                    Object[] objArr2 = {th};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "182f0a8179362ac6ce02bf3480f01520", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "182f0a8179362ac6ce02bf3480f01520");
                        return;
                    }
                    ListFragment.this.onLoadDataFailed(th);
                }
            }));
        }
    }

    /**
     * Creates the adapter only when none is set, so later results reuse it. Example: a non-null d
     * replaces the adapter's data with getList(d), while a null d leaves the old data and sets the
     * empty state; either way the list is then shown.
     */
    public void onLoadDataSuccess(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0404745087d5f980da800cd4ad04dd92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0404745087d5f980da800cd4ad04dd92");
            return;
        }
        if (getListAdapter() == null) {
            setListAdapter(createAdapter());
        }
        // Assumes the current adapter is a BaseListAdapter, as createAdapter returns; any other
        // adapter set on the list would fail this cast.
        if (d != null) {
            ((BaseListAdapter) getListAdapter()).setData(getList(d));
        } else {
            setEmptyState(true);
        }
        setListShown(true);
    }

    /**
     * Receives the error delivered through the subscription from handleData; the list is shown
     * first, then showEmptyView sets the empty state.
     */
    public void onLoadDataFailed(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d2b80c6937bdae378d3e302969bb821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d2b80c6937bdae378d3e302969bb821");
            return;
        }
        setListShown(true);
        showEmptyView(th);
    }

    /**
     * True only for a non-null bundle whose TAG_REFRESH entry is true; a null bundle or a missing
     * key gives false.
     */
    public boolean isParamsRefresh(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89d76a359e78d56fadbd7b14e5076a04", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89d76a359e78d56fadbd7b14e5076a04")).booleanValue();
        }
        return bundle != null && bundle.getBoolean(TAG_REFRESH, false);
    }

    /**
     * Runs the parent's refresh first, then loads again; no new subscription is added, so the new
     * results go to the subscriptions made by earlier initData calls.
     */
    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d04d1f00915692cfd633d92688dd7bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d04d1f00915692cfd633d92688dd7bd");
            return;
        }
        super.refresh();
        onLoadData();
    }

    /**
     * A non-null throwable sets the empty state to true and a null one to false; subclasses can
     * override this to react to the error differently.
     */
    public void showEmptyView(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f8f06fff919f40acd02b024de25397d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f8f06fff919f40acd02b024de25397d");
        } else {
            setEmptyState(th != null);
        }
    }
}
