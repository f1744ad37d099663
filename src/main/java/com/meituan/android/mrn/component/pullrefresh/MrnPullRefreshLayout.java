/*
 * A pull-to-refresh container whose refreshable view is a plain ReactViewGroup holding the
 * content. A pull can start only when that content sits at its top. A pull from the end is never
 * allowed. When the base class takes over a touch stream, React Native is told that a native
 * gesture has started. Each method first asks PatchProxy whether a redirect exists for it; if so,
 * the call goes to accessDispatch and the rest of the body is skipped.
 */
package com.meituan.android.mrn.component.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.view.ReactViewGroup;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pull-to-refresh container. Only pulling from the start can trigger a refresh, since isReadyForPullEnd() always
 * returns false.
 */
public class MrnPullRefreshLayout extends PullToRefreshBase {

    /**
     * Shared by every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MrnPullRefreshLayout(Context context) {
        super(context);
        // When redirected, the constructor returns before the scrolling setting below is applied.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8382011)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8382011);
            return;
        }

        setDisableScrollingWhileRefreshing(false); // 刷新中是否可滑动
    }

    @Override
    public final View createRefreshableView(Context context, AttributeSet attrs) {
        // isReadyForPullStart casts getRefreshableView() to ReactViewGroup, so the refreshable
        // view must stay a ReactViewGroup.
        return createScrollView(context, attrs);
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5091852)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5091852);
        }

        // With no content there is nothing to be at the top of, so a pull never starts.
        if (((ReactViewGroup) getRefreshableView()).getChildCount() == 0) { // emptyView
            return false;
        } else if (((ReactViewGroup) getRefreshableView()).getChildAt(0) instanceof RecyclerView) {
            // getScrollY always return 0, get the scroll distance by getTop()
            // getTop() return 0 means list scrolled to the top
            RecyclerView rv = (RecyclerView) ((ReactViewGroup) getRefreshableView()).getChildAt(0);
            // Both tests are needed. If item 3 is the first attached child, its top can be 0 while
            // the list is still scrolled down.
            return rv.getChildLayoutPosition(rv.getChildAt(0)) == 0 && rv.getChildAt(0).getTop() == 0;
        } else {
            // Any other content counts as at the top only when it is not scrolled vertically.
            return ((ReactViewGroup) getRefreshableView()).getChildAt(0).getScrollY() == 0;
        }
    }

    @Override
    public final boolean isReadyForPullEnd() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 9262152)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 9262152);
        }

        try {
            // A thrown IllegalArgumentException skips both the notification and the return, and
            // falls through to return false.
            boolean result = super.onInterceptTouchEvent(event);
            if (result) {
                NativeGestureUtil.notifyNativeGestureStarted(this, event);
            }
            return result;
        } catch (IllegalArgumentException e) {
            // 触摸事件参数异常时不拦截
        }
        return false;
    }

    public LoadingLayout getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15739195)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15739195);
        }

        return getHeaderLayout();
    }

    private ReactViewGroup createScrollView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9814646)) {
            return (ReactViewGroup) PatchProxy
                    .accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9814646);
        }

        // attrs is ignored, and the group is built from the context alone.
        return new ReactViewGroup(context);
    }
}
