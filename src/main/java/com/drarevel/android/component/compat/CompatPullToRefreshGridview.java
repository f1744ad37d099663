/*
 * A pull-to-refresh GridView that turns each completed pull into an event and shows or hides its
 * refreshing header from a Boolean stream. The constructor creates the subject and registers the
 * view as its own refresh listener. So onRefresh pushes a null item into refreshSubject, which
 * getRefreshEvents hands out directly. In the other direction, subscribe routes every Boolean
 * through GridViewRefreshAction and the static onRefreshStateChanged into applyRefreshing.
 */
package com.drarevel.android.component.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * GridView 作为 Content 的 下拉刷新View,兼顾了PullToRefresh 接口
 */
public class CompatPullToRefreshGridview extends PullToRefreshGridView implements PullToRefreshBase.OnRefreshListener<GridView>, ICompatPullToRefreshView<GridView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A PublishSubject replays nothing, so a pull that happens before anyone subscribes to
     * getRefreshEvents is lost.
     */
    public PublishSubject<Void> refreshSubject;

    public CompatPullToRefreshGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12448381)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12448381);
            return;
        }
        refreshSubject = PublishSubject.create();
        // Must come after the subject is created, since onRefresh writes into it.
        setOnRefreshListener(this);
    }

    @Override
    public Subscription subscribe(Observable<Boolean> refreshing) {
        if (PatchProxy.isSupport(new Object[]{refreshing}, this, changeQuickRedirect, 13813263)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{refreshing}, this, changeQuickRedirect, 13813263);
        }
        // Each emitted Boolean drives the header, on the main thread as in PullToRefreshHelper.
        return refreshing.observeOn(AndroidSchedulers.mainThread()).subscribe(
                new GridViewRefreshAction(this));
    }

    /**
     * update refreshing
     */
    private void applyRefreshing(Boolean refreshing) {
        if (PatchProxy.isSupport(new Object[]{refreshing}, this, changeQuickRedirect, 11467838)) {
            PatchProxy.accessDispatch(new Object[]{refreshing}, this, changeQuickRedirect, 11467838);
            return;
        }
        // A null Boolean throws a NullPointerException when it is unboxed in this test.
        if (refreshing) {
            setRefreshing(true);
        } else {
            onRefreshComplete();
        }
    }

    @Override
    public Observable<Void> getRefreshEvents() {
        // The same subject is returned on every call, with no share or scheduler applied, so
        // events arrive on whatever thread calls onRefresh.
        return refreshSubject;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<GridView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, 10906791)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, 10906791);
            return;
        }
        // Items carry no data; only their arrival marks a refresh.
        refreshSubject.onNext(null);
    }

    // Lets GridViewRefreshAction reach the private applyRefreshing
    public static void onRefreshStateChanged(CompatPullToRefreshGridview gridview, Boolean refreshing) {
        gridview.applyRefreshing(refreshing);
    }
}
