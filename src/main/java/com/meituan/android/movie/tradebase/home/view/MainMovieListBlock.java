/*
 * Shows a home-page block with two tabbed, horizontally scrolling movie lists, only one of which
 * is visible at a time. Construction inflates the layout, asks the subclass for one adapter per
 * list through createFirstAdapter and createSecondAdapter, and hides the block; setTabInfo may
 * then reassign or swap those adapters. setData stores a BlockData and decides which of the block,
 * titles, divider and lists are visible. bindLists then pushes items into the adapters, appends a
 * MoreItem tail entry when a list is long enough, and sets the more label. Tapping a title flips
 * currentTabType between 1 and 2, swaps the visible list and restyles both titles, while call lets
 * an rx stream rebind the lists directly.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

/**
 * 首页正在热映模块View
 */
public abstract class MainMovieListBlock<T, E>
        extends LinearLayout
        implements View.OnClickListener, rx.functions.Action1 {
    /**
     * Robust patch hook: when a patch is installed here, the PatchProxy.isSupport check in each
     * method is true and accessDispatch runs the patched code, which in most methods then replaces
     * the body through the return that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View titleLayout;
    public TextView moreText;
    public RecyclerView firstList;
    public RecyclerView secondList;

    public View divider;
    public TextView firstTitle;
    public TextView secondTitle;

    public BaseRecyclerAdapter firstAdapter;
    public BaseRecyclerAdapter secondAdapter;

    /**
     * Last BlockData passed to setData; onClick reads its counts, while call does not replace it.
     */
    public BlockData data;

    /**
     * Size threshold above which bindLists appends a MoreItem; it defaults to 12 and can be
     * changed with setNeedMoreNum before data is bound.
     */
    public int needMoreNum;
    public Context context;

    public rx.subscriptions.CompositeSubscription subscriptions;
    public MovieMainFloorBean.FloorBean tabInfo;
    /**
     * 1 means the first list is showing and any other value means the second; onClick sets 1 or 2,
     * and setData and bindLists read it.
     */
    public int currentTabType;
    /**
     * Starts at -1; only the value 0 changes what is shown, making bindLists use a fixed label on
     * the first tab instead of the count.
     */
    public int type;
    public rx.subjects.PublishSubject<Boolean> loadSubject;

    public boolean loaded;

    public MainMovieListBlock(final Context context) {
        this(context, null);
        // The two-argument constructor has already set every field and built the views; unlike the
        // others, this patch dispatch does not return, so it runs after that work.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "af092b893368c66e19f636d69f90724a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "af092b893368c66e19f636d69f90724a");
        }
    }

    public MainMovieListBlock(final Context context, final AttributeSet attrs) {
        // Passes defStyleAttr 0 straight to LinearLayout instead of delegating, so the field setup
        // below is repeated in the three-argument constructor.
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "95d4c9e28fd188c2f408e994f133e645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "95d4c9e28fd188c2f408e994f133e645");
            return;
        }
        needMoreNum = 12;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        currentTabType = 1;
        type = -1;
        loadSubject = rx.subjects.PublishSubject.create();
        loaded = false;
        this.context = context;
        // initViews calls the abstract adapter factories, so subclass overrides run before the
        // subclass's own field initializers and constructor body.
        initViews(context);
    }

    public MainMovieListBlock(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "ae5b233d5ed8dabdaf52db2ab2fde434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "ae5b233d5ed8dabdaf52db2ab2fde434");
            return;
        }
        needMoreNum = 12;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        currentTabType = 1;
        type = -1;
        loadSubject = rx.subjects.PublishSubject.create();
        loaded = false;
        this.context = context;
        initViews(context);
    }

    /**
     * Inflates into this view and caches child views in the public fields. Each list gets its own
     * manager from getLayoutManager, because one LayoutManager cannot be attached to two
     * RecyclerViews.
     */
    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "22575dea5bdff779baced72b06714bb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "22575dea5bdff779baced72b06714bb2");
            return;
        }
        inflate(context, R.layout.movie_onshow_list_block, this);

        titleLayout = findViewById(R.id.block_on_show_movie_list_title_layout);
        moreText = (TextView) findViewById(R.id.tv_more);
        firstList = (RecyclerView) findViewById(R.id.rc_list1);
        secondList = (RecyclerView) findViewById(R.id.rc_list2);
        divider = findViewById(R.id.view_divider);
        firstTitle = (TextView) findViewById(R.id.tv_title);
        secondTitle = (TextView) findViewById(R.id.tv_second_title);

        // Nested scrolling is turned off so the horizontal lists do not take part in an enclosing
        // scroll parent's nested scroll.
        firstList.setNestedScrollingEnabled(false);
        secondList.setNestedScrollingEnabled(false);

        firstAdapter = createFirstAdapter();
        secondAdapter = createSecondAdapter();

        firstList.setLayoutManager(getLayoutManager());
        secondList.setLayoutManager(getLayoutManager());

        // A factory may return null, in which case that list is left without an adapter.
        if (firstAdapter != null) {
            firstList.setAdapter(firstAdapter);
        }

        if (secondAdapter != null) {
            secondList.setAdapter(secondAdapter);
        }

        // The first title starts selected to match the initial currentTabType of 1.
        setSelectedTab(firstTitle);
        setUnSelectTab(secondTitle);

        secondTitle.setPadding(0, DimensionUtils.dpToPx(1.0f), 0, 0);//解决字体大小不一样 顶部不齐的问题

        firstTitle.setOnClickListener(this);
        secondTitle.setOnClickListener(this);
        findViewById(R.id.ll_more_view).setOnClickListener(this);

        // Hidden until setData receives a BlockData with at least one non-empty list.
        setVisibility(View.GONE);
    }

    /**
     * For floor id 5, the first list gets a fresh adapter from createSecondAdapter and the second
     * list keeps its own. When the tab at index 0 has id 2, both lists get fresh adapters with the
     * factories swapped. Any other tab, or null, only stores tabInfo. bindLists fills whichever
     * adapters are current when it runs, so this belongs before setData.
     */
    public void setTabInfo(MovieMainFloorBean.FloorBean tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "06e93910de89428c5d882994c576b381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "06e93910de89428c5d882994c576b381");
            return;
        }
        this.tabInfo = tab;
        //如果是5 则第二个
        if (tab != null && tab.floorId == 5) {
            this.firstAdapter = createSecondAdapter();
            if (firstAdapter != null) {
                firstList.setAdapter(firstAdapter);
            }
            return;
        }

        if (tab != null && tab.getTabId(0) == 2) {
            this.firstAdapter = createSecondAdapter();
            this.secondAdapter = createFirstAdapter();
            if (firstAdapter != null) {
                firstList.setAdapter(firstAdapter);
            }
            if (secondAdapter != null) {
                secondList.setAdapter(secondAdapter);
            }
        }
    }

    /**
     * Unselected look is grey text, 16sp and normal weight, against darker text, 17sp and bold in
     * setSelectedTab; the two are always applied as a pair so exactly one title looks selected.
     */
    private void setUnSelectTab(TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "7c24299dae610129ac2021df0b969ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "7c24299dae610129ac2021df0b969ce3");
            return;
        }
        tv.setTextColor(getResources().getColor(R.color.movie_color_666666));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void setSelectedTab(TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "38cedc917df8938c5b513abed31efe3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "38cedc917df8938c5b513abed31efe3c");
            return;
        }
        tv.setTextColor(getResources().getColor(R.color.movie_color_333333));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public abstract BaseRecyclerAdapter createFirstAdapter();

    public abstract BaseRecyclerAdapter createSecondAdapter();

    public BaseRecyclerAdapter getFirstAdapter() {
        return firstAdapter;
    }

    public BaseRecyclerAdapter getSecondAdapter() {
        return secondAdapter;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     * Builds a new horizontal LinearLayoutManager on every call. bindLists calls it only to test
     * for GridLayoutManager, so a subclass returning a grid manager here turns off the MoreItem
     * tail for both lists.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd87c52626e120fa2a5c63f98ff45203", 4611686018427387904L)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd87c52626e120fa2a5c63f98ff45203");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    public void setNeedMoreNum(int needMoreNum) {
        this.needMoreNum = needMoreNum;
    }

    public int getCurrentTabType() {
        return currentTabType;
    }

    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;
    }

    /**
     * Stores data for onClick, then sets visibility in order. The whole block hides for null or
     * fully empty data, each title shows only when its list has items, and the divider shows only
     * when both lists do. The list matching currentTabType shows even if that list is empty.
     * Example: a first list with 3 items and an empty second list shows the block and the first
     * title, and hides the second title and the divider.
     */
    public void setData(BlockData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "0fc55722857ca153fea819e6106b87e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "0fc55722857ca153fea819e6106b87e8");
            return;
        }
        this.data = data;

        if (data == null) {
            setVisibility(View.GONE);
            return;
        }

        if (data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        if (data != null && data.hasFirstData()) {
            firstTitle.setVisibility(View.VISIBLE);
            firstTitle.setText(data.firstList.title);
        } else {
            firstTitle.setVisibility(View.GONE);
        }

        if (data != null && data.hasSecondData()) {
            secondTitle.setVisibility(View.VISIBLE);
            secondTitle.setText(data.secondList.title);
        } else {
            secondTitle.setVisibility(View.GONE);
        }

        if (data != null && data.hasFirstData() && data.hasSecondData()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        if (currentTabType == 1) {
            firstList.setVisibility(View.VISIBLE);
            secondList.setVisibility(View.GONE);
        } else {
            firstList.setVisibility(View.GONE);
            secondList.setVisibility(View.VISIBLE);
        }

        bindLists(data);
    }

    /**
     * Sends one statistics event with bid under the key click_type and the page cid from the
     * show_list_cid string; isRecommend true logs it as a click under otherBidKey, and false logs
     * it as a view.
     */
    public final void trackClick(boolean isRecommend, String bid, String otherBidKey) {
        if (PatchProxy.isSupport(new Object[]{isRecommend ? (byte) 1 : (byte) 0, bid, otherBidKey}, this, changeQuickRedirect, false, "14bc43bac9b1ccf4b06ad1225ede439f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isRecommend ? (byte) 1 : (byte) 0, bid, otherBidKey}, this, changeQuickRedirect, false, "14bc43bac9b1ccf4b06ad1225ede439f");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_type", bid);
        if (isRecommend) {
            MovieStatistics.logClick(getContext(), otherBidKey, map, context.getResources().getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(getContext(), otherBidKey, map, context.getResources().getString(R.string.show_list_cid));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3d8585f08124f50b8d64bec4e68c5607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3d8585f08124f50b8d64bec4e68c5607");
            return;
        }
        // Relies on the counts in data stored by setData, and the block stays hidden until that
        // runs. A click on the more container also arrives here but matches neither id.
        if (view.getId() == R.id.tv_title) {
            currentTabType = 1;
            firstList.setVisibility(View.VISIBLE);
            secondList.setVisibility(View.GONE);
            // Looks up tv_more again through titleLayout; initViews already cached the same id as
            // moreText.
            TextView more = (TextView) titleLayout.findViewById(R.id.tv_more);
            more.setText(String.format("全部%s部", data.firstList.count));
            setSelectedTab(firstTitle);
            setUnSelectTab(secondTitle);
        }
        if (view.getId() == R.id.tv_second_title) {
            currentTabType = 2;
            firstList.setVisibility(View.GONE);
            secondList.setVisibility(View.VISIBLE);
            TextView more = (TextView) titleLayout.findViewById(R.id.tv_more);
            more.setText(String.format("全部%s部", data.secondList.count));
            setSelectedTab(secondTitle);
            setUnSelectTab(firstTitle);
        }
    }

    /**
     * Action1 entry for an rx stream: it rebinds both lists with the emitted BlockData but leaves
     * data, visibility and titles unchanged, so onClick keeps using counts from the last setData.
     * Any other emitted type fails the cast with ClassCastException.
     */
    @Override
    public void call(final Object data) {
        bindLists((BlockData) data);
    }

    public rx.subjects.PublishSubject<Boolean> getLoadSubject() {
        return loadSubject;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "ce86c93ee45c13e4ece9cbd914a6cc0f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "ce86c93ee45c13e4ece9cbd914a6cc0f");
        }
        // Only ACTION_MOVE can change the result: it declines to intercept when the event's
        // absolute x exceeds its absolute y, and every other case falls through to LinearLayout's
        // default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = event.getX();
                float yMove = event.getY();
                float xDiff = Math.abs(xMove);
                float yDiff = Math.abs(yMove);
                if (xDiff > yDiff) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Pair of lists behind the two tabs; either one may be null or have null or empty items.
     */
    public static final class BlockData<T, E> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ListData<T> firstList;
        public ListData<E> secondList;

        // 第二个参数赋值给 secondList
        public BlockData(final ListData<T> firstList, final ListData<E> secondListData) {
            // The dispatched argument array carries both lists, matching the field assignments
            // below.
            if (PatchProxy.isSupport(new Object[]{firstList, secondListData}, this, changeQuickRedirect, false, "368126ed25ff308493cc2a14f4fcc9f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{firstList, secondListData}, this, changeQuickRedirect, false, "368126ed25ff308493cc2a14f4fcc9f5");
                return;
            }
            this.firstList = firstList;
            this.secondList = secondListData;
        }

        public final boolean hasFirstData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbcd269896184cc4cfc4e19d85ebefa6", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbcd269896184cc4cfc4e19d85ebefa6");
            }
            // True only for a non-null list whose items are non-null and non-empty.
            return firstList != null && firstList.items != null && firstList.items.size() > 0;
        }

        public final boolean hasSecondData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83fd4808f5478d8da6fe03b85fc93af6", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83fd4808f5478d8da6fe03b85fc93af6");
            }
            return secondList != null && secondList.items != null && secondList.items.size() > 0;
        }

        public final boolean isEmpty() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef9deb25bca1a0f9bc0521c4bafa92ad", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef9deb25bca1a0f9bc0521c4bafa92ad");
            }
            // Equivalent to neither hasFirstData nor hasSecondData being true.
            return (firstList == null || firstList.items == null || firstList.items.size() <= 0)
                    && (secondList == null || secondList.items == null || secondList.items.size() <= 0);
        }
    }

    /**
     * Pushes each non-empty list into its adapter and scrolls that list back to the start. The
     * MoreItem is added to the caller's own items list, so a list already ending in MoreItem is
     * left alone; otherwise rebinding the same data would stack tail items. The first list tests
     * its item count against needMoreNum and the second tests its reported count. With needMoreNum
     * 12, 13 items give the first list a tail, while the second list gets one when count is 13
     * even with only 5 items.
     */
    private void bindLists(BlockData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "d612c6a34e6e4eedeb4eb25dadef5a19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "d612c6a34e6e4eedeb4eb25dadef5a19");
            return;
        }
        if (data.firstList != null && data.firstList.items != null && data.firstList.items.size() > 0) {
            List<T> first = data.firstList.items;

            if (!(getLayoutManager() instanceof GridLayoutManager)) {
                if (first.get(first.size() - 1) instanceof MoreItem) {
                } else if (data.firstList.items.size() > needMoreNum) {
                    MoreItem more = new MoreItem();
                    more.count = data.firstList.count;
                    // Unchecked cast: the adapter receives a MoreItem mixed in with the T items
                    // and has to handle both.
                    first.add((T) more);
                }
            }

            firstAdapter.setData(first);

            if (firstList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) firstList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }

        if (data.secondList != null && data.secondList.items != null && data.secondList.items.size() > 0) {
            List<E> second = data.secondList.items;
            if (!(getLayoutManager() instanceof GridLayoutManager)) {
                if (second.get(second.size() - 1) instanceof MoreItem) {
                } else if (data.secondList.count > needMoreNum) {
                    MoreItem more = new MoreItem();
                    more.count = data.secondList.count;
                    second.add((E) more);
                }
            }
            secondAdapter.setData(second);

            if (secondList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) secondList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }

        // The label follows the active tab. On tab 1 with type 0 it shows fixed text and
        // String.format ignores the count argument; otherwise it shows the first list's count. On
        // tab 2 it shows the second list's count, and is skipped when that list is null.
        if (currentTabType == 1) {
            moreText.setText(String.format(type == 0 ? "查看全部" : "全部%s部", data.firstList.count));
        } else if (data.secondList != null) {
            moreText.setText(String.format("全部%s部", data.secondList.count));
        }
    }

    /**
     * Tail marker entry; count carries the list's total for the adapter to show.
     */
    public static final class MoreItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
    }

    /**
     * title feeds the tab title, count feeds the more label and MoreItem, and items become the
     * adapter rows.
     */
    public static final class ListData<M> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public int count;
        public List<M> items;
    }

}
