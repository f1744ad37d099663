/*
 * Builds a white rounded card with up to three tab titles, each paired with its own horizontal
 * RecyclerView. It also carries a shared "more" label that changes with the selected tab. setData
 * decides which tabs and dividers show and which tab starts selected, then updateAdapters pushes
 * each tab's items, bonus maps and ads into that tab's adapter. Clicks on a title switch the
 * visible list. Subclasses supply the adapters, either through the create*Adapter factories called
 * during construction or per tab id from a floor configuration in setTabInfo. The shared state the
 * methods read and write is tabData, currentTabType and type.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.ExposureRecyclerView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ChiefBonus;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Abstract card block that also acts as an Rx Action1. Any object it receives is treated as a
 * TabGroup and fed to updateAdapters.
 */
public abstract class MovieShowListBlock<T, E> extends CardView implements View.OnClickListener, Action1<Object> {
    /**
     * Hook checked at the top of most methods here: when PatchProxy.isSupport reports a redirect,
     * the method returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sentinel row appended to the end of a horizontal list. It carries the tab's total, showCount
     * and title so the adapter can render a trailing "more" cell.
     */
    public static final class MoreItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String subtitle;
        public String moreInfo;
        public int total;
        public int showCount;
    }

    /**
     * One tab's payload: its items plus the label text, counts, chief bonus map and ads that
     * updateAdapters forwards to the matching adapter.
     */
    public static final class TabBlock<M> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public List<M> items;
        public Object extra;
        public String name;
        public String moreInfo;
        public int total;
        public int showCount;
        public int tabId;
        public Map<String, List<ChiefBonus>> chiefBonuses;
        public List<UpCommingAd> ads;

        /**
         * Null and zero-size item lists both count as empty. updateAdapters skips a tab that is
         * empty.
         */
        public final boolean isEmpty() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14164492)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14164492)).booleanValue();
            }
            return items == null || items.size() <= 0;
        }
    }

    /**
     * Holds up to three tabs. A tab counts as present only when it is non-null with at least one
     * item, which drives visibility and the default selection in setData.
     */
    public static class TabGroup<T, E, M> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TabBlock<T> firstTab;
        public TabBlock<E> secondTab;
        public TabBlock<M> thirdTab;

        /**
         * Two-tab form. The third slot is left null, so hasThird is false.
         */
        public TabGroup(TabBlock tabBlock, TabBlock secTab) {
            if (PatchProxy.isSupport(new Object[]{tabBlock, secTab}, this, changeQuickRedirect, 10833164)) {
                PatchProxy.accessDispatch(new Object[]{tabBlock, secTab}, this, changeQuickRedirect, 10833164);
                return;
            }
            this.firstTab = tabBlock;
            this.secondTab = secTab;
            this.thirdTab = null;
        }

        public TabGroup(TabBlock tabBlock, TabBlock secTab, TabBlock thr) {
            if (PatchProxy.isSupport(new Object[]{tabBlock, secTab, thr}, this, changeQuickRedirect, 12819778)) {
                PatchProxy.accessDispatch(new Object[]{tabBlock, secTab, thr}, this, changeQuickRedirect, 12819778);
                return;
            }
            this.firstTab = tabBlock;
            this.secondTab = secTab;
            this.thirdTab = thr;
        }

        /**
         * Present means non-null tab, non-null items and a size above zero. The second and third
         * checks follow the same rule.
         */
        public final boolean hasFirst() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7604679) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7604679)).booleanValue() : (firstTab == null || firstTab.items == null || firstTab.items.size() <= 0) ? false : true;
        }

        public final boolean hasSecond() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2425675) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2425675)).booleanValue() : (secondTab == null || secondTab.items == null || secondTab.items.size() <= 0) ? false : true;
        }

        public final boolean hasThird() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3777189) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3777189)).booleanValue() : (thirdTab == null || thirdTab.items == null || thirdTab.items.size() <= 0) ? false : true;
        }

        /**
         * True only when none of the three tabs has items. setData then hides the whole card.
         */
        public final boolean isEmpty() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5478602) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5478602)).booleanValue() : !hasFirst() && !hasSecond() && !hasThird();
        }

        /**
         * Returns 0 instead of failing when the first tab or its list is missing.
         */
        public final int firstCount() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2834330) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2834330)).intValue() : (firstTab == null || firstTab.items == null || firstTab.items.size() <= 0) ? 0 : firstTab.items.size();
        }

        /**
         * A missing tab yields an empty title rather than null, so the result can go straight into
         * a MoreItem's moreInfo.
         */
        public final String firstTitle() {
            return firstTab != null ? firstTab.title : "";
        }

        public final String secondTitle() {
            return secondTab != null ? secondTab.title : "";
        }

        public final String thirdTitle() {
            return thirdTab != null ? thirdTab.title : "";
        }

        /**
         * Picks the "more" label for the first tab from the block's type value.
         */
        public final String getFirstMoreText(int type) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 15549306)) {
                return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 15549306);
            }
            // Type 2 uses the server-provided moreInfo, 0 and 3 use fixed labels, and any other
            // value, including the default -1, falls to the formatted count.
            if (type == 2) {
                return firstTab.moreInfo;
            }
            if (type == 0) {
                return "查看全部";
            }
            if (type == 3) {
                return "全部";
            }
            // The tab total is formatted into the label; for example, a total of 12 gives "全部12部".
            return String.format("全部%s部", new Object[]{Integer.valueOf(firstTab.total)});
        }

        /**
         * Same type-to-label rules as getFirstMoreText, applied to the second tab's moreInfo and
         * total.
         */
        public final String getSecondMoreText(int type) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 12357572)) {
                return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 12357572);
            }
            if (type == 2) {
                return secondTab.moreInfo;
            }
            if (type == 0) {
                return "查看全部";
            }
            if (type == 3) {
                return "全部";
            }
            return String.format("全部%s部", new Object[]{Integer.valueOf(secondTab.total)});
        }

        /**
         * Same type-to-label rules as getFirstMoreText, applied to the third tab's moreInfo and
         * total.
         */
        public final String getThirdMoreText(int type) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 11381339)) {
                return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 11381339);
            }
            if (type == 2) {
                return thirdTab.moreInfo;
            }
            if (type == 0) {
                return "查看全部";
            }
            if (type == 3) {
                return "全部";
            }
            return String.format("全部%s部", new Object[]{Integer.valueOf(thirdTab.total)});
        }
    }

    public Context context;
    public IEnvironment environment;
    public MovieMainFloorBean.FloorBean floorBean;
    /**
     * Adapter and list for tab one. The adapter can be replaced after construction by setTabInfo,
     * and release sets the field to null.
     */
    public BaseRecyclerAdapter firstAdapter;
    public TextView firstTab;
    public RecyclerView firstList;
    public View firstDivider;
    /**
     * Forwarded by the first list's new-item-shown callback when that list is an
     * ExposureRecyclerView.
     */
    public com.drarevel.android.common.view.PositionCallback firstItemListener;
    public BaseRecyclerAdapter secondAdapter;
    public TextView secondTab;
    public RecyclerView secondList;
    public View secondDivider;
    public com.drarevel.android.common.view.PositionCallback secondItemListener;
    public TextView thirdTab;
    public RecyclerView thirdList;
    public com.drarevel.android.common.view.PositionCallback thirdItemListener;
    public BaseRecyclerAdapter thirdAdapter;
    public TextView moreText;
    /**
     * Last data passed to setData. The tab switchers and setTab read it; setTab writes moreInfo
     * back into its tabs.
     */
    public TabGroup tabData;
    public CompositeSubscription subscriptions;
    public View titleLayout;
    /**
     * Selected tab, 1 to 3. updateAdapters treats any value other than 1 or 2 as the third tab
     * when choosing the more label.
     */
    public int currentTabType;
    /**
     * Selects how the more label is built in the TabGroup getters. It starts at -1, which gives
     * the formatted count.
     */
    public int type;
    /**
     * Created here and exposed through getLoadSubject.
     */
    public PublishSubject<Boolean> loadSubject;
    public boolean loadFlag;

    /**
     * Called from initView during the base constructor, before subclass field initializers have
     * run, so implementations must not depend on subclass fields.
     */
    public abstract BaseRecyclerAdapter createFirstAdapter();

    public abstract void onLoaded(Boolean z);

    public abstract BaseRecyclerAdapter createSecondAdapter();

    /**
     * Chains through the two-argument constructor down to the three-argument one, which does all
     * the setup.
     */
    public MovieShowListBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11992861)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11992861);
        }
    }

    /**
     * Rx callback entry. It refreshes adapters and the more label only; tab visibility and the
     * selected tab are not recomputed here, unlike setData.
     */
    @Override
    public void call(Object object) {
        updateAdapters((TabGroup) object);
    }

    /**
     * Subclasses may override this to inflate a different layout, but it must still contain every
     * view id that initView looks up.
     */
    public int getLayoutId() {
        return R.layout.movie_onshow_list_block;
    }

    private MovieShowListBlock(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 6413344)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 6413344);
        }
    }

    /**
     * Initializes the shared state before calling initView, because initView and the listeners
     * below rely on these fields.
     */
    public MovieShowListBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 68088)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 68088);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.currentTabType = 1;
        this.type = -1;
        this.loadSubject = PublishSubject.create();
        this.loadFlag = false;
        // Each listener reads its adapter field at call time, so an adapter swapped in later by
        // setTabInfo still receives scrollToCenter. Exceptions from the adapter are swallowed, and
        // canSelect always returns true.
        this.firstItemListener = new com.drarevel.android.common.view.PositionCallback() {
            @Override
            public final void scrollToCenter(int position) {
                if (MovieShowListBlock.this.firstAdapter instanceof com.drarevel.android.common.view.PositionCallback) {
                    try {
                        ((com.drarevel.android.common.view.PositionCallback) MovieShowListBlock.this.firstAdapter).scrollToCenter(position);
                    } catch (Exception exception) {
                    }
                }
            }

            @Override
            public final boolean canSelect(int position) {
                return true;
            }
        };
        this.secondItemListener = new com.drarevel.android.common.view.PositionCallback() {
            @Override
            public final void scrollToCenter(int position) {
                if (MovieShowListBlock.this.secondAdapter instanceof com.drarevel.android.common.view.PositionCallback) {
                    try {
                        ((com.drarevel.android.common.view.PositionCallback) MovieShowListBlock.this.secondAdapter).scrollToCenter(position);
                    } catch (Exception exception) {
                    }
                }
            }

            @Override
            public final boolean canSelect(int position) {
                return true;
            }
        };
        this.thirdItemListener = new com.drarevel.android.common.view.PositionCallback() {
            @Override
            public final void scrollToCenter(int position) {
                if (MovieShowListBlock.this.thirdAdapter instanceof com.drarevel.android.common.view.PositionCallback) {
                    try {
                        ((com.drarevel.android.common.view.PositionCallback) MovieShowListBlock.this.thirdAdapter).scrollToCenter(position);
                    } catch (Exception exception) {
                    }
                }
            }

            @Override
            public final boolean canSelect(int position) {
                return true;
            }
        };
        this.context = context;
        // The environment service is loaded here and kept on the field.
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        initView(context);
    }

    /**
     * Lays out the card, finds the views, installs adapters and layout managers, and wires click
     * and exposure listeners. The card stays hidden until setData finds data.
     */
    public void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10000778)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10000778);
            return;
        }
        // Full width with 12dp side margins and an 8dp top margin, inside a FrameLayout parent.
        ViewGroup.MarginLayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(8.0f), DimensionUtils.dpToPx(12.0f), 0);
        setLayoutParams(cardParams);
        setRadius(DimensionUtils.dpToPx(10.0f));
        setElevation(0.0f);
        setCardElevation(0.0f);
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
        // Inflates into this card itself, so the findViewById calls below search the card's own
        // children.
        inflate(context, getLayoutId(), this);
        this.titleLayout = findViewById(R.id.block_on_show_movie_list_title_layout);
        this.moreText = (TextView) findViewById(R.id.tv_more);
        this.firstList = (RecyclerView) findViewById(R.id.rc_list1);
        this.secondList = (RecyclerView) findViewById(R.id.rc_list2);
        this.thirdList = (RecyclerView) findViewById(R.id.rc_list3);
        // The lists get fresh runtime ids so several blocks in one view hierarchy do not share
        // list ids. The tab TextViews keep their layout ids, which onClick relies on.
        this.firstList.setId(View.generateViewId());
        this.secondList.setId(View.generateViewId());
        this.thirdList.setId(View.generateViewId());
        this.firstDivider = findViewById(R.id.view_divider);
        this.secondDivider = findViewById(R.id.view_divider_second);
        this.firstTab = (TextView) findViewById(R.id.tv_title);
        this.secondTab = (TextView) findViewById(R.id.tv_second_title);
        this.thirdTab = (TextView) findViewById(R.id.tv_third_title);
        // An adapter may be null. The list is then left without one until setTabInfo or a subclass
        // sets it.
        this.firstAdapter = createFirstAdapter();
        this.secondAdapter = createSecondAdapter();
        this.thirdAdapter = createThirdAdapter();
        // getLayoutManager builds a new manager on each call, which gives each list its own
        // instance.
        this.firstList.setLayoutManager(getLayoutManager());
        this.secondList.setLayoutManager(getLayoutManager());
        this.thirdList.setLayoutManager(getLayoutManager());
        if (this.firstAdapter != null) {
            this.firstList.setAdapter(this.firstAdapter);
        }
        if (this.secondAdapter != null) {
            this.secondList.setAdapter(this.secondAdapter);
        }
        if (this.thirdAdapter != null) {
            this.thirdList.setAdapter(this.thirdAdapter);
        }
        // Tab one starts selected, matching currentTabType = 1 from the constructor.
        setSelectedTab(this.firstTab);
        setUnSelectTab(this.secondTab);
        setUnSelectTab(this.thirdTab);
        this.firstTab.setOnClickListener(this);
        this.secondTab.setOnClickListener(this);
        this.thirdTab.setOnClickListener(this);
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.ll_more_view);
        moreLayout.setOnClickListener(this);
        moreLayout.setPadding(0, 0, DimensionUtils.dpToPx(10.0f), 0);
        // Hidden until setData receives a group with at least one non-empty tab.
        setVisibility(View.GONE);
        // Only ExposureRecyclerView lists get the position callback; plain RecyclerViews are left
        // without one.
        if (this.firstList instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) this.firstList).setOnNewItemShowListener(this.firstItemListener);
        }
        if (this.secondList instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) this.secondList).setOnNewItemShowListener(this.secondItemListener);
        }
        if (this.thirdList instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) this.thirdList).setOnNewItemShowListener(this.thirdItemListener);
        }
    }

    // Creates the adapter that belongs to a tab id of the floor configuration.
    private BaseRecyclerAdapter createAdapterForTab(int tabId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tabId)}, this, changeQuickRedirect, 5325753)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tabId)}, this, changeQuickRedirect, 5325753);
        } else if (tabId == 1) {
            return createFirstAdapter();
        } else {
            if (tabId == 2) {
                return createSecondAdapter();
            }
            if (tabId == 3) {
                return createThirdAdapter();
            }
            if (tabId == 4) {
                return createFourthAdapter();
            }
            // Tab ids other than 1 to 4 yield null. setTabInfo still installs that null on the
            // list.
            return null;
        }
    }

    /**
     * Default third and fourth adapters are null. Subclasses override these when the floor
     * configuration uses tab ids 3 or 4.
     */
    public BaseRecyclerAdapter createThirdAdapter() {
        return null;
    }

    public BaseRecyclerAdapter createFourthAdapter() {
        return null;
    }

    /**
     * Replaces adapters according to the floor configuration. It is meant to run before data
     * arrives, since updateAdapters feeds whichever adapters are current.
     */
    public void setTabInfo(MovieMainFloorBean.FloorBean mFloorBean) {
        if (PatchProxy.isSupport(new Object[]{mFloorBean}, this, changeQuickRedirect, 5988624)) {
            PatchProxy.accessDispatch(new Object[]{mFloorBean}, this, changeQuickRedirect, 5988624);
            return;
        }
        this.floorBean = mFloorBean;
        // Floor 5 is special-cased below: its first list shows the second-tab adapter, and every
        // other floor maps tab ids by position.
        if (mFloorBean == null || mFloorBean.floorId != 5) {
            if (mFloorBean != null && !CollectionUtils2.isEmpty(mFloorBean.tabVOList)) {
                for (int i = 0; i < mFloorBean.tabVOList.size(); i++) {
                    int id = mFloorBean.getTabId(i);
                    // A tab id of -1 leaves that position's constructor-time adapter untouched.
                    if (id != -1) {
                        BaseRecyclerAdapter holderAdapter = createAdapterForTab(id);
                        // Position decides the list and the tab id decides the adapter. For
                        // example, ids [2, 1] put the second-tab adapter on list one and the
                        // first-tab adapter on list two. Positions beyond 2 are ignored.
                        switch (i) {
                            case 0:
                                this.firstAdapter = holderAdapter;
                                this.firstList.setAdapter(this.firstAdapter);
                                break;
                            case 1:
                                this.secondAdapter = holderAdapter;
                                this.secondList.setAdapter(this.secondAdapter);
                                break;
                            case 2:
                                this.thirdAdapter = holderAdapter;
                                this.thirdList.setAdapter(this.thirdAdapter);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            return;
        }
        this.firstAdapter = createSecondAdapter();
        if (this.firstAdapter != null) {
            this.firstList.setAdapter(this.firstAdapter);
        }
    }

    /**
     * Copies tab names and moreInfo from the floor configuration. moreInfo lands in tabData only
     * when setData has already run, and the shown more label updates only on the next tab switch
     * or adapter refresh.
     */
    public void setTab(MovieMainFloorBean.FloorBean mFloorBean) {
        if (PatchProxy.isSupport(new Object[]{mFloorBean}, this, changeQuickRedirect, 7513954)) {
            PatchProxy.accessDispatch(new Object[]{mFloorBean}, this, changeQuickRedirect, 7513954);
        } else if (mFloorBean != null) {
            this.floorBean = mFloorBean;
            // Only lists of size 1, 2 or 3 are applied. A longer list changes no label here.
            if (!CollectionUtils2.isEmpty(mFloorBean.tabVOList)) {
                if (mFloorBean.tabVOList.size() == 1) {
                    this.firstTab.setText(mFloorBean.getTabName(0));
                    if (!(this.tabData == null || this.tabData.firstTab == null)) {
                        this.tabData.firstTab.moreInfo = mFloorBean.getTabMoreInfo(0);
                    }
                }
                if (mFloorBean.tabVOList.size() == 2) {
                    this.firstTab.setText(mFloorBean.getTabName(0));
                    this.secondTab.setText(mFloorBean.getTabName(1));
                    if (!(this.tabData == null || this.tabData.firstTab == null)) {
                        this.tabData.firstTab.moreInfo = mFloorBean.getTabMoreInfo(0);
                    }
                    if (!(this.tabData == null || this.tabData.secondTab == null)) {
                        this.tabData.secondTab.moreInfo = mFloorBean.getTabMoreInfo(1);
                    }
                }
                if (mFloorBean.tabVOList.size() == 3) {
                    this.firstTab.setText(mFloorBean.getTabName(0));
                    this.secondTab.setText(mFloorBean.getTabName(1));
                    this.thirdTab.setText(mFloorBean.getTabName(2));
                    if (!(this.tabData == null || this.tabData.firstTab == null)) {
                        this.tabData.firstTab.moreInfo = mFloorBean.getTabMoreInfo(0);
                    }
                    if (!(this.tabData == null || this.tabData.secondTab == null)) {
                        this.tabData.secondTab.moreInfo = mFloorBean.getTabMoreInfo(1);
                    }
                    if (!(this.tabData == null || this.tabData.thirdTab == null)) {
                        this.tabData.thirdTab.moreInfo = mFloorBean.getTabMoreInfo(2);
                    }
                }
            }
        }
    }

    public MovieMainFloorBean.FloorBean getFloorBean() {
        return this.floorBean;
    }

    /**
     * Unselected style: grey, regular weight, 15sp. The size matches the selected style, so
     * switching tabs does not shift the layout.
     */
    private void setUnSelectTab(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, 13632520)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, 13632520);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.movie_color_666666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void setSelectedTab(TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, 6528998)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, 6528998);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.movie_color_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public BaseRecyclerAdapter getFirstAdapter() {
        return this.firstAdapter;
    }

    public BaseRecyclerAdapter getSecondAdapter() {
        return this.secondAdapter;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Horizontal linear manager by default. A subclass returning a GridLayoutManager here also
     * turns off the trailing MoreItem in updateAdapters.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14146470)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14146470);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    public int getCurrentTabType() {
        return this.currentTabType;
    }

    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;
    }

    /**
     * Entry point for new data: stores it, shows or hides the card, picks tab titles, dividers and
     * the selected tab, then fills the adapters.
     */
    public void setData(TabGroup data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 15822158)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 15822158);
            return;
        }
        this.tabData = data;
        // Null or all-empty data hides the card. tabData is still replaced first, so later tab
        // clicks see the new, empty group.
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // When tab one has items it is always selected, whether alone, with one other tab, or
        // through the all-three case further down.
        if (data.hasFirst()) {
            this.firstTab.setVisibility(View.VISIBLE);
            this.firstTab.setText(data.firstTab.name);
            // This skips only the case where all three tabs have items; the block at the all-three
            // check below selects tab one for that case.
            if (!(data.hasSecond() && data.hasThird())) {
                this.currentTabType = 1;
                setSelectedTab(this.firstTab);
                setUnSelectTab(this.secondTab);
                setUnSelectTab(this.thirdTab);
            }
        } else {
            this.firstTab.setVisibility(View.GONE);
        }
        if (data.hasSecond()) {
            this.secondTab.setVisibility(View.VISIBLE);
            this.secondTab.setText(data.secondTab.name);
            if (!data.hasFirst()) {
                this.currentTabType = 2;
                setSelectedTab(this.secondTab);
                setUnSelectTab(this.firstTab);
                setUnSelectTab(this.thirdTab);
            }
        } else {
            this.secondTab.setVisibility(View.GONE);
        }
        if (data.hasThird()) {
            this.thirdTab.setVisibility(View.VISIBLE);
            this.thirdTab.setText(data.thirdTab.name);
            if (!data.hasFirst() && !data.hasSecond()) {
                this.currentTabType = 3;
                setSelectedTab(this.thirdTab);
                setUnSelectTab(this.firstTab);
                setUnSelectTab(this.secondTab);
            }
        } else {
            this.thirdTab.setVisibility(View.GONE);
        }
        // With all three tabs present, tab one is selected explicitly, covering the case skipped
        // above.
        if (data.hasFirst() && data.hasSecond() && data.hasThird()) {
            this.currentTabType = 1;
            setSelectedTab(this.firstTab);
            setUnSelectTab(this.secondTab);
            setUnSelectTab(this.thirdTab);
        }
        // Dividers sit between visible titles. For example, first plus third shows only the first
        // divider, and second plus third shows only the second.
        if (data.hasFirst() && data.hasSecond() && data.hasThird()) {
            this.firstDivider.setVisibility(View.VISIBLE);
            this.secondDivider.setVisibility(View.VISIBLE);
        } else if (data.hasFirst() && (data.hasSecond() || data.hasThird())) {
            this.firstDivider.setVisibility(View.VISIBLE);
            this.secondDivider.setVisibility(View.GONE);
        } else if (!data.hasSecond() || !data.hasThird()) {
            this.firstDivider.setVisibility(View.GONE);
            this.secondDivider.setVisibility(View.GONE);
        } else {
            this.firstDivider.setVisibility(View.GONE);
            this.secondDivider.setVisibility(View.VISIBLE);
        }
        // Shows only the list for the tab chosen above. Any value other than 1 or 2 shows the
        // third list.
        if (this.currentTabType == 1) {
            this.firstList.setVisibility(View.VISIBLE);
            this.secondList.setVisibility(View.GONE);
            this.thirdList.setVisibility(View.GONE);
        } else if (this.currentTabType == 2) {
            this.firstList.setVisibility(View.GONE);
            this.secondList.setVisibility(View.VISIBLE);
            this.thirdList.setVisibility(View.GONE);
        } else {
            this.firstList.setVisibility(View.GONE);
            this.secondList.setVisibility(View.GONE);
            this.thirdList.setVisibility(View.VISIBLE);
        }
        // Runs after currentTabType is settled, because updateAdapters picks the more label from
        // it.
        updateAdapters(data);
    }

    /**
     * Forwards with the first flag fixed to true and isClick false, so the event is reported
     * through logClick.
     */
    public void sendStatistics(boolean isLoadDataSuccess, String FirstTitle, String secondTitle) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1), FirstTitle, secondTitle}, this, changeQuickRedirect, 10802834)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1), FirstTitle, secondTitle}, this, changeQuickRedirect, 10802834);
        } else {
            sendStatistics(true, FirstTitle, secondTitle, false);
        }
    }

    /**
     * Builds the event labels from title, reported under secondTitle with the show-list cid
     * resource.
     */
    public final void sendStatistics(boolean isLoadDataSuccess, String title, String secondTitle, boolean isClick) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isLoadDataSuccess ? (byte) 1 : (byte) 0), title, secondTitle, Byte.valueOf(isClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13588623)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isLoadDataSuccess ? (byte) 1 : (byte) 0), title, secondTitle, Byte.valueOf(isClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13588623);
            return;
        }
        // The title is always sent as "type". With isClick it is sent again as "click_type".
        Map<String, Object> valLab = new HashMap();
        valLab.put("type", title);
        if (isClick) {
            valLab.put("click_type", title);
        }
        // The first flag chooses the logging call: true uses logClick and false uses logView.
        if (isLoadDataSuccess) {
            MovieStatistics.logClick(getContext(), secondTitle, valLab, this.context.getResources().getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(getContext(), secondTitle, valLab, this.context.getString(R.string.show_list_cid));
        }
    }

    /**
     * Switches to tab one. It requires setData to have run, since it reads tabData to refresh the
     * more label.
     */
    public final void showFirstTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6227079)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6227079);
            return;
        }
        this.currentTabType = 1;
        this.firstList.setVisibility(View.VISIBLE);
        this.secondList.setVisibility(View.GONE);
        this.thirdList.setVisibility(View.GONE);
        this.moreText.setText(this.tabData.getFirstMoreText(this.type));
        setSelectedTab(this.firstTab);
        setUnSelectTab(this.secondTab);
        setUnSelectTab(this.thirdTab);
        // Lists that implement ResumeNotifier are told they are shown again, which lets them
        // re-run their own exposure handling.
        if (this.firstList instanceof ResumeNotifier) {
            ((ResumeNotifier) this.firstList).notifyResumeMge();
        }
    }

    /**
     * Switches to tab two, mirroring showFirstTab.
     */
    private void showSecondTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11874405)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11874405);
            return;
        }
        this.currentTabType = 2;
        this.firstList.setVisibility(View.GONE);
        this.secondList.setVisibility(View.VISIBLE);
        this.thirdList.setVisibility(View.GONE);
        this.moreText.setText(this.tabData.getSecondMoreText(this.type));
        setSelectedTab(this.secondTab);
        setUnSelectTab(this.firstTab);
        setUnSelectTab(this.thirdTab);
        if (this.secondList instanceof ResumeNotifier) {
            ((ResumeNotifier) this.secondList).notifyResumeMge();
        }
    }

    /**
     * Switches to tab three, mirroring showFirstTab.
     */
    private void showThirdTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3755293)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3755293);
            return;
        }
        this.currentTabType = 3;
        this.firstList.setVisibility(View.GONE);
        this.secondList.setVisibility(View.GONE);
        this.thirdList.setVisibility(View.VISIBLE);
        this.moreText.setText(this.tabData.getThirdMoreText(this.type));
        setSelectedTab(this.thirdTab);
        setUnSelectTab(this.secondTab);
        setUnSelectTab(this.firstTab);
        if (this.thirdList instanceof ResumeNotifier) {
            ((ResumeNotifier) this.thirdList).notifyResumeMge();
        }
    }

    /**
     * Tab titles and the more layout all route here. Only the three title ids are handled; a click
     * on the more layout matches none of them and does nothing in this method.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11591995)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11591995);
            return;
        }
        if (v.getId() == R.id.tv_title) {
            showFirstTab();
        }
        if (v.getId() == R.id.tv_second_title) {
            showSecondTab();
        }
        if (v.getId() == R.id.tv_third_title) {
            showThirdTab();
        }
    }

    public PublishSubject<Boolean> getLoadSubject() {
        return this.loadSubject;
    }

    /**
     * For each tab with items, prepares its list and hands it, with bonus and ad data, to that
     * tab's adapter. It then resets the list to the start and refreshes the more label for the
     * selected tab.
     */
    private void updateAdapters(TabGroup tabData) {
        if (PatchProxy.isSupport(new Object[]{tabData}, this, changeQuickRedirect, 4021364)) {
            PatchProxy.accessDispatch(new Object[]{tabData}, this, changeQuickRedirect, 4021364);
            return;
        }
        List list;
        // isEmpty has confirmed at least one item, so reading the last element below cannot go out
        // of range.
        if (!(tabData.firstTab == null || tabData.firstTab.isEmpty())) {
            list = tabData.firstTab.items;
            // Horizontal lists end with a trailing "more" item.
            if (!(getLayoutManager() instanceof GridLayoutManager) && !(list.get(list.size() - 1) instanceof MoreItem)) {
                // The MoreItem is added into the tab's own items list, changing the caller's list.
                // The last-item check keeps repeat calls with the same data from adding a second
                // one.
                MoreItem moreItem = new MoreItem();
                moreItem.total = tabData.firstTab.total;
                moreItem.showCount = tabData.firstTab.showCount;
                moreItem.moreInfo = tabData.firstTitle();
                list.add(moreItem);
            }
            // Null or empty bonus maps are replaced with a new empty map, so the adapters receive
            // a map in every case.
            if (tabData.firstTab.chiefBonuses == null || tabData.firstTab.chiefBonuses.size() <= 0) {
                if (this.firstAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.firstAdapter).setChiefBonuses(new HashMap());
                }
                if (this.firstAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.firstAdapter).setChiefBonusMap(new HashMap());
                }
            } else {
                if (this.firstAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.firstAdapter).setChiefBonuses(tabData.firstTab.chiefBonuses);
                }
                if (this.firstAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.firstAdapter).setChiefBonusMap(tabData.firstTab.chiefBonuses);
                }
            }
            // Ads go only to HomeUpcomingAdapter. A missing or empty list becomes a new empty
            // ArrayList.
            if (tabData.firstTab.ads == null || tabData.firstTab.ads.size() <= 0) {
                if (this.firstAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.firstAdapter).upcomingAds = new ArrayList();
                }
            } else if (this.firstAdapter instanceof HomeUpcomingAdapter) {
                ((HomeUpcomingAdapter) this.firstAdapter).upcomingAds = tabData.firstTab.ads;
            }
            // A null adapter, for example after release or an unknown tab id, skips setData, but
            // the MoreItem has already been appended above.
            if (this.firstAdapter != null) {
                this.firstAdapter.setData(list);
            }
            // Each refresh resets the horizontal list to the first item with no offset.
            if (this.firstList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) this.firstList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
        // Tab two goes through the same steps as tab one, using its own title, counts, bonuses and
        // ads.
        if (!(tabData.secondTab == null || tabData.secondTab.items == null || tabData.secondTab.items.size() <= 0)) {
            list = tabData.secondTab.items;
            if (!(getLayoutManager() instanceof GridLayoutManager) && !(list.get(list.size() - 1) instanceof MoreItem)) {
                MoreItem secondMoreItem = new MoreItem();
                secondMoreItem.total = tabData.secondTab.total;
                secondMoreItem.showCount = tabData.secondTab.showCount;
                secondMoreItem.moreInfo = tabData.secondTitle();
                list.add(secondMoreItem);
            }
            if (tabData.secondTab.chiefBonuses == null || tabData.secondTab.chiefBonuses.size() <= 0) {
                if (this.secondAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.secondAdapter).setChiefBonuses(new HashMap());
                }
                if (this.secondAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.secondAdapter).setChiefBonusMap(new HashMap());
                }
            } else {
                if (this.secondAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.secondAdapter).setChiefBonuses(tabData.secondTab.chiefBonuses);
                }
                if (this.secondAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.secondAdapter).setChiefBonusMap(tabData.secondTab.chiefBonuses);
                }
            }
            if (tabData.secondTab.ads == null || tabData.secondTab.ads.size() <= 0) {
                if (this.secondAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.secondAdapter).upcomingAds = new ArrayList();
                }
            } else if (this.secondAdapter instanceof HomeUpcomingAdapter) {
                ((HomeUpcomingAdapter) this.secondAdapter).upcomingAds = tabData.secondTab.ads;
            }
            if (this.secondAdapter != null) {
                this.secondAdapter.setData(list);
            }
            if (this.secondList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) this.secondList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
        // Tab three goes through the same steps, using its own title, counts, bonuses and ads.
        if (!(tabData.thirdTab == null || tabData.thirdTab.items == null || tabData.thirdTab.items.size() <= 0)) {
            list = tabData.thirdTab.items;
            if (!(getLayoutManager() instanceof GridLayoutManager) && !(list.get(list.size() - 1) instanceof MoreItem)) {
                MoreItem secondMoreItem = new MoreItem();
                secondMoreItem.total = tabData.thirdTab.total;
                secondMoreItem.showCount = tabData.thirdTab.showCount;
                secondMoreItem.moreInfo = tabData.thirdTitle();
                list.add(secondMoreItem);
            }
            if (tabData.thirdTab.chiefBonuses == null || tabData.thirdTab.chiefBonuses.size() <= 0) {
                if (this.thirdAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.thirdAdapter).setChiefBonuses(new HashMap());
                }
                if (this.thirdAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.thirdAdapter).setChiefBonusMap(new HashMap());
                }
            } else {
                if (this.thirdAdapter instanceof MovieShowAdapter) {
                    ((MovieShowAdapter) this.thirdAdapter).setChiefBonuses(tabData.thirdTab.chiefBonuses);
                }
                if (this.thirdAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.thirdAdapter).setChiefBonusMap(tabData.thirdTab.chiefBonuses);
                }
            }
            if (tabData.thirdTab.ads == null || tabData.thirdTab.ads.size() <= 0) {
                if (this.thirdAdapter instanceof HomeUpcomingAdapter) {
                    ((HomeUpcomingAdapter) this.thirdAdapter).upcomingAds = new ArrayList();
                }
            } else if (this.thirdAdapter instanceof HomeUpcomingAdapter) {
                ((HomeUpcomingAdapter) this.thirdAdapter).upcomingAds = tabData.thirdTab.ads;
            }
            if (this.thirdAdapter != null) {
                this.thirdAdapter.setData(list);
            }
            if (this.thirdList.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) this.thirdList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
        // The more label follows the selected tab, with any value other than 1 or 2 using the
        // third tab.
        if (this.currentTabType == 1) {
            this.moreText.setText(tabData.getFirstMoreText(this.type));
        } else if (this.currentTabType == 2) {
            this.moreText.setText(tabData.getSecondMoreText(this.type));
        } else {
            this.moreText.setText(tabData.getThirdMoreText(this.type));
        }
    }

    /**
     * Drops subscriptions and the adapter references. After this, the scroll forwarders and
     * updateAdapters skip adapter work because the fields are null.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5659616)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5659616);
            return;
        }
        // CompositeSubscription.clear unsubscribes the members but leaves the composite usable for
        // later additions.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.firstAdapter != null) {
            this.firstAdapter = null;
        }
        if (this.secondAdapter != null) {
            this.secondAdapter = null;
        }
        if (this.thirdAdapter != null) {
            this.thirdAdapter = null;
        }
    }
}
