/*
 * Shows, on the seat payment page, the deal packages and derivative SKUs held in a
 * PayOrderDealBean, and turns the user's quantity changes into selection events for whoever
 * subscribes. bindData and setDealsPromotion store the bean through setDealList, which rebuilds
 * the dealItems and derivativeItems selection lists from the counts. Then either setDealsBlock
 * rebuilds every card or refreshDealViews rewrites the existing cards in place. Card events reach
 * the PublishSubjects through the static dispatch and builder helpers, and fetchContact,
 * fetchCancel and fetchResult map them into params objects while setting pageValueChanged and
 * dialogValueChanged, the flags that choose rebuild or refresh next time. A click on deal_title2
 * opens a PaySeatDealsSheet that is handed the same subjects, and the getters turn the stored
 * counts into request payloads.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams2;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativeItemParam2;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.android.movie.tradebase.pay.source.CancelSource;
import com.meituan.android.movie.tradebase.pay.source.ContactSource;
import com.meituan.android.movie.tradebase.pay.source.ResultSource;
import com.meituan.android.movie.tradebase.pay.source.TicketSource;
import com.meituan.android.movie.tradebase.pay.source.UserSource;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDealItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDealItemSubmitPayParam;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDerivativeItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DerivativeSkuBean2;
import com.meituan.android.movie.tradebase.pay.model.model2.DivideDealBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderDealBean;
import com.meituan.android.movie.tradebase.pay.view.DerivativeAddressView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MoviePaySeatDealsBlock2 extends LinearLayout implements ContactSource<MovieChosenDealsParams2>, TicketSource<String>, UserSource<Integer>, CancelSource<MovieChosenDerivativesParams>, ResultSource<MovieChosenDerivativesParams> {
    /**
     * Passed to the PatchProxy.isSupport check at the top of each method that has one; when that
     * check succeeds, PatchProxy.accessDispatch takes over the call and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last shipping address accepted by setAddressLayoutInfo. It is kept here so that a later
     * setDealsBlock can bind it to a newly built address view, and a newly opened sheet can show
     * it.
     */
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    /**
     * Set by bindData and passed on to the sheet, the coupon adapter, every deal card and the
     * exposure logs.
     */
    public long cinemaId;
    public CouponActivityAdapter couponAdapter;
    public NestRecyclerView couponList;
    /**
     * Holds the subscriptions that live as long as the view: coupon results, title clicks and the
     * current address group. All of them are cleared in onDetachedFromWindow.
     */
    public CompositeSubscription subscriptions;
    /**
     * Group holding the current address view's subscription. Each setDealsBlock removes the
     * previous group from subscriptions, which in RxJava 1 also unsubscribes it, so only the
     * address view of the latest build stays subscribed.
     */
    private Subscription addressSubscriptions;
    public String confirmText;
    public LinearLayout dealsContainer;
    /**
     * Left margin in pixels applied to each deal card, computed once from 11dp in initViews.
     */
    public int itemMargin;
    public long movieId;
    /**
     * The current data; every getter and rebuild reads counts from this bean, so it must be set
     * (by setDealList or setErrorData) before they give meaningful results.
     */
    public PayOrderDealBean payOrderDeal;
    public TextView dealTitleView;
    public TextView dealTitleView2;
    public DerivativeAddressView derivativeAddressView;
    /**
     * Becomes true once data has arrived through bindData or setDealsPromotion. The sheet's
     * dismiss listener rebuilds the block only when this is true.
     */
    public boolean dataReady;
    /**
     * Set in toDealsParams and the toDerivatives methods. It is true when the last selection came
     * from an on-page card (isPageValueChange) and not from the dialog, and bindData then updates
     * the existing cards in place instead of rebuilding the list.
     */
    public boolean pageValueChanged;
    /**
     * True when the last selection came from the sheet (isDialogValueChange). On dismiss it
     * triggers a full setDealsBlock rebuild and is then reset to false.
     */
    public boolean dialogValueChanged;
    /**
     * One entry per deal whose count is above zero, rebuilt by each setDealList. toDealsParams and
     * hasDealSelection read it.
     */
    public ArrayList<MovieChosenDealItemParam> dealItems;
    /**
     * One entry per derivative SKU whose count is above zero, rebuilt by each setDealList. It is
     * passed into every MovieChosenDerivativesParams, and setAddressLayoutInfo accepts an address
     * only while it is non-empty.
     */
    public ArrayList<MovieChosenDealItemParam> derivativeItems;
    /**
     * Deal quantity changes, fed by emitDealClick and trackRecommendClick and handed to the sheet.
     * fetchContact exposes it after mapping.
     */
    public PublishSubject<MovieChosenDealItemParam> dealSelectSubject;
    /**
     * Derivative events exposed through fetchCancel, fed by emitDerivative and
     * trackDerivativeClick and handed to the sheet.
     */
    public PublishSubject<MovieChosenDealItemParam> derivativeSubject;
    /**
     * Derivative SKU selections exposed through fetchResult, fed by emitDerivativeSelect and
     * handed to the sheet.
     */
    public PublishSubject<MovieChosenDealItemParam> derivativeSelectSubject;
    /**
     * Integer events returned unmapped by fetchUser, fed by emitIndex and handed to the sheet.
     */
    public PublishSubject<Integer> indexSubject;
    /**
     * Message strings pushed by emitError and returned unmapped by fetchTickets.
     */
    public PublishSubject<String> errorSubject;
    /**
     * Null until deal_title2 is first clicked. Each click replaces it with a new sheet, so it
     * always refers to the most recently opened one.
     */
    public PaySeatDealsSheet dealsSheet;
    /**
     * Emits true once the block has a measurable height or is hidden, as worked out by
     * getDealGlobalLayoutListener.
     */
    public PublishSubject<Boolean> globalLayoutSubject;
    /**
     * Most recent selection passed through toDealsParams. getChosenDealParamsForSelected uses it
     * in place of the stored count for deals flagged handleSelected.
     */
    public MovieChosenDealItemParam lastSelectedParam;
    /**
     * Whether the block shows any deal content above the derivatives: true when coupons exist,
     * otherwise whether deal cards were added. It is passed to the address view's bindAddress.
     */
    public boolean hasDealContent;

    /**
     * Code-only constructor. The subscription container and every subject and list are created
     * before initViews, because initViews adds subscriptions and the click handler reads the
     * subjects.
     */
    public MoviePaySeatDealsBlock2(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13051002)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13051002);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealItems = new ArrayList<>();
        this.derivativeItems = new ArrayList<>();
        this.dealSelectSubject = PublishSubject.create();
        this.derivativeSubject = PublishSubject.create();
        this.derivativeSelectSubject = PublishSubject.create();
        this.indexSubject = PublishSubject.create();
        this.errorSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        this.initViews();
    }

    /**
     * Constructor used when inflating from XML; it runs the same setup as the code-only
     * constructor.
     */
    public MoviePaySeatDealsBlock2(final Context context, final AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, changeQuickRedirect, 4571873)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, changeQuickRedirect, 4571873);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealItems = new ArrayList<>();
        this.derivativeItems = new ArrayList<>();
        this.dealSelectSubject = PublishSubject.create();
        this.derivativeSubject = PublishSubject.create();
        this.derivativeSelectSubject = PublishSubject.create();
        this.indexSubject = PublishSubject.create();
        this.errorSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        this.initViews();
    }

    /**
     * Constructor with a default style attribute; it runs the same setup as the other two.
     */
    public MoviePaySeatDealsBlock2(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, set, defStyleAttr}, this, changeQuickRedirect, 7478304)) {
            PatchProxy.accessDispatch(new Object[]{context, set, defStyleAttr}, this, changeQuickRedirect, 7478304);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.dealItems = new ArrayList<>();
        this.derivativeItems = new ArrayList<>();
        this.dealSelectSubject = PublishSubject.create();
        this.derivativeSubject = PublishSubject.create();
        this.derivativeSelectSubject = PublishSubject.create();
        this.indexSubject = PublishSubject.create();
        this.errorSubject = PublishSubject.create();
        this.globalLayoutSubject = PublishSubject.create();
        this.initViews();
    }

    /**
     * Inflates the block layout, looks up its views and wires the coupon list and the "more" title
     * click. The block starts hidden and stays so until bindData shows it.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10121127)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10121127);
            return;
        }
        this.confirmText = this.getContext().getString(R.string.confirmOrder);
        inflate(this.getContext(), R.layout.movie_block_pay_deals, this);
        dealTitleView = (TextView)this.findViewById(R.id.deal_title);
        dealTitleView2 = (TextView)this.findViewById(R.id.deal_title2);
        dealsContainer = (LinearLayout)this.findViewById(R.id.deals_container);
        this.itemMargin = WindowInsetsUtils.dp2px(this.getContext(), 11.0F);
        this.couponList = (NestRecyclerView)this.findViewById(R.id.deal_coupon_layout);
        // Coupons scroll horizontally in a single row.
        this.couponList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip a relayout of its parent.
        this.couponList.setHasFixedSize(true);
        this.couponAdapter = new CouponActivityAdapter(this.getContext());
        this.couponList.setAdapter(this.couponAdapter);
        // Coupon adapter results pass through SheetToastAction with this block. The empty error
        // action stops a stream error from surfacing as RxJava 1's OnErrorNotImplementedException.
        this.subscriptions.add(this.couponAdapter.getResultSubject().doOnNext(new SheetToastAction(this)).subscribe(Actions.empty(), Actions.empty()));
        // Hidden until bindData calls setVisibility(VISIBLE).
        this.setVisibility(GONE);
        //点击deal_title2展示弹窗
        subscriptions.add(RxViews.clicks(dealTitleView2).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A fresh sheet per click is given the current ids and bean and this
                        // block's four selection subjects. Anything the sheet pushes into them
                        // reaches the same subscribers as on-page card events.
                        dealsSheet = new PaySeatDealsSheet(getContext(), movieId, cinemaId, payOrderDeal, dealSelectSubject, derivativeSubject, derivativeSelectSubject, indexSubject);
                        dealsSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialogInterface) {
                                // Rebuilds only when the last selection came from the dialog and
                                // data has been bound. Clearing the flag afterwards keeps a later
                                // dismiss without changes from rebuilding again.
                                if (MoviePaySeatDealsBlock2.this.dialogValueChanged && MoviePaySeatDealsBlock2.this.dataReady) {
                                    MoviePaySeatDealsBlock2.this.setDealsBlock(payOrderDeal);
                                    MoviePaySeatDealsBlock2.this.dialogValueChanged = false;
                                }
                                MovieStatistics.logClick(getContext(), "b_movie_3c55k63i_mc", getContext().getString(R.string.confirmOrder));
                            }
                        });
                        // The address is pushed after show with the stored addressInfo. This may
                        // still be null if setAddressLayoutInfo has not accepted one yet.
                        dealsSheet.show();
                        if(dealsSheet!=null && payOrderDeal!=null) {
                            dealsSheet.updateAddress(addressInfo,payOrderDeal.totalPostageFeeDesc);// 收货地址信息更新
                        }
                        MovieStatistics.logClick(getContext(), "b_movie_16erqhxp_mc", null, getContext().getString(R.string.confirmOrder));
                    }
                }).subscribe());
    }

    /**
     * Reached from other classes through dispatchError; subscribers of fetchTickets receive the
     * string.
     */
    private void emitError(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 16201111)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 16201111);
            return;
        }
        this.errorSubject.onNext(s);
    }

    /**
     * Main data entry point; setDealList must be non-null, since its moduleTitle is read directly.
     * setDealList runs first because it stores this.payOrderDeal, which the title, statistics and
     * sheet steps below read.
     */
    public final void bindData(final long movieId, final long cinemaId, final PayOrderDealBean setDealList) {
        if (PatchProxy.isSupport(new Object[]{movieId, cinemaId, setDealList}, this, changeQuickRedirect, 3287397)) {
            PatchProxy.accessDispatch(new Object[]{movieId, cinemaId, setDealList}, this, changeQuickRedirect, 3287397);
            return;
        }
        this.movieId = movieId;
        this.cinemaId = cinemaId;
        this.dataReady = true;
        setDealList(setDealList);
        if (!TextUtils.isEmpty(setDealList.moduleTitle) && dealTitleView != null) {
            dealTitleView.setText(setDealList.moduleTitle);
        }
        //判断是否显示deal_title2
        int dealShowCount = Math.min(this.payOrderDeal.dealTotalCount, this.payOrderDeal.headShowCount);
        int derivativeShowCount = Math.min(this.payOrderDeal.dealTotalCount, this.payOrderDeal.derHeadShowCount);
        // findViewById on a view returns the view itself when its own id matches, so this sets the
        // visibility of dealTitleView2.
        dealTitleView2.findViewById(R.id.deal_title2).setVisibility((payOrderDeal.dealTotalCount > dealShowCount + derivativeShowCount) ? View.VISIBLE : View.GONE);

        // When the new data answers an on-page edit, the existing cards keep their order and only
        // their data changes. Otherwise the whole card list is rebuilt from the bean.
        if (this.pageValueChanged) {
            this.refreshDealViews();
        } else {
            this.setDealsBlock(setDealList);
        }
        this.setDealCouponListLayout(setDealList);
        this.setVisibility(VISIBLE);
        if (this.getContext() != null) {
            final String string = this.getContext().getString(R.string.confirmOrder);
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("deal_id", this.payOrderDeal.getMgeDealIds());
            hashMap.put("index", this.payOrderDeal.getMgeDealIndexs());
            hashMap.put("cinemaid", String.valueOf(cinemaId));
            MovieStatistics.logView(this.getContext(), "view_b_AvCFJ", hashMap, string);
            MovieStatistics.logView(this.getContext(), "b_movie_i1vcaarp_mv", string);
        }
        // An open sheet is given the new bean so that it shows the same counts as the page.
        if (this.dealsSheet != null && this.dealsSheet.isShowing()) {
            this.dealsSheet.setPayOrderDeal(this.payOrderDeal);//刷新弹窗数据
        }
    }

    /**
     * Stores the bean and rebuilds both selection lists from its counts. With a null bean only the
     * field is cleared, and the two lists keep their previous entries.
     */
    private void setDealList(final PayOrderDealBean payOrderDeal) {
        if (PatchProxy.isSupport(new Object[]{payOrderDeal}, this, changeQuickRedirect, 4906573)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDeal}, this, changeQuickRedirect, 4906573);
            return;
        }
        this.payOrderDeal = payOrderDeal;
        if (payOrderDeal != null) {
            payOrderDeal.setDealInfoIndex();
            // Example: a derivative deal 7 with SKU a at count 2 and SKU b at count 0 yields one
            // entry (deal 7, SKU a, quantity 2, that SKU's promotion and max number). Null SKUs
            // and zero counts are skipped.
            this.derivativeItems.clear();
            if (!ListUtils.isListEmpty(this.payOrderDeal.getAllDerivativesList())) {
                for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDerivativesList()) {
                    if (!ListUtils.isListEmpty(dealInfoBean.skuList)) {
                        for (final DerivativeSkuBean2 derivativeSkuBean2 : dealInfoBean.skuList) {
                            if (derivativeSkuBean2 != null && derivativeSkuBean2.count > 0) {
                                final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
                                movieChosenDealItemParam.setDealId(dealInfoBean.dealId).setDealSkuId(derivativeSkuBean2.id).setQuantity(derivativeSkuBean2.count).setPromotionId(derivativeSkuBean2.promotionId).setMaxNum(derivativeSkuBean2.maxNum);
                                this.derivativeItems.add(movieChosenDealItemParam);
                            }
                        }
                    }
                }
            }
            // Each deal with a positive count gives one entry. Its package id is the upgraded
            // package's dealId when packageUpgrade carries a simple bean, and 0L otherwise.
            this.dealItems.clear();
            if (!ListUtils.isListEmpty(this.payOrderDeal.getAllDealsList())) {
                for (final DealInfoBean dealInfoBean2 : this.payOrderDeal.getAllDealsList()) {
                    if (dealInfoBean2.count > 0) {
                        if (dealInfoBean2.packageUpgrade != null && dealInfoBean2.packageUpgrade.getDealBeanSimpleBean() != null) {
                            final PackageUpgradeBean.DealExtBean dealBeanSimpleBean = dealInfoBean2.packageUpgrade.getDealBeanSimpleBean();
                            final MovieChosenDealItemParam movieChosenDealItemParam2 = new MovieChosenDealItemParam();
                            movieChosenDealItemParam2.setDealId(dealInfoBean2.dealId).setQuantity(dealInfoBean2.count).setPromotionId(dealInfoBean2.promotionId).setDealPackageId(dealBeanSimpleBean.dealId);
                            this.dealItems.add(movieChosenDealItemParam2);
                        } else {
                            final MovieChosenDealItemParam movieChosenDealItemParam3 = new MovieChosenDealItemParam();
                            movieChosenDealItemParam3.setDealId(dealInfoBean2.dealId).setQuantity(dealInfoBean2.count).setPromotionId(dealInfoBean2.promotionId).setDealPackageId(0L);
                            this.dealItems.add(movieChosenDealItemParam3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the coupon row only when the adapter exists, the bean is non-null and its coupon list
     * is non-empty, logging an exposure each time. In every other case the row is hidden.
     */
    public void setDealCouponListLayout(final PayOrderDealBean payOrderDealBean) {
        if (PatchProxy.isSupport(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 7102183)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 7102183);
            return;
        }
        if (this.couponAdapter != null && payOrderDealBean != null && !ListUtils.isListEmpty(payOrderDealBean.couponActivityList)) {
            this.couponAdapter.setCouponList(payOrderDealBean.couponActivityList, this.cinemaId, this.movieId);
            this.couponList.setVisibility(VISIBLE);
            final Map<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("cinemaid", this.cinemaId);
            MovieStatistics.logView(this.getContext(), "b_movie_obi227xs_mv", hashMap, this.getContext().getString(R.string.confirmOrder));
            return;
        }
        this.couponList.setVisibility(GONE);
    }

    /**
     * Builds the chosen-deal list from the bean's counts; deals with count 0 or below are left
     * out. When a package upgrade exists, its dealId replaces the deal's own id. Example: deal 10
     * with count 2 upgraded to package 55 gives (55, 2), and without an upgrade it gives (10, 2).
     */
    public ArrayList<ChosenDealItemBean> getChosenDealParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 913180)) {
            return (ArrayList<ChosenDealItemBean>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 913180);
        }
        final ArrayList<ChosenDealItemBean> list = new ArrayList<ChosenDealItemBean>();
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDealsList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDealsList()) {
                if (dealInfoBean.count > 0) {
                    if (dealInfoBean.packageUpgrade != null && dealInfoBean.packageUpgrade.getDealBeanSimpleBean() != null) {
                        final PackageUpgradeBean.DealExtBean dealBeanSimpleBean = dealInfoBean.packageUpgrade.getDealBeanSimpleBean();
                        list.add(new ChosenDealItemBean(dealBeanSimpleBean.dealId, dealInfoBean.count));
                    }
                    else {
                        list.add(new ChosenDealItemBean(dealInfoBean.dealId, dealInfoBean.count));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same selection and id choice as getChosenDealParams, but each entry also carries the deal's
     * promotionId and a final argument of 0.
     */
    public List<ChosenDealItemSubmitPayParam> getSubmitPayRequestDealParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13181531)) {
            return (List<ChosenDealItemSubmitPayParam>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13181531);
        }
        final ArrayList<ChosenDealItemSubmitPayParam> list = new ArrayList<ChosenDealItemSubmitPayParam>();
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDealsList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDealsList()) {
                if (dealInfoBean.count > 0) {
                    if (dealInfoBean.packageUpgrade != null && dealInfoBean.packageUpgrade.getDealBeanSimpleBean() != null) {
                        final PackageUpgradeBean.DealExtBean dealBeanSimpleBean = dealInfoBean.packageUpgrade.getDealBeanSimpleBean();
                        list.add(new ChosenDealItemSubmitPayParam(dealBeanSimpleBean.dealId, dealInfoBean.count, dealInfoBean.promotionId, 0));
                    }
                    else {
                        list.add(new ChosenDealItemSubmitPayParam(dealInfoBean.dealId, dealInfoBean.count, dealInfoBean.promotionId, 0));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Like getChosenDealParams, except that deals flagged handleSelected do not use their stored
     * count. For each of them, lastSelectedParam is added instead, provided its quantity is above
     * zero; it is added once per flagged deal, whichever deal it came from.
     */
    public ArrayList<ChosenDealItemBean> getChosenDealParamsForSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7685936)) {
            return (ArrayList<ChosenDealItemBean>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7685936);
        }
        final ArrayList<ChosenDealItemBean> list = new ArrayList<ChosenDealItemBean>();
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDealsList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDealsList()) {
                if (!dealInfoBean.handleSelected && dealInfoBean.count > 0) {
                    if (dealInfoBean.packageUpgrade != null && dealInfoBean.packageUpgrade.getDealBeanSimpleBean() != null) {
                        final PackageUpgradeBean.DealExtBean dealBeanSimpleBean = dealInfoBean.packageUpgrade.getDealBeanSimpleBean();
                        list.add(new ChosenDealItemBean(dealBeanSimpleBean.dealId, dealInfoBean.count));
                    }
                    else {
                        list.add(new ChosenDealItemBean(dealInfoBean.dealId, dealInfoBean.count));
                    }
                }
                else {
                    // Reached for flagged deals and for unflagged deals with count 0 or below; the
                    // latter are skipped here.
                    if (!dealInfoBean.handleSelected) {
                        continue;
                    }
                    if (this.lastSelectedParam != null && this.lastSelectedParam.quantity > 0) {
                        // Prefers the package id when one was chosen. Example: dealPackageId 55
                        // and dealId 10 give 55, while dealPackageId 0 gives 10.
                        final long dealId = (this.lastSelectedParam.dealPackageId > 0L) ? this.lastSelectedParam.dealPackageId : this.lastSelectedParam.dealId;
                        list.add(new ChosenDealItemBean(dealId, this.lastSelectedParam.quantity));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds every card from the bean, provided at least one of its deal or derivative lists is
     * non-empty. With no selection at all, it shows the first dealShowCount deals and the first
     * derHeadShowCount derivatives whatever their counts. Once anything is selected, only chosen
     * items are shown and the caps that belong to the selected kind no longer apply.
     */
    private void setDealsBlock(final PayOrderDealBean payOrderDealBean) {
        if (PatchProxy.isSupport(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 1819382)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 1819382);
            return;
        }
        if (payOrderDealBean != null && (!ListUtils.isListEmpty(payOrderDealBean.divideDealList) || !ListUtils.isListEmpty(payOrderDealBean.derivativeList))) {
            // These counters start at 1 and are compared with '>', so a cap of 3 admits exactly
            // three cards.
            int dealIndex = 1;
            int markIndex = 1;
            int derivativeIndex = 1;
            final int dealShowCount = Math.min(payOrderDealBean.dealTotalCount, payOrderDealBean.headShowCount);
            final int derivativeShowCount = Math.min(payOrderDealBean.dealTotalCount, payOrderDealBean.derHeadShowCount);
            //判断是否显示deal_title2
            dealTitleView2.findViewById(R.id.deal_title2).setVisibility((payOrderDealBean.dealTotalCount > dealShowCount + derivativeShowCount) ? View.VISIBLE : View.GONE);

            // Logs the exposure of the "more" entry only when there are more deals than the head
            // count shows.
            if (payOrderDealBean.dealTotalCount > dealShowCount) {
                MovieStatistics.logView(this.getContext(), "b_movie_16erqhxp_mv", this.getContext().getString(R.string.confirmOrder));
            }
            // Old cards are removed first. The previous address view's subscription group is then
            // dropped, since that view is no longer on screen.
            this.dealsContainer.removeAllViews();
            if (this.addressSubscriptions != null) {
                this.subscriptions.remove(this.addressSubscriptions);
            }
            // The new group is registered in subscriptions so that onDetachedFromWindow also
            // clears it.
            final CompositeSubscription addressGroup = new CompositeSubscription();
            this.addressSubscriptions = addressGroup;
            this.subscriptions.add(addressGroup);
            int i;
            // Marks the first dealShowCount deals across all groups as "recommend", counting on
            // from one group into the next. Example: cap 3 and two groups of 2 mark both deals of
            // the first group and the first of the second. Once the cap is passed, each later
            // group breaks at once.
            for (int j = 0; j < payOrderDealBean.divideDealList.size(); ++j) {
                final DivideDealBean div1 = payOrderDealBean.divideDealList.get(j);
                if (div1.dealList != null) {
                    int k = 0;
                    while (k < div1.dealList.size()) {
                        if (markIndex > dealShowCount) {
                            break;
                        }
                        div1.dealList.get(k).mgePosition = "recommend";
                        ++markIndex;
                        ++k;
                    }
                }
            }
            // Both flags reflect the state left by the setDealList that ran before this call, and
            // they decide which of the two display modes the loops below use.
            final boolean hasDeals = this.hasDealSelection();
            final boolean hasDerivatives = this.hasDerivativeSelection();
            for (i = 0; i < payOrderDealBean.divideDealList.size(); ++i) {
                // The head-count cap applies only while no deal is selected; with a selected deal,
                // every group is walked in full.
                if (!hasDeals && dealIndex > dealShowCount) {
                    break;
                }
                final DivideDealBean div2 = payOrderDealBean.divideDealList.get(i);
                final int titleId = div2.titleId;
                if (div2.dealList != null) {
                    for (int l = 0; l < div2.dealList.size(); ++l) {
                        if (!hasDeals) {
                            if (dealIndex > dealShowCount) {
                                break;
                            }
                        }
                        final DealInfoBean dealInfoBean = div2.dealList.get(l);
                        dealInfoBean.titleId = titleId;
                        // With any selection, deal or derivative, unchosen deals are skipped
                        // without counting. Example: if only a derivative is selected and every
                        // deal count is 0, no deal cards are added.
                        if (hasDeals || hasDerivatives) {
                            if (dealInfoBean.count <= 0) {
                                continue;
                            }
                        }
                        // The position passed here is the index within its group, not across the
                        // whole list, and it ends up in the card's statistics.
                        this.addDealCard(l, dealInfoBean, div2, titleId);
                        ++dealIndex;
                    }
                }
            }
            // Computed before derivative cards are added, so it counts only deal cards, and it is
            // always true when coupons exist.
            if (ListUtils.isListEmpty(payOrderDealBean.couponActivityList)) {
                this.hasDealContent=this.dealsContainer.getChildCount() > 0;
            }else{
                this.hasDealContent=true;
            }

            for (int m = 0; m < payOrderDealBean.derivativeList.size(); ++m) {
                // This cap uses derHeadShowCount directly, not the min with dealTotalCount used
                // for the title check.
                if (!hasDerivatives && derivativeIndex > payOrderDealBean.derHeadShowCount) {
                    break;
                }
                final DivideDealBean div3 = payOrderDealBean.derivativeList.get(m);
                if (!ListUtils.isListEmpty(div3.dealList)) {
                    // A type 3 group gets an address view ahead of its cards. It shows the stored
                    // address only while a derivative is selected, and is otherwise added in the
                    // hidden state. Each rebuild replaces derivativeAddressView with the new
                    // instance.
                    if(div3.type==3) {//type为3时添加地址视图
                        derivativeAddressView = new DerivativeAddressView(this.getContext());
                        addressGroup.add(derivativeAddressView.fetchUser().subscribe(new SheetQuantityAction(this), Actions.empty()));
                        dealsContainer.addView(derivativeAddressView);
                        if(hasDerivatives){
                            derivativeAddressView.bindAddress(addressInfo, payOrderDeal.totalPostageFeeDesc,this.hasDealContent);
                            derivativeAddressView.setVisibility(View.VISIBLE);
                        }else{
                            derivativeAddressView.setVisibility(View.GONE);
                        }
                    }
                    for (int index = 0; index < div3.dealList.size(); ++index) {
                        if (!hasDerivatives) {
                            if (derivativeIndex > payOrderDealBean.derHeadShowCount) {
                                break;
                            }
                        }
                        final DealInfoBean dealInfoBean2 = div3.dealList.get(index);
                        dealInfoBean2.titleId = div3.titleId;
                        // With nothing selected anywhere, every derivative is shown up to the cap.
                        // Once anything is selected, only derivatives whose selected() is true are
                        // shown. Example: one deal chosen and no derivative chosen shows no
                        // derivative cards.
                        if (!hasDerivatives&&!hasDeals) {
                            ++derivativeIndex;
                        }
                        else if (dealInfoBean2.selected()) {
                            ++derivativeIndex;
                        }
                        else {
                            continue;
                        }
                        this.addDerivativeCard(dealInfoBean2);
                    }
                }
            }
        }
    }

    @Override
    public final Observable<Integer> fetchUser() {
        // Returns the raw subject with no PatchProxy check and no mapping. It carries whatever
        // emitIndex and the sheet push.
        return this.indexSubject;
    }

    private void emitIndex(final Integer index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 12634751)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 12634751);
            return;
        }
        this.indexSubject.onNext(index);
    }

    /**
     * Reads dealItems as left by the last setDealList. That list holds only entries with counts
     * above zero, so in practice any entry makes this true.
     */
    private boolean hasDealSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 184891)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 184891);
        }
        if (this.dealItems == null) {
            return false;
        }
        for (int i = 0; i < this.dealItems.size(); ++i) {
            final MovieChosenDealItemParam movieChosenDealItemParam = this.dealItems.get(i);
            if (movieChosenDealItemParam != null && movieChosenDealItemParam.quantity > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the bean directly, using the same count > 0 test that setDealList uses to build
     * derivativeItems, so the two agree right after setDealList.
     */
    private boolean hasDerivativeSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15323628)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15323628);
        }
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDerivativesList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDerivativesList()) {
                if (!ListUtils.isListEmpty(dealInfoBean.skuList)) {
                    for (final DerivativeSkuBean2 derivativeSkuBean2 : dealInfoBean.skuList) {
                        if (derivativeSkuBean2 != null && derivativeSkuBean2.count > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks the bean with pageType 0 and logs two exposures, with card_type 0 for type 4 and 1
     * otherwise. The card's three streams are then wired through the package's callback classes
     * before the card is appended.
     */
    private void addDerivativeCard(final DealInfoBean dealInfoBean) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean}, this, changeQuickRedirect, 12413527)) {
            PatchProxy.accessDispatch(new Object[]{dealInfoBean}, this, changeQuickRedirect, 12413527);
            return;
        }
        dealInfoBean.pageType=0;
        final DerivativeBlockView view = new DerivativeBlockView(this.getContext());
        final Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("card_type", String.valueOf((dealInfoBean.type == 4) ? 0 : 1));
        MovieStatistics.logView(this.getContext(), "b_movie_2sieib88_mv", hashMap, this.confirmText);
        final Map<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("index", String.valueOf(dealInfoBean.index));
        hashMap2.put("spu_id", dealInfoBean.dealId);
        hashMap2.put("card_type", String.valueOf((dealInfoBean.type == 4) ? 0 : 1));
        hashMap2.put("page_type", 0);
        MovieStatistics.logView(this.getContext(), "b_movie_s35thnfy_mv", hashMap2, this.confirmText);
        view.setData(dealInfoBean);
        // Cancel events are mapped with this card's bean and passed to ChosenDealRefreshAction;
        // result events go to SeatDealsChosenAction, and clicks go to ChosenDealParamsAction
        // together with the card's statistics map.
        view.fetchCancel().map(new DealInfoAddressFunc(dealInfoBean)).doOnNext(new ChosenDealRefreshAction(this)).subscribe();
        view.fetchResult().map(new DealInfoSelectFunc2(dealInfoBean)).doOnNext(new SeatDealsChosenAction(this)).subscribe();
        view.observeDealClicks().map(new DealInfoAcceptFunc(dealInfoBean)).subscribe(new ChosenDealParamsAction(this, hashMap2), Actions.empty());
        this.dealsContainer.addView(view);
    }

    /**
     * Builds a SKU stepper event: the quantity is the picker's new value and plus records whether
     * it was an increase. The deal type becomes the category. isPageValueChange makes the
     * toDerivatives methods set pageValueChanged, so the following bindData refreshes in place.
     */
    private static MovieChosenDealItemParam buildPlusSkuParam(final DealInfoBean dealInfoBean, final SkuPriceItemView.SkuEvent skuSelection) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean, skuSelection}, null, changeQuickRedirect, 9167866)) {
            return (MovieChosenDealItemParam)PatchProxy.accessDispatch(new Object[]{dealInfoBean, skuSelection}, null, changeQuickRedirect, 9167866);
        }
        final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
        movieChosenDealItemParam.setDealId(dealInfoBean.dealId).setDealSkuId(skuSelection.skuId).setPlus(skuSelection.pickerEvent.increased).setQuantity(skuSelection.pickerEvent.value).setCategory(dealInfoBean.type).setSkuOrDetail(true).setMaxNum(skuSelection.maxCount);
        movieChosenDealItemParam.isPageValueChange = true;
        return movieChosenDealItemParam;
    }

    private void emitDerivative(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 14034834)) {
            PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 14034834);
            return;
        }
        this.derivativeSubject.onNext(movieChosenDealItemParam);
    }

    /**
     * Like buildPlusSkuParam, but the quantity comes from the event's count field and no plus flag
     * is set.
     */
    private static MovieChosenDealItemParam buildSkuParam(final DealInfoBean dealInfoBean, final SkuPriceItemView.SkuEvent skuSelection) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean, skuSelection}, null, changeQuickRedirect, 15365382)) {
            return (MovieChosenDealItemParam)PatchProxy.accessDispatch(new Object[]{dealInfoBean, skuSelection}, null, changeQuickRedirect, 15365382);
        }
        final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
        movieChosenDealItemParam.setDealId(dealInfoBean.dealId).setDealSkuId(skuSelection.skuId).setQuantity(skuSelection.count).setCategory(dealInfoBean.type).setSkuOrDetail(true).setMaxNum(skuSelection.maxCount);
        movieChosenDealItemParam.isPageValueChange = true;
        return movieChosenDealItemParam;
    }

    private void emitDerivativeSelect(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 10368960)) {
            PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 10368960);
            return;
        }
        this.derivativeSelectSubject.onNext(movieChosenDealItemParam);
    }

    /**
     * Builds a detail event that carries only the first deal's id and type, with skuOrDetail false
     * to tell it apart from SKU events.
     */
    private static MovieChosenDealItemParam buildDetailParam(final DealInfoBean dealInfoBean, final DealInfoBean dealInfoBean2) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean, dealInfoBean2}, null, changeQuickRedirect, 13761439)) {
            return (MovieChosenDealItemParam)PatchProxy.accessDispatch(new Object[]{dealInfoBean, dealInfoBean2}, null, changeQuickRedirect, 13761439);
        }
        final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
        movieChosenDealItemParam.setDealId(dealInfoBean.dealId).setCategory(dealInfoBean.type).setSkuOrDetail(false);
        movieChosenDealItemParam.isPageValueChange = true;
        return movieChosenDealItemParam;
    }

    /**
     * Logs the derivative click with the card's own map, then emits the event for fetchCancel
     * subscribers.
     */
    private void trackDerivativeClick(final Map map, final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{map, movieChosenDealItemParam}, this, changeQuickRedirect, 13041260)) {
            PatchProxy.accessDispatch(new Object[]{map, movieChosenDealItemParam}, this, changeQuickRedirect, 13041260);
            return;
        }
        MovieStatistics.logClick(this.getContext(), "b_movie_s35thnfy_mc", map, this.confirmText);
        this.derivativeSubject.onNext(movieChosenDealItemParam);
    }

    /**
     * Builds one deal card and appends it. Nothing is added when the context is gone. The exposure
     * log uses the in-group index and the label of the group's titleId.
     */
    private void addDealCard(final int index, final DealInfoBean dealInfoBean, final DivideDealBean divideDealBean, final int titleId) {
        if (PatchProxy.isSupport(new Object[]{index, dealInfoBean, divideDealBean, titleId}, this, changeQuickRedirect, 4396641)) {
            PatchProxy.accessDispatch(new Object[]{index, dealInfoBean, divideDealBean, titleId}, this, changeQuickRedirect, 4396641);
            return;
        }
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        final DealItemView2 dealItemView2 = new DealItemView2(context);
        final String string = context.getString(R.string.confirmOrder);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("index", String.valueOf(index));
        hashMap.put("position", "recommend");
        hashMap.put("type", positionLabel(titleId));
        hashMap.put("deal_id", dealInfoBean.dealId);
        MovieStatistics.logView(context, "b_movie_exl3ln2n_mv", hashMap, string);
        WindowInsetsUtils.setMargins2(dealItemView2.contentLayout, this.itemMargin, 0, 0, 0);
        dealItemView2.bindData(this.cinemaId, dealInfoBean);
        // Contact events are mapped with the card's index and bean, then handed to
        // RecommendClickAction, which also gets the context and page name.
        dealItemView2.fetchContact().map(new DealInfoIndexFunc(index, dealInfoBean)).doOnNext(new RecommendClickAction(this, index, dealInfoBean, context, string)).subscribe();
        dealItemView2.observePackageSelection().map(new DealInfoSelectFunc(dealInfoBean)).subscribe(new ChosenDealAction(this));
        // retry() with no limit resubscribes after any error, so one failing data change does not
        // end this card's stream.
        dealItemView2.observeDataChanges().retry().subscribe(new DealInfoContextAction(context), Actions.empty());
        // The title joins the group title and the deal title with " I "; refreshDealViews rebuilds
        // it the same way from getDealRecommend.
        dealItemView2.title.setText(divideDealBean.title + " I " + dealInfoBean.title);
        dealItemView2.contentLayout.setMinimumHeight(0);
        this.dealsContainer.addView(dealItemView2);
    }

    /**
     * The deal and package ids come from the card's selection rather than the bean. The promotion
     * comes from the bean, and the index records the card's position within its group.
     */
    private static MovieChosenDealItemParam buildRecommendParam(final int index, final DealInfoBean dealInfoBean, final DealItemView2.DealSelection dealSelection) {
        if (PatchProxy.isSupport(new Object[]{index, dealInfoBean, dealSelection}, null, changeQuickRedirect, 4846238)) {
            return (MovieChosenDealItemParam)PatchProxy.accessDispatch(new Object[]{index, dealInfoBean, dealSelection}, null, changeQuickRedirect, 4846238);
        }
        final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
        movieChosenDealItemParam.index = index;
        movieChosenDealItemParam.setDealId(dealSelection.dealId).setPlus(dealSelection.numberSelection.increased).setQuantity(dealSelection.numberSelection.value).setPromotionId(dealInfoBean.promotionId).setDealPackageId(dealSelection.packageDealId);
        movieChosenDealItemParam.isPageValueChange = true;
        return movieChosenDealItemParam;
    }

    /**
     * Logs the click only when the quantity was increased; every event, increase or decrease, is
     * still emitted to dealSelectSubject.
     */
    private void trackRecommendClick(final int index, final DealInfoBean dealInfoBean, final Context context, final String s, final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{index, dealInfoBean, context, s, movieChosenDealItemParam}, this, changeQuickRedirect, 14921944)) {
            PatchProxy.accessDispatch(new Object[]{index, dealInfoBean, context, s, movieChosenDealItemParam}, this, changeQuickRedirect, 14921944);
            return;
        }
        if (movieChosenDealItemParam.plus) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("index", String.valueOf(index));
            hashMap.put("position", "recommend");
            hashMap.put("click_type", positionLabel(dealInfoBean.titleId));
            hashMap.put("deal_id", dealInfoBean.dealId);
            MovieStatistics.logClick(context, "b_movie_exl3ln2n_mc", hashMap, s);
        }
        this.dealSelectSubject.onNext(movieChosenDealItemParam);
    }

    /**
     * Same fields as buildRecommendParam except the index, which stays at its default.
     */
    private static MovieChosenDealItemParam buildDealSelectionParam(final DealInfoBean dealInfoBean, final DealItemView2.DealSelection dealSelection) {
        if (PatchProxy.isSupport(new Object[]{dealInfoBean, dealSelection}, null, changeQuickRedirect, 13865781)) {
            return (MovieChosenDealItemParam)PatchProxy.accessDispatch(new Object[]{dealInfoBean, dealSelection}, null, changeQuickRedirect, 13865781);
        }
        final MovieChosenDealItemParam movieChosenDealItemParam = new MovieChosenDealItemParam();
        movieChosenDealItemParam.setDealId(dealSelection.dealId).setPlus(dealSelection.numberSelection.increased).setQuantity(dealSelection.numberSelection.value).setPromotionId(dealInfoBean.promotionId).setDealPackageId(dealSelection.packageDealId);
        movieChosenDealItemParam.isPageValueChange = true;
        return movieChosenDealItemParam;
    }

    private void emitDealClick(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 11252588)) {
            PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 11252588);
            return;
        }
        this.dealSelectSubject.onNext(movieChosenDealItemParam);
    }

    /**
     * Opens the full-size image screen only when the bean has a non-empty image; otherwise the
     * call does nothing.
     */
    private static void launchImage(final Context context, final DealInfoBean dealInfoBean) {
        if (PatchProxy.isSupport(new Object[]{context, dealInfoBean}, null, changeQuickRedirect, 10150524)) {
            PatchProxy.accessDispatch(new Object[]{context, dealInfoBean}, null, changeQuickRedirect, 10150524);
            return;
        }
        if (dealInfoBean != null && !TextUtils.isEmpty(dealInfoBean.image)) {
            context.startActivity(MovieRouter.bigPicIntent(context, dealInfoBean.image));
        }
    }

    /**
     * Sets the change flags and builds the deal request. A dialog change sets dialogValueChanged
     * and clears pageValueChanged, and any other change copies isPageValueChange. The other
     * current selections go into the list and the changed one is passed separately. Example:
     * dealItems ids [1, 2] and a change to deal 2 give list [1] plus the new param.
     */
    private MovieChosenDealsParams2 toDealsParams(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 9160839)) {
            return (MovieChosenDealsParams2)PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 9160839);
        }
        this.dialogValueChanged = movieChosenDealItemParam.isDialogValueChange;
        if (movieChosenDealItemParam.isDialogValueChange) {
            this.pageValueChanged = false;
        }
        else {
            this.pageValueChanged = movieChosenDealItemParam.isPageValueChange;
        }
        final ArrayList<MovieChosenDealItemParam> list = new ArrayList<MovieChosenDealItemParam>();
        for (final MovieChosenDealItemParam movieChosenDealItemParam2 : this.dealItems) {
            if (movieChosenDealItemParam2.dealId != movieChosenDealItemParam.dealId) {
                list.add(movieChosenDealItemParam2);
            }
        }
        this.lastSelectedParam = movieChosenDealItemParam;
        return new MovieChosenDealsParams2(list, movieChosenDealItemParam);
    }

    @Override
    public final Observable<MovieChosenDealsParams2> fetchContact() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10982890)) {
            return (Observable<MovieChosenDealsParams2>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10982890);
        }
        // Each event is mapped by ChosenDealSelectFunc into the MovieChosenDealsParams2 type that
        // toDealsParams builds. In RxJava 1 the mapping runs once per subscriber.
        return this.dealSelectSubject.map(new ChosenDealSelectFunc(this));
    }

    @Override
    public final Observable<String> fetchTickets() {
        return this.errorSubject;
    }

    public PublishSubject<Boolean> getGlobalLayoutListenerSubject() {
        return this.globalLayoutSubject;
    }

    /**
     * Emits true at once when the block is hidden or already has a height. Otherwise it waits for
     * the first layout pass that gives a height, removes its listener and emits once.
     */
    public void getDealGlobalLayoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13829095)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13829095);
            return;
        }
        if (this.getVisibility() == GONE) {
            this.globalLayoutSubject.onNext(true);
            return;
        }
        if (this.getHeight() > 0) {
            this.globalLayoutSubject.onNext(true);
            return;
        }
        // A one-element array gives the anonymous listener a mutable flag. It stops a second
        // emission if another layout callback arrives before the removal takes effect.
        final boolean[] isFirstWaiting = {true};

        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstWaiting[0] && MoviePaySeatDealsBlock2.this.getHeight() > 0) {
                    isFirstWaiting[0] = false;
                    MoviePaySeatDealsBlock2.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    MoviePaySeatDealsBlock2.this.globalLayoutSubject.onNext(true);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16053156)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16053156);
            return;
        }
        super.onDetachedFromWindow();
        if (this.subscriptions != null) {
            // clear() unsubscribes the contents but keeps the container usable. After
            // unsubscribe(), RxJava 1 would unsubscribe every later addition at once, which would
            // break the block if it were attached again.
            this.subscriptions.clear();
        }
        if (this.couponAdapter != null) {
            this.couponAdapter.clearSubscriptions();
        }
    }

    /**
     * Counts any child, so an address view or a derivative card alone also makes this true.
     */
    public final boolean hasDealViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9139046)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9139046);
        }
        return this.dealsContainer != null && this.dealsContainer.getChildCount() > 0;
    }

    /**
     * Stores new data and updates the existing cards in place without rebuilding, then pushes the
     * bean to an open sheet and refreshes the coupon row.
     */
    public void setDealsPromotion(final PayOrderDealBean payOrderDealBean) {
        if (PatchProxy.isSupport(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 1664546)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 1664546);
            return;
        }
        this.dataReady = true;
        this.setDealList(payOrderDealBean);
        this.refreshDealViews();
        if (this.dealsSheet != null && this.dealsSheet.isShowing()) {
            this.dealsSheet.setPayOrderDeal(this.payOrderDeal);
        }
        this.setDealCouponListLayout(payOrderDealBean);
    }

    /**
     * Rewrites each card with the bean entry that matches its id. Cards whose id is no longer
     * found keep their old data. Views of other types, such as the address view, are left
     * untouched, and no card is added or removed.
     */
    private void refreshDealViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2975462)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2975462);
            return;
        }
        for (int i = 0; i < this.dealsContainer.getChildCount(); ++i) {
            if (this.dealsContainer.getChildAt(i) instanceof DealItemView2) {
                final DealItemView2 dealItemView2 = (DealItemView2)this.dealsContainer.getChildAt(i);
                final DealInfoBean dealById = this.payOrderDeal.getDealById(dealItemView2.getOriginalDealId());
                if (dealById != null) {
                    dealItemView2.setData(dealById);
                    // Rebuilds the title as in addDealCard, taking the group title from
                    // getDealRecommend for the card's original deal id.
                    dealItemView2.title.setText(this.payOrderDeal.getDealRecommend(dealItemView2.getOriginalDealId()) + " I " + dealById.title);
                }
            }
            if (this.dealsContainer.getChildAt(i) instanceof DerivativeBlockView) {
                final DerivativeBlockView derivativeBlockView = (DerivativeBlockView)this.dealsContainer.getChildAt(i);
                final DealInfoBean derivativeById = this.payOrderDeal.getDerivativeById(derivativeBlockView.getDealId());
                if (derivativeById != null) {
                    derivativeBlockView.setData(derivativeById);
                }
            }
        }
    }

    /**
     * Stores the returned bean and runs setDealsPromotion, which rebuilds the selection lists and
     * refreshes the cards in place. An open sheet receives the bean.
     */
    public void setErrorData(final PayOrderDealBean payOrderDealBean) {
        if (PatchProxy.isSupport(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 16433393)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDealBean}, this, changeQuickRedirect, 16433393);
            return;
        }
        this.payOrderDeal = payOrderDealBean;
        this.setDealsPromotion(payOrderDealBean);
        if (this.dealsSheet != null && this.dealsSheet.isShowing()) {
            this.dealsSheet.setPayOrderDeal(payOrderDealBean);
        }
    }

    public final boolean isSheetShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8680097)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8680097);
        }
        return this.dealsSheet != null && this.dealsSheet.isShowing();
    }

    /**
     * Empty messages are dropped. While the sheet is showing, the snackbar goes into the sheet so
     * that it appears above the dialog; otherwise it is shown on the page.
     */
    public final void showMessage(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 7255214)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 7255214);
            return;
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (this.isSheetShowing()) {
            this.dealsSheet.showSnackbar(s);
            return;
        }
        MovieSnackbarUtils.showSnackbar(this.getContext(), s);
    }

    @Override
    public final Observable<MovieChosenDerivativesParams> fetchCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10172504)) {
            return (Observable<MovieChosenDerivativesParams>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10172504);
        }
        // Derivative events are mapped by ChosenDealCheckFunc into the
        // MovieChosenDerivativesParams type that toDerivativesWithDeal builds.
        return this.derivativeSubject.map(new ChosenDealCheckFunc(this));
    }

    /**
     * Packs the current derivativeItems together with the changed item in the second slot, leaving
     * the third slot null. The category comes from the item, and the change flags follow the rule
     * of toDealsParams.
     */
    private MovieChosenDerivativesParams toDerivativesWithDeal(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 2219165)) {
            return (MovieChosenDerivativesParams)PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 2219165);
        }
        final MovieChosenDerivativesParams movieChosenDerivativesParams = new MovieChosenDerivativesParams(this.derivativeItems, movieChosenDealItemParam, null);
        movieChosenDerivativesParams.setCategoryId(movieChosenDealItemParam.category);
        this.dialogValueChanged = movieChosenDealItemParam.isDialogValueChange;
        if (movieChosenDealItemParam.isDialogValueChange) {
            this.pageValueChanged = false;
        }
        else {
            this.pageValueChanged = movieChosenDealItemParam.isPageValueChange;
        }
        return movieChosenDerivativesParams;
    }

    @Override
    public final Observable<MovieChosenDerivativesParams> fetchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7718944)) {
            return (Observable<MovieChosenDerivativesParams>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7718944);
        }
        // Selection events are mapped by ChosenDealFilterFunc into the type that
        // toDerivativesWithDerivative builds.
        return this.derivativeSelectSubject.map(new ChosenDealFilterFunc(this));
    }

    /**
     * Same as toDerivativesWithDeal, but the changed item goes in the third slot and the second is
     * null.
     */
    private MovieChosenDerivativesParams toDerivativesWithDerivative(final MovieChosenDealItemParam movieChosenDealItemParam) {
        if (PatchProxy.isSupport(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 15422348)) {
            return (MovieChosenDerivativesParams)PatchProxy.accessDispatch(new Object[]{movieChosenDealItemParam}, this, changeQuickRedirect, 15422348);
        }
        final MovieChosenDerivativesParams movieChosenDerivativesParams = new MovieChosenDerivativesParams(this.derivativeItems, null, movieChosenDealItemParam);
        movieChosenDerivativesParams.setCategoryId(movieChosenDealItemParam.category);
        this.dialogValueChanged = movieChosenDealItemParam.isDialogValueChange;
        if (movieChosenDealItemParam.isDialogValueChange) {
            this.pageValueChanged = false;
        }
        else {
            this.pageValueChanged = movieChosenDealItemParam.isPageValueChange;
        }
        return movieChosenDerivativesParams;
    }

    /**
     * One entry per SKU whose count is above zero, holding the derivative's deal id, the SKU id
     * and the count.
     */
    public List<ChosenDerivativeItemBean> getChosenDerivativeParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5997375)) {
            return (List<ChosenDerivativeItemBean>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5997375);
        }
        final ArrayList<ChosenDerivativeItemBean> list = new ArrayList<ChosenDerivativeItemBean>();
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDerivativesList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDerivativesList()) {
                if (!ListUtils.isListEmpty(dealInfoBean.skuList)) {
                    for (final DerivativeSkuBean2 derivativeSkuBean2 : dealInfoBean.skuList) {
                        if (derivativeSkuBean2 != null && derivativeSkuBean2.count > 0) {
                            list.add(new ChosenDerivativeItemBean(dealInfoBean.dealId, derivativeSkuBean2.id, derivativeSkuBean2.count));
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Accepts the address only when it is non-null and some derivative SKU is selected; in every
     * other case the address view is hidden.
     */
    public void setAddressLayoutInfo(final DerivativeSkuSelectedResult.AddressInfoBean addressInfo) {
        if (PatchProxy.isSupport(new Object[]{addressInfo}, this, changeQuickRedirect, 6469707)) {
            PatchProxy.accessDispatch(new Object[]{addressInfo}, this, changeQuickRedirect, 6469707);
            return;
        }
        if (addressInfo!=null && this.derivativeItems.size() != 0) {
            // Stored so a later rebuild in setDealsBlock and a newly opened sheet can show it.
            this.addressInfo = addressInfo;
            if(dealsSheet!=null && payOrderDeal!=null) {
                dealsSheet.updateAddress(addressInfo,payOrderDeal.totalPostageFeeDesc);// 收货地址信息更新
            }
            // The page view shows the address only when a bean is present; without one the view is
            // hidden even though the address was stored.
            if (payOrderDeal!=null && derivativeAddressView!=null) {
                derivativeAddressView.bindAddress(addressInfo, payOrderDeal.totalPostageFeeDesc,this.hasDealContent);
                derivativeAddressView.setVisibility(View.VISIBLE);
            }else if(derivativeAddressView!=null){
                derivativeAddressView.setVisibility(View.GONE);
            }
        }else if(derivativeAddressView!=null){
            derivativeAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * One entry per SKU whose count is above zero, with the SKU id and count. The third argument
     * is 73 when the parent derivative is type 3 and 75 otherwise.
     */
    public List<MovieChosenDerivativeItemParam2> getCurrentDerivativeStateParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1131297)) {
            return (List<MovieChosenDerivativeItemParam2>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1131297);
        }
        final ArrayList<MovieChosenDerivativeItemParam2> list = new ArrayList<MovieChosenDerivativeItemParam2>();
        if (this.payOrderDeal != null && !ListUtils.isListEmpty(this.payOrderDeal.getAllDerivativesList())) {
            for (final DealInfoBean dealInfoBean : this.payOrderDeal.getAllDerivativesList()) {
                if (!ListUtils.isListEmpty(dealInfoBean.skuList)) {
                    for (final DerivativeSkuBean2 derivativeSkuBean2 : dealInfoBean.skuList) {
                        if (derivativeSkuBean2 != null && derivativeSkuBean2.count > 0) {
                            list.add((dealInfoBean.type==3?new MovieChosenDerivativeItemParam2(derivativeSkuBean2.id, derivativeSkuBean2.count, 73):new MovieChosenDerivativeItemParam2(derivativeSkuBean2.id, derivativeSkuBean2.count, 75)));
                        }
                    }
                }
            }
        }
        return list;
    }

    // 供本包回调类调用
    public static MovieChosenDealItemParam recommendParamOf(final int index, final DealInfoBean dealInfoBean, final DealItemView2.DealSelection dealSelection) {
        // The wrappers below expose the private builders and emitters unchanged, so that classes
        // in this package can reach them.
        return buildRecommendParam(index, dealInfoBean, dealSelection);
    }

    public static MovieChosenDealItemParam dealSelectionParamOf(final DealInfoBean dealInfoBean, final DealItemView2.DealSelection dealSelection) {
        return buildDealSelectionParam(dealInfoBean, dealSelection);
    }

    public static MovieChosenDealItemParam detailParamOf(final DealInfoBean dealInfoBean, final DealInfoBean dealInfoBean2) {
        return buildDetailParam(dealInfoBean, dealInfoBean2);
    }

    public static MovieChosenDealItemParam plusSkuParamOf(final DealInfoBean dealInfoBean, final SkuPriceItemView.SkuEvent skuSelection) {
        return buildPlusSkuParam(dealInfoBean, skuSelection);
    }

    /**
     * Maps a group's titleId to the label used as "type" in exposure logs and as "click_type" in
     * click logs. Example: 2 gives "double", and any value outside 0 to 3 gives "other".
     */
    public static String positionLabel(final int titleId) {
        if (PatchProxy.isSupport(new Object[]{titleId}, null, changeQuickRedirect, 15277434)) {
            return (String)PatchProxy.accessDispatch(new Object[]{titleId}, null, changeQuickRedirect, 15277434);
        }
        switch (titleId) {
            case 0: {
                return "top";
            }
            case 1: {
                return "single";
            }
            case 2: {
                return "double";
            }
            case 3: {
                return "more";
            }
            default: {
                return "other";
            }
        }
    }

    public static void openImage(final Context context, final DealInfoBean dealInfoBean) {
        launchImage(context, dealInfoBean);
    }

    public static void dispatchRecommendClick(final MoviePaySeatDealsBlock2 block, final int index, final DealInfoBean dealInfoBean, final Context context, final String s, final MovieChosenDealItemParam movieChosenDealItemParam) {
        // Runs the click logging and emission of trackRecommendClick on the given block.
        block.trackRecommendClick(index, dealInfoBean, context, s, movieChosenDealItemParam);
    }

    public static void dispatchDerivative(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        block.emitDerivative(movieChosenDealItemParam);
    }

    public static void dispatchIndex(final MoviePaySeatDealsBlock2 block, final Integer index) {
        block.emitIndex(index);
    }

    public static void dispatchError(final MoviePaySeatDealsBlock2 block, final String s) {
        block.emitError(s);
    }

    public static void dispatchDerivativeClick(final MoviePaySeatDealsBlock2 block, final Map map, final MovieChosenDealItemParam movieChosenDealItemParam) {
        block.trackDerivativeClick(map, movieChosenDealItemParam);
    }

    public static MovieChosenDealItemParam skuParamOf(final DealInfoBean dealInfoBean, final SkuPriceItemView.SkuEvent skuSelection) {
        return buildSkuParam(dealInfoBean, skuSelection);
    }

    public static void dispatchDerivativeSelect(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        block.emitDerivativeSelect(movieChosenDealItemParam);
    }

    public static void dispatchDealClick(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        block.emitDealClick(movieChosenDealItemParam);
    }

    public static MovieChosenDealsParams2 dealsParamsOf(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        // Runs toDealsParams on the given block, including its flag updates and the change to
        // lastSelectedParam.
        return block.toDealsParams(movieChosenDealItemParam);
    }

    public static MovieChosenDerivativesParams derivativesWithDealOf(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        // Runs toDerivativesWithDeal on the given block, which also updates its change flags.
        return block.toDerivativesWithDeal(movieChosenDealItemParam);
    }

    public static MovieChosenDerivativesParams derivativesWithDerivativeOf(final MoviePaySeatDealsBlock2 block, final MovieChosenDealItemParam movieChosenDealItemParam) {
        return block.toDerivativesWithDerivative(movieChosenDealItemParam);
    }
}
