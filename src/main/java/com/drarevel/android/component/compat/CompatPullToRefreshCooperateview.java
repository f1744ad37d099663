/*
 * Wraps a CooperateScrollView in a vertical pull-to-refresh container where a pull can start only
 * at the top, never at the bottom. A PullToRefreshHelper made in the constructor does the refresh
 * work. Callers bind a Boolean stream through subscribe to show or hide the refreshing header, and
 * read pull gestures from getRefreshEvents. Most methods first ask the patch proxy whether a
 * redirect exists for them; if one does, they return its result instead of running their own body.
 */
package com.drarevel.android.component.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.commonview.CooperateScrollView;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;

public class CompatPullToRefreshCooperateview extends PullToRefreshBase<CooperateScrollView>
        implements ICompatPullToRefreshView<CooperateScrollView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshHelper refreshHelper;

    public CompatPullToRefreshCooperateview(Context context) {
        this(context, null);
        // This check runs only after the two-argument constructor has finished, so a dispatched
        // redirect runs in addition to that body rather than in place of it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 157990)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 157990);
        }
    }

    public CompatPullToRefreshCooperateview(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 721979)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 721979);
            return;
        }
        // subscribe and getRefreshEvents both delegate to this helper, so it must exist before
        // either is called.
        refreshHelper = new PullToRefreshHelper(this);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public final CooperateScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The base class calls this to build its inner view, and the layout attributes are passed
        // on to the scroll view.
        return createContentView(context, attrs);
    }

    @Override
    public final boolean isReadyForPullEnd() {
        // Returning false means a pull from the bottom edge never starts.
        return false;
    }

    private CooperateScrollView createContentView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10232589)) {
            return (CooperateScrollView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10232589);
        }
        CooperateScrollView scrollView;
        scrollView = new CooperateScrollView(context, attrs);
        return scrollView;
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1274342)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1274342);
        }
        // The check uses the view built in createRefreshableView. If that view is missing or of
        // another type, the result is false and no pull starts.
        View scrollView = getRefreshableView();

        if (scrollView instanceof CooperateScrollView) {
            return ((CooperateScrollView) scrollView).isAtTop();
        }

        return false;
    }

    @Override
    public Subscription subscribe(Observable<Boolean> state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 7549597)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 7549597);
        }
        return refreshHelper.bindRefreshing(state);
    }

    @Override
    public Observable<Void> getRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10282963)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10282963);
        }
        return refreshHelper.getRefreshEvents();
    }
}
