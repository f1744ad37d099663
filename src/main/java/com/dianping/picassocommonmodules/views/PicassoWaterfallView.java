/*
 * Hosts a RecyclerView inside a bounce container and lays it out as a staggered grid. It keeps its
 * own running scroll offsets, allOffsetX and allOffsetY, and several things read them: the
 * XPBinder scroll getters, the layout manager's vertical scroll offset, and the offset-based
 * scroll methods. applyModel must run once with a null or adapter-less old model to install the
 * layout manager and spacing decoration, and after that it rebuilds each of them only when its
 * model fields change. The offsets only move while the listener added by attachLoadMoreScroll is
 * registered. That listener also asks for more data when scrolling stops at the last item. An
 * optional index bar on the right edge jumps to positions through scrollToIndex.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.list.ListComponentView;
import com.dianping.picassocommonmodules.widget.PCSWaterfallAdapter;
import com.dianping.picassocommonmodules.widget.WaterfallModel;
import com.dianping.picassocontroller.widget.BaseBounceView;
import com.dianping.picassocontroller.widget.IndexBar;
import com.dianping.util.DimensionUtils;
import com.dianping.xpbinder.XPBinderScrollSource;
import com.dianping.xpbinder.XPBinderScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * The generic argument makes the bounce container wrap the RecyclerView that setInnerView builds,
 * and getInnerView returns that view.
 */
public class PicassoWaterfallView extends BaseBounceView<RecyclerView> implements XPBinderScrollSource, XPBinderScrollView, ListComponentView, IndexBar.OnSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PCSWaterfallAdapter adapter;
    public OnLoadMoreListener loadMoreListener;
    public IndexBar indexBar;
    public RecyclerView.OnScrollListener loadMoreScrollListener;
    public RecyclerView.OnScrollListener initScrollListener;
    public WaterfallItemDecoration itemDecoration;
    /**
     * This class never writes to this map. It only reads key 0 as the header model in
     * computeVerticalScrollOffset and hands the map out through getCachedItems.
     */
    public SparseArray<PicassoModel> cachedItems;
    /**
     * loadMore, pullDown and needNotify are read only by reattachScrollListener, and any one of
     * them being true lets the one-shot refresh listener be attached.
     */
    public boolean loadMore;
    public boolean pullDown;
    public boolean needNotify;
    /**
     * Running totals of scroll deltas, never below 0 after each onScrolled. They are also
     * overwritten directly by scrollToOffset, resetOffsets, the setters and scrollToIndex(0).
     */
    public int allOffsetX;
    public int allOffsetY;

    /**
     * Runs the two-argument constructor first, so all fields are set up before the redirect check
     * here.
     */
    public PicassoWaterfallView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "082eaf0ded755ca79399e9a8dfffb9c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "082eaf0ded755ca79399e9a8dfffb9c5");
        }
    }

    /**
     * If the redirect is taken, the constructor returns before any field is set, which leaves
     * cachedItems and initScrollListener null.
     */
    public PicassoWaterfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9247d7bf9f24ea30333447bbee923192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9247d7bf9f24ea30333447bbee923192");
            return;
        }
        this.adapter = null;
        this.cachedItems = new SparseArray<>();
        this.loadMore = false;
        this.pullDown = false;
        this.needNotify = false;
        this.allOffsetX = 0;
        this.allOffsetY = 0;
        this.context = context;
        // A one-shot listener that the constructor does not register. Only reattachScrollListener
        // adds it, and it removes itself once it has fired.
        this.initScrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollStateChanged(RecyclerView rv, int newState) {
                Object[] objArr2 = {rv, Integer.valueOf(newState)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "4b0bd174380662088c902341c2b89f2b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "4b0bd174380662088c902341c2b89f2b");
                } else if (newState == 0 && (rv.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    // Despite the names, these are the first visible positions for each span, and
                    // the loop keeps the smallest. For example, spans reporting [3, 1] give 1.
                    int[] lastPositions = ((StaggeredGridLayoutManager) PicassoWaterfallView.this.getInnerView().getLayoutManager()).findFirstVisibleItemPositions(null);
                    int maxSize = lastPositions[0];
                    for (int pos : lastPositions) {
                        if (pos < maxSize) {
                            maxSize = pos;
                        }
                    }
                    // The listener passes once the first or second item is visible. A span with no
                    // visible item reports -1, and that also passes.
                    if (maxSize <= 1) {
                        // The adapter is notified first, and refreshAll is called only when the
                        // adapter is a PCSWaterfallAdapter. The listener then unregisters itself,
                        // so each attach gives at most one refresh.
                        PicassoWaterfallView.this.getInnerView().getAdapter().notifyDataSetChanged();
                        if (PicassoWaterfallView.this.getInnerView().getAdapter() instanceof PCSWaterfallAdapter) {
                            ((PCSWaterfallAdapter) PicassoWaterfallView.this.getInnerView().getAdapter()).refreshAll();
                        }
                        rv.removeOnScrollListener(PicassoWaterfallView.this.initScrollListener);
                    }
                }
            }
        };
    }

    /**
     * Builds the listener only on the first call and reuses it after that. Removing it before
     * adding it means repeated calls never register it twice.
     */
    public final void attachLoadMoreScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00ae32773d0e2f9efcd7512227ba5205", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00ae32773d0e2f9efcd7512227ba5205");
            return;
        }
        if (this.loadMoreScrollListener == null) {
            this.loadMoreScrollListener = new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrolled(RecyclerView rv, int dx, int dy) {
                    Object[] objArr2 = {rv, Integer.valueOf(dx), Integer.valueOf(dy)};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "54a0a3b5be3c3dd1615b26e2100114a9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "54a0a3b5be3c3dd1615b26e2100114a9");
                        return;
                    }
                    // Adds each delta to the running totals and then clamps them. For example,
                    // allOffsetY 30 with dy -50 gives -20, which is stored as 0.
                    super.onScrolled(rv, dx, dy);
                    PicassoWaterfallView.this.allOffsetX += dx;
                    PicassoWaterfallView.this.allOffsetY += dy;
                    if (PicassoWaterfallView.this.allOffsetX <= 0) {
                        PicassoWaterfallView.this.allOffsetX = 0;
                    }
                    if (PicassoWaterfallView.this.allOffsetY <= 0) {
                        PicassoWaterfallView.this.allOffsetY = 0;
                    }
                }

                @Override
                public final void onScrollStateChanged(RecyclerView rv, int newState) {
                    Object[] objArr2 = {rv, Integer.valueOf(newState)};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "057fa4c215cb48f05e523e958429d6dd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "057fa4c215cb48f05e523e958429d6dd");
                        return;
                    }
                    // Fetches the listener on every state change, so a listener set later still
                    // takes effect. With no listener set, nothing is checked.
                    OnLoadMoreListener onLoadMoreListener = PicassoWaterfallView.this.getOnLoadMoreListener();
                    if (newState == 0 && (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) && onLoadMoreListener != null) {
                        // Takes the largest last visible position across all spans.
                        int[] lastPositions = ((StaggeredGridLayoutManager) PicassoWaterfallView.this.getInnerView().getLayoutManager()).findLastVisibleItemPositions(null);
                        int maxSize = lastPositions[0];
                        for (int lastPos : lastPositions) {
                            if (lastPos > maxSize) {
                                maxSize = lastPos;
                            }
                        }
                        // Fires when that position reaches the adapter's final index. For example,
                        // itemCount 20 with spans at [18, 19] gives 19 >= 19, so it fires. Nothing
                        // here stops it firing again each time scrolling stops at the end.
                        if (maxSize >= PicassoWaterfallView.this.adapter.getItemCount() - 1) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            };
        }
        // Registration is skipped when there is no inner view yet, so the offsets are not tracked
        // until a later call succeeds.
        if (getInnerView() != null && this.loadMoreScrollListener != null) {
            getInnerView().removeOnScrollListener(this.loadMoreScrollListener);
            getInnerView().addOnScrollListener(this.loadMoreScrollListener);
        }
    }

    /**
     * Creates the index bar on first use, 20 dp wide with height 0. Gravity 21 is Gravity.RIGHT |
     * CENTER_VERTICAL, which pins it to the vertical middle of the right edge.
     */
    public void setSectionIndicator(SectionIndexer sectionIndicator) {
        Object[] objArr = {sectionIndicator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a143d09f1bfa7687c5167479d29f8430", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a143d09f1bfa7687c5167479d29f8430");
            return;
        }
        if (this.indexBar == null) {
            this.indexBar = new IndexBar(getContext());
            FrameLayout.LayoutParams Lp = new FrameLayout.LayoutParams(PicassoUtils.dip2px(getContext(), 20.0f), 0);
            Lp.gravity = 21;
            addView(this.indexBar, Lp);
        }
        if (this.indexBar.getLayoutParams() != null) {
            int height = 0;
            if (sectionIndicator != null && sectionIndicator.getSections() != null) {
                // The height is the section count times the row height, plus 20 px. For example, 5
                // sections at 30 px each give 170. A null indexer or null sections give height 0.
                height = (sectionIndicator.getSections().length * this.indexBar.getItemHeight()) + 20;
            }
            this.indexBar.getLayoutParams().height = height;
        }
        this.indexBar.setSectionIndicator(sectionIndicator);
        // Selections on the bar come back to onSelected on this view.
        this.indexBar.setOnSelectedListener(this);
    }

    /**
     * Does nothing until setSectionIndicator has created the bar.
     */
    public void setIndicatorColor(String indicatorColor) {
        Object[] objArr = {indicatorColor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73a3c32c2cc233552436c8f5a0bcdd85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73a3c32c2cc233552436c8f5a0bcdd85");
        } else if (this.indexBar == null) {
        } else {
            this.indexBar.setIndexColor(indicatorColor);
        }
    }

    public SparseArray<PicassoModel> getCachedItems() {
        return this.cachedItems;
    }

    /**
     * A null adapter passes the cast, but any adapter that is not a PCSWaterfallAdapter throws
     * ClassCastException before the inner view receives it. The stored field is the one that
     * load-more reads for getItemCount.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffd1913e30941bb1d44c52d7e0f2752d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffd1913e30941bb1d44c52d7e0f2752d");
            return;
        }
        this.adapter = (PCSWaterfallAdapter) adapter;
        if (getInnerView() != null) {
            getInnerView().setAdapter(adapter);
        }
    }

    /**
     * The first apply, with a null old model or one without an adapter, installs both the layout
     * manager and the decoration. Later applies rebuild the layout manager only when spanCount or
     * spanSize changes, and rebuild the decoration only when offsetX, pageSize or lineSpacing
     * changes. Nothing happens while there is no inner view.
     */
    public final void applyModel(WaterfallModel model, WaterfallModel oldModel) {
        Object[] objArr = {model, oldModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b42c476839354b9f1dc8f74fdf8b6f5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b42c476839354b9f1dc8f74fdf8b6f5a");
        } else if (getInnerView() == null) {
        } else {
            if (oldModel == null || oldModel.adapter == null || model.spanCount != oldModel.spanCount || model.spanSize != oldModel.spanSize) {
                // spanSize goes into setupLayoutManager's orientation parameter, so it becomes the
                // StaggeredGridLayoutManager orientation.
                setupLayoutManager(getInnerView(), model.spanCount, model.spanSize);
            }
            if (oldModel == null || oldModel.adapter == null || model.offsetX != oldModel.offsetX || model.pageSize != oldModel.pageSize || model.lineSpacing != oldModel.lineSpacing) {
                // The old decoration is removed before the new one is added, so the spacings are
                // replaced and never stacked.
                if (this.itemDecoration != null) {
                    getInnerView().removeItemDecoration(this.itemDecoration);
                }
                // The model values are in dp and are turned into pixels. offsetX becomes
                // horizontalSpacing, pageSize becomes edgeSpacing and lineSpacing becomes
                // bottomSpacing.
                this.itemDecoration = new WaterfallItemDecoration(DimensionUtils.dip2px(this.context, model.offsetX), DimensionUtils.dip2px(this.context, model.pageSize), DimensionUtils.dip2px(this.context, model.lineSpacing));
                getInnerView().addItemDecoration(this.itemDecoration);
            }
        }
    }

    /**
     * Turns item animations off and installs a staggered manager whose vertical scroll offset uses
     * this view's tracked offset when refresh is enabled.
     */
    private void setupLayoutManager(RecyclerView rv, int spanCount, int orientation) {
        Object[] objArr = {rv, Integer.valueOf(spanCount), Integer.valueOf(orientation)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01c397cd8c582c1680a7d0262a2e1e2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01c397cd8c582c1680a7d0262a2e1e2c");
            return;
        }
        rv.setItemAnimator(null);
        rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int computeVerticalScrollOffset(RecyclerView.State state) {
                Object[] objArr2 = {state};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a6c95fd989ebb22f9285c04810bb8c87", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a6c95fd989ebb22f9285c04810bb8c87")).intValue();
                }
                // Takes the smallest first completely visible position across spans. It is -1 when
                // the first span reports no complete item.
                int[] positions = findFirstCompletelyVisibleItemPositions(null);
                int firstPos = positions[0];
                int length = positions.length;
                int i = 0;
                while (i < length) {
                    int pos = positions[i];
                    if (pos < firstPos) {
                        firstPos = pos;
                    }
                    i++;
                }
                // When refresh is off, or no item is completely visible, the manager's own
                // estimate is used.
                if (!PicassoWaterfallView.this.isRefreshEnable() || firstPos == -1) {
                    return super.computeVerticalScrollOffset(state);
                }
                // When item 0 is completely visible, the result is simply the RecyclerView's own
                // scrollY.
                PicassoModel headerModel = PicassoWaterfallView.this.getCachedItems().get(0);
                int yOffset = rv.getScrollY();
                if (firstPos == 0) {
                    return yOffset;
                }
                // Otherwise the header's height is added, as long as a non-null header model is
                // cached at key 0.
                if (headerModel != null && !headerModel.isNull()) {
                    yOffset += headerModel.getViewParams().height;
                }
                // Returns the larger of that estimate and allOffsetY. For example, scrollY 0 with
                // a 200 px header and allOffsetY 1500 gives 1500, while allOffsetY 120 would give
                // 200.
                if (yOffset > PicassoWaterfallView.this.allOffsetY) {
                    return yOffset;
                }
                return PicassoWaterfallView.this.allOffsetY;
            }
        });
    }

    /**
     * Requires the inner view to exist. Removing before adding keeps the refresh listener
     * registered only once, and the listener is attached only when at least one of the three flags
     * is set.
     */
    public final void reattachScrollListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25b40f30ecbda43289048d0e071c050a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25b40f30ecbda43289048d0e071c050a");
        } else if (this.initScrollListener != null && (this.pullDown || this.loadMore || this.needNotify)) {
            getInnerView().removeOnScrollListener(this.initScrollListener);
            getInnerView().addOnScrollListener(this.initScrollListener);
        }
    }

    @Override
    public PCSWaterfallAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Offsets are reset because the new view starts at the top. 131072 is FOCUS_BLOCK_DESCENDANTS,
     * so children cannot take focus. Turning off child clipping lets children draw outside their
     * bounds.
     */
    @Override
    public RecyclerView setInnerView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eedf8041a0934d8c0685e455872611c", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eedf8041a0934d8c0685e455872611c");
        }
        RecyclerView innerView = new RecyclerView(context);
        innerView.setNestedScrollingEnabled(true);
        resetOffsets();
        innerView.setClipChildren(false);
        innerView.setDescendantFocusability(131072);
        return innerView;
    }

    /**
     * With no layout manager this returns without scrolling. A non-staggered manager goes straight
     * to RecyclerView's position scrolling.
     */
    public final void scrollToIndex(int position, boolean animated) {
        Object[] objArr = {Integer.valueOf(position), new Byte(animated ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b48293b21edb3685764108e5595bf18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b48293b21edb3685764108e5595bf18");
        } else if (getInnerView().getLayoutManager() == null) {
        } else {
            if (!(getInnerView().getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                scrollToPosition2(position, animated);
                return;
            }
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();
            int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            // minPostion ends up as the smallest first visible position and maxPosition as the
            // largest last visible position, across all spans.
            int minPostion = firstPositions[0];
            int maxPosition = lastPositions[0];
            for (int minPostion2 : firstPositions) {
                if (minPostion2 < minPostion) {
                    minPostion = minPostion2;
                }
            }
            for (int maxPosition2 : lastPositions) {
                if (maxPosition < maxPosition2) {
                    maxPosition = maxPosition2;
                }
            }
            // For a target already on screen, the method scrolls by the top of the matching child.
            // For example, with min 4 and target 6, child 2 has top 350, so it scrolls by (0,
            // 350). A target off screen is handed to scrollToPosition2.
            if (position >= minPostion && position <= maxPosition) {
                View view = getInnerView().getChildAt(position - minPostion);
                int height = view.getTop();
                if (animated) {
                    getInnerView().smoothScrollBy(0, height);
                } else {
                    getInnerView().scrollBy(0, height);
                }
            } else {
                scrollToPosition2(position, animated);
            }
            // Position 0 clears the tracked vertical offset, whether or not the scroll was
            // animated.
            if (position == 0) {
                this.allOffsetY = 0;
            }
        }
    }

    /**
     * The animated flag chooses between smooth scrolling and an immediate jump to the adapter
     * position.
     */
    private void scrollToPosition2(int position, boolean animated) {
        Object[] objArr = {Integer.valueOf(position), new Byte(animated ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8436ab285c9634a2ff61e600875dd41c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8436ab285c9634a2ff61e600875dd41c");
        } else if (animated) {
            getInnerView().smoothScrollToPosition(position);
        } else {
            getInnerView().scrollToPosition(position);
        }
    }

    /**
     * The section number is ignored. Only the bar's position is used, and the jump is not
     * animated.
     */
    @Override
    public void onSelected(int section, int position) {
        Object[] objArr = {Integer.valueOf(section), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0cf74025a7f012fc366378b664666b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0cf74025a7f012fc366378b664666b9");
        } else {
            scrollToIndex(position, false);
        }
    }

    @Override
    public void onUnselected() {
    }

    /**
     * Wraps the current inner view in a new weak reference on every call.
     */
    @Override
    public WeakReference<View> getXpbInnerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "772cdc02ee69033de442ae9c2a43f5f1", 4611686018427387904L)) {
            return (WeakReference) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "772cdc02ee69033de442ae9c2a43f5f1");
        }
        return new WeakReference<>(getInnerView());
    }

    /**
     * Reports the tracked total, not the RecyclerView's own scrollX, which stays 0 for scrolls
     * done by the layout manager.
     */
    @Override
    public int getXPBinderScrollX() {
        return this.allOffsetX;
    }

    /**
     * Reports the tracked vertical total, which onScrolled keeps at 0 or above.
     */
    @Override
    public int getXPBinderScrollY() {
        return this.allOffsetY;
    }

    public final void resetOffsets() {
        this.allOffsetX = 0;
        this.allOffsetY = 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return this.loadMoreListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }

    public int getAllOffsetX() {
        return this.allOffsetX;
    }

    public void setAllOffsetX(int allOffsetX) {
        this.allOffsetX = allOffsetX;
    }

    public int getAllOffsetY() {
        return this.allOffsetY;
    }

    public void setAllOffsetY(int allOffsetY) {
        this.allOffsetY = allOffsetY;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    /**
     * A target at or above the top (0 or less) scrolls smoothly to item 0. Any other target
     * scrolls smoothly by its distance from the tracked offsets. For example, tracked 300 and
     * target 800 scroll 500. The offsets are not written here and change only through onScrolled.
     */
    public final void scrollByOffset(int targetOx, int targetOy) {
        Object[] objArr = {Integer.valueOf(targetOx), Integer.valueOf(targetOy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b18dbd495891e7f0b0899e0f72cf14de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b18dbd495891e7f0b0899e0f72cf14de");
        } else if (targetOy <= 0) {
            scrollToIndex(0, true);
        } else {
            getInnerView().smoothScrollBy(targetOx - this.allOffsetX, targetOy - this.allOffsetY);
        }
    }

    /**
     * Jumps at once, like scrollByOffset but without animation. The tracked offsets are then set
     * to the targets, whatever distance was actually scrolled, so a negative targetOy is stored as
     * given.
     */
    public final void scrollToOffset(int targetOx, int targetOy) {
        Object[] objArr = {Integer.valueOf(targetOx), Integer.valueOf(targetOy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f513a8e287b46790e69b1d4a35c9d45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f513a8e287b46790e69b1d4a35c9d45");
            return;
        }
        if (targetOy <= 0) {
            scrollToIndex(0, false);
        } else {
            getInnerView().scrollBy(targetOx - this.allOffsetX, targetOy - this.allOffsetY);
        }
        this.allOffsetY = targetOy;
        this.allOffsetX = targetOx;
    }

    /**
     * Returns [smallest first visible, largest last visible] across spans. The cast requires a
     * StaggeredGridLayoutManager. For example, first [5, 3] and last [10, 12] give [3, 12], and a
     * span reporting -1 pulls the first entry to -1.
     */
    public int[] getVisibleItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7416a226b6bf36ce9ee0f50bee36fab1", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7416a226b6bf36ce9ee0f50bee36fab1");
        }
        int[] items = new int[2];
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();
        int[] firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(null);
        int[] lastVisiblePosition = layoutManager.findLastVisibleItemPositions(null);
        int minItem = firstVisiblePosition[0];
        int maxItem = lastVisiblePosition[0];
        for (int max : lastVisiblePosition) {
            if (maxItem < max) {
                maxItem = max;
            }
        }
        for (int min : firstVisiblePosition) {
            if (min < minItem) {
                minItem = min;
            }
        }
        items[0] = minItem;
        items[1] = maxItem;
        return items;
    }

    /**
     * Returns the same pair for completely visible items. If every span reports -1 for its first
     * complete item, the first entry stays -1.
     */
    public int[] getCompletelyVisibleItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c160c082bb2b6948dc6fa1229539c70", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c160c082bb2b6948dc6fa1229539c70");
        }
        int[] items = new int[2];
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getInnerView().getLayoutManager();
        int[] firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPositions(null);
        int[] lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPositions(null);
        int minItem = firstVisiblePosition[0];
        // For example, first [-1, 4] gives 4, because the -1 picked from the first span is
        // replaced.
        int maxItem = lastVisiblePosition[0];
        // smallest non-negative position, replacing a negative one picked so far
        for (int min : firstVisiblePosition) {
            if (minItem < 0 || (min < minItem && min >= 0)) {
                minItem = min;
            }
        }
        for (int max : lastVisiblePosition) {
            if (maxItem < max) {
                maxItem = max;
            }
        }
        items[0] = minItem;
        items[1] = maxItem;
        return items;
    }

    /**
     * Spreads the outer and between-column spacing across the spans so that every column keeps the
     * same width.
     */
    final class WaterfallItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * horizontalSpacing, edgeSpacing and bottomSpacing are pixel values: the gap between
         * neighbouring columns, the gap at the left and right edges, and the gap under each item.
         */
        public int horizontalSpacing;
        public int edgeSpacing;
        public int bottomSpacing;

        public WaterfallItemDecoration(int horizontalSpacing, int edgeSpacing, int bottomSpacing) {
            Object[] objArr = {PicassoWaterfallView.this, Integer.valueOf(horizontalSpacing), Integer.valueOf(edgeSpacing), Integer.valueOf(bottomSpacing)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3108b923fc232d98ce09dffb571234f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3108b923fc232d98ce09dffb571234f4");
                return;
            }
            this.horizontalSpacing = horizontalSpacing;
            this.edgeSpacing = edgeSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Object[] objArr = {outRect, view, parent, state};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c615cc7abbdeba1a9ac3d98e1c87acea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c615cc7abbdeba1a9ac3d98e1c87acea");
            } else if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            } else {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int spanIndex = lp.getSpanIndex();
                // The numerator and divisor are ints, so the share is rounded down before it
                // becomes a float. For example, 3 spans with spacing 10 and edge 15 give (20 + 30)
                // / 3 = 16, not 16.67.
                float itemWidth = ((this.horizontalSpacing * (spanCount - 1)) + (this.edgeSpacing * 2)) / spanCount;
                if (!lp.isFullSpan()) {
                    // The left inset moves evenly from edgeSpacing in the first span to itemWidth
                    // minus edgeSpacing in the last. Outer edges therefore get edgeSpacing, and
                    // neighbouring items together get horizontalSpacing. Example: 2 spans,
                    // horizontalSpacing 10, edgeSpacing 16 gives itemWidth 21. Span 0 gets left 16
                    // and right 5, span 1 gets left 5 and right 16, and the gap between them is 5
                    // + 5 = 10. With one span the divisor is held at 1, so left and right are
                    // both edgeSpacing.
                    outRect.left = (int) ((((itemWidth - (this.edgeSpacing * 2)) * spanIndex) / Math.max(spanCount - 1, 1)) + this.edgeSpacing);
                    outRect.right = ((int) itemWidth) - outRect.left;
                    // Only the bottom inset separates rows, and the top inset is left at 0.
                    outRect.bottom = this.bottomSpacing;
                }
            }
        }
    }

    /**
     * Implemented by callers that load the next page. It is called with no arguments when an idle
     * scroll ends at the adapter's last item.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
