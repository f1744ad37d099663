/*
 * Draws one section header pinned over a RecyclerView, taking header views from a
 * PinnedHeaderAdapter. The owner drives it by passing the adapter, the first visible position and
 * the visible count to onMyScroll. That method picks the header for the first visible item's
 * section, obtains and lays out its view, works out how far the next section's header pushes it
 * back, and invalidates. dispatchDraw then paints that header over the children. The header's
 * measure spec is built once from the modes that onMeasure saves, and it is cached in
 * mViewMeasureSpec.
 */
package com.drarevel.android.common.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;

public class PinnedSectionedListView extends RecyclerView {
    public static final int ORIENTATION_HORIZONTAL = 0;  //横向
    public static final int ORIENTATION_VERTICAL = 1; //纵向
    /**
     * Header view drawn on top of the children; null means nothing is pinned.
     */
    public View mCurrentHeader;
    public int mCurrentHeaderViewType;
    /**
     * Shift of the pinned header along the scrolling axis; onMyScroll sets it only to zero or a
     * negative value, which slides the header back as the next one arrives.
     */
    public float mHeaderOffset;
    public boolean mShouldPin;
    /**
     * Section whose header getSectionHeaderView last laid out.
     */
    public int mCurrentSection;
    public HeaderMeasureSpec mViewMeasureSpec;
    public int mWidthMode;
    public int mHeightMode;

    public int orientation;//横竖

    public PinnedSectionedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mCurrentHeaderViewType = 0;
        this.mShouldPin = true;
        this.mCurrentSection = 0;
        this.orientation = ORIENTATION_VERTICAL;
    }

    public PinnedSectionedListView(Context context) {
        this(context, null);
    }

    public PinnedSectionedListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setShouldPin(final boolean shouldPin) {
        this.mShouldPin = shouldPin;
    }


    private View getSectionHeaderView(final int section, View oldView,
                                      final PinnedHeaderAdapter adapter) {
        // Layout is forced when the section changes or no old view is offered for reuse; otherwise
        // a reused view keeps its last layout.
        final boolean shouldLayout = section != this.mCurrentSection
                || oldView == null;
        final View view = adapter.getHeaderView(section, oldView, this);
        if (shouldLayout) {
            // a new section, thus a new header. We should lay it out again
            ensurePinnedHeaderLayout(view);
            mCurrentSection = section;
        }
        return view;
    }

    private void ensurePinnedHeaderLayout(View header) {
        if (header == null) {
            return;
        }
        // Skipped unless the view has requested layout, so an unchanged header is not measured
        // again on every scroll. It is placed at the origin because dispatchDraw positions it by
        // moving the canvas.
        if (header.isLayoutRequested()) {
            final HeaderMeasureSpec measureSpec = ensureMeasureSpec(header);
            header.measure(measureSpec.getWidthSpec(), measureSpec.getHeightSpec());
            header.layout(0, 0, header.getMeasuredWidth(),
                    header.getMeasuredHeight());
        }
    }

    /**
     * The spec is computed once and cached, so later headers reuse the first header's spec until
     * setHeaderViewMeasureSpec replaces it. A positive layout size becomes EXACTLY, so a width of
     * 120 gives EXACTLY 120. Otherwise the cross axis gets the list's own mode from onMeasure, with
     * the list's measured width in vertical mode and size 0 in horizontal mode, and the scrolling
     * axis is UNSPECIFIED.
     */
    public HeaderMeasureSpec ensureMeasureSpec(final View view) {
        if (mViewMeasureSpec == null) {
            int widthSpec;
            int heightSpec;

            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.width > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(lp.width,
                        MeasureSpec.EXACTLY);
            } else {
                if (orientation == ORIENTATION_VERTICAL) {
                    widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), mWidthMode);
                } else {
                    widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
            }

            if (lp != null && lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                if (orientation == ORIENTATION_VERTICAL) {
                    heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else {
                    heightSpec = MeasureSpec.makeMeasureSpec(0, mHeightMode);
                }
            }
            mViewMeasureSpec = new HeaderMeasureSpec(widthSpec, heightSpec);
        }

        return mViewMeasureSpec;
    }

    /**
     * Children are drawn first so the header lands on top. The canvas is shifted by mHeaderOffset
     * and clipped to the list width and header height, so an offset of -18 on a 48 px header shows
     * only its lower 30 px.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShouldPin && mCurrentHeader != null) {
            int saveCount = canvas.save();
            if (orientation == ORIENTATION_VERTICAL) {
                canvas.translate(0, mHeaderOffset);
            } else {
                canvas.translate(mHeaderOffset, 0);
            }
            canvas.clipRect(0, 0, this.getWidth(),
                    mCurrentHeader.getMeasuredHeight());
            mCurrentHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * The owner must call this on each scroll; nothing in this class calls it, so the pinned
     * header stays as last set until it does.
     */
    public void onMyScroll(RecyclerView view, PinnedHeaderAdapter adapter, int firstVisibleItem,
                           int visibleItemCount) {
        // With no adapter, no items or pinning turned off, the header is dropped and the list is
        // redrawn without it.
        if (adapter == null || adapter.getCount() == 0 || !mShouldPin) {
            mCurrentHeader = null;
            this.mHeaderOffset = 0.0f;
            invalidate();
            return;
        }
        final int section = adapter.getSectionForPosition(firstVisibleItem);
        // A negative section means the first visible item belongs to none, so nothing is pinned.
        if (section >= 0) {
            final int headerViewType = adapter.getSectionHeaderViewType(section);
            // True when the section's header type differs from the current one; no old view is
            // then passed, while the same type offers mCurrentHeader for reuse.
            final boolean doesNotNeedNewHeader = mCurrentHeaderViewType != headerViewType;
            final View previousHeader = doesNotNeedNewHeader ? null
                    : mCurrentHeader;
            final View newH = getSectionHeaderView(section, previousHeader,
                    adapter);
            // Called again so that a reused header which has requested layout since it was set is
            // measured afresh.
            ensurePinnedHeaderLayout(newH);
            mCurrentHeader = newH;
            mCurrentHeaderViewType = headerViewType;
        } else {
            mCurrentHeader = null;
        }
        final boolean withinItemsArrayBounds = adapter
                .isSectionHeader(firstVisibleItem);
        // In horizontal mode, when the first visible item is itself a header whose left edge plus
        // padding has reached the pinned header's left padding, the pinned copy is hidden;
        // vertical mode keeps it.
        if (withinItemsArrayBounds && mCurrentHeader != null) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                final View firstView = view.getChildAt(0);
                if (firstView.getLeft() + firstView.getPaddingLeft() >= mCurrentHeader.getPaddingLeft()) {
                    mCurrentHeader = null;
                }
            }
        }
        // Reset on each pass, so the header returns to rest once no following header is close.
        this.mHeaderOffset = 0.0f;
        // The child index is position minus firstVisibleItem, which assumes children are ordered
        // from the first visible position. The loop does not stop at the first header, so a later
        // match overwrites the offset.
        for (int i = firstVisibleItem + 1, nextPosition = i, childCount = firstVisibleItem + visibleItemCount; i < childCount; i++, nextPosition = i) {
            if (adapter
                    .isSectionHeader(i)) {
                final View nextSectionHeader = view.getChildAt(nextPosition
                        - firstVisibleItem);
                if (mCurrentHeader != null) {
                    if (orientation == ORIENTATION_VERTICAL) {
                        final float top = nextSectionHeader.getTop();
                        // The header is pushed only while the next header's top lies in (0, pinned
                        // height]. For example, a top of 30 with a pinned header 48 px high gives an
                        // offset of -18.
                        if ((top <= mCurrentHeader.getMeasuredHeight())
                                && (top > 0))
                            this.mHeaderOffset = top
                                    - mCurrentHeader.getMeasuredHeight();
                    } else {
                        // Unlike the vertical case there is no lower bound: any next header whose
                        // left is at or before the pinned width pushes it, so left 50 with width
                        // 80 gives -30.
                        final float left = nextSectionHeader.getLeft();
                        final float width = mCurrentHeader.getMeasuredWidth();
                        if (width >= left)
                            this.mHeaderOffset = left - width;
                    }
                }
            }
        }
        invalidate();
    }


    /**
     * Replaces the cached spec; passing null makes ensureMeasureSpec build a new one from the next
     * header it lays out.
     */
    public void setHeaderViewMeasureSpec(HeaderMeasureSpec viewMeasureSpec) {
        mViewMeasureSpec = viewMeasureSpec;
    }

    /**
     * Holds two packed View.MeasureSpec values, width and height, used to measure the pinned
     * header.
     */
    public static final class HeaderMeasureSpec {
        public HeaderMeasureSpec(int widthSpec, int heightSpec) {
            this.widthSpec = widthSpec;
            this.heightSpec = heightSpec;
        }

        public final int getHeightSpec() {
            return heightSpec;
        }

        public final int getWidthSpec() {
            return widthSpec;
        }

        public int widthSpec;
        public int heightSpec;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the modes are kept. ensureMeasureSpec pairs them with the list's measured width, or
        // size 0 in horizontal mode, for the header's cross axis.
        mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        mHeightMode = MeasureSpec.getMode(heightMeasureSpec);

    }


    public int getOrientation() {
        return orientation;
    }

    /**
     * Changing this leaves the cached measure spec alone, and that spec was built for the
     * orientation in force when it was first computed.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
