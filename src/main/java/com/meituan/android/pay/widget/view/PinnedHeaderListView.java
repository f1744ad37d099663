/*
 * Keeps a copy of the current section header and draws it over the list's top edge.
 * updatePinnedHeader must be called on each scroll; it picks the header for the first visible row,
 * lays it out at the list's width, and works out how far up the next section's header pushes it.
 * dispatchDraw then paints it after the rows, so it lies on top.
 */
package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;

/**
 * A list that draws the section header of its first visible row over its top; the next
 * section's header pushes it up as it arrives. Fed from the list's scroll listener.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    private int headerOffset;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePinnedHeader(AbsListView view, PinnedHeaderAdapter adapter, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows added with addHeaderView come before the adapter's rows, so they are subtracted; on
        // those rows, or with no adapter, no header is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        int headerPosition = adapter != null && position >= 0 && position < adapter.getCount() ? adapter.getHeaderAdapterPosition(position) : -1;
        if (headerPosition < 0) {
            pinnedHeader = null;
            invalidate();
            return;
        }
        // The previous header view is handed back for reuse, much like a convertView.
        pinnedHeader = adapter.getHeaderView(headerPosition, pinnedHeader, this);
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        headerOffset = 0;
        // Child 1 is the row just below the first visible one. Example: header 40 tall and that
        // row's top at 25 gives an offset of -15, so the header is drawn 15 pixels above the top.
        if (position + 1 < adapter.getCount() && adapter.isHeader(position + 1) && view.getChildCount() > 1) {
            int nextTop = view.getChildAt(1).getTop();
            if (nextTop < pinnedHeader.getMeasuredHeight()) {
                headerOffset = nextTop - pinnedHeader.getMeasuredHeight();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            canvas.save();
            canvas.translate(0, headerOffset);
            pinnedHeader.draw(canvas);
            canvas.restore();
        }
    }
}
