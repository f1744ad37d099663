/*
 * Shows a set of ad "diamond" icons and picks one of two layouts by item count and device. The ads
 * are either fetched by loadAds or passed straight to showAds. From 4 to 12 items, or on tablets,
 * a horizontal RecyclerView shows them with a guide text that slides in step with scrolling. From
 * 13 items on phones, a ViewPager of icon pages is shown, and its container grows from one item
 * row to two as the first page is swiped away. showAds stores the items and requestId, which
 * exposure reporting and adjustForConfiguration later read, and each outcome goes to the optional
 * load listener.
 */
package com.drarevel.android.adx;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.DiamondCurdModel;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.common.view.ViewUtils;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class DiamondAdView extends FrameLayout {
    public android.content.Context context;
    public LinearLayout diamondContainer;
    public FrameLayout dynamicHeightContainer;
    public ViewPager viewPager;
    public MYMovieDiamondIndicatorView indicatorView;
    public RecyclerView diamondList;
    public LinearLayout diamondsLayout;
    public LinearLayout guideLayout;
    public TextView guideText;
    public View shadowView; // 钻位列表下的阴影
    public IconPagerAdapter pagerAdapter;
    public DiamondAdapter diamondAdapter;
    public List<CustomizeMaterialAdVO> items;
    /**
     * Position id of the ad set now shown, set by showAds. It is passed to both adapters and sent
     * with every exposure report.
     */
    public long requestId;

    /**
     * Measured height of one item row, in pixels. It stays 0 until measureItem has run once after
     * layout.
     */
    public int itemHeight = 0;
    public int expandedHeight = 0; // 展开的高度（两行钻位的高度）
    /**
     * Holds the subscriptions started by loadAds, so clearSubscriptions can drop pending loads
     * before their results reach the view.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public OnAdViewLoadListener onAdViewLoadListener;
    public int selectedPage = -1; // 初始化为-1避免与实际页码冲突
    public boolean ignoreScroll = true; // 忽略页面滚动事件

    public DiamondAdView(android.content.Context context) {
        this(context, null);
    }

    private DiamondAdView(android.content.Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    /**
     * Both public construction paths end here, and the layout is inflated and wired at once, so
     * the view fields are set before any other method runs.
     */
    private DiamondAdView(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        items = new ArrayList<>();
        initViews();
    }

    /**
     * Inflates the layout into this view and wires both presentations: the horizontal list with
     * its scroll-tracking guide, and the pager with its height animation and page-change handling.
     */
    private void initViews() {
        inflate(context, R.layout.drarevel_adx_home_diamond_view, this);
        diamondsLayout = (LinearLayout) findViewById(R.id.ll_diamonds);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
        guideText = (TextView) findViewById(R.id.tv_guide);
        shadowView = findViewById(R.id.v_shadow);

        diamondList = (RecyclerView) findViewById(R.id.rc_diamond_curd_list);
        diamondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        diamondAdapter = new DiamondAdapter(context);
        diamondList.setAdapter(diamondAdapter);
        diamondList.setClipChildren(false); // 不裁剪子 View 区域
        diamondList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scrollable distance is range minus extent, which is the part of the content
                // that cannot be on screen at once.
                int hExtent = recyclerView.computeHorizontalScrollExtent();
                int hRange = recyclerView.computeHorizontalScrollRange();
                int hOffset = recyclerView.computeHorizontalScrollOffset();
                int maxDis = guideLayout.getWidth() - guideText.getWidth();
                // The guide text moves by free width × scrolled / scrollable. For example, a 200
                // px bar with a 40 px text gives 160 px of travel, and being 300 px into a 600 px
                // scrollable distance places the text 80 px from the left.
                int offset = (int) ((float) maxDis * ((float) hOffset / (float) (hRange - hExtent)));
                LinearLayout.LayoutParams guideTextLp = (LinearLayout.LayoutParams) guideText.getLayoutParams();
                guideTextLp.leftMargin = offset;
                guideText.setLayoutParams(guideTextLp);
            }
        });

        // Pager presentation: the pager sits in a container whose height is set from code rather
        // than by its content.
        diamondContainer = (LinearLayout) findViewById(R.id.ll_diamond_container);
        dynamicHeightContainer = (FrameLayout) findViewById(R.id.fr_dynamic_height_container);
        viewPager = (ViewPager) findViewById(R.id.icons_view_pager);
        indicatorView = (MYMovieDiamondIndicatorView) findViewById(R.id.drarevel_indicator_view);
        diamondContainer.setVisibility(VISIBLE);
        pagerAdapter = new IconPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Until measureItem has produced both heights there is nothing to interpolate
                // between, so scroll events are ignored.
                if (itemHeight <= 0 || expandedHeight <= 0)
                    return;
                ViewGroup.LayoutParams lp = dynamicHeightContainer.getLayoutParams();
                // Only the swipe between page 0 and page 1 changes the height, because
                // positionOffset runs from 0 to 1. With itemHeight 100 and expandedHeight 200,
                // half a swipe gives 150. Other positions reapply the height the container already
                // has.
                if (position == 0) {
                    lp.height = (int) (itemHeight + (expandedHeight - itemHeight) * positionOffset);
                }
                dynamicHeightContainer.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager.getAdapter() == null)
                    return;
                // Repeated selections of the same page are dropped, so the shadow toggling and
                // exposure reporting run once per actual page change.
                if (selectedPage == position)
                    return;
                selectedPage = position;

                // The shadow is hidden on the last page only.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    shadowView.setVisibility(GONE);
                } else {
                    shadowView.setVisibility(VISIBLE);
                }

                // 第一次上报曝光时机已经由show的时候完成，所以滚动的时候不要再多一次上报
                if (ignoreScroll) return;

                // Posting lets the newly selected page lay out its children first. This path
                // reports every attached child without a visibility check.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        reportPageExposure(viewPager, position, false);
                    }
                });
                ignoreScroll = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the pager for the 13+ case and resets it to page 0 at one-row height. ignoreScroll is
     * held true while setCurrentItem runs, so a page-selected callback it fires does not report
     * exposure. The first two pages are instead reported once layout has happened.
     */
    private void setViewPagerData(List<CustomizeMaterialAdVO> items) {
        ignoreScroll = true;
        pagerAdapter.setItems(items, requestId);
        viewPager.setCurrentItem(0, false); // 每次展示都显示0页

        if (indicatorView != null) {
            if (viewPager.getAdapter() != null) {
                indicatorView.setupWithViewPager(viewPager);
            }
        }

        // The row height can only be measured once the container has a width, so the first time
        // this is done in a post. Later calls reuse the cached value.
        if (itemHeight == 0) {
            dynamicHeightContainer.post(new Runnable() {
                @Override
                public void run() {
                    measureItem(dynamicHeightContainer);
                    ViewGroup.LayoutParams lp = dynamicHeightContainer.getLayoutParams();
                    lp.height = itemHeight;
                    dynamicHeightContainer.setLayoutParams(lp);
                }
            });
        } else {
            ViewGroup.LayoutParams lp = dynamicHeightContainer.getLayoutParams();
            lp.height = itemHeight;
            dynamicHeightContainer.setLayoutParams(lp);
        }

        // 曝光上报放在post里面，无论RV是否已经有数据已经laidout都进行下一个任务
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // 上报曝光
                View pageView = pagerAdapter.getPageView(0);
                // The nested post waits for page 0's own list to lay out, and only its children
                // that are visible on screen are reported.
                if (pageView instanceof RecyclerView) {
                    ((RecyclerView) pageView).post(new Runnable() {
                        @Override
                        public void run() {
                            reportPageExposure(viewPager, 0, true);
                        }
                    });
                }

                // When there is more than one page, page 1 gets the same visibility-checked
                // report, so any of its items already on screen are counted too.
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                    View pageView1 = pagerAdapter.getPageView(1);
                    if (pageView1 instanceof RecyclerView) {
                        ((RecyclerView) pageView1).post(new Runnable() {
                            @Override
                            public void run() {
                                reportPageExposure(viewPager, 1, true);
                            }
                        });
                    }
                }
            }
        });

        ignoreScroll = false;
    }

    /**
     * Measures one row by inflating a spare item at one fifth of the container's width, with no
     * height limit. For example, a 1000 px container gives a 200 px wide item; if it measures 120
     * px tall, itemHeight is 120 and expandedHeight is 240.
     */
    private void measureItem(ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.drarevel_adx_home_diamond_adapter_item, parent, false);
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() / 5, View.MeasureSpec.EXACTLY);
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemView.measure(itemWidthSpec, itemHeightSpec);
        itemHeight = itemView.getMeasuredHeight();
        expandedHeight = itemHeight * 2; // 展开的显示为两行
    }

    public final void setOnAdViewLoadListener(OnAdViewLoadListener onAdViewLoadListener) {
        this.onAdViewLoadListener = onAdViewLoadListener;
    }

    private void notifyAdLoad(boolean isSuccess) {
        if (onAdViewLoadListener != null) onAdViewLoadListener.onAdLoadResult(isSuccess);
    }

    /**
     * clear() unsubscribes and removes the current subscriptions but leaves the composite usable,
     * so later loadAds calls still register.
     */
    public final void clearSubscriptions() {
        if (subscriptions != null) subscriptions.clear();
    }

    /**
     * Entry point for a ready ad list. With fewer than 4 items, or when no Activity can be found,
     * it hides the view and reports failure. Otherwise it picks the layout by count: under 13
     * items only the horizontal list is filled. From 13 on, both the list and the pager are
     * filled, so adjustForConfiguration can later swap which one is visible.
     */
    public final void showAds(long requestId, List<CustomizeMaterialAdVO> adPositionObject) {
        Activity activity = getActivityFromView();
        if (CollectionUtils2.isEmpty(adPositionObject) || adPositionObject.size() < 4 || activity == null) {
            setVisibility(GONE);
            notifyAdLoad(false);
            return;
        }

        this.requestId = requestId;
        setVisibility(VISIBLE);

        // A copy of the list is kept in items, so adjustForConfiguration can reapply the same
        // rules later.
        items.clear();
        items.addAll(adPositionObject);

        if (adPositionObject.size() < 13) {
            diamondContainer.setVisibility(GONE);
            diamondsLayout.setVisibility(VISIBLE);
            diamondAdapter.setPositionId(requestId);
            diamondAdapter.setItems(adPositionObject);
            diamondList.scrollToPosition(0);

            // The guide bar appears only when the items exceed the visible count: more than 5 on
            // phones and more than 8 on tablets. For example, 7 items show it on a phone but not
            // on a tablet.
            int maxNum = 5;
            if (TabletUtils.isTablet(activity)) {
                maxNum = 8;
            }
            if (adPositionObject.size() > maxNum) {
                guideLayout.setVisibility(VISIBLE);
            } else {
                guideLayout.setVisibility(GONE);
            }
        } else {
            diamondAdapter.setPositionId(requestId);
            diamondAdapter.setItems(adPositionObject);
            diamondList.scrollToPosition(0);
            setViewPagerData(adPositionObject);

            // Tablets keep the horizontal list even for 13+ items, and in that case the guide
            // threshold is 5.
            if (TabletUtils.isTablet(activity)) {
                diamondContainer.setVisibility(GONE);
                diamondsLayout.setVisibility(VISIBLE);
                if (adPositionObject.size() > 5) {
                    guideLayout.setVisibility(VISIBLE);
                } else {
                    guideLayout.setVisibility(GONE);
                }
            } else {
                diamondsLayout.setVisibility(GONE);
                diamondContainer.setVisibility(VISIBLE);
            }
        }

        notifyAdLoad(true);
    }

    /**
     * Walks the ContextWrapper chain from the stored context to the first Activity. It returns
     * null as soon as it reaches something that is not a wrapper, which also covers a null
     * context.
     */
    public final Activity getActivityFromView() {
        android.content.Context temp_context = context;
        while(true) {
            if (!(temp_context instanceof ContextWrapper)) return null;
            if (temp_context instanceof Activity) return (Activity)temp_context;
            temp_context = ((ContextWrapper)temp_context).getBaseContext();
        }
    }

    /**
     * Requests the ad set on the IO scheduler and handles the result on the main thread. A missing
     * model, a missing newTop, an empty ad list or any error hides the view and reports failure.
     * Otherwise newTop's positionId becomes the requestId passed to showAds. Returns this for
     * chaining.
     */
    public final DiamondAdView loadAds(String templateId, String originParams) {
        AdRequestBuilder requestBuilder = AdRequestBuilder.forContext(context);

        Subscription aDNewTopDisposable = AdDataRepository.getInstance(context)
                .loadDiamondCurdModel(requestBuilder, templateId, originParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object s) {
                        DiamondCurdModel diamondCurdModel = (DiamondCurdModel) s;
                        if (diamondCurdModel == null || diamondCurdModel.newTop == null || CollectionUtils2.isEmpty(diamondCurdModel.newTop.getAds())) {
                            DiamondAdView.this.setVisibility(GONE);
                            notifyAdLoad(false);
                            return;
                        }
                        int requestId = diamondCurdModel.newTop.positionId;
                        List<CustomizeMaterialAdVO> items = diamondCurdModel.newTop.getAds();
                        showAds(requestId, items);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object s) {
                        DiamondAdView.this.setVisibility(GONE);
                        notifyAdLoad(false);
                    }
                });
        subscriptions.add(aDNewTopDisposable);

        return this;
    }



    /**
     * Reapplies the layout choice after a configuration change, using the stored items and a
     * tablet check against the new configuration. It neither reloads nor refills the pager.
     */
    public final void adjustForConfiguration(Configuration newConfig) {
        Activity activity = getActivityFromView();
        if (activity == null || CollectionUtils2.isEmpty(items)) return;

        if (items.size() < 13) {
            int maxNum = 5;
            if (TabletUtils.isTabletWithConfig(activity, newConfig)) {
                maxNum = 8;

            }
            guideLayout.setVisibility(items.size() > maxNum ? VISIBLE : GONE);

            if (diamondAdapter != null) {
                diamondAdapter.notifyDataSetChanged();
            }
        } else {
            if (TabletUtils.isTabletWithConfig(activity, newConfig)) {
                diamondsLayout.setVisibility(VISIBLE);
                shadowView.setVisibility(VISIBLE);
                diamondContainer.setVisibility(GONE);
                if (diamondAdapter != null) {
                    diamondAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                diamondsLayout.setVisibility(GONE);
                diamondContainer.setVisibility(VISIBLE);

                // On phones the pager comes back; the shadow is hidden only when page 1 is current
                // and is otherwise left as it was.
                if (viewPager.getCurrentItem() == 1) shadowView.setVisibility(GONE);
            }
        }
    }

    /**
     * 上报某一页的钻位曝光。该上报不是自动的滚动监听到才触发，因为第一个钻位可能已经在滚动前就已经laidout并且已经可见，因此需要手动触发。
     * @param setBeforeCheckVisible 是否在设置数据前就检查是否已经可见时才上报曝光
     */
    private void reportPageExposure(ViewPager viewPager, int page, boolean setBeforeCheckVisible) {
        if (viewPager.getAdapter() == null)
            return;
        View pageView = ((IconPagerAdapter) viewPager.getAdapter()).getPageView(page);
        if (!(pageView instanceof RecyclerView))
            return;
        RecyclerView recyclerView = (RecyclerView) pageView;
        // The page's adapter is cast to DiamondAdapter2, so every page list must use that adapter
        // type.
        DiamondAdapter2 adapter = (DiamondAdapter2) recyclerView.getAdapter();
        if (adapter == null)
            return;
        // Only children currently attached to the page's list are considered, and children whose
        // adapter position is not yet known are skipped.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
            if (childAdapterPosition == RecyclerView.NO_POSITION)
                continue;
            // With the flag set, a child counts only if ViewUtils reports it visible on screen;
            // without the flag, every attached child is reported.
            if (setBeforeCheckVisible) {
                if (ViewUtils.isGlobalVisible(child)) {
                    CustomizeMaterialAdVO item = adapter.getItem(childAdapterPosition);
                    if (item != null) {
                        AdEventReporter.reportAdExposure(context, requestId, item);
                    }
                }
            } else {
                CustomizeMaterialAdVO item = adapter.getItem(childAdapterPosition);
                if (item != null) {
                    AdEventReporter.reportAdExposure(context, requestId, item);
                }
            }

        }
    }

    /**
     * Gets true after showAds has laid out a valid ad set. Gets false when loading fails, or when
     * the set is missing, empty, has fewer than 4 items or no Activity is found.
     */
    public interface OnAdViewLoadListener {
        void onAdLoadResult(boolean isSuccess);
    }
}
