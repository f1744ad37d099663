/*
 * Keeps a content view pinned while the scroll view scrolls through the show list, by moving it
 * between its original parent inside the scroll view and a separate pinned container. On each
 * scroll event onScrollChange measures, through updateData, where the pinning zone starts and ends
 * in scroll-content coordinates, and ensureContainer posts the move when the pinned state must
 * change. The offsets are summed into the shared tmpPoint by inflateChildOffsetInScrollView, so
 * each reading of tmpPoint.y must directly follow its fill. While pinned, a negative top margin
 * slides the content up as the zone's end arrives.
 */
package com.meituan.android.movie.tradebase.show;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieShowPinnedController implements NestedScrollView.OnScrollChangeListener {

    /**
     * When PatchProxy.isSupport reports a replacement for a method, the call goes through
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The following values are set by updateData on each scroll event; all are in scroll-content
     * coordinates except pinnedHeight.
     */
    public int scrollY;
    public int startPinnedY;
    public int startPinnedPlusY;
    public int pinnedHeight;

    //--- 容器
    //当前滚动容器
    public NestedScrollView scrollView;
    //当前滚动容器的孩子容器
    public ViewGroup nestedParent;
    //被固定的容器
    public ViewGroup pinnedParent;
    //固定内容
    public View realContentView;

    //---
    //我们的顶部
    public View upTriangle;
    //演出列表
    public ViewGroup showList;
    //无演出推荐页
    public View emptyView;

    //--- status
    public boolean isRealContentPinned;
    /**
     * Set once setMinimumHeightOnlyOnce has raised the scroll child's minimum height, so that is
     * done at most once per controller.
     */
    public boolean hasSetMinHeight;

    //--- tmp object
    public Point tmpPoint;
    public View noDataView;

    /**
     * Must run while realContentView still sits in its original parent, since that parent is kept
     * as nestedParent and is where unpinning puts the content back.
     */
    public MovieShowPinnedController(ViewGroup pinnedParent, NestedScrollView scrollView, View realContentView) {
        if (PatchProxy.isSupport(new Object[]{pinnedParent, scrollView, realContentView}, this, changeQuickRedirect, false, "fb9ee8d60499f3a23584d9283466e324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pinnedParent, scrollView, realContentView}, this, changeQuickRedirect, false, "fb9ee8d60499f3a23584d9283466e324");
            return;
        }
        isRealContentPinned = false;
        hasSetMinHeight = false;
        tmpPoint = new Point();
        nestedParent = (ViewGroup) realContentView.getParent();
        this.pinnedParent = pinnedParent;
        this.scrollView = scrollView;
        this.realContentView = realContentView;

        upTriangle = scrollView.findViewById(R.id.my_tag_position);
        showList = (ViewGroup) scrollView.findViewById(R.id.show_list);
        emptyView = scrollView.findViewById(R.id.movie_no_show_root);
        noDataView = scrollView.findViewById(R.id.nodata);
    }

    public static MovieShowPinnedController newInstance(ViewGroup pinnedParent, NestedScrollView scrollView) {
        if (PatchProxy.isSupport(new Object[]{pinnedParent, scrollView}, null, changeQuickRedirect, true, "665e6ec19f440d5803c3b351ae8c5672", 4611686018427387904L)) {
            return (MovieShowPinnedController) PatchProxy.accessDispatch(new Object[]{pinnedParent, scrollView}, null, changeQuickRedirect, true, "665e6ec19f440d5803c3b351ae8c5672");
        }
        // The content to pin is looked up inside the scroll view by its id, so the layout must
        // contain it.
        return new MovieShowPinnedController(pinnedParent, scrollView, scrollView.findViewById(R.id.content_for_pinned));
    }

    /**
     * Worked case with startPinnedY 300, startPinnedPlusY 1000 and pinnedHeight 200: scrollY 500
     * gives 700 ≤ 1000, so the content is pinned with margin 0; scrollY 900 gives margin
     * 1000−900−200 = −100, sliding it up; scrollY 200 is below 300, so it is unpinned.
     */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.isSupport(new Object[]{v, scrollX, scrollY, oldScrollX, oldScrollY}, this, changeQuickRedirect, false, "33697ee12f2f4b21364e4edc7a57ffe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, scrollX, scrollY, oldScrollX, oldScrollY}, this, changeQuickRedirect, false, "33697ee12f2f4b21364e4edc7a57ffe3");
            return;
        }
        // Pinning only runs while noDataView is GONE; when it is VISIBLE or INVISIBLE the layout
        // is left as it is.
        if (!isShowingRealContent()) {
            return;
        }
        updateData();
        new StringBuilder().append(upTriangle.getBottom()).append(", pinnedHeight=").append(pinnedHeight)
                .append(", galleryHeight=").append(upTriangle.getHeight());
        // startPinnedPlusY ≤ startPinnedY means there is no zone, for example when the show list
        // is empty, so the content is unpinned.
        if (scrollY >= startPinnedY && startPinnedPlusY > startPinnedY) {
            // The two branches cover every scrollY inside the outer condition, so the unpin at the
            // end runs only when the outer condition fails.
            if (startPinnedY <= scrollY && scrollY + pinnedHeight <= startPinnedPlusY) {
                //固定到当前位置
                ensureContainer(true);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) realContentView.getLayoutParams();
                // The margin is written back and laid out only when it is non-zero, so plain
                // scrolling through the zone does not request layout on every event.
                if (params.topMargin != 0) {
                    params.topMargin = 0;
                    realContentView.requestLayout();
                }
                return;
            } else if (scrollY + pinnedHeight > startPinnedPlusY) {
                ensureContainer(true);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) realContentView.getLayoutParams();
                // A negative margin keeps the content's bottom level with startPinnedPlusY as the
                // page scrolls past the zone's end.
                params.topMargin = startPinnedPlusY - scrollY - pinnedHeight;
                realContentView.requestLayout();
                return;
            }

        }
        ensureContainer(false);
    }

    /**
     * 获取当前scrollView中的孩子位置情况
     */
    private void updateData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17f7b5d0ac860ba56611fd22786635e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17f7b5d0ac860ba56611fd22786635e3");
            return;
        }
        // startPinnedY is the offset of the content's original parent, and startPinnedPlusY is the
        // top of the empty view or of the last show item.
        this.scrollY = scrollView.getScrollY();
        //计算固定位置startTop
        inflateChildOffsetInScrollView(nestedParent);
        startPinnedY = tmpPoint.y;

        if (emptyView.getVisibility() == View.VISIBLE) {
            inflateChildOffsetInScrollView(emptyView);
            startPinnedPlusY = tmpPoint.y;
        } else {
            // When the list has no children getChildAt(-1) returns null, tmpPoint keeps the
            // nestedParent offset, and startPinnedPlusY then equals startPinnedY, which disables
            // pinning.
            int childCount = showList.getChildCount();
            inflateChildOffsetInScrollView(showList.getChildAt(childCount - 1));
            startPinnedPlusY = tmpPoint.y;
        }
        pinnedHeight = realContentView.getHeight();
        new StringBuilder("scrollY=").append(scrollY).append(", startPinnedY=").append(startPinnedY)
                .append(", startPinnedPlusY=").append(startPinnedPlusY);
    }

    /**
     * 仅当状态发生改动时才调整容器关系
     *
     * @param positionOk 是否可以固定
     */
    private void ensureContainer(boolean positionOk) {
        if (PatchProxy.isSupport(new Object[]{positionOk ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b5d654845a41b8e04df94b952ad34e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{positionOk ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b5d654845a41b8e04df94b952ad34e7d");
            return;
        }
        // isRealContentPinned only changes when a posted move runs, so this compares against the
        // state before any move still waiting in the queue.
        if (isRealContentPinned == positionOk) {
            return;
        }
        if (positionOk) {
            // Already in the pinned container, so no second move is posted.
            if (pinnedParent.indexOfChild(realContentView) >= 0) {
                return;
            }

            //定格所在容器当前高度
            nestedParent.getLayoutParams().height = realContentView.getHeight();
            // The original parent's height is first fixed to the content's height, so removing the
            // content does not collapse it and shift everything below it in the scroll view.
            resetRealContentMargin();
            // The move is posted to the Handler instead of being done inside the scroll callback,
            // so the view tree is changed after the current event is handled.
            new Handler().post(() -> pinRealContent(this));
        } else {
            if (nestedParent.indexOfChild(realContentView) >= 0) {
                return;
            }
            //恢复
            new Handler().post(() -> unpinRealContent(this));
        }
    }

    public static void pinRealContent(MovieShowPinnedController movieShowPinnedController) {
        if (PatchProxy.isSupport(new Object[]{movieShowPinnedController}, null, changeQuickRedirect, true, "86bd4c851f5ff9494ca8b40befd92236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPinnedController}, null, changeQuickRedirect, true, "86bd4c851f5ff9494ca8b40befd92236");
            return;
        }
        // Raising the minimum height first keeps the scroll range long enough to stay in the
        // pinning zone after the content leaves the scroll view.
        movieShowPinnedController.setMinimumHeightOnlyOnce();
        ViewGroup parent = (ViewGroup) movieShowPinnedController.realContentView.getParent();
        // The parent check makes the move idempotent when two posted pins run in a row.
        if (parent != movieShowPinnedController.pinnedParent) {
            parent.removeView(movieShowPinnedController.realContentView);
            movieShowPinnedController.pinnedParent.addView(movieShowPinnedController.realContentView);
        }
        movieShowPinnedController.isRealContentPinned = true;
    }

    public static void unpinRealContent(MovieShowPinnedController movieShowPinnedController) {
        if (PatchProxy.isSupport(new Object[]{movieShowPinnedController}, null, changeQuickRedirect, true, "74eda8dca5771ef3c2b7507f1b34b389", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPinnedController}, null, changeQuickRedirect, true, "74eda8dca5771ef3c2b7507f1b34b389");
            return;
        }
        // The margin from the sliding phase is cleared so the content sits flush again in its
        // original parent.
        movieShowPinnedController.resetRealContentMargin();
        ViewGroup parent = (ViewGroup) movieShowPinnedController.realContentView.getParent();
        if (parent != movieShowPinnedController.nestedParent) {
            parent.removeView(movieShowPinnedController.realContentView);
            movieShowPinnedController.nestedParent.addView(movieShowPinnedController.realContentView);
        }
        movieShowPinnedController.isRealContentPinned = false;
    }

    private void setMinimumHeightOnlyOnce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df7f9ab7cc9f02f5ea753445236a9ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df7f9ab7cc9f02f5ea753445236a9ce9");
            return;
        }
        if (hasSetMinHeight) {
            return;
        }
        inflateChildOffsetInScrollView(nestedParent);
        int pints = tmpPoint.y;
        // Example: nestedParent at offset 300 and a viewport 800 tall give a minimum height of
        // 1100, so the page can always scroll to at least 300, where pinning starts.
        int lastPintPlusScrollHeight = pints + scrollView.getHeight();
        hasSetMinHeight = true;
        View child = scrollView.getChildAt(0);
        child.setMinimumHeight(lastPintPlusScrollHeight);
    }

    /**
     * 重置真实内容的上边距
     */
    private void resetRealContentMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3a14ea98e63e50186fe2660fe13216e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3a14ea98e63e50186fe2660fe13216e");
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) realContentView.getLayoutParams();
        // Only the params object is changed; no layout is requested here.
        params.topMargin = 0;
    }

    private boolean isShowingRealContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01e690ee0695a44bf15dac5f30d19e8b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01e690ee0695a44bf15dac5f30d19e8b");
        }
        // Only GONE counts as showing real content.
        return noDataView.getVisibility() == View.GONE;
    }

    public final void notifyDateClick() {
        //select date Event
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "540e28ad2a2c223f140530d76c213f16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "540e28ad2a2c223f140530d76c213f16");
            return;
        }
        // Scrolling to one pixel above startPinnedY makes the next scroll event fall outside the
        // zone, which unpins the content.
        if (isRealContentPinned) {
            //一定要保证点击后位置小于pinnedY
            scrollView.scrollTo(0, startPinnedY - 1);
        }
    }

    //计算该view在scrollView中的偏移, 结果写入tmpPoint
    private void inflateChildOffsetInScrollView(View child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, false, "e80b0b2a9432de752e94310f969512fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, false, "e80b0b2a9432de752e94310f969512fc");
            return;
        }
        // A null child leaves tmpPoint untouched, so callers then read the previous value.
        if (child != null) {
            tmpPoint.set(0, 0);
            // The walk starts from the child's own parent and sums offsets up to the scroll view.
            getDeepChildOffset(scrollView, (ViewGroup) child.getParent(), child, tmpPoint);
        }
    }

    //获取指定view在指定根容器的偏移
    private void getDeepChildOffset(ViewGroup root, final ViewGroup mParent, View child, Point accumulatedOffset) {
        ViewGroup parent = mParent;
        View mChild = child;
        while (true) {
            if (PatchProxy.isSupport(new Object[]{root, parent, mChild, accumulatedOffset}, this, changeQuickRedirect, false, "ccb0f7e8201e829af929d2553123e885", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{root, parent, mChild, accumulatedOffset}, this, changeQuickRedirect, false, "ccb0f7e8201e829af929d2553123e885");
                return;
            }
            // getLeft and getTop ignore scrolling, so the sum is a position in the scroll content,
            // directly comparable with getScrollY.
            accumulatedOffset.x += mChild.getLeft();
            accumulatedOffset.y += mChild.getTop();
            // Stops at the scroll view or at a detached ancestor; for a child at top 40 inside a
            // container at top 100 under the scroll view, the result is y = 140.
            if (parent == null || parent.equals(root)) {
                break;
            }
            ViewGroup nextParent = (ViewGroup) parent.getParent();
            mChild = parent;
            parent = nextParent;
        }
    }

}
