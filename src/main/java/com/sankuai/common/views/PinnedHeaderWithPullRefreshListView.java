/*
 * Adds one header view to the refreshable view's wrapper frame on top of the list, and moves it as
 * the list scrolls. Each updatePinnedHeader call maps the first visible row to its section header,
 * asks the adapter for that header's view, which may reuse the current one, and shifts it upward
 * when the next section's header is close.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list that keeps the section header of the first visible row pinned at its top;
 * the next section's header pushes it up as it arrives. Callers feed it from their scroll listener
 * through updatePinnedHeader.
 */
public class PinnedHeaderWithPullRefreshListView extends PullToRefreshListView {

    private View pinnedHeader;

    public PinnedHeaderWithPullRefreshListView(Context context) {
        super(context);
    }

    public PinnedHeaderWithPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePinnedHeader(AbsListView view, PinnedHeaderAdapter adapter, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (adapter == null) {
            return;
        }
        // Rows are counted without the list's own header views.
        int position = firstVisibleItem - getRefreshableView().getHeaderViewsCount();
        // A first row that is still a list header, or that lies past the adapter's end, has no
        // section, so -1 hides the pinned view.
        int headerPosition = position >= 0 && position < adapter.getCount() ? adapter.getHeaderAdapterPosition(position) : -1;
        if (headerPosition < 0) {
            if (pinnedHeader != null) {
                pinnedHeader.setVisibility(View.GONE);
            }
            return;
        }
        FrameLayout wrapper = getRefreshableViewWrapper();
        // The current pinned view is passed in for reuse. If the adapter returns a different view,
        // the old one is taken out of the frame so only one header is ever shown.
        View header = adapter.getHeaderView(headerPosition, pinnedHeader, wrapper);
        if (header != pinnedHeader) {
            if (pinnedHeader != null) {
                wrapper.removeView(pinnedHeader);
            }
            pinnedHeader = header;
        }
        // A newly returned view is attached at the top of the frame across its full width.
        if (pinnedHeader.getParent() == null) {
            wrapper.addView(pinnedHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        pinnedHeader.setVisibility(View.VISIBLE);
        int offset = 0;
        // Push-up: the second visible child is treated as the next section's header. With a pinned
        // height of 40 and that child's top at 25, the offset is -15, so the bottom of the pinned
        // header meets it.
        if (position + 1 < adapter.getCount() && adapter.isHeader(position + 1) && view.getChildCount() > 1) {
            int nextTop = view.getChildAt(1).getTop();
            int height = pinnedHeader.getHeight();
            if (nextTop < height) {
                offset = nextTop - height;
            }
        }
        // Offset stays 0 in every other case, which undoes any earlier shift.
        pinnedHeader.setTranslationY(offset);
    }
}
