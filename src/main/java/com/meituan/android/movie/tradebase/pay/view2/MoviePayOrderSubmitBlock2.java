/*
 * Builds the bottom bar of the order payment page. It holds the price line with an optional refund
 * note, the submit button, a toggle for a price detail bottom sheet, and at most one promo cell
 * above them: a coupon package tip, a divine coupon or a cash coupon. setData picks the cell. A
 * coupon package tip wins; otherwise the environment channel id chooses between the divine path
 * and the cash path, and the cash path falls back to the divine one when it has no usable coupon.
 * User actions leave through three PublishSubjects exposed by observeSubmit, fetchState and
 * observeCouponPackageSelection. attachPriceDetail must run before setData, which fills the
 * attached block, and a SizeChangedListener must be set before the divine or cash path runs.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.source.StateSource;
import com.meituan.android.movie.tradebase.pay.dialog.BottomSheetDimmer;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageTipBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * As a StateSource, its state is the order's total money string, emitted when the user submits.
 */
public class MoviePayOrderSubmitBlock2 extends LinearLayout implements StateSource<String> {
    /**
     * Static redirect handle passed to the PatchProxy check at the top of the guarded methods;
     * when that check reports support for a method id, the call is dispatched there and the body
     * below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoviePriceTextView priceText;
    public ImageView couponTipSelector;
    public TextView submitButton;
    public RelativeLayout cashCouponLayout;
    public ImageView cashIcon;
    public TextView migratePriceDesc;
    /**
     * Kept by setupCashCoupon; onCashCouponClick flips its selected flag in place, so whoever
     * holds the same bean sees the user's choice.
     */
    public MovieCashCouponBean cashCouponBean;
    public TextView cashCouponText;
    public ImageView cashSelectedIcon;
    /**
     * Last non-null bean given to setData; null before the first call.
     */
    public MoviePayOrderBean orderBean;
    /**
     * True while a promo cell is in use; decides whether cashContainer comes back when the price
     * detail sheet closes.
     */
    public boolean cashCouponAlive;

    /**
     * Holds the price detail entry click subscription, ended in onDetachedFromWindow.
     */
    public CompositeSubscription subscriptions;

    /**
     * Raw subject that emits null once per throttled click on the divine coupon cell.
     */
    public PublishSubject submitSubject;
    /**
     * Emits the total money when the user submits; fetchState hands out a throttled view of it.
     */
    public PublishSubject<String> totalMoneySubject;
    /**
     * Emits the package item chosen through the coupon package tip.
     */
    public PublishSubject<CouponPackageItemBean> couponPackageSubject;

    public SizeChangedListener sizeChangedListener;
    public RelativeLayout divineCouponLayout;
    /**
     * Parent of the cash and divine cells; hidden while the price detail sheet is fully open.
     */
    public LinearLayout cashContainer;
    public ImageView divineIcon;
    public TextView divineCouponText;
    public BottomSheetDimmer dimmer;
    public MoviePayOrderPriceDetailBlock priceDetailBlock;
    public LinearLayout couponTipLayout;
    public ImageView couponTipIcon;
    public TextView couponTipDescText;
    /**
     * Its selected state tracks whether the price detail sheet is open, and onPriceDetailToggle
     * reads it before flipping it.
     */
    public View priceDetailEntry;
    public BottomClickListener bottomClickListener;
    public Context context;

    /**
     * Each of the three constructors runs the same setup and differs only in the superclass
     * constructor used.
     */
    public MoviePayOrderSubmitBlock2(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13276141)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13276141);
            return;
        }
        // Must be created before initView, which adds the price detail click subscription to it.
        this.subscriptions = new CompositeSubscription();
        this.submitSubject = PublishSubject.create();
        this.totalMoneySubject = PublishSubject.create();
        this.couponPackageSubject = PublishSubject.create();
        this.context = context;
        initView();
    }

    public MoviePayOrderSubmitBlock2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16213223)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16213223);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.submitSubject = PublishSubject.create();
        this.totalMoneySubject = PublishSubject.create();
        this.couponPackageSubject = PublishSubject.create();
        this.context = context;
        initView();
    }

    public MoviePayOrderSubmitBlock2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9901560)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9901560);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.submitSubject = PublishSubject.create();
        this.totalMoneySubject = PublishSubject.create();
        this.couponPackageSubject = PublishSubject.create();
        this.context = context;
        initView();
    }

    public void setOnBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public void setOnSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    /**
     * Registers the detail block with the dimmer and collapses it so the sheet starts closed. It
     * then wires the block's close button and a sheet callback that keeps the entry's selected
     * state and the promo container in step with the sheet.
     */
    public final void attachPriceDetail(MoviePayOrderPriceDetailBlock priceDetail, BottomSheetDimmer dimmer) {
        Object[] args = {priceDetail, dimmer};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1070066)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1070066);
            return;
        }
        // Re-attaching drops the earlier block from the dimmer passed in now before the new one is
        // registered.
        if (this.priceDetailBlock != null) {
            dimmer.unregisterView(this.priceDetailBlock);
        }
        dimmer.registerView(priceDetail);
        dimmer.collapse(priceDetail);
        this.dimmer = dimmer;
        this.priceDetailBlock = priceDetail;
        this.priceDetailBlock.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        this.dimmer.setViewCallback(this.priceDetailBlock, new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View view, int i) {
                // States 5 and 4 are BottomSheetBehavior hidden and collapsed: the sheet is
                // closed, so the entry loses its selected look and the promo container returns if
                // a cell is live.
                if (i == 5 || i == 4) {
                    MoviePayOrderSubmitBlock2.this.priceDetailEntry.setSelected(false);
                    if (MoviePayOrderSubmitBlock2.this.cashCouponAlive) {
                        MoviePayOrderSubmitBlock2.this.cashContainer.setVisibility(View.VISIBLE);
                    }
                }
                // State 3 is expanded; the promo container stays hidden while the sheet is fully
                // open.
                if (i == 3) {
                    MoviePayOrderSubmitBlock2.this.cashContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onSlide(View view, float f) {
            }
        });
    }

    /**
     * The container is restored here as well as in the sheet callback, so it reappears even before
     * the collapse changes the sheet state.
     */
    void onCloseClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14841440)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14841440);
            return;
        }
        if (this.cashCouponAlive) {
            this.cashContainer.setVisibility(View.VISIBLE);
        }
        this.dimmer.collapse(this.priceDetailBlock);
    }

    /**
     * Inflates the layout into this view so the findViewById calls below resolve its children. All
     * three promo cells start GONE until setData decides which one to show.
     */
    private void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15726625)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15726625);
            return;
        }
        LayoutInflater.from(this.context).inflate(R.layout.movie_block_pay_order_submit, this);
        setOrientation(LinearLayout.VERTICAL);
        // Setting a listener makes the bar clickable, so taps on its empty areas are consumed here
        // instead of reaching views behind it.
        setOnClickListener(MoviePayOrderSubmitBlock2::handleStaticClick);
        this.cashContainer = (LinearLayout) findViewById(R.id.cash_divine_cintainer);
        this.cashCouponLayout = (RelativeLayout) findViewById(R.id.ll_cash_coupon);
        this.cashCouponLayout.setVisibility(View.GONE);
        this.cashIcon = (ImageView) findViewById(R.id.cash_icon);
        this.cashCouponText = (TextView) findViewById(R.id.cash_caoupon_cell_text);
        this.cashSelectedIcon = (ImageView) findViewById(R.id.cash_selectec_icon);
        this.divineCouponLayout = (RelativeLayout) findViewById(R.id.ll_divine_coupon);
        this.divineCouponLayout.setVisibility(View.GONE);
        this.divineIcon = (ImageView) findViewById(R.id.divine_icon);
        this.divineCouponText = (TextView) findViewById(R.id.divine_caoupon_cell_text);
        this.couponTipLayout = (LinearLayout) findViewById(R.id.ll_coupon_package_tip);
        this.couponTipLayout.setVisibility(View.GONE);
        this.couponTipIcon = (ImageView) findViewById(R.id.coupon_tip_icon);
        this.couponTipDescText = (TextView) findViewById(R.id.coupon_tip_desc_tv);
        this.couponTipSelector = (ImageView) findViewById(R.id.coupon_tip_selector);
        this.couponTipLayout.setOnClickListener(this::onCouponTipClick);
        // Only the first click in each 400 ms window reaches onSubmitClick; a double tap at 0 and
        // 250 ms emits once.
        RxViews.clicks(this.divineCouponLayout).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(this::onSubmitClick).subscribe();
        this.priceText = (MoviePriceTextView) findViewById(R.id.movie_pay_order_need_money);
        this.priceText.setPriceFormat("cny");
        this.migratePriceDesc = (TextView) findViewById(R.id.migrate_price_desc);
        this.priceDetailEntry = findViewById(R.id.price_detail_entry);
        this.submitButton = (TextView) findViewById(R.id.movie_pay_order_submit);
        this.submitButton.setOnClickListener(this::onSubmitButtonClick);
        // Errors from the click stream go to Actions.empty() and are dropped.
        this.subscriptions.add(RxViews.clicks(this.priceDetailEntry).subscribe(this::onPriceDetailToggle, Actions.empty()));
    }

    /**
     * Looks up the package item whose dealId matches the tip's dealId, marks it selected, checks
     * the selector and emits the item. Without a tip or a matching item nothing changes, and a
     * click while already selected emits the same item again.
     */
    void onCouponTipClick(View view) {
        Object[] args = {view};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 3981223)) {
            if (this.orderBean != null && this.orderBean.hasCouponPackageTip()) {
                CouponPackageItemBean findCouponPackageItem = findCouponPackageItem(this.orderBean.getCouponPackageTip().dealId);
                if (findCouponPackageItem == null) {
                    return;
                }
                findCouponPackageItem.selected = true;
                setCouponSelected(true);
                this.couponPackageSubject.onNext(findCouponPackageItem);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3981223);
    }

    /**
     * The Void comes from the click stream; submitSubject only signals, so it emits null.
     */
    void onSubmitClick(Void r2) {
        Object[] args = {r2};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4542531)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4542531);
            return;
        }
        this.submitSubject.onNext(null);
    }

    /**
     * When the order needs the migrate popup, emission waits until the user presses continue in
     * the dialog. Otherwise the total money is emitted at once.
     */
    void onSubmitButtonClick(View view) {
        Object[] args = {view};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 2240363)) {
            if (this.orderBean != null && this.orderBean.showMigrateShowPop()) {
                MigratePopupDialog migratePopupDialog = new MigratePopupDialog(this.context, this.orderBean.getMigrateShowPopInfo());
                // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before show().
                migratePopupDialog.requestWindowFeature(1);
                migratePopupDialog.getWindow().setBackgroundDrawableResource(R.color.movie_transparent);
                migratePopupDialog.setContinueListener(this::onTotalMoneyClick);
                migratePopupDialog.show();
                return;
            }
            this.totalMoneySubject.onNext(this.orderBean.getTotalMoney());
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2240363);
    }

    /**
     * Continue path of the migrate popup; it emits the same total money string as a direct submit.
     */
    void onTotalMoneyClick(View view) {
        Object[] args = {view};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 8538435)) {
            this.totalMoneySubject.onNext(this.orderBean.getTotalMoney());
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8538435);
        }
    }

    /**
     * Toggles the sheet, then sets the container from the entry's state before flipping it.
     * Example: sheet closed, entry unselected, so i becomes 8 (GONE), the container hides and the
     * entry turns selected; the next click gives 0 (VISIBLE). BottomClickListener is told after
     * every toggle.
     */
    void onPriceDetailToggle(Void r3) {
        Object[] args = {r3};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 8649059)) {
            if (this.dimmer != null) {
                this.dimmer.toggle(this.priceDetailBlock);
            }
            if (this.cashCouponAlive) {
                LinearLayout linearLayout = this.cashContainer;
                int i = 0;
                if (!this.priceDetailEntry.isSelected()) {
                    i = 8;
                }
                linearLayout.setVisibility(i);
            }
            this.priceDetailEntry.setSelected(!this.priceDetailEntry.isSelected());
            if (this.bottomClickListener != null) {
                this.bottomClickListener.onBottomClick();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8649059);
    }

    /**
     * A null bean is ignored and the previous one stays. The priority is: package tip, then a
     * divine or cash cell chosen by channel id.
     */
    public void setData(MoviePayOrderBean orderBean2) {
        Object[] args = {orderBean2};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 5065008)) {
            if (orderBean2 != null) {
                this.orderBean = orderBean2;
                // priceDetailBlock must already be attached through attachPriceDetail.
                this.priceDetailBlock.setData(this.orderBean);
                this.submitButton.setText(orderBean2.isNormalOrder()
                        ? CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_pay_order_submit_bottom)
                        : CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_submit_migrate));
                // Only migrate orders carry a mode; other orders always hide the refund note.
                if (orderBean2.getMigrate() != null) {
                    setNeedPayTextDesc(orderBean2.getMigrate().mode);
                } else {
                    this.migratePriceDesc.setVisibility(View.GONE);
                }
                this.priceText.setPriceText(orderBean2.getTotalMoney());
                if (orderBean2.hasCouponPackageTip()) {
                    this.divineCouponLayout.setVisibility(View.GONE);
                    this.cashCouponLayout.setVisibility(View.GONE);
                    // The other two cells are hidden first, so only the tip shows, and
                    // sizeChangedListener is not called on this path.
                    setupCouponPackageTip();
                    return;
                }
                this.couponTipLayout.setVisibility(8);
                // Channel id 1 goes straight to the divine cell; any other id tries the cash cell,
                // which may still fall back to the divine cell.
                if (ServiceLoaderFacade.load(getContext(), IEnvironment.class).getChannelId() == 1) {
                    setupDivineCoupon();
                } else {
                    setupCashCoupon(orderBean2.getCashCouponInfo());
                }
            }
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5065008);
        }
    }

    /**
     * An empty divine description hides the cell, marks no live cell and reports false to
     * sizeChangedListener; otherwise it shows the cell, reports true and logs a view event with
     * cinema and movie ids. The icon is handled on its own: it shows only when an activity url
     * exists, resized to 25 by 15.
     */
    private void setupDivineCoupon() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 7812967)) {
            if (TextUtils.isEmpty(this.orderBean.getDivineCouponCellDesc())) {
                this.divineCouponLayout.setVisibility(View.GONE);
                setCashCouponLayoutAlive(false);
                this.sizeChangedListener.onSizeChanged(false);
            } else {
                setCashCouponLayoutAlive(true);
                this.sizeChangedListener.onSizeChanged(true);
                this.divineCouponLayout.setVisibility(View.VISIBLE);
                Map<String, Object> params = new HashMap<>();
                params.put("cinemaid", this.orderBean.getCinemaId());
                params.put("releated_movie_id", this.orderBean.getMovieId());
                MovieStatistics.logView(getContext(), "b_movie_io96qhyz_mv", params, getContext().getString(R.string.confirmOrder));
            }
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            if (TextUtils.isEmpty(this.orderBean.getDivineActivityUrl())) {
                this.divineIcon.setVisibility(View.GONE);
            } else {
                this.divineIcon.setVisibility(View.VISIBLE);
                imageLoader.advanceLoad(this.divineIcon, ImageUrlUtils.getResizedUrl(this.orderBean.getDivineActivityUrl(), 25, 15), new RequestOptions.Builder().build());
            }
            // The text is set even when the description is empty; each span the builder asks for
            // comes from createRedSpan.
            new SpannedTextBuilder(this.orderBean.getDivineCouponCellDesc()).setSpannedText(this.divineCouponText, () -> createRedSpan());
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7812967);
    }

    Object createRedSpan() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4841101)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4841101);
        }
        // Builds a new span on every call, so no span object is shared between texts.
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37));
    }

    /**
     * Only mode 2 shows the localized refund note; every other mode hides it.
     */
    private void setNeedPayTextDesc(int i) {
        Object[] args = {i};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 6491690)) {
            if (i == 2) {
                this.migratePriceDesc.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_pay_order_has_refund));
                this.migratePriceDesc.setVisibility(View.VISIBLE);
                return;
            }
            this.migratePriceDesc.setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6491690);
    }

    /**
     * Marks a live cell, shows the tip, loads its icon as a GIF resized to 40 by 41 with a
     * callback that does nothing, and sets the description with red and bold spans.
     */
    private void setupCouponPackageTip() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 154478)) {
            setCashCouponLayoutAlive(true);
            final CouponPackageTipBean couponPackageTip = this.orderBean.getCouponPackageTip();
            this.couponTipLayout.setVisibility(View.VISIBLE);
            MovieImageLoader movieImageLoader = ServiceLoaderFacade.load(getContext(), MovieImageLoader.class);
            if (!TextUtils.isEmpty(couponPackageTip.icon)) {
                this.couponTipIcon.setVisibility(View.VISIBLE);
                movieImageLoader.loadGifImageToGifDrawable(getContext(), ImageUrlUtils.getResizedUrl(couponPackageTip.icon, 40, 41), this.couponTipIcon, new Action1<Object>() {
                    @Override
                    public final void call(Object o) {
                    }
                });
            } else {
                this.couponTipIcon.setVisibility(View.GONE);
            }
            // A null or empty desc becomes the empty string before it reaches the builder.
            new SpannedTextBuilder(TextUtils.isEmpty(couponPackageTip.desc) ? "" : couponPackageTip.desc).setSpannedTextPair(this.couponTipDescText, () -> createRedColorSpan(), () -> createBoldSpan());
            // Each setData call resets the selector to unselected, whatever the package items
            // hold.
            setCouponSelected(false);
            Map<String, Object> params = new HashMap<>();
            // The view event carries the tip's dealId and the order id.
            params.put("coupon_id", couponPackageTip.dealId);
            params.put("order_id", this.orderBean.id);
            MovieStatistics.logView(getContext(), "b_movie_w6uy1ych_mv", params, getContext().getString(R.string.confirmOrder));
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 154478);
    }

    Object createRedColorSpan() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8216476)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8216476);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    static Object createBoldSpan() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8048139)) {
            return PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8048139);
        }
        return new StyleSpan(Typeface.BOLD);
    }

    /**
     * Linear scan that returns the first non-null item with the given dealId, or null when the
     * list is empty or nothing matches. Example: for [null, item with dealId 7] and j = 7, the
     * null entry is skipped and the second element is returned.
     */
    private CouponPackageItemBean findCouponPackageItem(long j) {
        Object[] args = {new Long(j)};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 12657573)) {
            if (ListUtils.isListEmpty(this.orderBean.getCouponPackageList())) {
                return null;
            }
            for (CouponPackageItemBean couponPackageItemBean : this.orderBean.getCouponPackageList()) {
                if (couponPackageItemBean != null && couponPackageItemBean.dealId == j) {
                    return couponPackageItemBean;
                }
            }
            return null;
        }
        return (CouponPackageItemBean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12657573);
    }

    /**
     * Changes only the selector's drawn state, not any bean.
     */
    private void setCouponSelected(boolean z) {
        Object[] args = {z ? (byte) 1 : (byte) 0};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 9788102)) {
            this.couponTipSelector.setSelected(z);
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9788102);
        }
    }

    /**
     * Unchecks the selector; the selected flag set on the package item in onCouponTipClick is left
     * as it is.
     */
    public final void clearCouponSelection() {
        Object[] args = new Object[0];
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 8430963)) {
            setCouponSelected(false);
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8430963);
        }
    }

    /**
     * Returns the subject itself; as a PublishSubject it delivers only items emitted after
     * subscription.
     */
    public final Observable<CouponPackageItemBean> observeCouponPackageSelection() {
        return this.couponPackageSubject;
    }

    @Override
    public final Observable<String> fetchState() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14096147)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14096147);
        }
        // Each call builds a new throttled stream. Taps at 0 and 300 ms give one emission; one at
        // 450 ms gives a second.
        return this.totalMoneySubject.throttleFirst(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Falls back to the divine path when the bean is null, has no coupon or has an empty desc, and
     * then hides the cash cell. Otherwise it shows the cash cell alone, logs a view event, reports
     * true to sizeChangedListener and loads a 15 by 15 icon.
     */
    private void setupCashCoupon(MovieCashCouponBean movieCashCouponBean) {
        Object[] args = {movieCashCouponBean};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 11917395)) {
            if (movieCashCouponBean == null || !movieCashCouponBean.hasCoupon || TextUtils.isEmpty(movieCashCouponBean.desc)) {
                setupDivineCoupon();
                this.cashCouponLayout.setVisibility(View.GONE);
                return;
            }
            this.cashCouponBean = movieCashCouponBean;
            if (getContext() != null) {
                MovieStatistics.logView(getContext(), "b_movie_b8aqjedr_mv", getContext().getString(R.string.confirmOrder));
            }
            this.divineCouponLayout.setVisibility(View.GONE);
            this.cashCouponLayout.setVisibility(View.VISIBLE);
            setCashCouponLayoutAlive(true);
            this.sizeChangedListener.onSizeChanged(true);
            ServiceLoaderFacade.load(getContext(), ImageLoader.class).advanceLoad(this.cashIcon, ImageUrlUtils.getResizedUrl(movieCashCouponBean.icon, 15, 15), new RequestOptions.Builder().build());
            // This is the view's own paint, so setting 13 sp here also sets the size
            // cashCouponText draws with; measureText then returns the description's width in
            // pixels.
            Paint paint = this.cashCouponText.getPaint();
            paint.setTextSize(DimensionUtils.spToPx(13.0f));
            final float measureText = paint.measureText(movieCashCouponBean.desc);
            // Posted so the cell's width is read later on the UI thread rather than at once, just
            // after the cell turned visible.
            this.cashCouponText.post(new Runnable() {
                // Shows the full description when it fits the cell, otherwise the default one.
                @Override
                public final void run() {
                    // Example: text measuring 180 px in a 200 px cell gets desc; at 220 px it gets
                    // defaultDesc.
                    if (measureText < ((float) cashCouponText.getWidth())) {
                        new SpannedTextBuilder(MoviePayOrderSubmitBlock2.this.cashCouponBean.desc).setSpannedText(cashCouponText, () -> createOrangeSpan());
                        return;
                    }
                    new SpannedTextBuilder(MoviePayOrderSubmitBlock2.this.cashCouponBean.defaultDesc).setSpannedText(cashCouponText, () -> createOrangeSpan());
                }
            });
            // The selection icon starts from the bean's flag so it matches any earlier choice.
            this.cashSelectedIcon.setSelected(this.cashCouponBean.selected);
            this.cashCouponLayout.setOnClickListener(this::onCashCouponClick);
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11917395);
    }

    /**
     * Logs the click, flips the icon from the bean's current flag, then copies the icon state
     * back, so the icon and bean.selected always end up equal.
     */
    void onCashCouponClick(View view) {
        Object[] args = {view};
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 12151238)) {
            if (getContext() != null) {
                MovieStatistics.logClick(getContext(), "b_movie_b8aqjedr_mc", null, getContext().getString(R.string.confirmOrder));
            }
            this.cashSelectedIcon.setSelected(!this.cashCouponBean.selected);
            this.cashCouponBean.selected = this.cashSelectedIcon.isSelected();
            return;
        }
        PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12151238);
    }

    Object createOrangeSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ff9900));
    }

    /**
     * Single writer of cashCouponAlive, used by all three promo paths.
     */
    private void setCashCouponLayoutAlive(boolean z) {
        this.cashCouponAlive = z;
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14128235)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14128235);
            return;
        }
        // Ends the price detail click subscription held in the composite.
        this.subscriptions.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Raw observable of the divine cell's submit signal; every item is null.
     */
    public final Observable observeSubmit() {
        return this.submitSubject;
    }

    /**
     * Called after each price detail toggle, once the entry's state has flipped.
     */
    public interface BottomClickListener {
        void onBottomClick();
    }

    /**
     * Gets true when the divine or cash cell is shown and false when the divine description is
     * empty.
     */
    public interface SizeChangedListener {
        void onSizeChanged(boolean z);
    }

    /**
     * Listener for clicks on the bar itself; apart from the PatchProxy dispatch, it does nothing.
     */
    static void handleStaticClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3017877)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3017877);
        }
    }
}
