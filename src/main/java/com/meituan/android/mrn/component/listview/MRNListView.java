/*
 * Implements a React Native list on Android that shows a vertical RecyclerView inside a
 * pull-to-refresh layout and fills its rows with item views supplied from JavaScript. JS sets one
 * view type per row with setDataViewTypeList. addItemView queues item views in a pool, and when a
 * row is bound the adapter takes the first queued view of that row's type and mounts it in a
 * placeholder sized from a measured template of that type. Scroll offset, end of list,
 * pull-to-refresh, item selection and counts of newly created row holders are sent back as RN
 * events through the UIManager's EventDispatcher. Two runnables debounced by 100 ms batch dataset
 * refreshes and holder counts, and onMeasure/onLayout store the last specs and bounds so
 * requestLayout can replay a full layout pass. Most methods first ask PatchProxy whether a
 * replacement is registered; if one is, they hand the call over and skip their own body.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MRN列表组件
 */
public final class MRNListView extends MRNListPullToRefreshBaseLayout<RecyclerView> {

    /**
     * Static hook that PatchProxy.isSupport checks; each anonymous and nested class declares its
     * own, so each is patched separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MRNListAdapter adapter;
    /**
     * Pool of item views waiting to be mounted, in arrival order; onBindViewHolder removes a view
     * when it mounts it, so a view is handed to at most one holder.
     */
    public List<MRNListItemView> itemViews;
    /**
     * Taken from the UIManagerModule in the constructor; all listeners and runnables here dispatch
     * through it, so they must not fire before the constructor finishes.
     */
    public EventDispatcher eventDispatcher;
    /**
     * Fallback row height in pixels (80 dp) for a view type that has no template view in
     * viewTypeViews.
     */
    public int defaultItemHeight;
    // viewType -> view
    public Map<Integer, View> viewTypeViews;
    /**
     * Number of row holders created per view type since the last reinforceTask run; countReinforce
     * fills it and reinforceTask empties it.
     */
    public Map<Integer, Integer> reinforceCounts;
    /**
     * Debounced runnable that reports reinforceCounts to JS and then resets them.
     */
    public Runnable reinforceTask;
    /**
     * Debounced runnable that refreshes the adapter once after a burst of addItemView calls.
     */
    public Runnable notifyTask;

    /**
     * Last measure specs and layout bounds, saved by onMeasure and onLayout so the runnable posted
     * by requestLayout can repeat the same pass.
     */
    public int widthSpec;
    public int heightSpec;
    public int layoutLeft;
    public int layoutTop;
    public int layoutRight;
    public int layoutBottom;


    /**
     * Builds the RecyclerView, its layout manager and adapter, the debounced tasks and the scroll
     * and refresh listeners; the context must be a ReactContext or the cast near the end throws
     * ClassCastException.
     */
    public MRNListView(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "597ecc543c584dbea0f8ff531a263ba0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "597ecc543c584dbea0f8ff531a263ba0");
            return;
        }

        // 80 dp converted to pixels with the device density, e.g. 240 px at density 3.
        defaultItemHeight = (int) PixelUtil.toPixelFromDIP(80.0F);
        reinforceCounts = new HashMap<>();

        viewTypeViews = new HashMap<>();
        reinforceTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cac782679787fb238637d66b2b1c56c2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cac782679787fb238637d66b2b1c56c2");
                    return;
                }

                // The event keeps the map it is given and reads it only when dispatch runs later,
                // so it gets a copy; passing reinforceCounts itself would let the clear below
                // empty it first.
                HashMap<Integer, Integer> counts = new HashMap<>(reinforceCounts);
                eventDispatcher.dispatchEvent(new ReinforceViewListEvent(getId(), counts));
                reinforceCounts.clear();
            }
        };
        notifyTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11cc4dd17eb9344f2e538ab41601a11b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11cc4dd17eb9344f2e538ab41601a11b");
                    return;
                }

                adapter.notifyDataSetChanged();
            }
        };

        recyclerView = getRefreshableView();
        // Layout manager that reports one full height of this view as extra layout space, so
        // RecyclerView lays out rows up to a screen beyond the visible area before they scroll in.
        layoutManager = new LinearLayoutManager(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "cdd73a7fd6c265f630d69fe5fc0a07dc", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "cdd73a7fd6c265f630d69fe5fc0a07dc");
                }

                return MRNListView.this.getMeasuredHeight();
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // When the RecyclerView leaves the window its children go back to the recycled pool
        // instead of staying attached.
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setInitialPrefetchItemCount(10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(10);

        adapter = new MRNListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Last visible position seen by this listener; -1 before any scroll, so the first
            // onScrolled always counts as a change.
            public int lastVisibleItemIndex = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "3449380205e6d0e9ec57cd7e64f2b605", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "3449380205e6d0e9ec57cd7e64f2b605");
                    return;
                }

                super.onScrolled(recyclerView, dx, dy);

                // End-of-list fires only when the last visible position changes and is the final
                // row. Example: with 20 rows, reaching position 19 fires once, further scrolling
                // while 19 stays last does not fire again, and going back to 18 and then down to
                // 19 fires again.
                int newLastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemIndex != newLastVisibleItemIndex) {
                    lastVisibleItemIndex = newLastVisibleItemIndex;
                    if (lastVisibleItemIndex + 1 == layoutManager.getItemCount()) {
                        eventDispatcher.dispatchEvent(new EndReachedEvent(getId()));
                    }
                }
                // A scroll event goes out on every onScrolled call and carries the absolute offset
                // from computeScrollOffset, not the dy of this step.
                eventDispatcher.dispatchEvent(new ScrollEvent(getId(), computeScrollOffset()));
            }
        });

        itemViews = new ArrayList<>();

        eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();

        // A pull-to-refresh gesture from the base layout becomes an onPullRefresh event for this
        // view's id.
        setOnRefreshListener(new MRNListPullToRefreshBaseLayout.OnRefreshListener<RecyclerView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(MRNListPullToRefreshBaseLayout<RecyclerView> layout) {
                if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, false, "cf2ed751a56e6dcd9cc235afe48b735d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, false, "cf2ed751a56e6dcd9cc235afe48b735d");
                    return;
                }

                eventDispatcher.dispatchEvent(new PullRefreshEvent(getId()));
            }
        });
    }

    /**
     * Estimates the absolute vertical scroll offset in pixels. It takes the part of the first
     * visible row that is scrolled above the top, then adds the template height of every row above
     * it. Example: view types [1, 1, 3], first visible position 2 with top at -50, and a type-1
     * template measured at 200 px give 50 + 200 + 200 = 450. Rows that differ from their template
     * height make the estimate drift.
     */
    private int computeScrollOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82895edb7d0d25f1931a80d935ba0101", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82895edb7d0d25f1931a80d935ba0101");
        }

        int offset = 0;
        // When no row is visible this is RecyclerView.NO_POSITION (-1), and the loop below does
        // not run.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstView != null) {
            offset = -firstView.getTop();
        }
        for (int i = 0; i < firstPosition; i++) {
            // Reads the adapter's list directly, which is non-null whenever a row is visible,
            // because otherwise the item count is zero.
            int viewType = adapter.dataViewTypeList.get(i);
            offset += getItemHeight(viewType);
        }
        return offset;
    }

    @Override
    public final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9b1e36e9c6fda4d1d0547067f02bceec", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9b1e36e9c6fda4d1d0547067f02bceec");
        }

        return refreshableView = new RecyclerView(context, attrs) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "bacdfde365d8f282b8b6148a30c0ddcc", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "bacdfde365d8f282b8b6148a30c0ddcc");
                }

                // An intercepted gesture is reported to React Native as a native gesture so JS
                // touch handling for it ends; an IllegalArgumentException thrown by RecyclerView's
                // own intercept is swallowed and counts as not intercepting.
                boolean intercept = false;
                try {
                    if (super.onInterceptTouchEvent(e)) {
                        NativeGestureUtil.notifyNativeGestureStarted(this, e);
                        intercept = true;
                    }
                } catch (IllegalArgumentException ignore) {
                }
                return intercept;
            }
        };
    }

    @Override
    public final View createView(Context context, AttributeSet attrs) {
        // Same RecyclerView factory as createRefreshableView, so it also replaces refreshableView.
        return createRefreshableView(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "aff45d0b085cd23b8f096c50dd297755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "aff45d0b085cd23b8f096c50dd297755");
            return;
        }

        // Saved before the normal pass so requestLayout's posted runnable can measure again with
        // identical constraints.
        this.widthSpec = widthMeasureSpec;
        this.heightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, "ba81e16a8bc9e16afed745c7c8e62f80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, "ba81e16a8bc9e16afed745c7c8e62f80");
            return;
        }

        // Bounds saved for the same replay in requestLayout.
        this.layoutLeft = left;
        this.layoutTop = top;
        this.layoutRight = right;
        this.layoutBottom = bottom;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void requestLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e434ebf5b1c28c10fb863c3d067d546d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e434ebf5b1c28c10fb863c3d067d546d");
            return;
        }

        super.requestLayout();
        // 由于当前View可能已经在父亲裁决布局大小的流程中，重新布局，使大小根据最新setting进行变化。
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            // Runs on the next UI loop turn and forces measure and layout with the stored specs
            // and bounds, so size changes take effect even if the parent does not lay this view
            // out again.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "779310663662aed9caf14d7c37557c40", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "779310663662aed9caf14d7c37557c40");
                        return;
                    }

                    MRNListView.this.forceLayout();
                    MRNListView.this.measure(widthSpec, heightSpec);
                    MRNListView.this.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
                }
            });
        }
    }

    /**
     * Adds an item view built for one view type. It wires its selection to an onSelectIndex event,
     * queues it for mounting, makes it the height template for its type, and schedules a refresh.
     */
    public final void addItemView(MRNListItemView itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "278256900feee7a050e2b1547b43ac18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "278256900feee7a050e2b1547b43ac18");
            return;
        }

        itemView.setOnSelectIndex(new MRNListItemView.OnSelectIndexListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelect(MRNListItemView itemView, int index) {
                if (PatchProxy.isSupport(new Object[]{itemView, index}, this, changeQuickRedirect, false, "a355a3d0d4b8feef6461b11cc4a9bf1a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{itemView, index}, this, changeQuickRedirect, false, "a355a3d0d4b8feef6461b11cc4a9bf1a");
                    return;
                }

                eventDispatcher.dispatchEvent(new SelectIndexEvent(getId(), index));
            }
        });
        itemViews.add(itemView);
        // A later view of the same type replaces the earlier one as the template that
        // getItemHeight measures.
        viewTypeViews.put(itemView.getViewType(), itemView);
        // Removing the pending task before posting turns a burst into one refresh; three views
        // added 30 ms apart give one notifyDataSetChanged 100 ms after the last one. The refresh
        // rebinds rows, which lets empty placeholders pick up newly queued views.
        removeCallbacks(notifyTask);
        postDelayed(notifyTask, 100);
    }

    /**
     * position is the row index and offset the pixel distance of that row's top from the list's
     * start edge, as LinearLayoutManager.scrollToPositionWithOffset defines.
     */
    public final void scrollToOffset(int position, int offset) {
        if (PatchProxy.isSupport(new Object[]{position, offset}, this, changeQuickRedirect, false, "5a3a147f94479170d3e98aec3c31d142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, offset}, this, changeQuickRedirect, false, "5a3a147f94479170d3e98aec3c31d142");
            return;
        }

        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Drops all queued item views and sets the adapter's list to null, so the item count becomes
     * zero. Templates in viewTypeViews are kept and still supply row heights afterwards.
     */
    public final void clearItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "630e0ab1f80a94aff60cd3be426f1827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "630e0ab1f80a94aff60cd3be426f1827");
            return;
        }

        if (itemViews != null) {
            itemViews.clear();
        }
        adapter.setDataViewTypeList(null);
    }

    /**
     * Sets one view type per row and raises the recycled pool limit to 30 holders for each type in
     * the list. The list must be non-null, because its size is read directly; a repeated type just
     * sets the same limit again.
     */
    public final void setDataViewTypeList(List<Integer> viewTypeList) {
        if (PatchProxy.isSupport(new Object[]{viewTypeList}, this, changeQuickRedirect, false, "ff1e0f0f1ef814fcdb45bd918bcca44f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewTypeList}, this, changeQuickRedirect, false, "ff1e0f0f1ef814fcdb45bd918bcca44f");
            return;
        }

        adapter.setDataViewTypeList(viewTypeList);
        final int count = viewTypeList.size();
        for (int i = 0; i < count; i++) {
            refreshableView.getRecycledViewPool().setMaxRecycledViews(viewTypeList.get(i), 30);
        }
    }

    /**
     * Refreshes at once, without the 100 ms delay that addItemView uses; a notifyTask already
     * pending is not cancelled and still runs.
     */
    public final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e427bf31b6e52f5d3d29fda35e66895d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e427bf31b6e52f5d3d29fda35e66895d");
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the earliest queued item view of the given type out of the pool and returns it, or
     * null if none is queued.
     */
    private MRNListItemView removeItemView(int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect, false, "2d2f3910bde3310a06f7913e6f961ab3", 4611686018427387904L)) {
            return (MRNListItemView) PatchProxy.accessDispatch(new Object[]{viewType}, this, changeQuickRedirect, false, "2d2f3910bde3310a06f7913e6f961ab3");
        }

        MRNListItemView listItemView = null;
        for (int i = 0; i < itemViews.size(); i++) {
            MRNListItemView view = itemViews.get(i);
            if (view.getViewType() == viewType) {
                listItemView = view;
                break;
            }
        }

        if (listItemView != null) {
            itemViews.remove(listItemView);
        }

        return listItemView;
    }

    /**
     * Row height for a view type: the measured height of that type's template view, which may
     * still be 0 if the template has not been measured, or defaultItemHeight when the type has no
     * template.
     */
    private int getItemHeight(int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect, false, "ae5c82f51507aa1619ec089920dd776d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{viewType}, this, changeQuickRedirect, false, "ae5c82f51507aa1619ec089920dd776d");
        }

        View view = viewTypeViews.get(viewType);
        if (view != null) {
            return view.getMeasuredHeight();
        }
        return defaultItemHeight;
    }

    /**
     * Counts one created holder for the view type and restarts the 100 ms timer. Example: three
     * type-2 holders and one type-5 holder created inside one window produce a single
     * reinforceViewList event with {"2": 3, "5": 1}.
     */
    private void countReinforce(int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect, false, "463297049e4b64ed2d6358077e150da0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewType}, this, changeQuickRedirect, false, "463297049e4b64ed2d6358077e150da0");
            return;
        }

        int count = 0;
        if (reinforceCounts.containsKey(viewType)) {
            count = reinforceCounts.get(viewType);
        }
        reinforceCounts.put(viewType, ++count);
        removeCallbacks(reinforceTask);
        postDelayed(reinforceTask, 100);
    }

    /**
     * Holder whose root is a placeholder container; the item view inside it is set on bind and
     * read back with getListItemView.
     */
    static class ListItemPlaceholderViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ListItemPlaceholderViewHolder(MRNListItemPlaceholderView itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "c3f2c126f7fef757b74a027efe0598ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "c3f2c126f7fef757b74a027efe0598ca");
            }
        }

        public MRNListItemView getListItemView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e88fbe11ba35b710cb0a23a75e048b", 4611686018427387904L)) {
                return (MRNListItemView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e88fbe11ba35b710cb0a23a75e048b");
            }

            // onBindViewHolder treats a null result as an empty placeholder that still needs a
            // view from the pool.
            return ((MRNListItemPlaceholderView) itemView).getItemView();
        }

        public void setListItemView(MRNListItemView itemView) {
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "3cc77ad98e3ba99146e004b01c5f088a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "3cc77ad98e3ba99146e004b01c5f088a");
                return;
            }

            ((MRNListItemPlaceholderView) this.itemView).setItemView(itemView);
        }
    }

    /**
     * Adapter whose rows are only view-type numbers; it creates sized placeholders and fills them
     * with queued item views when they are bound.
     */
    class MRNListAdapter extends RecyclerView.Adapter<ListItemPlaceholderViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * One view type per row; null means no rows.
         */
        public List<Integer> dataViewTypeList;

        public MRNListAdapter() {
            if (PatchProxy.isSupport(new Object[]{MRNListView.this}, this, changeQuickRedirect, false, "65703ec49cf2b4f4cf9f32db2b295be0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MRNListView.this}, this, changeQuickRedirect, false, "65703ec49cf2b4f4cf9f32db2b295be0");
                return;
            }

            // After every full dataset change the RecyclerView is asked to lay out again.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dd40363d80c79f6c145287702452c8c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dd40363d80c79f6c145287702452c8c");
                        return;
                    }

                    super.onChanged();
                    recyclerView.requestLayout();
                }
            });
        }

        public void setDataViewTypeList(List<Integer> dataViewTypeList) {
            if (PatchProxy.isSupport(new Object[]{dataViewTypeList}, this, changeQuickRedirect, false, "1eaa830c2daf0970ea4da863c8aa7384", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dataViewTypeList}, this, changeQuickRedirect, false, "1eaa830c2daf0970ea4da863c8aa7384");
                return;
            }

            // Stored by reference, not copied; later changes to the caller's list are seen on the
            // next bind or count.
            this.dataViewTypeList = dataViewTypeList;
            notifyDataSetChanged();
        }

        @Override
        public ListItemPlaceholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0906b6a28d6e7050039d43c4dbc98f7b", 4611686018427387904L)) {
                return (ListItemPlaceholderViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0906b6a28d6e7050039d43c4dbc98f7b");
            }

            MRNListItemPlaceholderView itemContainer = new MRNListItemPlaceholderView(MRNListView.this.getContext());
            int itemHeight = getItemHeight(viewType);
            itemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            countReinforce(viewType);
            return new ListItemPlaceholderViewHolder(itemContainer);
        }

        @Override
        public void onBindViewHolder(ListItemPlaceholderViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "1f2f473ac3750bf67492cb63cd448180", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "1f2f473ac3750bf67492cb63cd448180");
                return;
            }

            // A holder that already contains an item view keeps it and is told its new position.
            // An empty holder takes the earliest queued view of the row's type, which also removes
            // that view from the pool. With none queued it stays an empty placeholder until a
            // later rebind.
            MRNListItemView itemView = holder.getListItemView();
            if (itemView != null) {
                itemView.selectItem(position, true);
            } else {
                itemView = removeItemView(getItemViewType(position));
                if (itemView != null) {
                    itemView.selectItem(position, true);
                    holder.setListItemView(itemView);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41692508db7b711c79d3f5eccad7db57", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41692508db7b711c79d3f5eccad7db57");
            }

            // Zero rows while the list is null, for example after clearItems.
            return dataViewTypeList != null ? dataViewTypeList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "cc4bdc9eba63701e3b3c7d5d24cf8087", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "cc4bdc9eba63701e3b3c7d5d24cf8087");
            }

            // The view type is the stored integer itself, so those values also key the recycled
            // pool and the template map.
            return dataViewTypeList.get(position);
        }
    }

    /**
     * Sent when an item view reports a selection; JS receives it as onSelectIndex with an int
     * field index.
     */
    static final class SelectIndexEvent extends Event<SelectIndexEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int index;

        private SelectIndexEvent(int viewId, int index) {
            super(viewId);

            if (PatchProxy.isSupport(new Object[]{viewId, index}, this, changeQuickRedirect, false, "66408d88d50242329891cb32d221ded6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewId, index}, this, changeQuickRedirect, false, "66408d88d50242329891cb32d221ded6");
                return;
            }

            this.index = index;
        }

        @Override
        public final String getEventName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9c1cbbe4a81b53e7340d1e143a2a866", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9c1cbbe4a81b53e7340d1e143a2a866");
            }

            return "onSelectIndex";
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "e832e0c5c83e0ea78db6f59b3830544a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "e832e0c5c83e0ea78db6f59b3830544a");
                return;
            }

            WritableMap event = Arguments.createMap();
            // The index is sent exactly as the item view reported it.
            event.putInt("index", index);
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
        }
    }

    /**
     * Reports the absolute scroll offset from computeScrollOffset, stored in pixels under the name
     * delta.
     */
    static final class ScrollEvent extends Event<ScrollEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int delta;

        private ScrollEvent(int viewId, int delta) {
            super(viewId);

            if (PatchProxy.isSupport(new Object[]{viewId, delta}, this, changeQuickRedirect, false, "3e4ccfc637d0ac329b7cfcef983bff6c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewId, delta}, this, changeQuickRedirect, false, "3e4ccfc637d0ac329b7cfcef983bff6c");
                return;
            }

            this.delta = delta;
        }

        @Override
        public final String getEventName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0aebf7f6ee63c4e84dc4563e10d505f4", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0aebf7f6ee63c4e84dc4563e10d505f4");
            }

            return "onScroll";
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "94768dce46ee153a778c4de2629c23cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "94768dce46ee153a778c4de2629c23cb");
                return;
            }

            WritableMap event = Arguments.createMap();
            // Converted from pixels to dp before sending, so JS sees layout units; 450 px at
            // density 3 arrives as 150.0.
            event.putDouble("delta", PixelUtil.toDIPFromPixel(delta));
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
        }
    }

    /**
     * Sent when the last row becomes the last visible one; the payload map is empty.
     */
    static final class EndReachedEvent extends Event<EndReachedEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EndReachedEvent(int viewId) {
            super(viewId);

            if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, false, "b8f6e0abf5a2bab94bed648d95e49410", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, false, "b8f6e0abf5a2bab94bed648d95e49410");
            }
        }

        @Override
        public final String getEventName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe6fe271c4f0d1a1591a05d0b1d79ab3", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe6fe271c4f0d1a1591a05d0b1d79ab3");
            }

            return "onEndReached";
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "ecfa14253ad0c16c22eaec4978c130c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "ecfa14253ad0c16c22eaec4978c130c8");
                return;
            }

            WritableMap event = Arguments.createMap();
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
        }
    }

    /**
     * Sent on a pull-to-refresh gesture; the payload map is empty.
     */
    static final class PullRefreshEvent extends Event<PullRefreshEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PullRefreshEvent(int viewId) {
            super(viewId);

            if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, false, "0065a021bcdd87fbc1495980c7844b5b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, false, "0065a021bcdd87fbc1495980c7844b5b");
            }
        }

        @Override
        public final String getEventName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97020645ca5e4594f948c43c312d0538", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97020645ca5e4594f948c43c312d0538");
            }

            return "onPullRefresh";
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "9f71bd255f7b935c3c57379dd77ab312", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "9f71bd255f7b935c3c57379dd77ab312");
                return;
            }

            WritableMap event = Arguments.createMap();
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
        }
    }

    /**
     * Carries the per-type holder counts gathered by countReinforce to JS as reinforceViewList.
     */
    static final class ReinforceViewListEvent extends Event<SelectIndexEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<Integer, Integer> counts;

        private ReinforceViewListEvent(int viewId, Map<Integer, Integer> countMap) {
            super(viewId);

            if (PatchProxy.isSupport(new Object[]{viewId, countMap}, this, changeQuickRedirect, false, "1ff44ffc09bc8796aeaf4737e1382b2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewId, countMap}, this, changeQuickRedirect, false, "1ff44ffc09bc8796aeaf4737e1382b2e");
                return;
            }

            this.counts = countMap;
        }

        @Override
        public final String getEventName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15dfffa0525e3c05b32eb24310928bfe", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15dfffa0525e3c05b32eb24310928bfe");
            }

            return "reinforceViewList";
        }

        @Override
        public final void dispatch(RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "bf13728c655fec14404148b71f0d9b2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, "bf13728c655fec14404148b71f0d9b2c");
                return;
            }

            WritableMap event = Arguments.createMap();
            // Each view type becomes a string key whose value is its count, because RN event map
            // keys are strings; an empty map sends an empty object.
            for (Integer key : counts.keySet()) {
                Integer value = counts.get(key);
                event.putInt(String.valueOf(key), value);
            }

            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
        }
    }
}
