/*
 * Builds the refreshable view for a detail screen by wrapping the content that the subclass
 * supplies in a MonitorStateNestedScrollView. createRefreshableView makes a new scroll view and
 * calls createContentView on each call and keeps the scroll view in the public field.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.mediaactivity.widgets.MonitorStateNestedScrollView;

/**
 * @description: 刷新的ScrollView
 */
public abstract class DrareVelRxDetailFragment<D> extends DrareVelRxPullToRefreshFragment<D> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MonitorStateNestedScrollView scrollView;

    @Override
    public final View createRefreshableView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91f0f4936a8c14ccc922188bf2737a66", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91f0f4936a8c14ccc922188bf2737a66");
        }
        // Replaced on every call, so the field points at the view from the latest call.
        scrollView = new MonitorStateNestedScrollView(getActivity());
        View contentView = createContentView();
        // Content without layout params fills the scroll view.
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Descendants of the content never take focus.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        scrollView.addView(contentView);
        return scrollView;
    }

    public abstract View createContentView();

    @Override
    public int getRefreshViewType() {
        return 2;
    }

}
