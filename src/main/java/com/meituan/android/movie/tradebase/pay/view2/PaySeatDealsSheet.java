/*
 * Shows a bottom sheet dialog whose RecyclerView, driven by DealListAdapter, lists deal and
 * derivative items; the four subjects from the constructor go straight to the adapter, so
 * selections, confirmations and quantity changes reach whoever subscribes to them. When the dialog
 * is created it sizes its content to between 30% and 85% of screen height after first layout,
 * wires views and listeners, then hands the order deal to the adapter. With both deals and
 * derivatives present, two tab headers appear: tapping one scrolls the list to its section, and
 * scrolling re-highlights a tab from adapter view types. Static bridges let the small listener
 * classes reach the private handlers.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderDealBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

public final class PaySeatDealsSheet extends BottomSheetDialog {
    /**
     * Fixed once, when the class loads, from the screen height: a 2000px screen gives 600 here and
     * 1700 for MAX_HEIGHT.
     */
    public static final int MIN_HEIGHT = (int) (DimensionUtils.getScreenHeight() * 0.3f);
    public static final int MAX_HEIGHT = (int) (DimensionUtils.getScreenHeight() * 0.85f);
    public RecyclerView dealList;
    public Context context;
    public PayOrderDealBean payOrderDeal;
    public long movieId;
    public long sessionId;
    public LinearLayout derivativeTab;
    public RelativeLayout dealTitleLayout;
    public TextView dealTitle;
    public View dealGuide;
    public RelativeLayout derivativeTitleLayout;
    public TextView derivativeTitle;
    public View derivativeGuide;
    public TextView derivativeTipText;
    public TextView singleTitleText;

    /**
     * The sheet only hands these four subjects to the adapter; it never emits on them itself.
     */
    public PublishSubject<MovieChosenDealItemParam> selectDealSubject;
    public PublishSubject<MovieChosenDealItemParam> selectDerivativeSubject;
    public PublishSubject<MovieChosenDealItemParam> confirmDealSubject;
    public PublishSubject<Integer> quantitySubject;
    public DealListAdapter adapter;
    public LinearLayoutManager layoutManager;

    public PaySeatDealsSheet(Context context, long movieId,
                              long sessionId, PayOrderDealBean payOrderDeal,
                              PublishSubject<MovieChosenDealItemParam> selectDealSubject,
                              PublishSubject<MovieChosenDealItemParam> selectDerivativeSubject,
                              PublishSubject<MovieChosenDealItemParam> confirmDealSubject,
                              PublishSubject<Integer> quantitySubject) {
        // Only the layout is set here; views are looked up in onCreate, so the view fields stay
        // null until the dialog is first created.
        super(context, R.style.movie_bottom_sheet_dialog2);
        this.context = context;
        setContentView(R.layout.movie_layout_pay_seat_deal_list_dialog2);
        this.movieId = movieId;
        this.sessionId = sessionId;
        this.payOrderDeal = payOrderDeal;
        this.selectDealSubject = selectDealSubject;
        this.selectDerivativeSubject = selectDerivativeSubject;
        this.confirmDealSubject = confirmDealSubject;
        this.quantitySubject = quantitySubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame that holds the content is made transparent so only the content layout's own
        // background shows.
        final View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.transparent));
        }
        // 获取内容view
        final View content = findViewById(R.id.my_content);

        // 设置监听器
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int contentHeight = content.getHeight();
                int height = contentHeight;
                // 根据布局高度大小改变对话框大小
                ViewGroup.LayoutParams params = content.getLayoutParams();
                // Clamps the measured height between MIN_HEIGHT and MAX_HEIGHT: with a 2000px
                // screen, 400 becomes 600, 1000 stays 1000 and 1900 becomes 1700.
                if (contentHeight <= MIN_HEIGHT) {
                    params.height = MIN_HEIGHT;
                    height = params.height;
                } else if (contentHeight > MIN_HEIGHT && contentHeight < MAX_HEIGHT) {
                    height = contentHeight;
                } else {
                    height = MAX_HEIGHT;
                }
                if (height == 0) {
                    height = MIN_HEIGHT;
                }
                params.height = height;
                content.setLayoutParams(params);

                // Peek height is set to the same value so the collapsed sheet shows the whole
                // sized content.
                if (content != null && content.getParent() != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((View) content.getParent());
                    behavior.setPeekHeight(height);
                }
            }
        });


        // initViews must come before setPayOrderDeal, which writes to singleTitleText and to the
        // adapter created there.
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setPayOrderDeal(payOrderDeal);
    }

    /**
     * Keeps the list clear of the bottom button area: WindowInsetsUtils gets the window and button
     * container, and the callback moves the list's bottom margin by each reported inset. Returns
     * without wiring anything if either view or the window is missing.
     */
    private void setupKeyboardInset() {
        View listContent = findViewById(com.meituan.android.movie.tradebase.R.id.list_content);
        View btContainer = findViewById(com.meituan.android.movie.tradebase.R.id.bt_container);
        Window window = getWindow();
        if (listContent == null || btContainer == null || window == null) {
            return;
        }
        // Read once before any inset is applied, so margins come out as base plus inset: with base
        // 16 and inset 300 the margin is 316, and a later inset of 0 restores 16.
        final int bottomMargin = ((ViewGroup.MarginLayoutParams) listContent.getLayoutParams()).bottomMargin;
        WindowInsetsUtils.applyBottomInsetPadding(
                window,
                btContainer,
                true,
                new BottomMarginCallback(listContent, bottomMargin)
        );
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws; setting them again
     * requests a layout so the new margin takes effect.
     */
    private static void setBottomMargin(View view, int baseMargin, int inset) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = baseMargin + inset;
        view.setLayoutParams(params);
    }

    private void initViews() {
        setupKeyboardInset();

        // The close view is optional, unlike the other views here, which are used without null
        // checks.
        final View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new CloseClickListener(this));
        }

        TextView confirmBt = (TextView)findViewById(R.id.confirm_tv);
        // Tapping the confirm text dismisses the sheet, through DismissClickListener and
        // onClickBt.
        confirmBt.setOnClickListener(new DismissClickListener(this));

        dealList = (RecyclerView) findViewById(R.id.deal_list);
        layoutManager = new LinearLayoutManager(getContext());
        dealList.setLayoutManager(layoutManager);
        dealList.setHasFixedSize(true);
        dealList.setNestedScrollingEnabled(true);
        dealList.setItemViewCacheSize(20); // 增加缓存视图数量
        dealList.setDrawingCacheEnabled(true);
        dealList.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

        adapter = new DealListAdapter(context, payOrderDeal, sessionId, selectDealSubject, selectDerivativeSubject, confirmDealSubject, quantitySubject);
        // Stable ids must be set before setAdapter, since RecyclerView refuses the change once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        dealList.setAdapter(adapter);
        // With no item animator, item updates redraw in place without change animations.
        dealList.setItemAnimator(null);
        dealList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleByScroll();
            }
        });

        derivativeTab = (LinearLayout) findViewById(R.id.deal_derivative_tab);
        dealTitleLayout = (RelativeLayout) findViewById(R.id.title_deal_layout);
        dealTitle = (TextView) findViewById(R.id.deal_title);
        dealGuide = findViewById(R.id.deal_guide);

        derivativeTitleLayout = (RelativeLayout) findViewById(R.id.title_derivative_layout);
        derivativeTitle = (TextView) findViewById(R.id.derivative_title);
        derivativeGuide = findViewById(R.id.derivative_guide);
        derivativeTipText = (TextView) findViewById(R.id.iv_derivative_tip);

        singleTitleText = (TextView) findViewById(R.id.single_title_tv);

        // Two layouts: with both deals and derivatives, the tab pair is shown with the deal tab
        // selected; otherwise a single title shows moduleTitle. A null deal leaves the layout's
        // defaults.
        if (payOrderDeal != null) {
            if (payOrderDeal.hasDealAndDerivaitve()) {
                derivativeTab.setVisibility(View.VISIBLE);
                singleTitleText.setVisibility(View.GONE);
                TradeViewUtils.setTextOrGone(derivativeTipText, payOrderDeal.derTapBubbleDesc);
                updateTabState(dealTitle, dealGuide, true);
                updateTabState(derivativeTitle, derivativeGuide, false);
                // One exposure event per section present, with click_type 0 for deals and 1 for
                // derivatives, the same values the tab click handlers log.
                boolean showDeal = payOrderDeal.hasDeal();
                if (showDeal) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("click_type", "0");
                    MovieStatistics.logView(getContext(), "b_movie_95fni7ug_mv", map, getContext().getString(R.string.confirmOrder));
                }
                boolean showDerivative = payOrderDeal.hasDerivativeList();
                if (showDerivative) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("click_type", "1");
                    MovieStatistics.logView(getContext(), "b_movie_95fni7ug_mv", map, getContext().getString(R.string.confirmOrder));
                }
            } else {
                derivativeTab.setVisibility(View.GONE);
                derivativeTipText.setVisibility(View.GONE);
                singleTitleText.setVisibility(View.VISIBLE);
                singleTitleText.setText(payOrderDeal.moduleTitle);
            }
        }

        // The deal tab header leads to onClickBack, which scrolls to the top; the derivative
        // header leads to onClickDerivative.
        dealTitleLayout.setOnClickListener(new ConfirmClickListener(this));
        derivativeTitleLayout.setOnClickListener(new DerivativeClickListener(this));
    }

    private void onClickDismiss(View v) {
        dismiss();
    }

    /**
     * Reached from the confirm text through DismissClickListener and backOnClick; like
     * onClickDismiss it only dismisses.
     */
    private void onClickBt(View v) {
        dismiss();
    }

    /**
     * Reached from the deal tab header through confirmOnClick; scrolls first, then logs a click
     * with type 0.
     */
    private void onClickBack(View v) {
        scrollToDealTop();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", "0");
        MovieStatistics.logClick(getContext(), "b_movie_95fni7ug_mc", hashMap, getContext().getString(R.string.confirmOrder));
    }

    /**
     * Reached from the derivative tab header; logs a click with type 1 before scrolling.
     */
    private void onClickDerivative(View v) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_type", "1");
        MovieStatistics.logClick(getContext(), "b_movie_95fni7ug_mc", hashMap, getContext().getString(R.string.confirmOrder));
        scrollToDerivativeTop();
    }

    /**
     * Public so the deal can be refreshed later, but it needs initViews to have run, since
     * singleTitleText is used without a null check. The exposure event with movie_id is logged on
     * every call, even with a null deal.
     */
    public void setPayOrderDeal(PayOrderDealBean payOrderDeal) {
        this.payOrderDeal = payOrderDeal;
        if (payOrderDeal != null) {
            singleTitleText.setText(payOrderDeal.moduleTitle);
        }
        if (payOrderDeal != null && adapter != null) {
            adapter.setOrderDeal(payOrderDeal);
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movieId);
        MovieStatistics.logView(getContext(), "b_movie_9zqn21bx_mv", hashMap, getContext().getString(R.string.confirmOrder));
    }

    /**
     * INVISIBLE rather than GONE keeps the unselected guide's space, so switching tabs doesn't
     * shift the headers.
     */
    private void updateTabState(TextView title, View guide, boolean isSelected) {
        if (isSelected) {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            guide.setVisibility(View.VISIBLE);
        } else {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            guide.setVisibility(View.INVISIBLE);
        }
    }

    private void scrollToDealTop() {
        // The highlight moves to the deal tab even when the list isn't ready and no scroll
        // happens.
        updateTabState(dealTitle, dealGuide, true);
        updateTabState(derivativeTitle, derivativeGuide, false);
        if (layoutManager == null || dealList == null) {
            return;
        }
        dealList.smoothScrollToPosition(0);
    }

    private void scrollToDerivativeTop() {
        updateTabState(dealTitle, dealGuide, false);
        updateTabState(derivativeTitle, derivativeGuide, true);
        if (layoutManager == null || adapter == null || dealList == null) {
            return;
        }
        // find the first item of view type 2, then the nearest item of view type 0 at or above it
        int itemCount = adapter.getItemCount();
        // Example: view types 0,1,1,0,2 put the first type 2 at index 4; walking back finds type 0
        // at index 3, so the list jumps to 3. With no type 0 at or above it, index 4 is used; with
        // no type 2 at all, nothing scrolls.
        int derivativeTitlePosition = -1;
        for (int i = 0; i < itemCount; i++) {
            if (adapter.getItemViewType(i) == 2) {
                derivativeTitlePosition = i;
                break;
            }
        }
        if (derivativeTitlePosition < 0) {
            return;
        }

        int target = -1;
        for (int pos = derivativeTitlePosition; pos >= 0; pos--) {
            if (adapter.getItemViewType(pos) == 0) {
                target = pos;
                break;
            }
        }
        int position = target >= 0 ? target : derivativeTitlePosition;
        // A one dp negative offset places the target item's top just above the list's top edge;
        // unlike scrollToDealTop, this jumps without animation.
        int offset = -DimensionUtils.dpToPx(1.0F);
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    private void updateTitleByScroll() {
        if (layoutManager == null) {
            return;
        }
        // findFirstVisibleItemPosition gives -1 for an empty list, which falls to the else branch
        // and selects the deal tab.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // the derivative tab is selected once an item of view type 2 is among the last visible ones
        if (firstVisible > 1) {
            if (adapter == null || lastVisible < 0 || lastVisible >= adapter.getItemCount()) {
                return;
            }
            int lastViewType = adapter.getItemViewType(lastVisible);
            int secondToLastViewType = adapter.getItemViewType(lastVisible - 1);
            // Example: first visible 3, last visible 8; if item 8 or item 7 has view type 2, the
            // derivative tab is selected, otherwise the deal tab.
            if (lastViewType == 2 || secondToLastViewType == 2) {
                updateTabState(dealTitle, dealGuide, false);
                updateTabState(derivativeTitle, derivativeGuide, true);
            } else {
                updateTabState(dealTitle, dealGuide, true);
                updateTabState(derivativeTitle, derivativeGuide, false);
            }
        } else {
            updateTabState(dealTitle, dealGuide, true);
            updateTabState(derivativeTitle, derivativeGuide, false);
        }
    }

    public void showSnackbar(String message) {
        // Shows nothing when the dialog is hidden or the message is null or empty; the snackbar
        // anchors to the window's decor view.
        if (isShowing() && getContext() != null && !TextUtils.isEmpty(message)) {
            MovieSnackbarUtils.showViewSnackbar(getWindow().getDecorView(), message);
        }
    }

    // 更新地址选择
    public void updateAddress(DerivativeSkuSelectedResult.AddressInfoBean addressInfoBean, String dealId) {
        // No-op until initViews has built the list and adapter; the adapter receives the list
        // along with the address and deal id.
        if (adapter != null && dealList != null) {
            adapter.updateAddress(dealList, addressInfoBean, dealId);
        }
    }

    /**
     * Static entry point for BottomMarginCallback, which can't call the private setBottomMargin.
     */
    public static void applyBottomMargin(View view, int baseMargin, int inset) {
        setBottomMargin(view, baseMargin, inset);
    }

    /**
     * Static bridges for the listener classes, which can't call the private handlers:
     * dismissOnClick and backOnClick both dismiss, confirmOnClick scrolls to deals and
     * derivativeOnClick scrolls to derivatives.
     */
    public static void dismissOnClick(PaySeatDealsSheet sheet, View v) {
        sheet.onClickDismiss(v);
    }

    public static void backOnClick(PaySeatDealsSheet sheet, View v) {
        sheet.onClickBt(v);
    }

    public static void confirmOnClick(PaySeatDealsSheet sheet, View v) {
        sheet.onClickBack(v);
    }

    public static void derivativeOnClick(PaySeatDealsSheet sheet, View v) {
        sheet.onClickDerivative(v);
    }
}
