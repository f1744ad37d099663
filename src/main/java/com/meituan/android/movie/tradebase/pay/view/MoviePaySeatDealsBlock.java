/*
 * Builds the snack and derivative deal section of an order page and turns user actions on it into
 * Rx streams. updateDeals stores a deal list and calls setDealsBlock. That method rebuilds the
 * container with snack item views, an optional address view and derivative views, and wires each
 * view to a PublishSubject. The public observables map those subjects into MovieChosenDealsParams
 * built from the shared state maps. Callers push results back through updateCurrentParams,
 * updateFromPriceParams and setDiscountCardPrice, which refresh views in place or forward the data
 * to an open MovieSeatDealsDialog. That dialog gets the same state map and subjects, so its events
 * also come out through this block's observables.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.utils.CollectionUtils2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.monitor.sniffer.SnifferReporter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.DealClickIntent;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemUnionPay;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.android.movie.tradebase.pay.intent.CountChangeIntent;
import com.meituan.android.movie.tradebase.pay.intent.CouponReceiveIntent;
import com.meituan.android.movie.tradebase.pay.intent.DealQuantityChangeIntent;
import com.meituan.android.movie.tradebase.pay.intent.DerivativeChangeIntent;
import com.meituan.android.movie.tradebase.pay.intent.DerivativeSwitchIntent;
import com.meituan.android.movie.tradebase.pay.intent.MoviePaySeatPriceParams;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves several intent interfaces at once: each interface method returns a view over one
 * PublishSubject field, and DealsStateProvider exposes the chosen-deal map and the price info. The
 * block stays GONE until updateDeals receives a list with at least one group.
 */
public class MoviePaySeatDealsBlock extends LinearLayout implements DealClickIntent<ValuePair<MovieDeal, Integer>>, DealQuantityChangeIntent<MovieChosenDealsParams>, CouponReceiveIntent<Long>, CountChangeIntent<Integer>, DerivativeChangeIntent<MovieChosenDealsParams>, DerivativeSwitchIntent<MovieChosenDealsParams>, DealsStateProvider {
    /**
     * Static hook read by each PatchProxy check below: when PatchProxy.isSupport reports a
     * dispatch, the method hands the call to accessDispatch and returns without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Derivative selections keyed by deal id. updateFromPriceParams replaces the whole map from
     * priceParams.chosenDerivativeParams, or with an empty map. hasSelectedDerivatives,
     * setAddressLayoutInfo, toDerivativeParams and toSwitchParams read it.
     */
    public LongSparseArray<MovieChosenDealItemParam> currentDerivativeStateParams;
    /**
     * Snack selections keyed by deal id, each with a quantity. This same instance is passed to
     * MovieSeatDealsDialog and wrapped by toChosenParams, which removes entries from it. The
     * derivative branch of updateCurrentParams swaps in a new instance.
     */
    public LongSparseArray<MovieChosenDealItemParam> currentStateParams;
    /**
     * List last passed to setDealList. markCouponClaimed flips coupon flags on it, and both the
     * dialog and the rebuild on dialog dismiss read from it.
     */
    public MovieDealList dealList;
    /**
     * Carries derivative SKU picker changes and derivative detail clicks; derivativeChanges maps
     * each item through toDerivativeParams.
     */
    public PublishSubject<MovieChosenDealItemParam> dealDecreaseSubject;
    public LinearLayout dealsContainer;
    /**
     * Value returned by getDealsPriceInfo. updateDeals sets it to null, while setPayDealsPrice and
     * updateDealsWithPromotion replace it.
     */
    public MoviePayOrderDealsPrice dealsPriceInfo;
    public TextView dealTitle;
    /**
     * Clickable entry that opens MovieSeatDealsDialog; updateDeals shows it only when the list's
     * totalCount is above 2.
     */
    public TextView dealTitle2;
    /**
     * Receives snack quantity changes and package selections from item views and from the dialog;
     * dealQuantityChanges maps it.
     */
    public PublishSubject<MovieChosenDealItemParam> dealSelectSubject;
    /**
     * Feeds derivativeSwitches; fed by derivative views and the dialog.
     */
    public PublishSubject<MovieChosenDealItemParam> derivativeSwitchSubject;
    /**
     * Carries counts from the address view and the dialog; exposed unchanged by countChanges.
     */
    public PublishSubject<Integer> countSubject;
    /**
     * Pairs of clicked deal and item index; dealClicks delivers them on the main thread.
     */
    public PublishSubject<ValuePair<MovieDeal, Integer>> showSubject;
    /**
     * Batch ids of coupons claimed in the coupon list; exposed unchanged by couponReceived.
     */
    public PublishSubject<Long> couponReceivedSubject;
    public long cinemaId;
    public long movieId;

    /**
     * Latest price result from updateFromPriceParams. Its itemDealMap supplies child deal ids to
     * derivative views, and its expressInfo feeds the address view and the dialog.
     */
    public MoviePayOrderDealsPrice payDealsPrice;
    /**
     * A new instance is created on each title click. The field keeps it so later state, price and
     * message updates can be routed to it while it is showing.
     */
    public MovieSeatDealsDialog seatDealsDialog;

    /**
     * Created anew for each type-2 group in setDealsBlock and null before the first one, which is
     * why each use checks it.
     */
    public DerivativeAddressView addressView;


    public MoviePaySeatDealsBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9893873)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9893873);
            return;
        }
        // The subscriptions holder and the subjects must exist before initViews, because initViews
        // adds the coupon claim subscription to subscriptions and the title click handler captures
        // the subjects.
        this.subscriptions = new CompositeSubscription();
        // Both price holders start at zero amounts, so reads made before any price update see an
        // object instead of null.
        this.dealsPriceInfo = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.payDealsPrice = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.currentStateParams = new LongSparseArray<>();
        this.currentDerivativeStateParams = new LongSparseArray<>();
        this.dealSelectSubject = PublishSubject.create();
        this.dealDecreaseSubject = PublishSubject.create();
        this.derivativeSwitchSubject = PublishSubject.create();
        this.countSubject = PublishSubject.create();
        this.showSubject = PublishSubject.create();
        this.couponReceivedSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        initViews();
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated with XML
     * attributes.
     */
    public MoviePaySeatDealsBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8231711)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8231711);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealsPriceInfo = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.payDealsPrice = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.currentStateParams = new LongSparseArray<>();
        this.currentDerivativeStateParams = new LongSparseArray<>();
        this.dealSelectSubject = PublishSubject.create();
        this.dealDecreaseSubject = PublishSubject.create();
        this.derivativeSwitchSubject = PublishSubject.create();
        this.countSubject = PublishSubject.create();
        this.showSubject = PublishSubject.create();
        this.couponReceivedSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        initViews();
    }

    /**
     * Holds the coupon claim subscription from initViews; onDetachedFromWindow clears it.
     */
    public CompositeSubscription subscriptions;
    /**
     * Left margin in pixels for snack item content, converted from 11dp in initViews; for example,
     * 33px at a display density of 3.
     */
    public int couponMargin;
    public MovieDealCouponAdapter couponAdapter;

    public NestRecyclerView couponLayout;
    /**
     * Address last bound by setAddressLayoutInfo. It is pushed into a newly opened dialog and
     * bound to a new address view in setDealsBlock.
     */
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    /**
     * Set by updateDeals and updateDealsWithPromotion. It picks the branch in updateCurrentParams
     * and is passed to snack item views and the dialog.
     */
    public boolean isDerivativeMode;
    /**
     * Computed in setDealsBlock and passed to the address view's bindAddress calls.
     */
    public boolean hasCoupons;
    /**
     * Emits true once the block's layout is settled or the block is hidden; see
     * getDealGlobalLayoutListener.
     */
    public PublishSubject<Boolean> globalLayoutSubject;

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    public MoviePaySeatDealsBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13254738)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13254738);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealsPriceInfo = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.payDealsPrice = new MoviePayOrderDealsPrice(0.0F, 0.0F);
        this.currentStateParams = new LongSparseArray<>();
        this.currentDerivativeStateParams = new LongSparseArray<>();
        this.dealSelectSubject = PublishSubject.create();
        this.dealDecreaseSubject = PublishSubject.create();
        this.derivativeSwitchSubject = PublishSubject.create();
        this.countSubject = PublishSubject.create();
        this.showSubject = PublishSubject.create();
        this.couponReceivedSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4478256)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4478256);
            return;
        }
        // Inflates the block's layout into this LinearLayout, so the following lookups search the
        // inflated children.
        inflate(getContext(), R.layout.movie_block_pay_deals, this);
        this.dealTitle = findViewById(R.id.deal_title);
        this.dealTitle2 = findViewById(R.id.deal_title2);
        this.dealsContainer = findViewById(R.id.deals_container);
        this.couponMargin = TradeViewUtils.dpToPx(this.getContext(), 11.0F);


        this.couponLayout = findViewById(R.id.deal_coupon_layout);
        // Coupons scroll horizontally in one row; setHasFixedSize tells the RecyclerView that
        // content changes do not change its own size.
        this.couponLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.couponLayout.setHasFixedSize(true);
        this.couponAdapter = new MovieDealCouponAdapter(getContext());
        this.couponLayout.setAdapter(this.couponAdapter);
        // Each coupon the adapter reports as claimed goes through onCouponClaimed; both handlers
        // given to subscribe are empty, so errors end the stream silently.
        subscriptions.add(this.couponAdapter.couponClaims().doOnNext(receivedCoupon -> onCouponClaimed(receivedCoupon)).subscribe(Actions.empty(), Actions.empty()));
        // Hidden until updateDeals receives a non-empty list.
        setVisibility(GONE);
        // throttleFirst keeps only the first click in each 400 ms window, so a quick double tap
        // opens one dialog instead of two.
        RxViews.clicks(dealTitle2).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(new Action1() {
            @Override
            public void call(Object o) {
                openDialog((Void) o);
            }

            private void openDialog(Void aVoid) {
                // The dialog gets the current list, the live currentStateParams instance and this
                // block's subjects, so its selections reach the same observables that the inline
                // views feed.
                seatDealsDialog = new MovieSeatDealsDialog(getContext(), cinemaId, dealList, isDerivativeMode, currentStateParams, showSubject, dealSelectSubject, dealDecreaseSubject, derivativeSwitchSubject, payDealsPrice, countSubject);
                seatDealsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On dismiss the inline block is rebuilt from dealList, so selections made
                        // in the dialog show up in the compact view.
                        setDealsBlock(dealList);
                        MovieStatistics.logClick(getContext(), "b_movie_3c55k63i_mc", getContext().getString(R.string.confirmOrder));
                    }
                });
                seatDealsDialog.show();
                // Address data is pushed only after show() and only when an address has been bound
                // before.
                if (addressInfo != null && payDealsPrice != null) {
                    seatDealsDialog.setAddressInfo(addressInfo, payDealsPrice != null ? payDealsPrice.expressInfo : null);

                }

                MovieStatistics.logClick(getContext(), "b_movie_16erqhxp_mc", getContext().getString(R.string.confirmOrder));


                Map<String, Object> labMap = new HashMap<>();
                labMap.put("movie_id", movieId);
                MovieStatistics.logView(getContext(), "b_movie_9zqn21bx_mv", labMap, getContext().getString(R.string.confirmOrder));
            }
        }).subscribe();
    }

    /**
     * Emits the claimed batch id to couponReceived subscribers first, then marks it locally and
     * redraws the coupon row.
     */
    private void onCouponClaimed(Long couponId) {
        if (PatchProxy.isSupport(new Object[]{couponId}, this, changeQuickRedirect, 16611926)) {
            PatchProxy.accessDispatch(new Object[]{couponId}, this, changeQuickRedirect, 16611926);
            return;
        }
        couponReceivedSubject.onNext(couponId);
        markCouponClaimed(couponId);
    }

    private void markCouponClaimed(Long couponId) {
        if (PatchProxy.isSupport(new Object[]{couponId}, this, changeQuickRedirect, 10038808)) {
            PatchProxy.accessDispatch(new Object[]{couponId}, this, changeQuickRedirect, 10038808);
            return;
        }
        // Confirmation snackbar shown for every claim, even when dealList holds no coupons.
        MovieSnackbarUtils.showSnackbar(getContext(), "领取成功");
        if (dealList != null && !CollectionUtils2.isEmpty(dealList.getCouponList())) {
            for (MovieDealActivityModel.CouponsInfoBean couponsInfoBean : dealList.getCouponList()) {
                // Every coupon whose batchId equals the claimed id is flagged, so duplicates are
                // all marked. The Long is unboxed here, so a null id would throw a
                // NullPointerException.
                if (couponsInfoBean.batchId == couponId.longValue()) {
                    couponsInfoBean.status = true;
                }
            }
            // Re-submits the mutated list so the adapter draws the claimed state.
            setDealCouponListLayout(dealList);

        }
    }

    /**
     * Entry point for a fresh deal list: stores it, hides the block when it has no groups, and
     * otherwise fills the titles, the deal views and the coupon row, then makes the block visible
     * and logs views.
     */
    public final void updateDeals(long movieId, long cinemaId, MovieDealList dealList, MoviePayOrderDealsPrice dealsPrice, boolean isDerivative) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(cinemaId), dealList, null, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14622635)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(cinemaId), dealList, null, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14622635);
            return;
        }
        // The price info is cleared here and set again later through setPayDealsPrice or
        // updateDealsWithPromotion.
        this.dealsPriceInfo = null;
        this.isDerivativeMode = isDerivative;
        // The list is stored and indexed before the emptiness check, so even an empty or null list
        // replaces the previous one.
        setDealList(dealList);
        // A null list or one without groups is reported to the sniffer and hides the block;
        // cinemaId and movieId keep their previous values in that case.
        if (dealList == null || CollectionUtils2.isEmpty(dealList.divideDealList)) {
            SnifferReporter.getInstance(getContext()).report("PaySeatActivity", "data_empty", "合单页卖品模块数据为空", "/goods/queryDealList.json");
            setVisibility(GONE);
            return;
        }
        // The ids are set before setDealsBlock and setDealCouponListLayout, because addDealView
        // logs cinemaId and the coupon adapter receives it.
        this.cinemaId = cinemaId;
        this.movieId = movieId;

        // Uses a fixed fallback title when unionTitle is null or empty.
        dealTitle.setText(TextUtils.isEmpty(dealList.unionTitle) ? "观影小吃" : dealList.unionTitle);
        // The dialog entry appears only for more than two deals; for example, a totalCount of 3
        // shows it and 2 hides it.
        dealTitle2.findViewById(R.id.deal_title2).setVisibility(dealList.totalCount > 2 ? VISIBLE : GONE);
        setDealsBlock(dealList);
        setDealCouponListLayout(dealList);
        setVisibility(VISIBLE);

        if (getContext() != null) {
            String lab = getContext().getString(R.string.confirmOrder);
            Map<String, Object> labMapView = new HashMap<>();
            labMapView.put("deal_id", dealList.getMgeDealIds());
            labMapView.put("index", dealList.getMgeDealIndexs());
            labMapView.put("cinemaid", String.valueOf(cinemaId));
            MovieStatistics.logView(getContext(), "view_b_AvCFJ", labMapView, lab);
            MovieStatistics.logView(getContext(), "b_movie_i1vcaarp_mv", lab);

        }
    }

    /**
     * Stores the list and calls setDealInfoIndex on it; a null list clears the field without
     * indexing.
     */
    private void setDealList(MovieDealList dealList) {
        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, 12714898)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, 12714898);
            return;
        }
        this.dealList = dealList;
        if (dealList != null) {
            dealList.setDealInfoIndex();
        }
    }

    /**
     * Hides the coupon row when there is no adapter, no list or no coupons; otherwise it submits
     * the coupons with the current cinemaId, shows the row and logs a view.
     */
    public void setDealCouponListLayout(MovieDealList dealList) {
        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, 8973097)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, 8973097);
            return;
        }
        if (this.couponAdapter == null || dealList == null || CollectionUtils2.isEmpty(dealList.getCouponList())) {
            this.couponLayout.setVisibility(GONE);
            return;
        }
        this.couponAdapter.setCoupons(dealList.getCouponList(), cinemaId);
        this.couponLayout.setVisibility(VISIBLE);
        Map<String, Object> lab = new HashMap<>();
        lab.put("cinemaid", cinemaId);
        MovieStatistics.logView(this.getContext(), "b_movie_obi227xs_mv", lab, getContext().getString(R.string.confirmOrder));
    }

    /**
     * Adopts a refreshed deal list without rebuilding the container. It keeps the per-deal
     * childDealInfo and selected flags from the list it replaces, rebinds derivative views, and
     * updates the VIP price on snack views.
     */
    public void setDiscountCardPrice(MovieDealList dealList){
        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, 9171452)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, 9171452);
            return;
        }
        // Does nothing unless both the stored list and the new list exist and the new one has
        // groups.
        if (this.dealList == null || dealList == null || CollectionUtils2.isEmpty(dealList.divideDealList)) {
            return;
        }
        //重新刷子deal，主要拿到最新的childDealInfo
        for (int i = 0; i < dealList.divideDealList.size(); i++) {
            MovieDealCenterRecommend div = dealList.divideDealList.get(i);
            // Type 0 groups hold snack deals, so only derivative groups take over state from the
            // old list.
            if(div.type == 0){
                continue;
            }
            if(CollectionUtils2.isEmpty(div.dealList)){
                continue;
            }
            for (int j = 0; j < div.dealList.size(); j++) {
                // Looks the deal up in the list being replaced; deals missing from it keep the
                // values sent by the server.
                MovieDeal deal = this.dealList.getMovieDealByDealId(div.dealList.get(j).dealId);
                if(deal!=null){
                    div.dealList.get(j).childDealInfo = deal.childDealInfo;
                    div.dealList.get(j).selected = deal.selected;
                }
            }
        }
        // From here on this.dealList is the new list, so the lookups below resolve against the
        // refreshed data.
        setDealList(dealList);

        if(dealsContainer != null && dealsContainer.getChildCount()>0 ){
            for (int i = 0; i < dealsContainer.getChildCount(); i++) {
                // Only derivative views are rebound; each gets its deal from the new list and its
                // child ids from the last price result's itemDealMap.
                if(dealsContainer.getChildAt(i) instanceof MovieDerivativeDealView) {
                    MovieDerivativeDealView deriView = (MovieDerivativeDealView) dealsContainer.getChildAt(i);
                    MovieDeal deal = this.dealList.getDealById(deriView.getDealId());
                    if(deal != null) {
                        List<Long> itemDeals = new ArrayList<>();
                        if(payDealsPrice!=null && payDealsPrice.itemDealMap!=null ) {
                            itemDeals = this.payDealsPrice.itemDealMap.get(deal.dealId);
                        }
                        deriView.setData(deal,itemDeals);
                    }
                }
            }
        }

        if (dealsContainer != null && dealsContainer.getChildCount()>0 ){
            for (int i = 0; i < dealsContainer.getChildCount(); i++) {
                // Snack views keep their picker state and only receive the new discountCardPrice
                // of the matching deal.
                if (dealsContainer.getChildAt(i) instanceof MovieDealItemUnionPay) {
                    MovieDealItemUnionPay drugsView = (MovieDealItemUnionPay) dealsContainer.getChildAt(i);
                    MovieDeal deal = dealList.getDealById(drugsView.dealId);
                    if (deal != null) {
                        drugsView.vipPriceView.setVipPrice(deal.discountCardPrice);
                    }
                }
            }
        }
    }

    /**
     * Records the mode and the price info and clears highActivity on the list; it adds or removes
     * no views.
     */
    public final void updateDealsWithPromotion(MovieDealList dealList, MovieNodePayDealUnionPromotion nodePayDealUnionPromotion, MoviePayOrderDealsPrice dealsPrice, boolean isDerivative) {
        if (PatchProxy.isSupport(new Object[]{dealList, nodePayDealUnionPromotion, dealsPrice, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7786302)) {
            PatchProxy.accessDispatch(new Object[]{dealList, nodePayDealUnionPromotion, dealsPrice, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7786302);
            return;
        }
        this.isDerivativeMode = isDerivative;
        this.dealsPriceInfo = dealsPrice;
        setDealTitle(dealList);
    }

    /**
     * Replaces dealsPriceInfo, the value getDealsPriceInfo returns; payDealsPrice is left as it
     * is.
     */
    public final void setPayDealsPrice(MoviePayOrderDealsPrice dealsPrice) {
        this.dealsPriceInfo = dealsPrice;
    }

    /**
     * Clears highActivity on the given list; a null list throws a NullPointerException.
     */
    public void setDealTitle(MovieDealList dealList) {
        dealList.highActivity = null;
    }

    /**
     * In derivative mode the given map becomes currentStateParams and is forwarded to a showing
     * dialog. Otherwise the params are not stored, and the snack pickers are redrawn from
     * currentStateParams as it stands.
     */
    public final void updateCurrentParams(LongSparseArray<MovieChosenDealItemParam> params, boolean isDerivative) {
        if (PatchProxy.isSupport(new Object[]{params, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13395120)) {
            PatchProxy.accessDispatch(new Object[]{params, isDerivative ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13395120);
        } else if (isDerivative) {
            this.currentStateParams = params;
            if (this.seatDealsDialog != null && this.seatDealsDialog.isShowing()) {
                this.seatDealsDialog.updateStateParams(params);
            }
        } else {
            refreshNumberPickers();
        }
    }

    /**
     * Applies a price result: it stores the price, takes the derivative state, warns on the
     * purchase limit, refreshes derivative views when needed and rebinds the address. The order
     * matters, since setAddressLayoutInfo reads currentDerivativeStateParams and payDealsPrice set
     * just before it.
     */
    public final void updateFromPriceParams(MoviePayOrderDealsPrice dealsPrice, MoviePaySeatPriceParams priceParams, boolean forceRefreshDeals, boolean forceRefreshDerivative, DerivativeSkuSelectedResult.AddressInfoBean addressInfo) {
        if (PatchProxy.isSupport(new Object[]{dealsPrice, priceParams, (byte) 1, forceRefreshDerivative ? (byte) 1 : (byte) 0, addressInfo}, this, changeQuickRedirect, 9892529)) {
            PatchProxy.accessDispatch(new Object[]{dealsPrice, priceParams, (byte) 1, forceRefreshDerivative ? (byte) 1 : (byte) 0, addressInfo}, this, changeQuickRedirect, 9892529);
            return;
        }
        this.payDealsPrice = dealsPrice;

        // Without chosenDerivativeParams the derivative state becomes an empty map, which hides
        // the address view in setAddressLayoutInfo.
        this.currentDerivativeStateParams = priceParams.chosenDerivativeParams != null ? priceParams.chosenDerivativeParams.previousStateParams : new LongSparseArray<>();
        // The limit message goes to the dialog when it is showing, so it appears above the dialog;
        // otherwise it goes to a snackbar on the page.
        if (priceParams.reachMaxCount) {
            if (this.seatDealsDialog != null && this.seatDealsDialog.isShowing()) {
               this.seatDealsDialog.showMessage("已达最大购买数量");

            } else {
                MovieSnackbarUtils.showSnackbar(getContext(),"已达最大购买数量");
            }
        }

        // A showing dialog takes the whole new price. Otherwise only the inline derivative view
        // named by needResetDealInfo is reset.
        if (forceRefreshDerivative || (priceParams != null && priceParams.isDerivativeReduced())) {
            if (this.seatDealsDialog != null && this.seatDealsDialog.isShowing()) {
                this.seatDealsDialog.updateDealsPrice(dealsPrice);
            } else {
                setSelectedDerivativeNumberPickersCount(priceParams.chosenDerivativeParams);

            }
        }
        setAddressLayoutInfo(addressInfo);
    }
    /**
     * Shows the address view only when an address exists, at least one derivative is in the state
     * map, and both a price result and an address view exist; every other case hides it.
     */
    public void setAddressLayoutInfo(DerivativeSkuSelectedResult.AddressInfoBean addressInfo){
        if (PatchProxy.isSupport(new Object[]{addressInfo}, this, changeQuickRedirect, 12721682)) {
            PatchProxy.accessDispatch(new Object[]{addressInfo}, this, changeQuickRedirect, 12721682);
            return;
        }
        if(addressInfo == null){
            if(addressView !=null){
               addressView.setVisibility(GONE);
            }
            return;
        }
        // With no chosen derivatives no address is needed, even when one was passed.
        if(currentDerivativeStateParams.size()==0){
            if(addressView !=null){
                addressView.setVisibility(GONE);
            }
            return;
        }
        // The dialog receives the address whenever one has been created, showing or not.
        if(seatDealsDialog!=null && payDealsPrice !=null) {
            seatDealsDialog.setAddressInfo(addressInfo, payDealsPrice!=null ? payDealsPrice.expressInfo:null);
        }
        if(payDealsPrice !=null && addressView !=null){
            // The address is remembered only when it is actually bound, so a later dialog or
            // rebuild reuses the last bound one.
            this.addressInfo = addressInfo;
            addressView.bindAddress(this.addressInfo, payDealsPrice.expressInfo!=null ? payDealsPrice.expressInfo.title :"",hasCoupons);
            addressView.setVisibility(VISIBLE);
        }else{
            if(addressView !=null) {
                addressView.setVisibility(GONE);
            }
        }
    }
    /**
     * Sets each snack item's picker to its quantity in currentStateParams, or 0 when the deal has
     * no entry; derivative and address views are skipped.
     */
    private void refreshNumberPickers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15282719)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15282719);
            return;
        }
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 < this.dealsContainer.getChildCount()) {
                if (this.dealsContainer.getChildAt(i2) instanceof MovieDealItemUnionPay) {
                    MovieDealItemUnionPay drugsView = (MovieDealItemUnionPay) this.dealsContainer.getChildAt(i2);
                    MovieDeal deal = drugsView.deal;
                    MovieChosenDealItemParam dealParam = this.currentStateParams.get(deal.dealId);
                    drugsView.setNumberPickerCount(dealParam != null ? dealParam.quantity : 0);
                }
                i = i2 + 1;
            } else {
                return;
            }
        }
    }

    /**
     * Resets the derivative view whose deal id matches params.needResetDealInfo with that deal and
     * its child ids from itemDealMap; a null params does nothing.
     */
    private void setSelectedDerivativeNumberPickersCount(MovieChosenDealsParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 8263836)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 8263836);
            return;
        }
        if (params != null) {
            for (int i = 0; i < this.dealsContainer.getChildCount(); i++) {
                if (this.dealsContainer.getChildAt(i) instanceof MovieDerivativeDealView) {
                    MovieDerivativeDealView drugsView = (MovieDerivativeDealView) this.dealsContainer.getChildAt(i);
                    List<Long> childDealIds = new ArrayList<>();
                    if (payDealsPrice != null && payDealsPrice.itemDealMap != null) {
                        childDealIds = payDealsPrice.itemDealMap.get(params.needResetDealInfo.dealId);
                    }
                    // Views for other deals are left untouched, so only the changed derivative
                    // redraws.
                    if (drugsView.getData().dealId == params.needResetDealInfo.dealId) {
                        drugsView.setData(params.needResetDealInfo, childDealIds);
                    }
                }
            }
        }
    }

    @Override
    public LongSparseArray<MovieChosenDealItemParam> getCurrentStateParams() {
        // The live map, not a copy, so callers see later removals done by toChosenParams.
        return this.currentStateParams;
    }

    public LongSparseArray<MovieChosenDealItemParam> getCurrentDerivativeStateParams() {
        return this.currentDerivativeStateParams;
    }

    @Override
    public MoviePayOrderDealsPrice getDealsPriceInfo() {
        return this.dealsPriceInfo;
    }

    /**
     * Rebuilds the container from scratch. It marks recommended deals, adds snack views, works out
     * hasCoupons, and then adds address and derivative views. With no selections it shows at most
     * showCount snacks and derivativeShowCount derivatives; once anything is chosen, it shows only
     * chosen items.
     */
    private void setDealsBlock(MovieDealList dealList) {
        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, 7462380)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, 7462380);
        } else if (dealList != null && !CollectionUtils2.isEmpty(dealList.divideDealList)) {
            if (dealList.totalCount > 2) {
                MovieStatistics.logView(getContext(), "b_movie_16erqhxp_mv", getContext().getString(R.string.confirmOrder));
            }
            // All old item views are dropped, along with their stream wiring, before new ones are
            // created.
            this.dealsContainer.removeAllViews();
            int currentCount = 1;
            int index = 1;
            // Marks the first showCount + derivativeShowCount deals across all groups as
            // recommended. For example, with showCount 2, derivativeShowCount 1 and groups of 2
            // and 3 deals, index runs 1 to 3, marking both deals of the first group and the first
            // deal of the second.
            for (int i = 0; i < dealList.divideDealList.size(); i++) {
                MovieDealCenterRecommend div = dealList.divideDealList.get(i);
                if (div.dealList != null) {
                    int j = 0;
                    while (j < div.dealList.size() && index <= dealList.showCount + dealList.derivativeShowCount) {
                        div.dealList.get(j).mgePosition = "recommend";
                        j++;
                        index++;
                    }
                }
            }
            // Both flags are read before any view is built, so they reflect the state from before
            // this rebuild.
            boolean hasChosenDeals = hasSelectedDeals();
            boolean hasChosenDerivative = hasSelectedDerivatives();
            int currentCount2 = 1;
            // Snack pass over type 0 groups. For example, with showCount 2, nothing chosen and one
            // group of 4 deals, currentCount2 goes from 1 to 3, two views are added, and the loop
            // stops.
            for (int i2 = 0; i2 < dealList.divideDealList.size() && (hasChosenDeals || currentCount2 <= dealList.showCount); i2++) {
                MovieDealCenterRecommend div2 = dealList.divideDealList.get(i2);
                if (!CollectionUtils2.isEmpty(div2.dealList) && div2.type == 0) {
                    int k = 0;
                    while (k < div2.dealList.size() && (hasChosenDeals || currentCount2 <= dealList.showCount)) {
                        MovieDeal deal = div2.dealList.get(k);
                        deal.titleId = div2.titleId;
                        // When anything is chosen, only snacks with a positive quantity are added.
                        // If only derivatives are chosen, no snack entry has a positive quantity,
                        // so no snack view appears.
                        if (hasChosenDeals || hasChosenDerivative) {
                            MovieChosenDealItemParam param = this.currentStateParams.get(deal.dealId);
                            if (param != null && param.quantity > 0) {
                                addDealView(k, deal, div2);
                                currentCount2++;
                            }
                        } else {
                            addDealView(k, deal, div2);
                            currentCount2++;
                        }
                        k++;
                    }
                }
            }

            // hasCoupons is true when there are coupons, or, without coupons, when the snack pass
            // added at least one view.
            if(CollectionUtils2.isEmpty(dealList.getCouponList())){
                this.hasCoupons = dealsContainer.getChildCount() > 0 ;
            }else{
                this.hasCoupons =true;
            }


            // Derivative pass over groups whose type is not 0, limited by derivativeShowCount
            // unless a derivative is chosen; currentCount still starts at 1 here.
            for (int i3 = 0; i3 < dealList.divideDealList.size() && (hasChosenDerivative || currentCount <= dealList.derivativeShowCount); i3++) {
                MovieDealCenterRecommend div3 = dealList.divideDealList.get(i3);
                if (!CollectionUtils2.isEmpty(div3.dealList) && div3.type != 0) {
                    // A type 2 group gets an address view placed before its deals. It is bound and
                    // visible only when a derivative is already chosen.
                    if(div3.type == 2){

                        this.addressView = new DerivativeAddressView(getContext());
                        addressView.fetchUser().subscribe(count -> emitCount(count), Actions.empty());
                        this.dealsContainer.addView(addressView);
                        if(hasChosenDerivative) {
                            addressView.bindAddress(addressInfo, payDealsPrice!=null && payDealsPrice.expressInfo!=null ? payDealsPrice.expressInfo.title :"",hasCoupons);
                            addressView.setVisibility(VISIBLE);
                        }else{
                            addressView.setVisibility(GONE);
                        }

                    }
                    int l = 0;
                    while (l < div3.dealList.size() && (hasChosenDerivative || currentCount <= dealList.derivativeShowCount)) {
                        MovieDeal deal2 = div3.dealList.get(l);
                        deal2.titleId = div3.titleId;
                        // When anything is chosen, only deals flagged selected are added, and the
                        // count limit no longer applies once a derivative is chosen.
                        if (hasChosenDerivative || hasChosenDeals) {
                            if (deal2.selected) {
                                this.addDerivativeDealView(deal2);
                                currentCount++;
                            }
                        } else {
                            this.addDerivativeDealView(deal2);
                            currentCount++;
                        }
                        l++;
                    }
                }
            }
        }
    }

    /**
     * Forwards counts from the address view's fetchUser stream to countChanges.
     */
    private void emitCount(Integer count){
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, 6050773)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, 6050773);
            return;
        }
        this.countSubject.onNext(count);
    }

    /**
     * True as soon as one entry has a positive quantity; a null or empty map, or one holding only
     * zero quantities, gives false.
     */
    public final boolean hasSelectedDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5850333)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5850333)).booleanValue();
        } else if (this.currentStateParams == null) {
            return false;
        } else {
            boolean hasChosenDeals = false;
            int i = 0;
            while (true) {
                if (i >= this.currentStateParams.size()) {
                    break;
                }
                MovieChosenDealItemParam param = this.currentStateParams.valueAt(i);
                if (param != null && param.quantity > 0) {
                    hasChosenDeals = true;
                    break;
                }
                i++;
            }

            return hasChosenDeals;
        }
    }

    /**
     * Same scan as hasSelectedDeals, over currentDerivativeStateParams.
     */
    private boolean hasSelectedDerivatives() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11146318)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11146318)).booleanValue();
        } else if (this.currentDerivativeStateParams == null) {
            return false;
        } else {
            boolean hasChosenDerivative = false;
            int i = 0;
            while (true) {
                if (i >= this.currentDerivativeStateParams.size()) {
                    break;
                }
                MovieChosenDealItemParam param = this.currentDerivativeStateParams.valueAt(i);
                if (param != null && param.quantity > 0) {
                    hasChosenDerivative = true;
                    break;
                }
                i++;
            }

            return hasChosenDerivative;
        }
    }

    /**
     * Creates one snack item view, logs its exposure, finds a related chosen deal among the item's
     * menus, and connects the view's streams to this block's subjects before adding it to the
     * container.
     */
    private void addDealView(int index, MovieDeal deal, MovieDealCenterRecommend divDeal) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), deal, divDeal}, this, changeQuickRedirect, 13654451)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), deal, divDeal}, this, changeQuickRedirect, 13654451);
            return;
        }
        Context context = getContext();
        if (context != null) {
            MovieDealItemUnionPay drugsView = new MovieDealItemUnionPay(context);
            String lab = context.getString(R.string.confirmOrder);
            Map<String, Object> labMapView = new HashMap<>();
            labMapView.put("cinemaid", String.valueOf(this.cinemaId));
            labMapView.put("index", String.valueOf(index));
            labMapView.put("deal_id", String.valueOf(deal.dealId));
            MovieStatistics.logView(getContext(), "b_5cyzd9xw", labMapView, lab);
            Map<String, Object> labMap = new HashMap<>();
            labMap.put("index", String.valueOf(index));
            labMap.put("position", TextUtils.isEmpty(deal.mgePosition) ? "normal" : deal.mgePosition);
            labMap.put("type", getPositionLabel(deal.titleId));
            labMap.put("deal_id", deal.dealId);
            MovieStatistics.logView(context, "b_movie_exl3ln2n_mv", labMap, lab);
            // Indents the item content by couponMargin on the left only.
            DimensionUtils.setMargins(drugsView.contentLayout, this.couponMargin, 0, 0, 0);
            // first chosen deal among the menu items; a menu without items is skipped
            long relatedDealId = 0L;
            if (deal.menus != null) {
                menuLoop:
                for (MovieMenu menu : deal.menus) {
                    if (menu == null || menu.dealIdMap == null) {
                        continue;
                    }
                    for (MovieMenu.DealBeanSimple dealBeanSimple : menu.dealIdMap.values()) {
                        MovieChosenDealItemParam chosenDealItemParam = this.currentStateParams.get(dealBeanSimple.dealId);
                        if (chosenDealItemParam != null && chosenDealItemParam.quantity > 0) {
                            relatedDealId = chosenDealItemParam.dealId;
                            break menuLoop;
                        }
                    }
                }
            }
            // The picker starts at the deal's quantity from currentStateParams, or 0.
            drugsView.updateDeal(this.cinemaId, deal, getDealQuantity(deal.dealId), this.isDerivativeMode);
            // Zero when no menu entry is chosen.
            drugsView.lastDealId = relatedDealId;
            // Picker changes become params carrying the item index and display price;
            // reportDealClick logs additions and emits every change to dealSelectSubject.
            drugsView.valueChanges().map(amount -> buildDealParam(index, deal, amount)).doOnNext(param -> reportDealClick(index, lab, labMap, deal, context, param)).subscribe();
            // Package selections are emitted to dealSelectSubject without click logging, using the
            // price from the selection.
            drugsView.buildPackageSelectionObservable().map(amount -> buildDealParamFromView(deal, amount)).subscribe(param -> emitDealSelected(param));
            // retry resubscribes after an error, so one failed click does not stop later item
            // clicks from reaching showSubject.
            drugsView.itemClicks().retry().map(clickedDeal -> buildDealPair(index, clickedDeal)).subscribe(showPair -> emitShow(showPair));
            // Image clicks open the large picture viewer; errors are ignored and the stream is
            // retried.
            drugsView.createDealObservable().retry().subscribe(clickedDeal -> openDealImage(context, clickedDeal), Actions.empty());
            // The heading joins the group title and the deal title with " | ".
            drugsView.firstTitleText.setText(divDeal.title + " | "+ deal.title);
            drugsView.contentLayout.setMinimumHeight(0);
            this.dealsContainer.addView(drugsView);
        }
    }

    /**
     * Logs two click events only when the change is an increase, then emits the param in every
     * case.
     */
    private void reportDealClick(int index, String lab, Map<String, Object> labMap, MovieDeal deal, Context context, MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), lab, labMap, deal, context, chosenParam}, this, changeQuickRedirect, 666342)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), lab, labMap, deal, context, chosenParam}, this, changeQuickRedirect, 666342);
            return;
        }
        if (chosenParam.plus) {
            Map<String, Object> labMapClick = new HashMap<>();
            labMapClick.put("cinemaid", String.valueOf(this.cinemaId));
            labMapClick.put("index", String.valueOf(index));
            MovieStatistics.logClick(getContext(), "b_dq1utycd", labMapClick, lab);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("index", String.valueOf(index));
            hashMap.put("position", TextUtils.isEmpty(deal.mgePosition) ? "normal" : deal.mgePosition);
            hashMap.put("click_type", getPositionLabel(deal.titleId));
            hashMap.put("deal_id", deal.dealId);
            MovieStatistics.logClick(context, "b_movie_exl3ln2n_mc", hashMap, lab);
        }
        this.dealSelectSubject.onNext(chosenParam);
    }

    private void emitDealSelected(MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{chosenParam}, this, changeQuickRedirect, 3580744)) {
            PatchProxy.accessDispatch(new Object[]{chosenParam}, this, changeQuickRedirect, 3580744);
            return;
        }
        this.dealSelectSubject.onNext(chosenParam);
    }

    private void emitShow(ValuePair showPair) {
        if (PatchProxy.isSupport(new Object[]{showPair}, this, changeQuickRedirect, 1989949)) {
            PatchProxy.accessDispatch(new Object[]{showPair}, this, changeQuickRedirect, 1989949);
            return;
        }
        this.showSubject.onNext(showPair);
    }

    /**
     * Creates one derivative deal view, logs its exposure and connects its change, switch and
     * click streams before adding it to the container.
     */
    private void addDerivativeDealView(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect, 11868083)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, 11868083);
            return;
        }
        // pageType is set to 0 on the shared deal object itself, before setData reads it.
        deal.pageType = 0;
        MovieDerivativeDealView drugsView = new MovieDerivativeDealView(getContext());
        String lab = getContext().getString(R.string.confirmOrder);
        Map<String, Object> labMapDerivative = new HashMap<>();
        // Category 75 is logged as card_type "0" and any other category as "1".
        labMapDerivative.put("card_type", String.valueOf(deal.category == 75 ? 0 : 1));
        MovieStatistics.logView(getContext(), "b_movie_2sieib88_mv", labMapDerivative, lab);
        List<Long> childDealIds = new ArrayList<>();
        // Child ids come from the last price result; without one the view gets an empty list.
        if (payDealsPrice != null && payDealsPrice.itemDealMap != null) {
            childDealIds = payDealsPrice.itemDealMap.get(deal.dealId);
        }
        Map<String, Object> pageDerivative = new HashMap<>();
        pageDerivative.put("index", String.valueOf(deal.index));
        pageDerivative.put("spu_id", deal.dealId);
        pageDerivative.put("card_type", String.valueOf(deal.category == 75 ? 0 : 1));
        pageDerivative.put("page_type", 0);
        MovieStatistics.logView(getContext(), "b_movie_s35thnfy_mv", pageDerivative, lab);
        drugsView.setData(deal, childDealIds);
        // SKU picker changes are emitted to dealDecreaseSubject.
        drugsView.derivativeChanges().map(change -> buildSkuChangeParam(change)).doOnNext(param -> emitDealDecrease(param)).subscribe();
        drugsView.derivativeSwitches().map(change -> buildSkuSwitchParam(change)).doOnNext(param -> emitDerivativeSwitch(param)).subscribe();
        // Detail clicks are logged with the exposure labels and then also emitted to
        // dealDecreaseSubject, as params marked not SKU.
        drugsView.dealClicks().map(clickedDeal -> buildDetailParam(clickedDeal)).subscribe(param -> reportDealDecrease(pageDerivative, lab, param), Actions.empty());
        this.dealsContainer.addView(drugsView);
    }

    /**
     * Builds a SKU picker change param: quantity and direction come from pickerChange, and
     * skuOrDetail true marks it as a SKU change.
     */
    static MovieChosenDealItemParam buildSkuChangeParam(DerivativeSkuView.SkuChange change) {
        if (PatchProxy.isSupport(new Object[]{change}, null, changeQuickRedirect, 2461942)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{change}, null, changeQuickRedirect, 2461942);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(change.dealId).setDealSkuId(change.skuId).setPlus(change.pickerChange.increased).setQuantity(change.pickerChange.value).setCategory(change.dealBean.category).setSkuOrDetail(true).setDealBean(change.dealBean);
        return param;
    }

    private void emitDealDecrease(MovieChosenDealItemParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 14702969)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 14702969);
            return;
        }
        this.dealDecreaseSubject.onNext(param);
    }

    /**
     * Like buildSkuChangeParam but for a SKU switch: the quantity comes from change.quantity and
     * no plus flag is set.
     */
    static MovieChosenDealItemParam buildSkuSwitchParam(DerivativeSkuView.SkuChange change) {
        if (PatchProxy.isSupport(new Object[]{change}, null, changeQuickRedirect, 7683393)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{change}, null, changeQuickRedirect, 7683393);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(change.dealId).setDealSkuId(change.skuId).setQuantity(change.quantity).setCategory(change.dealBean.category).setSkuOrDetail(true).setDealBean(change.dealBean);
        return param;
    }

    private void emitDerivativeSwitch(MovieChosenDealItemParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 5951923)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 5951923);
            return;
        }
        this.derivativeSwitchSubject.onNext(param);
    }

    /**
     * Detail-click param with skuOrDetail false and no SKU id or quantity.
     */
    private static MovieChosenDealItemParam buildDetailParam(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, null, changeQuickRedirect, 15806193)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{deal}, null, changeQuickRedirect, 15806193);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(deal.dealId).setCategory(deal.category).setSkuOrDetail(false).setDealBean(deal);
        return param;
    }

    /**
     * Logs the click event, then passes the param on to derivativeChanges subscribers.
     */
    private void reportDealDecrease(Map<String, Object> labMapDerivative, String lab, MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{labMapDerivative, lab, chosenParam}, this, changeQuickRedirect, 843998)) {
            PatchProxy.accessDispatch(new Object[]{labMapDerivative, lab, chosenParam}, this, changeQuickRedirect, 843998);
            return;
        }
        MovieStatistics.logEvent(getContext(), "b_movie_s35thnfy_mc", labMapDerivative, lab);
        this.dealDecreaseSubject.onNext(chosenParam);
    }

    /**
     * Quantity of the deal in currentStateParams, or 0 when it has no entry.
     */
    private int getDealQuantity(long dealId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 11069949)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 11069949)).intValue();
        }
        MovieChosenDealItemParam param = this.currentStateParams.get(dealId);
        if (param != null) {
            return param.quantity;
        }
        return 0;
    }

    public PublishSubject<Boolean> getGlobalLayoutListenerSubject() {
        return globalLayoutSubject;
    }

    /**
     * Emits true once the block can be measured: at once if it is GONE or already has a height, or
     * else on the first global layout pass with a positive height.
     */
    public void getDealGlobalLayoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15812961)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15812961);
            return;
        }
        // One-element array used as a mutable flag inside the anonymous listener; it keeps the
        // listener from emitting twice.
        boolean[] hasDispatched = {true};
        if (getVisibility() == GONE) {
            globalLayoutSubject.onNext(true);
        } else if (getHeight() > 0) {
            globalLayoutSubject.onNext(true);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes with zero height are ignored; the listener removes itself
                    // right after the first emission.
                    if (hasDispatched[0] && getHeight() > 0) {
                        hasDispatched[0] = false;
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        globalLayoutSubject.onNext(true);
                    }
                }
            });
        }
    }


    /**
     * Each snack param passes through toChosenParams, which can change currentStateParams while
     * the stream is consumed.
     */
    @Override
    public final Observable<MovieChosenDealsParams> dealQuantityChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8564503)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8564503);
        }
        return this.dealSelectSubject.map(chosenParam -> toChosenParams(chosenParam));
    }

    /**
     * Removes the previous selection named by lastDealId before wrapping the state map with the
     * new param. For example, a view that reports previous deal 101 for a new choice of 102
     * removes entry 101, so the old variant is no longer counted.
     */
    private MovieChosenDealsParams toChosenParams(MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{chosenParam}, this, changeQuickRedirect, 10123331)) {
            return (MovieChosenDealsParams) PatchProxy.accessDispatch(new Object[]{chosenParam}, this, changeQuickRedirect, 10123331);
        } else if (this.currentStateParams.get(chosenParam.lastDealId) != null) {
            this.currentStateParams.remove(chosenParam.lastDealId);
            return new MovieChosenDealsParams(this.currentStateParams, chosenParam);
        } else {
            return new MovieChosenDealsParams(this.currentStateParams, chosenParam);
        }
    }

    /**
     * Each item of dealDecreaseSubject becomes a params object built over the current derivative
     * state.
     */
    @Override
    public final Observable<MovieChosenDealsParams> derivativeChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7640924)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7640924);
        }
        return this.dealDecreaseSubject.map(chosenParam -> toDerivativeParams(chosenParam));
    }

    /**
     * Wraps the derivative state with the change. needResetDealInfo lets updateFromPriceParams
     * reset the matching view, and the switch delta is cleared so this reads as a quantity change,
     * not a switch.
     */
    private MovieChosenDealsParams toDerivativeParams(MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{chosenParam}, this, changeQuickRedirect, 1964815)) {
            return (MovieChosenDealsParams) PatchProxy.accessDispatch(new Object[]{chosenParam}, this, changeQuickRedirect, 1964815);
        }
        MovieChosenDealsParams params = new MovieChosenDealsParams(this.currentDerivativeStateParams, chosenParam);
        params.needResetDealInfo = chosenParam.dealInfo;
        params.setSwitchDelta(null);
        params.setCategoryId(chosenParam.category);
        params.currentChangeSkuId = chosenParam.dealSkuId;
        return params;
    }

    @Override
    public final Observable<MovieChosenDealsParams> derivativeSwitches() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3036356)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3036356);
        }
        return this.derivativeSwitchSubject.map(chosenParam -> toSwitchParams(chosenParam));
    }

    /**
     * A switch carries no chosen param; the change travels as the switch delta, along with the
     * category and the deal to reset.
     */
    private MovieChosenDealsParams toSwitchParams(MovieChosenDealItemParam chosenParam) {
        if (PatchProxy.isSupport(new Object[]{chosenParam}, this, changeQuickRedirect, 3938672)) {
            return (MovieChosenDealsParams) PatchProxy.accessDispatch(new Object[]{chosenParam}, this, changeQuickRedirect, 3938672);
        }
        MovieChosenDealsParams params = new MovieChosenDealsParams(this.currentDerivativeStateParams, null);
        params.needResetDealInfo = chosenParam.dealInfo;
        params.setCategoryId(chosenParam.category);
        params.setSwitchDelta(chosenParam);
        return params;
    }

    @Override
    public final Observable<ValuePair<MovieDeal, Integer>> dealClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7055253)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7055253);
        }
        // Delivers clicked pairs on the main thread, since subscribers open screens or dialogs.
        return this.showSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final Observable<Long> couponReceived() {
        return couponReceivedSubject;
    }

    /**
     * Picker param for a snack item: it takes the deal's display price and the item index, while
     * deal id, direction, quantity and previous deal id come from the selection.
     */
    private static MovieChosenDealItemParam buildDealParam(int index, MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection amount) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), deal, amount}, null, changeQuickRedirect, 4775510)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), deal, amount}, null, changeQuickRedirect, 4775510);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.index = index;
        param.setDealId(amount.dealId).setPlus(amount.pickerState.increased).setPrice(deal.getDisplayPrice()).setQuantity(amount.pickerState.value).setPromotionId(deal.promotionId).setPromotionPrice(deal.promotionPrice).setType(deal.category).setLastDealId(amount.previousDealId);
        return param;
    }

    /**
     * Differs from buildDealParam in taking the price from the selection itself and leaving the
     * index unset.
     */
    private static MovieChosenDealItemParam buildDealParamFromView(MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection amount) {
        if (PatchProxy.isSupport(new Object[]{deal, amount}, null, changeQuickRedirect, 13256920)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{deal, amount}, null, changeQuickRedirect, 13256920);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(amount.dealId).setPlus(amount.pickerState.increased).setPrice(amount.price).setQuantity(amount.pickerState.value).setPromotionId(deal.promotionId).setPromotionPrice(deal.promotionPrice).setType(deal.category).setLastDealId(amount.previousDealId);
        return param;
    }

    private static ValuePair buildDealPair(int index, MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), deal}, null, changeQuickRedirect, 10704721)) {
            return (ValuePair) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), deal}, null, changeQuickRedirect, 10704721);
        }
        return new ValuePair<>(deal, index);
    }

    /**
     * Opens the large picture viewer only for a deal with a non-empty imageUrl.
     */
    private static void openDealImage(Context context, MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{context, deal}, null, changeQuickRedirect, 7270320)) {
            PatchProxy.accessDispatch(new Object[]{context, deal}, null, changeQuickRedirect, 7270320);
        } else if (deal != null && !TextUtils.isEmpty(deal.imageUrl)) {
            context.startActivity(MovieRouter.bigPicIntent(context, deal.imageUrl));
        }
    }

    /**
     * Maps a group title id to a logging label: 0 is top, 1 single, 2 double, 3 more, and any
     * other value other.
     */
    public static String getPositionLabel(int titleId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(titleId)}, null, changeQuickRedirect, 11519557)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(titleId)}, null, changeQuickRedirect, 11519557);
        }
        switch (titleId) {
            case 0:
                return "top";
            case 1:
                return "single";
            case 2:
                return "double";
            case 3:
                return "more";
            default:
                return "other";
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16571914)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16571914);
            return;
        }
        super.onDetachedFromWindow();
        // Clearing stops the coupon claim handling; the adapter is then released.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.couponAdapter != null) {
            this.couponAdapter.release();
        }
    }

    @Override
    public final Observable<Integer> countChanges() {
        // Counts from the address view and from the dialog.
        return this.countSubject;
    }

    /**
     * True only for a stored list whose snackDerivativeType is 1.
     */
    public final boolean isSnackDerivative() {
        return this.dealList != null && this.dealList.snackDerivativeType == 1;
    }

}
