/*
 * Wraps a PullToRefreshListView, which the two-argument constructor creates and stretches to fill
 * this frame, behind the MoviePullToRefreshView bridge. A pull on the widget reaches the listener
 * built from this, and onPullRefresh turns it into a true on refreshSubject. Callers reach the
 * list through getRefreshableView and end the refreshing state with refresh(). Each method except
 * getRefreshSubject first asks PatchProxy.isSupport about patchRedirect, and when that holds it
 * runs accessDispatch instead of its own body.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.movie.tradebase.bridge.MoviePullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Hosts the pull-to-refresh widget PullToRefreshListView so that it fills this frame, and hands out refreshSubject
 * through getRefreshSubject.
 */
public class MoviePdPullToRefreshListView extends FrameLayout implements MoviePullToRefreshView<ListView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once per view in the two-argument constructor. A PublishSubject hands each value
     * only to the subscribers present at that moment, so a pull made before anyone subscribes is
     * not replayed later.
     */
    public PublishSubject<Boolean> refreshSubject;
    public PullToRefreshListView refreshView;

    public MoviePdPullToRefreshListView(Context context) {
        // Runs the two-argument constructor first, so the subject, the inner list and its listener
        // all exist before the PatchProxy check below.
        this(context, null);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "343094ef1e47c594f2933b58d7e238a5", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "343094ef1e47c594f2933b58d7e238a5", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MoviePdPullToRefreshListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, patchRedirect, false, "e739b65e287a6f72dd24fa8a17a67da5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e739b65e287a6f72dd24fa8a17a67da5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The subject is created before the listener is attached, so a pull that reaches
        // onPullRefresh finds it already set.
        this.refreshSubject = PublishSubject.create();
        this.refreshView = new PullToRefreshListView(context);
        this.refreshView.setOnRefreshListener(new MoviePdRefreshListener(this));
        // MATCH_PARENT in both directions makes the inner widget take up the whole frame.
        addView(this.refreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Called by the refresh listener; notifies subscribers that a pull-to-refresh happened.
    public final void onPullRefresh(PullToRefreshBase pullToRefreshView) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshView}, this, patchRedirect, false, "e15bf3b101d620df4caa5e8daa4d7dcc", new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshView}, this, patchRedirect, false, "e15bf3b101d620df4caa5e8daa4d7dcc", new Class[]{PullToRefreshBase.class}, Void.TYPE);
        } else {
            // The value is always true and carries no data.
            this.refreshSubject.onNext(true);
        }
    }

    @Override
    public ListView getRefreshableView() {
        // Returns the ListView inside the wrapper, not the wrapper, so adapters and scroll
        // settings go on the actual list.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eb6425543bd2633b653a829b63fec266", new Class[0], ListView.class) ? (ListView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eb6425543bd2633b653a829b63fec266", new Class[0], ListView.class) : this.refreshView.getRefreshableView();
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "853ceac031de7db9fc29e9a30d131d6d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "853ceac031de7db9fc29e9a30d131d6d", new Class[0], Void.TYPE);
        } else {
            // Despite its name, this ends the current refresh by marking it complete on the
            // widget; it does not start a new load.
            this.refreshView.onRefreshComplete();
        }
    }

    @Override
    public final boolean isRefreshing() {
        // Reads the widget's own state each time; no copy of it is kept here.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "efa557f0efe0bb3088d0c412705e1324", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "efa557f0efe0bb3088d0c412705e1324", new Class[0], Boolean.TYPE)).booleanValue() : this.refreshView.isRefreshing();
    }

    @Override
    public final Observable<Boolean> getRefreshSubject() {
        // Typed as Observable, so callers see only the subscribing side of the subject.
        return this.refreshSubject;
    }
}
