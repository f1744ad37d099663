/*
 * Wraps a MainCoordinatorLayout in a vertical pull-to-refresh container and bridges it to Rx
 * streams. The base class gets its content from createRefreshableView, which builds the layout and
 * keeps it in mainLayout. A pull may begin only while that layout reports its app bar as expanded.
 * A pull reaches onRefresh, which emits on refreshSubject for anyone observing getRefreshEvents.
 * Indicator state flows back in through subscribe: each Boolean passes through RefreshSubscriber
 * and notifyRefreshing to onRefreshingChanged. Top padding is rewritten on every setPadding call.
 */
package com.sankuai.movie.community.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public final class MainPullToRefreshView extends PullToRefreshBase<MainCoordinatorLayout> implements PullToRefreshBase.OnRefreshListener<MainCoordinatorLayout>, ICompatPullToRefreshView<MainCoordinatorLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by createMainLayout. It stays null until the base class asks for its
     * refreshable view, which is why setExpanded checks it first.
     */
    public MainCoordinatorLayout mainLayout;
    /**
     * Emits one null item per refresh reaching onRefresh. A PublishSubject delivers only to
     * subscribers present at the moment of emission, so earlier refreshes are not replayed.
     */
    public PublishSubject<Void> refreshSubject;

    @Override
    public final MainCoordinatorLayout createRefreshableView(Context context, AttributeSet attributeSet) {
        return createMainLayout(context, attributeSet);
    }

    /**
     * Null is always passed up in place of attributeSet. The subject is created before this view
     * registers itself as the refresh listener, so onRefresh has a subject to emit on once set-up
     * completes.
     */
    private MainPullToRefreshView(Context context, AttributeSet attributeSet) {
        super(context, (AttributeSet) null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 388197)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 388197);
            return;
        }
        this.refreshSubject = PublishSubject.create();
        setOnRefreshListener(this);
    }

    public MainPullToRefreshView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12321511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12321511);
        }
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    private MainCoordinatorLayout createMainLayout(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5897397)) {
            return (MainCoordinatorLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5897397);
        }
        // Only the context is passed, so the layout goes through its one-argument constructor
        // chain with no attributes.
        this.mainLayout = new MainCoordinatorLayout(context);
        return this.mainLayout;
    }

    @Override
    public final boolean isReadyForPullStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1476204)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1476204)).booleanValue();
        }
        // A pull only starts while the app bar is fully expanded.
        return getRefreshableView().isExpanded();
    }

    @Override
    public final com.handmark.pulltorefresh.library.internal.LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray typedArray) {
        Object[] objArr = {context, mode, typedArray};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12289717)) {
            return (com.handmark.pulltorefresh.library.internal.LoadingLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12289717);
        }
        com.handmark.pulltorefresh.library.internal.LoadingLayout loadingLayout = super.createLoadingLayout(context, mode, typedArray);
        final View findViewById = loadingLayout.findViewById(R.id.fl_inner);
        // The resize is posted rather than done immediately, so it runs on a later pass of the UI
        // thread's queue, when the inner view may have layout parameters. If they are still null,
        // the height is left unchanged.
        loadingLayout.post(new Runnable() {
            @Override
            public final void run() {
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = DimensionUtils.dpToPx(70.0f);
                    findViewById.setLayoutParams(layoutParams);
                }
            }
        });
        return loadingLayout;
    }

    /**
     * Left, right and bottom pass through unchanged. For example, setPadding(0, 8, 0, 0) with 2px
     * per dp and a 48px status bar gives a top of 148px, while setPadding(0, 0, 0, 0) keeps a top
     * of 0.
     */
    @Override
    public final void setPadding(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9139607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9139607);
        } else {
            // Any non-zero top padding is replaced by 50dp plus the status bar height.
            super.setPadding(i, i2 != 0 ? DimensionUtils.dpToPx(50.0f) + DimensionUtils.getStatusBarHeight() : i2, i3, i4);
        }
    }

    /**
     * true turns the indicator on and false calls onRefreshComplete(). A null value throws NullPointerException
     * when unboxed.
     */
    private void onRefreshingChanged(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10641011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10641011);
        } else if (bool.booleanValue()) {
            setRefreshing(true);
        } else {
            onRefreshComplete();
        }
    }

    /**
     * Static bridge that lets RefreshSubscriber reach the private onRefreshingChanged.
     */
    public static void notifyRefreshing(MainPullToRefreshView view, Boolean refreshing) {
        view.onRefreshingChanged(refreshing);
    }

    @Override
    public final Subscription subscribe(Observable<Boolean> observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1960185)) {
            return (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1960185);
        }
        return observable.subscribe(new RefreshSubscriber(this));
    }

    /**
     * Changes only the inner layout's cached offset, and does nothing before createRefreshableView
     * has run. Passing false makes isReadyForPullStart return false until the app bar next reports
     * an offset of 0.
     */
    public final void setExpanded(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1380008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1380008);
        } else if (this.mainLayout != null) {
            this.mainLayout.setExpanded(z);
        }
    }

    @Override
    public final Observable<Void> getRefreshEvents() {
        return this.refreshSubject;
    }

    @Override
    public final boolean isReadyForPullEnd() {
        return false;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<MainCoordinatorLayout> pullToRefreshBase) {
        Object[] objArr = {pullToRefreshBase};
        ChangeQuickRedirect changeQuickRedirect = MainPullToRefreshView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15911059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15911059);
        } else {
            this.refreshSubject.onNext(null);
        }
    }
}
