/*
 * Order-detail block that lists up to two deals with refund tags, an optional "more" button and a
 * horizontal coupon strip. Construction creates visibleSubject and inflates the views, then sets
 * up the coupon RecyclerView and a throttled subscription to "more" clicks. bindData stores the
 * order id and then starts loadCoupons, which zips two service calls. It also builds the deal item
 * views, whose click streams are handled by small Action classes. Those classes reach the private
 * handlers through the static dispatch methods at the end of the class. Every method first asks
 * PatchProxy whether to run a redirected body instead of its own.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dianping.codelog.CodeLogHelper;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemView;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.view.CouponAdapter;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class SellGoodsBlockView extends LinearLayout {

    /**
     * Static redirect handle passed to each PatchProxy.isSupport check. When that check returns
     * true, the method skips its own body and returns whatever PatchProxy.accessDispatch yields
     * for the method's numeric key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives buy clicks from the listed deal items. While it is null, buy clicks are silently
     * dropped.
     */
    public BuyDealClickListener buyDealListener;
    /**
     * Receives item clicks from the listed deal items. While it is null, those clicks are ignored.
     */
    public DealItemClickListener dealItemListener;
    /**
     * Created in initViews. getCouponList and getMyCouponList use it, so it must exist before
     * bindData triggers loadCoupons.
     */
    public MovieDealService dealService;
    public LinearLayout dealListLayout;
    public TextView expireRefundView;
    /**
     * Emits true only when getFirstDealLocalVisibleRect finds the first deal item extending below
     * the screen. Nothing in this class ever emits false or completes it.
     */
    public PublishSubject<Boolean> visibleSubject;
    public TextView moreButton;
    public CouponAdapter couponAdapter;
    public LinearLayoutManager couponLayoutManager;
    /**
     * Read by onMoreClicked. If it is null, or its cinema is null, the "more" tap still logs but
     * opens nothing.
     */
    public MovieSeatOrder seatOrder;
    /**
     * Set by bindData just before loadCoupons. Both coupon requests read this field, so its value
     * at that moment decides which order's coupons load.
     */
    public long orderId;
    public NestRecyclerView couponRecyclerView;
    public TextView unuseRefundView;

    public interface BuyDealClickListener {
        void onBuyDealClick(MovieDeal deal, int index);
    }

    public interface DealItemClickListener {
        void onDealItemClick(MovieDeal deal, int index);
    }

    /**
     * Logs the click with click_type "all" every time, even when no navigation follows. It then
     * opens the deal list for the order's cinema only if seatOrder and its cinema are present. The
     * intent is built with the app context but started from this view's context.
     */
    private void onMoreClicked(Void aVoid) {
        if (!PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 11727565)) {
            Map<String, Object> valLab = new HashMap();
            valLab.put("click_type", "all");
            MovieStatistics.logClick(getContext(), "b_movie_id8ed5jl_mc", valLab, getContext().getString(R.string.movie_order_detail_cid));
            if (this.seatOrder != null && this.seatOrder.cinema != null) {
                getContext().startActivity(MovieRouter.dealListIntent(CodeLogHelper.getAppContext(), this.seatOrder.getCinemaId()));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 11727565);
    }


    /**
     * visibleSubject is created before initViews, so callers can subscribe to it right after
     * construction.
     */
    public SellGoodsBlockView(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4753337)) {
            this.visibleSubject = PublishSubject.create();
            initViews();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4753337);
    }

    public final void setMovieSeatOrder(MovieSeatOrder movieOrder) {
        this.seatOrder = movieOrder;
    }

    /**
     * The layout must be inflated before the findViewById calls, which would otherwise return
     * null. The horizontal layout manager is attached before the adapter. A view event is logged
     * on every construction, not on every bind.
     */
    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6099535)) {
            this.dealService = MovieDealService.create(getContext());
            inflate(getContext(), R.layout.movie_order_detail_block_sell_goods_block, this);
            this.unuseRefundView = (TextView) findViewById(R.id.unuse_refund);
            this.expireRefundView = (TextView) findViewById(R.id.expire_refund);
            this.moreButton = (TextView) findViewById(R.id.block_more);
            this.dealListLayout = (LinearLayout) findViewById(R.id.sell_good_list);
            this.couponRecyclerView = (NestRecyclerView) findViewById(R.id.deal_coupon_list);
            this.couponLayoutManager = new LinearLayoutManager(getContext());
            this.couponLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.couponRecyclerView.setLayoutManager(this.couponLayoutManager);
            this.couponAdapter = new CouponAdapter(getContext());
            this.couponRecyclerView.setAdapter(this.couponAdapter);

            // throttleFirst passes the first tap and drops later ones within 400 ms. For example,
            // taps at 0, 150 and 450 ms trigger onMoreClicked at 0 and 450 only.
            RxViews.clicks(this.moreButton).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new SellGoodsMoreClickAction(this)).subscribe();
            MovieStatistics.logView(getContext(), getContext().getString(R.string.movie_sell_order_info_view), getContext().getString(R.string.movie_order_detail_cid));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6099535);
    }

    public final void setBuyDealClickListener(BuyDealClickListener buyDealListener) {
        this.buyDealListener = buyDealListener;
    }

    public final void setDealItemClickListener(DealItemClickListener dealItemListener) {
        this.dealItemListener = dealItemListener;
    }

    /**
     * index is the 1-based position given by bindData. The listener receives the arguments in the
     * order (deal, index).
     */
    private void onBuyDealClicked(int index, MovieDeal movieDeal) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(index), movieDeal}, this, changeQuickRedirect, 7843916)) {
            if (this.buyDealListener != null) {
                this.buyDealListener.onBuyDealClick(movieDeal, index);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), movieDeal}, this, changeQuickRedirect, 7843916);
    }

    private void onDealItemClicked(int index, MovieDeal movieDeal) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(index), movieDeal}, this, changeQuickRedirect, 3337084)) {
            if (this.dealItemListener != null) {
                this.dealItemListener.onDealItemClick(movieDeal, index);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), movieDeal}, this, changeQuickRedirect, 3337084);
    }

    /**
     * Does nothing for a null deal or an empty imageUrl. Otherwise it opens the big-picture screen
     * for that URL.
     */
    private void onDealImageClicked(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, 14171417)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, 14171417);
        } else if (movieDeal != null && !TextUtils.isEmpty(movieDeal.imageUrl)) {
            getContext().startActivity(MovieRouter.bigPicIntent(getContext(), movieDeal.imageUrl));
        }
    }

    public final PublishSubject<Boolean> getVisibleSubject() {
        return this.visibleSubject;
    }

    /**
     * Hides the whole block when dealParams is null or has no deals, and in that case starts no
     * coupon load. On a non-empty bind it assigns orderId before loadCoupons, because the coupon
     * requests read that field.
     */
    public final void bindData(OrderDetailPresenter.DealParams dealParams, long orderId) {
        if (PatchProxy.isSupport(new Object[]{dealParams, new Long(orderId)}, this, changeQuickRedirect, 7757236)) {
            PatchProxy.accessDispatch(new Object[]{dealParams, new Long(orderId)}, this, changeQuickRedirect, 7757236);
        } else if (dealParams == null || ListUtils.isListEmpty(dealParams.deals)) {
            setVisibility(View.GONE);
        } else {
            List<MovieDeal> deals = dealParams.deals;
            this.orderId = orderId;
            setVisibility(View.VISIBLE);
            loadCoupons();
            // 0 and 8 are the values of View.VISIBLE and View.GONE. Each refund label is shown
            // only when its tag is true.
            int autoRefundVisible = dealParams.autoRefundTag ? 0 : 8;
            int unuseRefundVisible = dealParams.refundTag ? 0 : 8;
            this.expireRefundView.setVisibility(autoRefundVisible);
            this.unuseRefundView.setVisibility(unuseRefundVisible);
            // Clears previously added items so a repeated bindData does not stack old deal views
            // under the new ones.
            this.dealListLayout.removeAllViews();
            // At most two deals are listed inline; the rest are reached through the "more" button
            int length = Math.min(deals.size(), 2);
            // Sized by length, so with 5 deals both arrays hold 2 entries. Positions stored and
            // logged are 1-based: 1 and 2.
            long[] dealIds = new long[length];
            int[] indexes = new int[length];
            for (int i = 0; i < length; i++) {
                MovieDealItemView movieDealItemView = new MovieDealItemView(getContext());
                movieDealItemView.setData(deals.get(i));
                movieDealItemView.setId(R.id.movie_order_detail_cinema_sells_item);
                indexes[i] = i + 1;
                dealIds[i] = deals.get(i).dealId;
                // Every item gets its own buy, item and image subscriptions, each carrying the
                // item's 1-based position where one applies.
                movieDealItemView.buyClicks().subscribe(new DealBuyClickAction(this, i + 1));
                movieDealItemView.fetchData().subscribe(new DealItemClickAction(this, i + 1));
                // retry() resubscribes to the image click stream after any error, so a failed
                // emission does not end image click handling for this item.
                movieDealItemView.imageClicks().retry().doOnNext(new DealImageClickAction(this)).subscribe();
                this.dealListLayout.addView(movieDealItemView);
                Map<String, Object> valLab = new HashMap();
                // The deal id goes through Gson before logging, so a long such as 123 is logged as
                // the JSON text "123".
                valLab.put("deal_id", DataJsonAdapter.gson.toJson(dealIds[i]));
                valLab.put("index", Integer.valueOf(i + 1));
                valLab.put("type", "convention");
                MovieStatistics.logView(getContext(), "b_movie_p4q8044i_mv", valLab, getContext().getString(R.string.movie_order_detail_cid));
            }
            // Shown only above 2 deals. For example, 5 deals show 2 items and a button whose text
            // is formatted with 5, the full count. With 2 or fewer deals the button is hidden.
            if (deals.size() > 2) {
                this.moreButton.setVisibility(View.VISIBLE);
                this.moreButton.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_click2load_all, Integer.valueOf(deals.size())));
                Map<String, Object> valLab = new HashMap();
                valLab.put("type", "all");
                MovieStatistics.logView(getContext(), "b_movie_id8ed5jl_mv", valLab, getContext().getString(R.string.movie_order_detail_cid));
                return;
            }
            this.moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks whether the first listed deal item's bottom edge lies below the screen height plus
     * the status bar height, and emits true on visibleSubject if so. It returns quietly when there
     * is no first item or it is not a MovieDealItemView. When the item has not been measured yet,
     * it defers the same check to the next layout pass.
     */
    public final void getFirstDealLocalVisibleRect() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12260940)) {
            if (this.dealListLayout != null && this.dealListLayout.getChildCount() > 0 && (this.dealListLayout.getChildAt(0) instanceof MovieDealItemView)) {
                MovieDealItemView firstItemView = (MovieDealItemView) this.dealListLayout.getChildAt(0);
                if (firstItemView != null) {
                    // The comparison bound is screen height plus status bar height. For example,
                    // 1920 plus 60 gives 1980.
                    int screenHeight = TradeViewUtils.getScreenHeight(getContext()) + WindowInsetsUtils.getStatusBarHeight(getContext());
                    if (firstItemView.getHeight() <= 0) {
                        // Not measured yet: check once after the first layout pass
                        boolean[] willExe = new boolean[]{true};
                        // The listener removes itself on its first call, and the willExe flag also
                        // keeps the check from running more than once. The screen position is read
                        // only after layout, when the height is real.
                        firstItemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (willExe[0]) {
                                    willExe[0] = false;
                                    firstItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int[] dealItemLocationOnScreen = new int[2];
                                    firstItemView.getLocationOnScreen(dealItemLocationOnScreen);
                                    if (dealItemLocationOnScreen[1] + firstItemView.getHeight() > screenHeight) {
                                        visibleSubject.onNext(Boolean.valueOf(true));
                                    }
                                }
                            }
                        });
                        return;
                    }
                    int[] dealItemLocationOnScreen2 = new int[2];
                    firstItemView.getLocationOnScreen(dealItemLocationOnScreen2);
                    // Replaces the top y with the bottom edge. For example, a top of 1900 and a
                    // height of 200 gives 2100, which exceeds 1980, so true is emitted.
                    dealItemLocationOnScreen2[1] = firstItemView.getHeight() + dealItemLocationOnScreen2[1];
                    if (dealItemLocationOnScreen2[1] > screenHeight) {
                        this.visibleSubject.onNext(Boolean.valueOf(true));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12260940);
    }

    /**
     * A null couponInfo hides the coupon strip. Otherwise unclaimed coupons come first and the
     * user's own coupons follow. For example, 2 unclaimed and 3 owned give a 5-item list with the
     * unclaimed ones at positions 0 and 1.
     */
    private void setCouponData(MovieDealCouponInfo couponInfo) {
        if (!PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, 12945405)) {
            if (couponInfo == null) {
                this.couponRecyclerView.setVisibility(View.GONE);
                return;
            }
            this.couponRecyclerView.setVisibility(View.VISIBLE);
            List<CouponItemInfo> couponList = new ArrayList();
            couponList.addAll(couponInfo.getUnclaimedCouponList());
            couponList.addAll(couponInfo.getMyCouponList());
            this.couponAdapter.setData(couponList);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, 12945405);
    }

    /**
     * Does not reload coupon data. It only asks the adapter to clear its subscriptions, and does
     * nothing if the adapter is null.
     */
    public final void refreshCoupons() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10012811)) {
            if (this.couponAdapter != null) {
                this.couponAdapter.clearSubscriptions();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10012811);
    }

    /**
     * Only logs the failure under the ORDER scene with a fixed label. The coupon strip keeps
     * whatever visibility and data it already had.
     */
    private void onCouponLoadError(Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 2061084)) {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.ORDER, "我的优惠券列表", throwable);
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 2061084);
        }
    }

    private void onCouponInfoLoaded(MovieDealCouponInfo couponInfo) {
        if (!PatchProxy.isSupport(new Object[]{couponInfo}, this, changeQuickRedirect, 10554163)) {
            setCouponData(couponInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeQuickRedirect, 10554163);
        }
    }

    /**
     * zip waits for one result from each request and pairs them, first with first. If either
     * request fails, CouponErrorAction runs instead of CouponInfoAction. setCouponData touches
     * views, so the result must arrive on the main thread, which is why the transformer is applied
     * before subscribing.
     */
    private void loadCoupons() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7235197)) {
            Observable
                    .zip(getCouponList(), getMyCouponList(), CouponZipFunction.INSTANCE)
                    .compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new CouponInfoAction(this), new CouponErrorAction(this)));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7235197);
    }

    private Observable<MovieDealUnclaimedCoupon> getCouponList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11413130)) {
            // Requests unclaimed coupons for the stored orderId, passing the fixed arguments "11"
            // and true.
            return this.dealService.getUnclaimedCoupons(this.orderId, "11", true);
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11413130);
    }

    private Observable<MovieDealMyCoupon> getMyCouponList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2271470)) {
            // Requests the user's own coupons for the stored orderId, passing true as the second
            // argument.
            return this.dealService.getMyCoupons(this.orderId, true);
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2271470);
    }

    /**
     * Static, so the PatchProxy check receives a null target. Otherwise it wraps the unclaimed and
     * owned results into a single MovieDealCouponInfo.
     */
    private static MovieDealCouponInfo combineCoupons(MovieDealUnclaimedCoupon unclaimedCoupon, MovieDealMyCoupon myCoupon) {
        if (PatchProxy.isSupport(new Object[]{unclaimedCoupon, myCoupon}, null, changeQuickRedirect, 342939)) {
            return (MovieDealCouponInfo) PatchProxy.accessDispatch(new Object[]{unclaimedCoupon, myCoupon}, null, changeQuickRedirect, 342939);
        }
        return new MovieDealCouponInfo(unclaimedCoupon, myCoupon);
    }

    /**
     * Static bridges like this one let the Action and Func classes in this package reach the
     * private members without holding a reference to them. Each bridge only forwards its arguments
     * unchanged.
     */
    public static MovieDealCouponInfo dispatchCombineCoupons(MovieDealUnclaimedCoupon unclaimedCoupon, MovieDealMyCoupon myCoupon) {
        return combineCoupons(unclaimedCoupon, myCoupon);
    }

    public static void dispatchBuyDealClick(SellGoodsBlockView view, int index, MovieDeal movieDeal) {
        view.onBuyDealClicked(index, movieDeal);
    }

    public static void dispatchDealImageClick(SellGoodsBlockView view, MovieDeal movieDeal) {
        view.onDealImageClicked(movieDeal);
    }

    public static void dispatchCouponInfo(SellGoodsBlockView view, MovieDealCouponInfo couponInfo) {
        view.onCouponInfoLoaded(couponInfo);
    }

    public static void dispatchCouponError(SellGoodsBlockView view, Throwable throwable) {
        view.onCouponLoadError(throwable);
    }

    public static void dispatchMoreClick(SellGoodsBlockView view, Void aVoid) {
        view.onMoreClicked(aVoid);
    }

    public static void dispatchDealItemClick(SellGoodsBlockView view, int index, MovieDeal movieDeal) {
        view.onDealItemClicked(index, movieDeal);
    }
}
