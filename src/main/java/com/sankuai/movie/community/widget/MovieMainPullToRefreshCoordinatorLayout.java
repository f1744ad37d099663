/*
 * Puts a MovieMainCoordinatorLayout inside the pull-to-refresh base and allows only a vertical
 * pull from the top. A user pull reaches onRefresh, because the two-argument constructor registers
 * the view as its own listener. onRefresh emits on refreshSubject, which callers read through
 * getRefreshEvents. Callers drive the header the other way by passing an Observable<Boolean> to
 * subscribe. createRefreshableView builds the child and stores it in coordinatorLayout, where
 * isReadyForPullStart and setCoordinatorRefreshing reach it. The loading header's inner view gets
 * a fixed height once the view's message queue runs, and any nonzero top padding is replaced with
 * a computed value.
 */
package com.sankuai.movie.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;

public class MovieMainPullToRefreshCoordinatorLayout extends PullToRefreshBase<MovieMainCoordinatorLayout>
        implements PullToRefreshBase.OnRefreshListener<MovieMainCoordinatorLayout>, ICompatPullToRefreshView<MovieMainCoordinatorLayout> {

    /**
     * Read by every PatchProxy.isSupport call in this class; whenever one of those calls reports
     * support, the PatchProxy.accessDispatch result takes the place of the rest of that method's
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until createCoordinatorLayout runs, which is why setCoordinatorRefreshing checks it
     * before use.
     */
    public MovieMainCoordinatorLayout coordinatorLayout;

    /**
     * Emits one null per user pull; a PublishSubject does not replay, so only observers already
     * subscribed when onRefresh fires see that pull.
     */
    public rx.subjects.PublishSubject<Void> refreshSubject;

    public MovieMainPullToRefreshCoordinatorLayout(Context context) {
        // The PatchProxy check below runs only after the two-argument constructor has finished, so
        // a dispatch here cannot skip that constructor's setup.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6ee2e0e12ecf94f9d2e0073222c89fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6ee2e0e12ecf94f9d2e0073222c89fbe");
        }
    }

    public MovieMainPullToRefreshCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fbec97e55bd86bf2fe00f29514d102af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fbec97e55bd86bf2fe00f29514d102af");
            return;
        }
        // Created after super returns; getRefreshEvents returns this field as it stands when
        // called.
        this.refreshSubject = rx.subjects.PublishSubject.create();
        // Routes the base class's pull callback to onRefresh below, which turns each pull into an
        // emission on refreshSubject.
        setOnRefreshListener(this);
    }

    @Override
    public final MovieMainCoordinatorLayout createRefreshableView(Context context, AttributeSet attributeSet) {
        return createCoordinatorLayout(context, attributeSet);
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Vertical only, so pulls are measured along the y axis.
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    private MovieMainCoordinatorLayout createCoordinatorLayout(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8e9030565b91a18fd76c8524c7a37f5d", 4611686018427387904L)) {
            return (MovieMainCoordinatorLayout) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "8e9030565b91a18fd76c8524c7a37f5d");
        }
        // The attribute set is not passed on; the child is built from the context alone and kept
        // for later calls.
        this.coordinatorLayout = new MovieMainCoordinatorLayout(context);
        return this.coordinatorLayout;
    }

    @Override
    public final boolean isReadyForPullEnd() {
        // Always false, so a pull from the bottom end never starts; only the top pull in
        // isReadyForPullStart can start one.
        return false;
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53cc7291a0338dc2454a1ea764d448ae", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53cc7291a0338dc2454a1ea764d448ae")).booleanValue();
        }
        // Whether a top pull may begin is decided entirely by the child layout's own
        // isReadyForPullDown.
        return getRefreshableView().isReadyForPullDown();
    }

    @Override
    public final LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray typedArray) {
        if (PatchProxy.isSupport(new Object[]{context, mode, typedArray}, this, changeQuickRedirect, false, "e5b43398b044fde7f5320ed2ef00503b", 4611686018427387904L)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[]{context, mode, typedArray}, this, changeQuickRedirect, false, "e5b43398b044fde7f5320ed2ef00503b");
        }
        // The header comes from the base class unchanged, apart from the height of its inner view,
        // which is set later.
        LoadingLayout loadingLayout = super.createLoadingLayout(context, mode, typedArray);
        final View innerView = loadingLayout.findViewById(R.id.fl_inner);
        // The resize is posted rather than done here, so it runs from the view's message queue
        // after this method has returned the layout.
        loadingLayout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba33058ff645ecec63af20e91811f209", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba33058ff645ecec63af20e91811f209");
                    return;
                }
                ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
                // Layout params can be null before the inner view has a parent; in that case the
                // height is left as it is.
                if (layoutParams != null) {
                    // A fixed 70 dp, converted to pixels, replaces whatever height the header
                    // layout declared.
                    layoutParams.height = DimensionUtils.dpToPx(70.0f);
                    innerView.setLayoutParams(layoutParams);
                }
            }
        });
        return loadingLayout;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "ba983e406c05a56831eda95998305b63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "ba983e406c05a56831eda95998305b63");
            return;
        }
        // A zero top passes through unchanged, but any nonzero top is replaced. For example,
        // setPadding(0, 10, 0, 0) gives a top of dpToPx(50) plus the status bar height, while
        // setPadding(0, 0, 0, 0) keeps 0. Left, right and bottom are always passed through
        // unchanged.
        super.setPadding(left, top != 0 ? DimensionUtils.dpToPx(50.0f) + DimensionUtils.getStatusBarHeight() : top, right, bottom);
    }

    /**
     * Each true emitted calls setRefreshing(true); each false calls onRefreshComplete(). A null emission throws
     * when unboxed.
     */
    @Override
    public rx.Subscription subscribe(Observable<Boolean> observable) {
        // Only onNext is handled here; the Subscription returned is what the caller unsubscribes
        // to stop driving the header.
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, "85b630784c5f67b6985ec992aba1cd66", 4611686018427387904L) ? (rx.Subscription) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false, "85b630784c5f67b6985ec992aba1cd66") : observable.subscribe(refreshing -> updateRefreshing(refreshing));
    }

    private void updateRefreshing(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "729161163750d0a30780a093293a46d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "729161163750d0a30780a093293a46d4");
        } else if (bool.booleanValue()) {
            setRefreshing(true);
        } else {
            onRefreshComplete();
        }
    }

    @Override
    public Observable<Void> getRefreshEvents() {
        // Returned as is, so every subscriber shares the same stream of pull events.
        return this.refreshSubject;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MovieMainCoordinatorLayout> pullToRefreshBase) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "3e9c24b2e311b8e09f3f72fb746ec9c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "3e9c24b2e311b8e09f3f72fb746ec9c1");
        } else {
            // Void has no instances, so null is the only value that can be sent; subscribers act
            // on the fact that an emission arrived, not on its value.
            this.refreshSubject.onNext(null);
        }
    }

    /**
     * Tells the child layout whether a pull may start (see letChildTabSlideOrNot), not the pull
     * header. Does nothing before the child exists.
     */
    public final void setCoordinatorRefreshing(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "873f1d76a4a0dd849231b53fa612a4a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "873f1d76a4a0dd849231b53fa612a4a4");
        } else if (this.coordinatorLayout != null) {
            this.coordinatorLayout.letChildTabSlideOrNot(z);
        }
    }
}
