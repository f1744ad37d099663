/*
 * Draws the header view of the section owning the first visible position, pinned at the start of a
 * HeaderFooterRcview backed by a LinearLayoutManager. Scroll events and full adapter changes call
 * updatePinnedHeader, which gets or reuses the view through refreshHeader and layoutHeader, then
 * computes an offset as the next header arrives. draw paints the view shifted by that offset;
 * measure only records modes for computeMeasureSpecs. headerView, headerPosition and offset are
 * shared by the update and draw paths.
 */
package com.drarevel.android.common.view.recyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PinnedHeaderDecoration extends RecyclerView.AdapterDataObserver implements PinnedHeaderCallbacks
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public PinnedHeaderAdapter adapter;
    public HeaderFooterRcview recyclerView;

    /**
     * Null when nothing is pinned, and draw then paints nothing.
     */
    public View headerView;
    /**
     * Header index of headerView, compared to decide reuse; -1 once a position has no header.
     */
    public int headerPosition = 0;
    /**
     * Shift along the scroll axis: 0 normally, negative while the next header pushes this one out.
     */
    public float offset;
    public LinearLayoutManager layoutManager;
    /**
     * Modes from the last measure call; until then 0, which is MeasureSpec.UNSPECIFIED.
     */
    public int widthMode;
    public int heightMode;
    /**
     * Built once and reused for every later header; nothing in this class clears it.
     */
    public MeasureSpecPair cachedSpecs;

    /**
     * The recycler must already have an adapter and a LinearLayoutManager, or the cast or the
     * registration throws. The observer and scroll listener registrations keep this instance
     * reachable, so attach can drop its reference.
     */
    private PinnedHeaderDecoration(final HeaderFooterRcview recyclerView, PinnedHeaderAdapter adapter)
    {
        Object[] objArr = {recyclerView, adapter};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        // In each method, when PatchProxy.isSupport reports a replacement for the id,
        // accessDispatch runs it and the body is skipped, leaving these fields unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8805122)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8805122);
            return;
        }
        this.recyclerView = recyclerView;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.adapter = adapter;
        this.recyclerView.getAdapter().registerAdapterDataObserver(this);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                updatePinnedHeader();
            }
        });

        // Nothing in this class calls measure or draw; they are the PinnedHeaderCallbacks handed
        // over here.
        this.recyclerView.setPinnedHeaderListeners(this);
    }

    /**
     * There is no detach, so attaching twice registers two independent decorations.
     */
    public static void attach(HeaderFooterRcview recyclerView, PinnedHeaderAdapter adapter)
    {
        Object[] objArr = {recyclerView, adapter};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8694920)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8694920);
            return;
        }
        new PinnedHeaderDecoration(recyclerView, adapter);
    }

    /**
     * Example: first visible 7 belongs to a header at adapter position 4 with index 1; if
     * headerPosition is already 1 the view is kept unmeasured, otherwise a view for position 4 is
     * fetched and laid out. offset is reset here, so callers recompute any push afterwards.
     */
    private void refreshHeader()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13085547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13085547);
            return;
        }
        final int mostTopPosition = this.layoutManager.findFirstVisibleItemPosition();
        final int headerAdapterPosition = adapter.getHeaderAdapterPosition(mostTopPosition);
        if (headerAdapterPosition >= 0) {
            int headerPosition = adapter.getHeaderIndex(headerAdapterPosition);
            // reuse the current header view only while the same header stays on top
            headerView = this.headerPosition == headerPosition ? headerView : null;
            if (headerView == null) {
                headerView = adapter.getHeaderView(headerAdapterPosition, headerView, this.recyclerView);
                layoutHeader();
            }
            this.headerPosition = headerPosition;
        } else {
            headerView = null;
            headerPosition = -1;
        }
        offset = 0;
    }

    private void layoutHeader()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13308610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13308610);
            return;
        }
        if (headerView == null) {
            return;
        }
        // Only a pending layout request triggers measuring, so a reused header keeps its size; it
        // sits at 0,0 and draw moves it via the canvas.
        if (headerView.isLayoutRequested()) {
            MeasureSpecPair measureSpecPair = computeMeasureSpecs();
            headerView.measure(measureSpecPair.getWidthSpec(), measureSpecPair.getHeightSpec());
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    private MeasureSpecPair computeMeasureSpecs()
    {
        int widthSpec;
        int heightSpec;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10011879)) {
            return (MeasureSpecPair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10011879);
        }
        // A positive layout-param size wins with EXACTLY, e.g. width 200 gives EXACTLY 200.
        // Otherwise the cross axis takes the recycler's measured size with the mode saved by
        // measure, and the scroll axis stays UNSPECIFIED so the header picks its own length.
        if (cachedSpecs == null) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams != null && layoutParams.width > 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), widthMode);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), heightMode);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            cachedSpecs = new MeasureSpecPair(widthSpec, heightSpec);
        }
        return cachedSpecs;
    }

    @Override
    public final void measure(int widthSpec, int heightSpec)
    {
        Object[] objArr = {widthSpec, heightSpec};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15463228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15463228);
            return;
        }
        // Sizes are read from the recycler later; modes recorded after cachedSpecs exists have no
        // effect.
        widthMode = View.MeasureSpec.getMode(widthSpec);
        heightMode = View.MeasureSpec.getMode(heightSpec);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2623366)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2623366);
            return;
        }
        if (headerView == null)
            return;

        // Save and restore keep the translate and clip out of later drawing; clipping after
        // translating moves the clip with the header, so offset -15 draws it 15 pixels before the
        // edge.
        int saveCount = canvas.save();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            canvas.translate(0, offset);
            canvas.clipRect(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        } else {
            canvas.translate(offset, 0);
            canvas.clipRect(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }

        headerView.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final void updatePinnedHeader()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14524700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14524700);
            return;
        }
        int mostTopPosition = layoutManager.findFirstVisibleItemPosition();
        // -1 from an empty layout is also below any non-negative header count; invalidate then
        // erases a header drawn earlier.
        if (adapter == null
                || adapter.getCount() == 0
                || mostTopPosition < recyclerView.getHeaderCount()) {
            headerView = null;
            offset = 0;
            recyclerView.invalidate();
            return;
        }

        refreshHeader();
        int headerAdapterPosition = adapter.getHeaderAdapterPosition(mostTopPosition);
        // the next visible header pushes the pinned one out of the way
        for (int i = mostTopPosition; i <= layoutManager.findLastVisibleItemPosition(); i++) {
            // The child index is the position minus mostTopPosition. Vertical example: header
            // height 40 and next header top 25 give offset -15, so the pinned bottom meets the
            // next header; a top of 0 or less, or above 40, changes nothing. The last qualifying
            // header scanned sets offset.
            if (i != headerAdapterPosition && adapter.isHeader(i)) {
                View view = recyclerView.getChildAt(i - mostTopPosition);
                if (headerView != null) {
                    if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                        float viewTop = view.getTop();
                        float headerHeight = headerView.getMeasuredHeight();
                        if (headerHeight >= viewTop && viewTop > 0) {
                            offset = viewTop - headerHeight;
                        }
                    } else {
                        float viewLeft = view.getLeft();
                        float headerWidth = headerView.getMeasuredWidth();
                        // No lower bound here: width 100 and left -10 give offset -110.
                        if (headerWidth >= viewLeft) {
                            offset = viewLeft - headerWidth;
                        }
                    }
                }
            }
        }

        // When the first item after getHeaderCount() is itself a header whose top is at or below
        // the list top, the pinned view is dropped and only the item shows.
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL
                && mostTopPosition == recyclerView.getHeaderCount()
                && adapter.isHeader(mostTopPosition)) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild.getTop() >= 0) {
                headerView = null;
                offset = 0;
            }
        }
        recyclerView.invalidate();
    }

    /**
     * Only full onChanged triggers an update; range notifications keep AdapterDataObserver's empty
     * defaults and show on the next scroll.
     */
    @Override
    public final void onChanged()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PinnedHeaderDecoration.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3499747)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3499747);
            return;
        }
        super.onChanged();
        updatePinnedHeader();
    }

    /**
     * Pairs the two specs that computeMeasureSpecs caches.
     */
    public static final class MeasureSpecPair
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int widthSpec;
        public int heightSpec;

        public MeasureSpecPair(int widthSpec, int heightSpec)
        {
            Object[] objArr = {widthSpec, heightSpec};
            ChangeQuickRedirect changeQuickRedirect = MeasureSpecPair.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14555674)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14555674);
                return;
            }
            this.widthSpec = widthSpec;
            this.heightSpec = heightSpec;
        }

        public final int getHeightSpec()
        {
            return heightSpec;
        }

        public final int getWidthSpec()
        {
            return widthSpec;
        }
    }
}
