/*
 * Keeps header views pinned to the top of a NestedScrollView and, optionally, a sticky section
 * title beneath them. The caller builds the helper with create, registers each header with its
 * block through addItem, may bind a StickyAdapter for titles and then calls attach; detach removes
 * the listener, returns pinned headers and removes the overlay container. Each scroll change runs
 * refresh, which flips the pinned flag of items at once and posts the actual view moves through a
 * Handler as ReattachHeaderRunnable or UnpinHeaderRunnable, which call back through the static
 * entry points.
 */
package com.meituan.android.movie.tradebase.show;

import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pins header views to the top of a {@link NestedScrollView} while scrolling and shows a
 * sticky title that is pushed away by the next title.
 */
public final class StickyHeaderHelper {
    /**
     * Robust hook shared by this class: in most methods, when PatchProxy.isSupport accepts it for
     * the method's number, the result of PatchProxy.accessDispatch is used and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered headers in addItem order; this order decides the stacking order of pinned headers
     * in the overlay container.
     */
    public List<PinnedItem> items;
    public NestedScrollView scrollView;
    /**
     * Overlay added to the anchor group; it holds pinned headers in list order and, after
     * bindAdapter, the sticky title window as its last child.
     */
    public LinearLayout container;
    /**
     * Clipping window, one title tall once sized, holding the current title with the next one
     * below it; scrolling it slides the next title up into view.
     */
    public LinearLayout stickyLayout;
    public TextView stickyTitle;
    public TextView stickyNextTitle;
    public StickyAdapter adapter;
    /**
     * Set by attach and cleared by detach, which skips unregistering when it is null.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Turns true the first time the title has a measured height, after which the window's height
     * stays fixed to one title.
     */
    public boolean stickyInitialized;
    /**
     * Created on the constructing thread, so posted header moves run later on that thread's looper
     * rather than inside refresh.
     */
    public Handler handler;
    /**
     * Scratch point reused by offsetOf so a scroll pass computes offsets without allocating.
     */
    public Point offsetPoint;

    /**
     * Builds the helper and adds its empty overlay container to anchor at once; headers and the
     * title window are placed in it later.
     */
    public static StickyHeaderHelper create(NestedScrollView scrollView, ViewGroup anchor) {
        Object[] objArr = {scrollView, anchor};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changequickredirect, 1315882)) {
            return (StickyHeaderHelper) PatchProxy.accessDispatch(objArr, null, changequickredirect, 1315882);
        }
        return new StickyHeaderHelper(scrollView, anchor);
    }

    private StickyHeaderHelper(NestedScrollView scrollview, ViewGroup viewgroup) {
        Object[] objArr = {scrollview, viewgroup};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 10545482)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 10545482);
            return;
        }
        items = new ArrayList();
        stickyInitialized = false;
        handler = new Handler();
        offsetPoint = new Point();
        scrollView = scrollview;
        container = new LinearLayout(scrollview.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The overlay spans the anchor's width and wraps its content, so it takes no height until
        // a header or the title window is shown in it.
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewgroup.addView(container);
    }

    /**
     * Registers a header with the block that holds it and returns this for chaining; when
     * unpinned, the header is put back at index 0 of blockContainer.
     */
    public final StickyHeaderHelper addItem(View header, ViewGroup blockContainer) {
        Object[] objArr = {header, blockContainer};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 768770)) {
            return (StickyHeaderHelper) PatchProxy.accessDispatch(objArr, this, changequickredirect, 768770);
        }
        items.add(new PinnedItem(header, blockContainer));
        return this;
    }

    /**
     * Creates the title window from stickyLayoutId, inflated twice so one copy shows the current
     * title and the other the next; the layout root must be a TextView or the casts throw. The
     * window starts gone and clips its children, so the second title, also gone until the first is
     * measured, stays hidden below until the window scrolls.
     */
    public final StickyHeaderHelper bindAdapter(StickyAdapter adapter2, int stickyLayoutId) {
        Object[] objArr = {adapter2, stickyLayoutId};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 504971)) {
            return (StickyHeaderHelper) PatchProxy.accessDispatch(objArr, this, changequickredirect, 504971);
        }
        adapter = adapter2;
        stickyLayout = new LinearLayout(scrollView.getContext());
        stickyLayout.setOrientation(LinearLayout.VERTICAL);
        stickyLayout.setClipChildren(true);
        stickyLayout.setClipToPadding(true);
        stickyLayout.setVisibility(View.GONE);
        stickyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(scrollView.getContext());
        stickyTitle = (TextView) inflater.inflate(stickyLayoutId, stickyLayout, false);
        stickyNextTitle = (TextView) inflater.inflate(stickyLayoutId, stickyLayout, false);
        stickyNextTitle.setVisibility(View.GONE);
        stickyLayout.addView(stickyTitle);
        stickyLayout.addView(stickyNextTitle);
        container.addView(stickyLayout);
        return this;
    }

    /**
     * Starts listening for scroll changes; nothing is pinned until the first scroll, since refresh
     * is not called here.
     */
    public final StickyHeaderHelper attach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 7218575)) {
            return (StickyHeaderHelper) PatchProxy.accessDispatch(objArr, this, changequickredirect, 7218575);
        }
        scrollListener = new ScrollChangedListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        return this;
    }

    /**
     * Undoes attach synchronously: pinned headers go straight back into their blocks with block
     * heights released, without the handler, and the overlay leaves its parent.
     */
    public final void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 12181307)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 12181307);
            return;
        }
        if (scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        for (PinnedItem item : items) {
            if (item.pinned) {
                restoreHeader(item);
                item.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                item.container.requestLayout();
                item.pinned = false;
            }
        }
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }

    /**
     * Recomputes pin state for every item from the current scroll position, then the sticky title;
     * it does nothing when there are neither items nor an adapter.
     */
    private void refresh() {
        boolean pinnedAny = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 1812726)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 1812726);
            return;
        }
        if (!items.isEmpty() || adapter != null) {
            // Only the first item's block is checked: when it is not visible, each pinned header
            // is unpinned and the title hidden, whatever the scroll position.
            if (!items.isEmpty() && items.get(0).container.getVisibility() != View.VISIBLE) {
                unpinAll();
                hideStickyLayout();
                return;
            }
            int scrollY = scrollView.getScrollY();
            for (PinnedItem item : items) {
                // An item pins once scrolled to or past its block's top in content coordinates;
                // with a block at 300, scrollY 299 leaves it unpinned and 300 pins it.
                if (scrollY >= offsetOf(item.container)) {
                    pinHeader(item);
                    pinnedAny = true;
                } else {
                    unpinHeader(item);
                }
            }
            if (adapter != null) {
                // With headers registered but none pinned the title is hidden; with no headers at
                // all the title is still tracked from the scroll position itself.
                if (!pinnedAny && !items.isEmpty()) {
                    hideStickyLayout();
                } else {
                    updateStickyTitle(scrollY);
                }
            }
        }
    }

    /**
     * Marks the item pinned at once, so a later refresh or pinnedHeight already sees it, and posts
     * the view move.
     */
    private void pinHeader(PinnedItem target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 16155976)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 16155976);
        } else if (!target.pinned) {
            target.pinned = true;
            // keep the block's height so the content below does not jump while the header is moved out
            target.container.getLayoutParams().height = target.container.getHeight();
            // Counts pinned items before the target in list order to get its slot; with items A,
            // B, C and only A pinned, pinning C inserts it at 1, below A and above the title
            // window.
            int indexPos = 0;
            for (PinnedItem item : items) {
                if (item == target) {
                    break;
                } else if (item.pinned) {
                    indexPos++;
                }
            }
            // The slot index is fixed now, not when the posted move runs.
            handler.post(new ReattachHeaderRunnable(this, target, indexPos));
        }
    }

    /**
     * Moves the header into the overlay at insertIndex unless it is already there or has no
     * parent.
     */
    private void reattachHeader(PinnedItem header, int insertIndex) {
        Object[] objArr = {header, Integer.valueOf(insertIndex)};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 5283979)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 5283979);
            return;
        }
        ViewGroup currentParent = (ViewGroup) header.header.getParent();
        if (currentParent != null && currentParent != container) {
            currentParent.removeView(header.header);
            container.addView(header.header, insertIndex);
        }
    }

    /**
     * Clears the flag at once and posts the restore, so resetHeader sees the latest flags of all
     * items when deciding whether to hide the title.
     */
    private void unpinHeader(PinnedItem target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 9064203)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 9064203);
        } else if (target.pinned) {
            target.pinned = false;
            handler.post(new UnpinHeaderRunnable(this, target));
        }
    }

    /**
     * Runs from UnpinHeaderRunnable: returns the header to its block, lets the block wrap its
     * content again and hides the title window if no item is still pinned.
     */
    private void resetHeader(PinnedItem target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 3540130)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 3540130);
            return;
        }
        restoreHeader(target);
        target.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        target.container.requestLayout();
        boolean hasPinned = false;
        Iterator<PinnedItem> it = items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().pinned) {
                hasPinned = true;
                break;
            }
        }
        if (!hasPinned) {
            hideStickyLayout();
        }
    }

    /**
     * Routes every item through unpinHeader, so items not pinned are left alone and each restore
     * is posted.
     */
    private void unpinAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 11436365)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 11436365);
            return;
        }
        for (PinnedItem item : items) {
            unpinHeader(item);
        }
    }

    /**
     * Puts the header back as the first child of its own block, unless it is already there or
     * detached.
     */
    private void restoreHeader(PinnedItem pinned) {
        Object[] objArr = {pinned};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 11903738)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 11903738);
            return;
        }
        ViewGroup currentParent = (ViewGroup) pinned.header.getParent();
        if (currentParent != null && currentParent != pinned.container) {
            currentParent.removeView(pinned.header);
            pinned.container.addView(pinned.header, 0);
        }
    }

    // Shows the title of the last item above the pinned headers and pushes it up as the next one arrives.
    private void updateStickyTitle(int scrollY) {
        Object[] objArr = {scrollY};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 7391135)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 7391135);
            return;
        }
        int itemCount = adapter.getCount();
        if (itemCount == 0) {
            hideStickyLayout();
            return;
        }
        int pinnedTotalHeight = pinnedHeight();
        // With headers registered, a zero total pinned height, such as pinned headers that measure
        // zero, leaves the window untouched in this pass.
        if (pinnedTotalHeight != 0 || items.isEmpty()) {
            // Content y of the bottom edge of the pinned stack; for scrollY 1000 and pinned
            // headers totalling 120 it is 1120.
            int viewportBottom = scrollY + pinnedTotalHeight;
            // Adapter views' tops are relative to their parent, so the offset of view 0's parent
            // shifts all of them into content coordinates.
            int firstOffset = firstItemOffset();
            int posUnder = Integer.MAX_VALUE;
            String titleUnder = null;
            String titleNext = null;
            int i = 0;
            while (true) {
                if (i >= itemCount) {
                    break;
                }
                View view = adapter.getViewAt(i);
                if (view != null) {
                    int viewTop = view.getTop() + firstOffset;
                    // The scan expects views in top-to-bottom order: the last one whose top is at
                    // or above the pinned bottom gives the current title, and the first one after
                    // it below that edge gives the next title and its top, ending the scan; null
                    // views are skipped.
                    if (viewTop <= viewportBottom) {
                        titleUnder = adapter.getTitle(i);
                    } else if (titleUnder != null) {
                        posUnder = viewTop;
                        titleNext = adapter.getTitle(i);
                        break;
                    }
                }
                i++;
            }
            if (titleUnder == null) {
                hideStickyLayout();
                return;
            }
            // Sizing waits for a measured title; until then the window keeps its wrap-content
            // height and the next title stays gone.
            if (!stickyInitialized) {
                int h = stickyTitle.getHeight();
                if (h > 0) {
                    stickyLayout.getLayoutParams().height = h;
                    stickyLayout.requestLayout();
                    stickyNextTitle.setVisibility(View.VISIBLE);
                    stickyInitialized = true;
                }
            }
            stickyLayout.setVisibility(View.VISIBLE);
            stickyTitle.setText(titleUnder);
            int h2 = stickyLayout.getHeight();
            if (titleNext == null || h2 <= 0) {
                stickyLayout.scrollTo(0, 0);
                return;
            }
            // How far the next item's top has entered the title band just below the pinned stack;
            // with bottom 1120, window 40 and next top 1150 the offset is 10, so the title shifts
            // up 10 pixels and the next title shows 10 pixels, while at 1160 or lower it is 0 and
            // nothing moves.
            int offset = viewportBottom + h2 - posUnder;
            if (offset <= 0) {
                stickyLayout.scrollTo(0, 0);
                return;
            }
            stickyNextTitle.setText(titleNext);
            stickyLayout.scrollTo(0, Math.min(offset, h2));
        }
    }

    /**
     * Resets the slide and hides the window; does nothing when bindAdapter was never called, since
     * stickyLayout is then null.
     */
    private void hideStickyLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 2218619)) {
            PatchProxy.accessDispatch(objArr, this, changequickredirect, 2218619);
            return;
        }
        if (stickyLayout != null) {
            stickyLayout.scrollTo(0, 0);
            stickyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sum of heights of headers flagged pinned, including those whose move to the overlay is still
     * posted.
     */
    private int pinnedHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 2807888)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changequickredirect, 2807888)).intValue();
        }
        int totalHeight = 0;
        for (PinnedItem item : items) {
            if (item.pinned) {
                totalHeight += item.header.getHeight();
            }
        }
        return totalHeight;
    }

    /**
     * Content y of the parent of the adapter's first view, or 0 when there is no adapter, no item,
     * or that view is null or parentless.
     */
    private int firstItemOffset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 12334500)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changequickredirect, 12334500)).intValue();
        }
        if (adapter == null || adapter.getCount() == 0) {
            return 0;
        }
        View firstView = adapter.getViewAt(0);
        if (firstView != null && firstView.getParent() != null) {
            return offsetOf((View) firstView.getParent());
        }
        return 0;
    }

    /**
     * Content y of view inside the scroll view, comparable with getScrollY; 0 for a null or
     * parentless view. A block with top 50 inside a column with top 200 inside the scroll child at
     * top 0 gives 250.
     */
    private int offsetOf(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changequickredirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changequickredirect, 15333503)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changequickredirect, 15333503)).intValue();
        }
        if (view == null || view.getParent() == null) {
            return 0;
        }
        offsetPoint.set(0, 0);
        accumulateOffset(scrollView, (ViewGroup) view.getParent(), view, offsetPoint);
        return offsetPoint.y;
    }

    // Sums the child's position up the parent chain until rootLimit is reached.
    private void accumulateOffset(ViewGroup rootLimit, ViewGroup current, View child, Point offset) {
        while (true) {
            Object[] objArr = {rootLimit, current, child, offset};
            ChangeQuickRedirect changequickredirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changequickredirect, 11702121)) {
                PatchProxy.accessDispatch(objArr, this, changequickredirect, 11702121);
                return;
            }
            offset.x += child.getLeft();
            offset.y += child.getTop();
            // The walk stops after adding the top of the scroll view's direct child, whose top
            // does not change with scrolling, so the sum stays in content coordinates.
            if (current == null || current.equals(rootLimit)) {
                return;
            }
            child = current;
            current = (ViewGroup) current.getParent();
        }
    }

    /**
     * Static entry points let ScrollChangedListener and the posted runnables reach the private
     * methods.
     */
    public static void onScroll(StickyHeaderHelper viewmanager) {
        viewmanager.refresh();
    }

    public static void resetPinnedHeader(StickyHeaderHelper viewmanager, PinnedItem pinneditem) {
        viewmanager.resetHeader(pinneditem);
    }

    public static void reattachPinnedHeader(StickyHeaderHelper viewmanager, PinnedItem pinneditem, int index) {
        viewmanager.reattachHeader(pinneditem, index);
    }

    /**
     * Supplies the titles tracked under the pinned headers; getViewAt(i) and getTitle(i) describe
     * the same item, and since every top is shifted by the first view's parent offset, positions
     * only line up for views in that same parent.
     */
    public interface StickyAdapter {
        int getCount();

        String getTitle(int index);

        View getViewAt(int index);
    }

    /**
     * Pairs a header with the block it is restored into; pinned flips synchronously in pinHeader
     * and unpinHeader, ahead of the posted view move.
     */
    static final class PinnedItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View header;
        public ViewGroup container;
        public boolean pinned;

        public PinnedItem(View header2, ViewGroup container2) {
            Object[] objArr = {header2, container2};
            ChangeQuickRedirect changequickredirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changequickredirect, 4385803)) {
                PatchProxy.accessDispatch(objArr, this, changequickredirect, 4385803);
                return;
            }
            pinned = false;
            header = header2;
            container = container2;
        }
    }
}
