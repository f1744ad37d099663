/*
 * A pull-to-refresh scroll container that reports the vertical scroll offset of its inner
 * ScrollView. There are two independent routes. A ScrollListener is stored in a field and called
 * from computeScroll after the parent's version runs. A RealScrollListener is registered on the
 * inner view's ViewTreeObserver, so it fires on each scroll change the view tree reports. Both
 * receive getScrollY of getRefreshableView, not of this outer view.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullToRefreshScrollViewWithListener extends PullToRefreshScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollListener scrollListener;

    public PullToRefreshScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1808437)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1808437);
        }
    }

    public PullToRefreshScrollViewWithListener(Context context) {
        // Chains to the two-argument constructor with null attributes, so that constructor's patch
        // check runs first and this one runs afterwards on the finished view.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12190761)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12190761);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14952909)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14952909);
            return;
        }
        super.computeScroll();
        // When no listener is set (the default) or it was reset with null, computeScroll behaves
        // exactly like the parent's.
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(getRefreshableView().getScrollY());
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnRealScrollListener(final RealScrollListener realScrollListener) {
        if (PatchProxy.isSupport(new Object[]{realScrollListener}, this, changeQuickRedirect, 13948387)) {
            PatchProxy.accessDispatch(new Object[]{realScrollListener}, this, changeQuickRedirect, 13948387);
        } else if (realScrollListener != null) {
            final ScrollView scrollView = getRefreshableView();
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    realScrollListener.onRealScroll(scrollView.getScrollY());
                }
            });
        }
    }

    public interface RealScrollListener {
        void onRealScroll(int scrollY);
    }

    public interface ScrollListener {
        void onScroll(int scrollY);
    }
}
