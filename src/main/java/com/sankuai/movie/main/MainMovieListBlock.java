/*
 * Provides the abstract base for a titled movie strip. The constructor inflates a shared layout,
 * asks the subclass for an adapter and a layout manager, and leaves the block hidden. setData
 * fills one or two section titles and wires the click targets. bindGroup, also reached through the
 * RxJava call method, hands a MovieGroup's list to the adapter, appends a MoreEntry tail item when
 * a non-grid list exceeds its threshold, and shows the block only when there are movies. The
 * nested types carry the data: BlockData pairs two MovieGroups, AdBlockData bundles it with ad
 * views, and MoreEntry marks the tail item.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.beancurd.MYCurdAdvertView;
import com.drarevel.android.adx.diamondAd.MYDiamondAdvertView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 电影列表区块的基类
 */

public abstract class MainMovieListBlock extends LinearLayout implements View.OnClickListener, Action1 {

    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds,
     * PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int needMoreNum;

    /**
     * Selects the wording of the more label in bindGroup: 1 gives plain "全部", and any other value
     * adds the total count. It is 0 after construction.
     */
    public int blockType;
    /**
     * Created once by createAdapter during initViews and attached to recyclerView; bindGroup
     * replaces its data on every bind.
     */
    public BaseRecyclerAdapter adapter;

    public View titleLayout;
    public RecyclerView recyclerView;

    public TextView titleView;
    public TextView secondTitleView;
    public View divider;
    public View sectionDivider;

    public int selectedIndex;
    public OnBlockSelectListener selectListener;

    /**
     * Callback for switching between blocks; OnShowUpcommingBlock implements it to pick tab 0 or 1
     * and registers itself through setOnSelectBlockListener.
     */
    interface OnBlockSelectListener {
        void onBlockSelected(int index);
    }

    /**
     * Tail item that bindGroup appends to a movie list. count carries the group's total, and a
     * MoreEntry in last place stops a second one from being added.
     */
    public static final class MoreEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
    }

    /**
     * Bundles three ad views with the BlockData they accompany; the constructor only stores the
     * references.
     */
    public static final class AdBlockData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AdBannerView adView;
        public MYDiamondAdvertView diamondAdView;
        public MYCurdAdvertView curdAdView;
        public BlockData blockData;

        public AdBlockData(AdBannerView adView, MYDiamondAdvertView diamondAdView, MYCurdAdvertView curdAdView, BlockData blockData) {
            if (PatchProxy.isSupport(new Object[]{adView, diamondAdView, curdAdView, blockData}, this, changeQuickRedirect, false, "31c0fb042abb9ed078df17b3fcacd0e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{adView, diamondAdView, curdAdView, blockData}, this, changeQuickRedirect, false, "31c0fb042abb9ed078df17b3fcacd0e0");
                return;
            }
            this.adView = adView;
            this.diamondAdView = diamondAdView;
            this.curdAdView = curdAdView;
            this.blockData = blockData;
        }
    }


    /**
     * Pairs the group shown under the main title (primaryGroup) with the one under the second
     * title (secondaryGroup). Either may be null; setData ignores the pair only when both are.
     */
    public static final class BlockData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MovieGroup primaryGroup;
        public MovieGroup secondaryGroup;

        public BlockData(MovieGroup onShowGroup, MovieGroup upcommingGroup) {
            if (PatchProxy.isSupport(new Object[]{onShowGroup, upcommingGroup}, this, changeQuickRedirect, false, "106315bcf85329bd7539fcfdbfeec4ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{onShowGroup, upcommingGroup}, this, changeQuickRedirect, false, "106315bcf85329bd7539fcfdbfeec4ab");
                return;
            }
            this.primaryGroup = onShowGroup;
            this.secondaryGroup = upcommingGroup;
        }
    }

    /**
     * One list of movies plus its heading. bindGroup changes both movies (appending a MoreEntry)
     * and moreThreshold (defaulting it to 13), so a group bound twice keeps those changes.
     */
    public static final class MovieGroup {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * movie列表
         */
        public List movies;
        /**
         * movie数量
         */
        public int total;

        /**
         * 标题
         */
        public String title;
        /**
         * 如果超过这个数量则显示更多入口
         */
        public int moreThreshold;

        public Map<String, List<ChiefBonus>> bonusMap;

        public Map<String, CommonAdBean> adMap;
    }

    /**
     * Delegates to the two-argument constructor, so initViews has already run before this
     * constructor's own patch check.
     */
    public MainMovieListBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d59f14ee3605fd21e28065b61b274e27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d59f14ee3605fd21e28065b61b274e27");
        }
    }

    /**
     * Sets the defaults before initViews, which calls the overridable createAdapter and
     * getLayoutManager. Those overrides run before subclass field initializers, so they must not
     * rely on subclass instance fields.
     */
    public MainMovieListBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f007e8fc6e5198a1ffcfefd571085c62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f007e8fc6e5198a1ffcfefd571085c62");
            return;
        }
        needMoreNum = 12;
        blockType = 0;
        selectedIndex = -1;
        initViews(context);
    }

    /**
     * Inflates block_onshow_movie_list into this vertical LinearLayout and caches its child views.
     * The adapter and layout manager are attached once here, so later binds only swap data.
     */
    public void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "155bcf5af62eb71136072b7a564cc40c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "155bcf5af62eb71136072b7a564cc40c");
            return;
        }
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.block_onshow_movie_list, this);

        titleLayout = findViewById(R.id.block_on_show_movie_list_title_layout);

        recyclerView = (RecyclerView) findViewById(R.id.rc_movies);

        divider = findViewById(R.id.divider);
        sectionDivider = findViewById(R.id.view_divider);
        secondTitleView = (TextView) findViewById(R.id.tv_second_title);

        // The RecyclerView stops taking part in nested scrolling with its ancestors.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = createAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);
        titleView = (TextView) findViewById(R.id.tv_title);
        // Stays hidden until bindGroup receives a non-empty list.
        setVisibility(View.GONE);
    }

    /**
     * Called once from the base constructor through initViews; the returned adapter is the one
     * bindGroup feeds.
     */
    public abstract BaseRecyclerAdapter createAdapter();

    public BaseRecyclerAdapter getmAdapter() {
        return adapter;
    }

    /**
     * 获取recyclerView的LayoutManager,默认是LinearLayoutManager,如需其他类型LayoutManager请重写
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f457095e4477f5e63c6853586c0d4e6", 4611686018427387904L)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f457095e4477f5e63c6853586c0d4e6");
        }
        // Each call builds a new manager, and bindGroup calls this again only to test its type. An
        // override should therefore return the same kind of manager every time.
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        return lm;
    }

    /**
     * Toggles the bottom divider between VISIBLE and GONE, and does nothing when the layout has no
     * R.id.divider view.
     */
    public void setDividerVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "be977b8197ba2c2f0cb820d29670b6bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "be977b8197ba2c2f0cb820d29670b6bc");
            return;
        }
        if (divider != null) {
            divider.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setNeedMoreNum(int needMoreNum) {
        this.needMoreNum = needMoreNum;
    }

    public void setBlockType(int t) {
        blockType = t;
    }

    /**
     * Sets only the titles, the section divider and the click listeners; the movie lists are bound
     * by bindGroup. A null pair, or one with both groups null, leaves the views as they were.
     */
    public void setData(BlockData dataGroup) {
        if (PatchProxy.isSupport(new Object[]{dataGroup}, this, changeQuickRedirect, false, "633649b42bd0ef64f1831f3bcdc92540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataGroup}, this, changeQuickRedirect, false, "633649b42bd0ef64f1831f3bcdc92540");
            return;
        }
        if (dataGroup == null || (dataGroup.primaryGroup == null && dataGroup.secondaryGroup == null)) {
            return;
        }

        if (dataGroup.primaryGroup != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(dataGroup.primaryGroup.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (dataGroup.secondaryGroup != null) {
            secondTitleView.setVisibility(View.VISIBLE);
            secondTitleView.setText(dataGroup.secondaryGroup.title);
        } else {
            secondTitleView.setVisibility(View.GONE);
        }

        // The section divider sits between the two titles, so it shows only when both groups
        // exist. For example, a primary group with a null secondary leaves the title visible and
        // makes the second title and the divider GONE.
        if (dataGroup.primaryGroup != null && dataGroup.secondaryGroup != null) {
            sectionDivider.setVisibility(View.VISIBLE);
        } else {
            sectionDivider.setVisibility(View.GONE);
        }

        // Listeners are set again on every call, and all four targets share this block's onClick.
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        titleView.setOnClickListener(this);
        secondTitleView.setOnClickListener(this);
    }

    /**
     * Shows the block and hands the group's list to the adapter, or hides the block when the group
     * is null or its list is empty.
     */
    public void bindGroup(MovieGroup movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "a76f14220ea705e492cf0304a7afe0b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "a76f14220ea705e492cf0304a7afe0b0");
            return;
        }
        if (movie == null || CollectionUtils2.isEmpty(movie.movies)) {
            setVisibility(View.GONE);
            return;
        }

        //有数据才显示
        setVisibility(View.VISIBLE);

        List movies = movie.movies;

        // A threshold of zero or less falls back to 13.
        if (movie.moreThreshold <= 0) {
            movie.moreThreshold = 13;
        }

        // Example with a horizontal list and threshold 13: 14 movies get a MoreEntry with count =
        // total, giving 15 items, while 13 movies get none. Rebinding the 15-item list adds
        // nothing because its last item is already a MoreEntry. get(size-1) never sees an empty
        // list, since that case returned above.
        if (!(getLayoutManager() instanceof GridLayoutManager)//网格布局不显示“更多”
                && !(movies.get(movies.size() - 1) instanceof MoreEntry) //如果已经有了“更多”，则不加第二个
                && movies.size() > movie.moreThreshold) { //未超过阈值的不显示“更多”
            MoreEntry entry = new MoreEntry();
            entry.count = movie.total;
            // Appends to the group's own list object, so the caller's list grows too.
            movies.add(entry);
        }

        adapter.setData(movies);

        // blockType 1 shows plain "全部"; otherwise the total is formatted in, so a total of 42
        // gives "全部42部".
        if (blockType == 1) {
            ((TextView) titleLayout.findViewById(R.id.tv_more)).setText("全部");
        } else {
            ((TextView) titleLayout.findViewById(R.id.tv_more)).setText(String.format("全部%s部", movie.total));
        }
        // GridLayoutManager extends LinearLayoutManager, so grids are reset as well; each bind
        // returns the list to its first item with no offset.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    public void setOnSelectBlockListener(OnBlockSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * RxJava entry point. An emitted item is cast to MovieGroup and bound, so any other type fails
     * with ClassCastException, while null reaches bindGroup and hides the block.
     */
    @Override
    public void call(Object o) {
        bindGroup((MovieGroup) o);
    }

    /**
     * Empty here, so clicks on the four targets wired in setData do nothing unless a subclass
     * overrides this.
     */
    @Override
    public void onClick(View v) {

    }

}
