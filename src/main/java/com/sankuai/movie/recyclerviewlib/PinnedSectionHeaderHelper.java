/*
 * Keeps one section header pinned at the start of a scrolling list, draws it over the content and
 * pushes it out when the next section header reaches it. The host calls setMeasureModes with its
 * own measure specs, then updatePinnedHeader after scrolling or layout to fetch, measure and
 * offset the header from the PinnedAdapter, and drawPinnedHeader while drawing to paint it.
 * Between calls the helper holds the header view, its offset and the measure specs. The specs are
 * computed once and then reused. Orientation 0 stacks along the vertical axis and 1 along the
 * horizontal one.
 */
package com.sankuai.movie.recyclerviewlib;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.movie.recyclerviewlib.adapter.PinnedAdapter;

public final class PinnedSectionHeaderHelper {
    /**
     * 0 until a header has been bound, then 1 for good; while it is 1 the current header view is
     * handed back to the adapter for reuse.
     */
    private int headerState = 0;
    private View headerView;
    /**
     * Shift along the scroll axis, 0 when the header is fully shown and negative while a following
     * header pushes it out.
     */
    private float headerOffset;
    /**
     * Set to 1 after the first measure; from then on obtainHeaderView skips measuring whenever it
     * is given a previous view.
     */
    private int pinnedFlag = 0;
    private int widthMode;
    private int heightMode;
    /**
     * Built on the first measure and never rebuilt, so later changes to the parent's size, the
     * measure modes or the header's layout params do not reach the specs.
     */
    private LayoutSpec cachedSpec;

    /**
     * Passes the previous header to the adapter so it can rebind it instead of inflating a new
     * one.
     */
    private View obtainHeaderView(View view, PinnedAdapter adapter,
                                  ViewGroup parent, int orientation) {
        boolean needMeasure = true;

        if (1 == this.pinnedFlag && view != null) {
            needMeasure = false;
        }

        View headerView = adapter.getHeaderView(view, parent);

        if (needMeasure) {
            this.measureHeader(parent, headerView, orientation);
            this.pinnedFlag = 1;
        }

        return headerView;
    }

    private void measureHeader(ViewGroup parent, View header,
                               int orientation) {
        // Measures only when the header has requested layout, so a rebind that changes nothing is
        // cheap. It is laid out at the origin because drawPinnedHeader positions it by translating
        // the canvas.
        if (header != null && header.isLayoutRequested()) {
            LayoutSpec layoutSpec = this.createLayoutSpec(parent, header, orientation);
            header.measure(layoutSpec.getWidthSpec(), layoutSpec.getHeightSpec());
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    private LayoutSpec createLayoutSpec(ViewGroup parent, View header,
                                        int orientation) {
        if (cachedSpec == null) {

            int widthSpec, heightSpec;

            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();

            // Only a positive fixed size counts as exact; MATCH_PARENT and WRAP_CONTENT are
            // negative constants and fall through to the orientation rule.
            if (layoutParams != null && layoutParams.width > 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            } else {
                if (orientation == 0) {
                    // In orientation 0 the header spans the parent's measured width with the mode
                    // from setMeasureModes; in orientation 1 its width is unconstrained.
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), widthMode);
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
            }

            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                if (orientation == 1) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), heightMode);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
            }

            cachedSpec = new LayoutSpec(widthSpec, heightSpec);
        }

        return cachedSpec;
    }

    /**
     * Has to run before the first updatePinnedHeader to have any effect, because the modes are
     * fixed into cachedSpec once. Until then both modes are 0, which is UNSPECIFIED.
     */
    public final void setMeasureModes(int widthMeasureSpec, int heightMeasureSpec) {
        widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    }

    public final void updatePinnedHeader(ViewGroup parent, int orientation,
                                         PinnedAdapter adapter,
                                         int firstVisibleItem, int visibleCount) {
        updatePinnedHeader(parent, orientation, adapter, firstVisibleItem, visibleCount, 0);
    }

    public final void updatePinnedHeader(ViewGroup parent, int orientation,
                                         PinnedAdapter adapter,
                                         int firstVisibleItem, int visibleCount, int minPosition) {
        View boundHeaderView = null;
        // No adapter, no sections, or a first visible position below minPosition drops the header
        // instead of pinning one.
        if (adapter != null && adapter.getSectionCount() != 0 && firstVisibleItem >= minPosition) {
            if (headerState == 1) {
                boundHeaderView = headerView;
            }
            headerView = obtainHeaderView(boundHeaderView, adapter, parent, orientation);

            measureHeader(parent, headerView, orientation);

            headerState = 1;
            headerOffset = 0;
            // A following section header that reaches the pinned one pushes it out of view
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleCount; i++) {
                // Position 0 is skipped because the pinned header starts there. Children are
                // indexed from the first visible position, so the child is found at position minus
                // firstVisibleItem.
                if (i != 0 && adapter.isSectionHeader(i)) {
                    View container = parent.getChildAt(i - firstVisibleItem);
                    if (headerView != null) {
                        if (orientation == 0) {
                            float containerTop = container.getTop();
                            float top = headerView.getMeasuredHeight();
                            if (top >= containerTop && containerTop > 0) {
                                // E.g. next header top 30 and pinned header height 50 gives offset
                                // -20. A later match in the loop overwrites an earlier one.
                                headerOffset = containerTop - top;
                            }
                        } else {
                            float containerLeft = container.getLeft();
                            float left = headerView.getMeasuredWidth();
                            // E.g. the next header's left edge at 25 and a pinned header 60 wide
                            // gives an offset of -35.
                            if (left >= containerLeft) {
                                headerOffset = containerLeft - left;
                            }
                        }
                    }
                }
            }
            // Invalidates so the host redraws with the new header and offset.
            parent.invalidate();
        } else {
            // Clearing the view makes drawPinnedHeader paint nothing, and the invalidate removes
            // any header already on screen.
            headerView = null;
            headerOffset = 0;
            parent.invalidate();
        }
    }

    public final void drawPinnedHeader(Canvas canvas, int orientation) {
        if (headerView != null) {
            // The saved count restores the canvas after the translate and clip, so the rest of the
            // host's drawing is unaffected. The clip keeps the header inside its measured size.
            int saveCount = canvas.save();
            if (orientation == 0) {
                canvas.translate(0.0f, headerOffset);
                canvas.clipRect(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            } else {
                canvas.translate(headerOffset, 0.0f);
                canvas.clipRect(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            }
            headerView.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

}
