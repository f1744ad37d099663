/*
 * Drives the bottom bar of a movie order payment screen: the amount to pay, the submit button, a
 * cash coupon cell or a divine coupon cell, and a price detail bottom sheet. bindOrder stores the
 * order, records the amount for its pay type and sets totalPayMoney. updateFinalPay then adds the
 * coupon package price, subtracts the first selected balance card's pre-money, stores
 * finalPayAmount and shows it. A submit click, sometimes after a confirm dialog, emits
 * finalPayAmount as a string on payClickSubject, which is read throttled. bindPriceBlockController
 * and setOnSizeChangedListener must run before bindOrder, and updateFinalPay before a submit
 * click, since those fields are used without null checks.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.drarevel.android.image.service.option.RequestOptions;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.drarevel.utils.CollectionUtils2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.dialog.BottomSheetDimmer;
import com.meituan.android.movie.tradebase.pay.intent.PayMoneyProvider;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MoviePayOrderSubmitBlock extends LinearLayout implements PayMoneyProvider<String> {
    public TextView submitButton;
    public MoviePriceTextView priceView;
    public MoviePayOrderPriceBlock priceBlock;
    public BottomSheetDimmer priceBlockController;
    public View priceDetailEntry;
    public LinearLayout totalMoneyContainer;
    public LinearLayout cashDivineContainer;
    public RelativeLayout cashCouponLayout;

    public ImageView cashSelectedIcon;
    public RelativeLayout divineCouponLayout;
    public ImageView divineIcon;
    public TextView divineCouponText;
    public TextView divineGoButton;
    /**
     * Sum of totalPayMoney and the coupon package price, before any balance card pre-money is
     * subtracted; set only by updateFinalPay.
     */
    public BigDecimal totalWithCoupon;
    /**
     * Amount shown in priceView and emitted on submit; stays null until updateFinalPay runs.
     */
    public BigDecimal finalPayAmount;
    public MoviePayOrder order;

    public Context context;
    /**
     * Per pay type amounts (types 11, 42 and 70 in bindOrder) that computeTotalPayMoney adds to
     * the order's own pay money.
     */
    public float normalNeedPay;
    public float migrateNeedPay;
    public float thirdNeedPay;
    /**
     * Decimal string parsed by updateFinalPay; filled by computeTotalPayMoney for normal orders,
     * or from the migrate deduct for other orders.
     */
    public String totalPayMoney;
    /**
     * True while a coupon cell is shown; gates whether the price detail sheet hides and restores
     * cashDivineContainer.
     */
    public boolean cashCouponLayoutAlive;
    public TextView migratePriceDesc;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public OnBottomClickListener bottomClickListener;
    /**
     * Emits null on divine "go" clicks, so subscribers get a signal with no payload.
     */
    public PublishSubject submitSubject = PublishSubject.create();
    /**
     * Carries the final pay amount string on each confirmed submit; consumers read it through
     * throttledPayMoney.
     */
    public PublishSubject<String> payClickSubject = PublishSubject.create();


    /**
     * Each constructor stores the context before initViews, which inflates the layout with it.
     */
    public MoviePayOrderSubmitBlock(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MoviePayOrderSubmitBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MoviePayOrderSubmitBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public interface OnBottomClickListener {
        void onBottomClick();
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.bottomClickListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(boolean flag);
    }

    public OnSizeChangedListener sizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    /**
     * Inflates the layout into this block and looks up its child views. Both coupon cells start
     * hidden until a bind call decides which one to show.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.movie_block_pay_order_submit, this);
        this.setOrientation(VERTICAL);
        // A click handler on the root consumes taps that land on empty parts of the bar.
        this.setOnClickListener(v -> {
            consumeClick(v);
        });
        cashDivineContainer = (LinearLayout) findViewById(R.id.cash_divine_cintainer);

        cashCouponLayout = (RelativeLayout) findViewById(R.id.ll_cash_coupon);
        cashCouponLayout.setVisibility(GONE);
        cashIcon = (ImageView) findViewById(R.id.cash_icon);
        cashCouponText = (TextView) findViewById(R.id.cash_caoupon_cell_text);
        cashSelectedIcon = (ImageView) findViewById(R.id.cash_selectec_icon);

        divineCouponLayout = (RelativeLayout) findViewById(R.id.ll_divine_coupon);
        divineCouponLayout.setVisibility(GONE);
        divineIcon = (ImageView) findViewById(R.id.divine_icon);
        divineCouponText = (TextView) findViewById(R.id.divine_caoupon_cell_text);
        divineGoButton = (TextView) findViewById(R.id.divine_go_btn);
        divineGoButton.setOnClickListener(v -> {
            onDivineGoClick(v);
        });

        priceView = (MoviePriceTextView) findViewById(R.id.movie_pay_order_need_money);
        migratePriceDesc = (TextView) findViewById(R.id.migrate_price_desc);

        priceDetailEntry = findViewById(R.id.price_detail_entry);

        totalMoneyContainer = (LinearLayout) findViewById(R.id.total_money_container);

        submitButton = (TextView) findViewById(R.id.movie_pay_order_submit);
        submitButton.setOnClickListener(v -> {
            onSubmitClick(v);
        });

        // A tap on either the detail arrow or the total amount toggles the sheet; errors are
        // dropped by Actions.empty. The subscription lives in subscriptions until detach.
        subscriptions.add(Observable.merge(RxViews.clicks(priceDetailEntry),
                RxViews.clicks(totalMoneyContainer))
                .subscribe(v -> {
                    onPriceDetailToggle();
                }, Actions.empty()));
    }

    // Swallows clicks so they don't fall through to the views behind this block.
    private static void consumeClick(View view) {
    }

    private void onDivineGoClick(View view) {
        submitSubject.onNext(null);
    }

    /**
     * A null order returns early and leaves the previous order and amounts as they were.
     * priceBlock must already be bound, since it is called unchecked.
     */
    public void bindOrder(MoviePayOrder order, MoviePayOrderDealsPrice price, int orderPayType) {
        if (order == null) {
            return;
        }
        this.order = order;
        priceBlock.bindOrder(order, price, orderPayType);
        // 设置按钮文字

        refreshSubmitText();
        // 计算总价
        if (orderPayType == 42) {
            // Only the slot for a known pay type is overwritten, and a null price stores 0. For
            // example, type 70 with allNeedPay 2.1 sets thirdNeedPay, while an unknown type
            // changes none of the three slots.
            migrateNeedPay = price != null
                    ? price.allNeedPay
                    : 0f;
        } else if (orderPayType == 11) {
            normalNeedPay = price != null
                    ? price.allNeedPay
                    : 0f;
        } else if (orderPayType == 70) {
            thirdNeedPay = price != null
                    ? price.allNeedPay
                    : 0f;
        }
        // Normal orders sum all amounts; other orders use order.migrate.deduct as the total, so
        // migrate must be non-null for them.
        if (order.isNormalOrder()) {
            refreshTotalPayMoney();
        } else {
            setMigrateNeedPayMoney(order);
        }

        // The divine coupon cell is refreshed only when the environment's channel id is 1.
        if (ServiceLoaderFacade.load(getContext(), IEnvironment.class).getChannelId() == 1L) {
            refreshDivineCoupon();
        }
    }

    /**
     * An empty divine description hides the cell, clears cashCouponLayoutAlive and reports false
     * to the size listener. Otherwise it shows the cell, reports true and logs a view event with
     * the cinema and movie ids. The icon and text are set in both cases.
     */
    private void refreshDivineCoupon() {
        if (TextUtils.isEmpty(order.getDivineCouponCellDesc())) {
            divineCouponLayout.setVisibility(GONE);
            setCashCouponLayoutAlive(false);
            sizeChangedListener.onSizeChanged(false);

        } else {
            setCashCouponLayoutAlive(true);
            sizeChangedListener.onSizeChanged(true);
            divineCouponLayout.setVisibility(VISIBLE);
            Map<String, Object> labMap = new HashMap<>();
            labMap.put("cinemaid", order.getCinemaId());
            labMap.put("releated_movie_id", order.getMovieId());
            MovieStatistics.logView(getContext(), "b_movie_io96qhyz_mv", labMap, getContext().getString(R.string.confirmOrder));
        }
        ImageLoader loader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        if (TextUtils.isEmpty(order.getDivineActivityUrl())) {
            divineIcon.setVisibility(GONE);
        } else {
            divineIcon.setVisibility(VISIBLE);
            // The icon URL is resized to 25 by 15 before loading.
            loader.advanceLoad(divineIcon,
                    ImageUrlUtils.getResizedUrl(order.getDivineActivityUrl(), 25, 15),
                    new RequestOptions.Builder().build());
        }
        // The description goes to SpannedTextBuilder together with a factory, so each span request
        // gets a fresh red foreground span.
        new SpannedTextBuilder(order.getDivineCouponCellDesc()).setSpannedText(divineCouponText, () -> createRedSpan());
    }

    private Object createRedSpan() {
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37));
    }

    private void setMigrateNeedPayMoney(MoviePayOrder order) {
        totalPayMoney = String.valueOf(order.migrate.deduct);
    }

    /**
     * Normal orders get the regular submit label, all others the migrate label. The refund hint
     * depends on order.migrate being present.
     */
    private void refreshSubmitText() {
        submitButton.setText(order.isNormalOrder()
                ? CopyWriter.getInstance(getContext()).getText(R.string.movie_pay_order_submit_bottom)
                : CopyWriter.getInstance(getContext()).getText(R.string.movie_submit_migrate));
        if (order.migrate != null) {
            setNeedPayTextDesc(order.migrate.mode);
        } else {
            migratePriceDesc.setVisibility(View.GONE);
        }
    }

    private void setNeedPayTextDesc(int mode) {

        // Only mode 2 shows the "has refund" hint; every other mode hides it.
        if (mode == 2) {
            migratePriceDesc.setText(CopyWriter
                    .getInstance(getContext()).getText(R.string.movie_pay_order_has_refund));
            migratePriceDesc.setVisibility(View.VISIBLE);
            return;
        }
        migratePriceDesc.setVisibility(View.GONE);
    }

    private void refreshTotalPayMoney() {
        computeTotalPayMoney();
    }

    /**
     * throttleFirst passes the first amount in each 400 ms window. Taps at 0 ms and 300 ms emit
     * once, and a tap at 450 ms emits again.
     */
    @Override
    public Observable<String> throttledPayMoney() {
        return payClickSubject.throttleFirst(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Each float goes through String.valueOf before BigDecimal so the sum uses the short decimal
     * text and not the float's exact binary value. For example, pay money 35.5, normal 0, migrate
     * 0 and third 2.1 give "37.6". A null order counts as 0.
     */
    private void computeTotalPayMoney() {
        //计算总价
        float orderPay = order != null ? order.getPayMoney() : 0f;
        totalPayMoney = new BigDecimal(String.valueOf(orderPay)).
                add(new BigDecimal(String.valueOf(normalNeedPay))).
                add(new BigDecimal(String.valueOf(migrateNeedPay))).
                add(new BigDecimal(String.valueOf(thirdNeedPay))).toString();
    }

    /**
     * Type 42 updates the migrate slot, and any other type, 70 included, goes to the normal slot.
     * The total is recomputed, but priceView changes only after updateFinalPay.
     */
    public void updatePayAmount(float amount, int orderPayType) {
        if (orderPayType == 42) {
            migrateNeedPay = amount;
        } else {
            normalNeedPay = amount;
        }
        computeTotalPayMoney();
    }

    /**
     * Only stores the amount; totalPayMoney is not recomputed until the next bindOrder or
     * updatePayAmount.
     */
    public void setMigrateAmount(float amount) {
        migrateNeedPay = amount;
    }

    /**
     * The entry's selected state is read before it is flipped. Unselected means the sheet is
     * opening, so the coupon row is hidden, and selected means it is closing, so the row is shown
     * again. The row is touched only while a coupon cell is alive.
     */
    private void onPriceDetailToggle() {
        if (priceBlockController != null) {
            priceBlockController.toggle(priceBlock);
        }
        if (cashCouponLayoutAlive) {
            cashDivineContainer.setVisibility(!priceDetailEntry.isSelected() ? GONE : VISIBLE);
        }

        priceDetailEntry.setSelected(!priceDetailEntry.isSelected());
        if (bottomClickListener != null) {
            bottomClickListener.onBottomClick();
        }
    }

    /**
     * totalPayMoney must already hold a numeric string. Example: "37.6" plus a coupon package of
     * 10 gives 47.6; a first selected card with pre-money 20.00 leaves 27.60, shown as 27.6. Only
     * the first selected card counts, and with no card 0.00 is subtracted.
     */
    public void updateFinalPay() {
        BigDecimal couponBig = new BigDecimal(String.valueOf(order.getCouponPackagePrice()));
        totalWithCoupon = new BigDecimal(totalPayMoney).add(couponBig);
        BigDecimal prePay = CollectionUtils2.isEmpty(order.getSelectedMoviePostBalanceCards()) ? new BigDecimal("0.00") : order.getSelectedMoviePostBalanceCards().get(0).getPreMoney();
        BigDecimal combine = totalWithCoupon;
        combine = combine.subtract(prePay);
        finalPayAmount = combine;
        priceView.setPriceText(combine.doubleValue());
    }

    public String getFinallyPayMoney() {
        // Returns "0" until updateFinalPay has set an amount.
        return finalPayAmount != null ? String.valueOf(finalPayAmount.doubleValue()) : "0";
    }

    /**
     * The previous block is unregistered from the controller passed in, and the new block is
     * registered and starts collapsed. The close button restores the coupon row before collapsing
     * the sheet.
     */
    public void bindPriceBlockController(final MoviePayOrderPriceBlock block, final BottomSheetDimmer controller) {
        if (priceBlock != null) {
            controller.unregisterView(priceBlock);
        }
        controller.registerView(block);
        controller.collapse(block);
        priceBlockController = controller;
        priceBlock = block;
        block.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashCouponLayoutAlive) {
                    cashDivineContainer.setVisibility(VISIBLE);
                }
                priceBlockController.collapse(priceBlock);
            }
        });
        priceBlockController.setViewCallback(priceBlock, new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A hidden or collapsed sheet clears the entry's selection so the next toggle
                // opens it again. It also restores the coupon row when that row is alive.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    priceDetailEntry.setSelected(false);
                    if (cashCouponLayoutAlive) {
                        cashDivineContainer.setVisibility(VISIBLE);
                    }
                }
                // When the sheet is expanded, the coupon row is hidden whether or not a coupon
                // cell is alive.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    cashDivineContainer.setVisibility(GONE);
                }
            }
        });
    }

    private void setCashCouponLayoutAlive(boolean cashCouponLayoutAlive) {
        this.cashCouponLayoutAlive = cashCouponLayoutAlive;
    }


    @Override
    public void onDetachedFromWindow() {
        // Ends the click subscription made in initViews; initViews runs only from the
        // constructors.
        subscriptions.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Forwarded only once a price block has been bound.
     */
    public void setPriceDetailBalanceCard(MoviePriceEnjoyCardDiscount enjoyCard) {
        if (priceBlock != null) {
            priceBlock.bindBalanceCard(enjoyCard);
        }
    }

    public Observable getSubmitSubject() {
        return submitSubject;
    }

    /**
     * The coupon last bound with hasCoupon set; onCashCouponSwitch flips its selected flag.
     */
    public MovieCashCouponBean cashCouponBean;
    public ImageView cashIcon;
    public TextView cashCouponText;

    /**
     * A coupon with hasCoupon replaces the divine cell with the cash cell, marks it alive and logs
     * a view. Without one, the divine cell is refreshed and the cash cell hidden, which needs
     * order to be bound.
     */
    public void bindCashCoupon(MovieCashCouponBean bindCashCoupon) {
        if (bindCashCoupon != null && bindCashCoupon.hasCoupon) {
            this.cashCouponBean = bindCashCoupon;
            if (getContext() != null) {
                MovieStatistics.logView(getContext(), "b_movie_b8aqjedr_mv", getContext().getString(R.string.confirmOrder));
            }
            divineCouponLayout.setVisibility(GONE);
            cashCouponLayout.setVisibility(VISIBLE);
            setCashCouponLayoutAlive(true);
            sizeChangedListener.onSizeChanged(true);
            ImageLoader loader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            loader.advanceLoad(cashIcon, ImageUrlUtils.getResizedUrl(bindCashCoupon.icon, 15, 15),
                    new RequestOptions.Builder().build());
            // The text is measured at 13 dp. The comparison is posted so it runs after layout,
            // when getWidth returns the laid-out width.
            Paint textPaint = cashCouponText.getPaint();
            textPaint.setTextSize(DimensionUtils.dpToPx(13.0F));
            final float measureText = textPaint.measureText(bindCashCoupon.displayText);
            cashCouponText.post(new Runnable() {
                @Override
                public void run() {
                    // Fall back to the default text when the full text doesn't fit.
                    if (measureText < cashCouponText.getWidth()) {
                        new SpannedTextBuilder(cashCouponBean.displayText).setSpannedText(cashCouponText, () -> displayTextSpan());
                    } else {
                        new SpannedTextBuilder(cashCouponBean.defaultDisplayText)
                                .setSpannedText(cashCouponText, () -> defaultTextSpan());
                    }
                }

                private Object displayTextSpan() {
                    return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ff9900));
                }

                private Object defaultTextSpan() {
                    return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ff9900));
                }
            });

            // The check icon starts from the bean's selection; clicks later keep both in step.
            cashSelectedIcon.setSelected(cashCouponBean.selected);
            cashCouponLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCashCouponSwitch(v);
                }
            });
            return;
        }
        refreshDivineCoupon();
        cashCouponLayout.setVisibility(GONE);
    }

    /**
     * Flips the icon, then copies its state back into the bean, so cashCouponBean.selected always
     * matches the icon. No pay amount is recomputed here.
     */
    private void onCashCouponSwitch(View view) {
        if (getContext() != null) {
            MovieStatistics.logClick(getContext(), "b_movie_b8aqjedr_mc", null, getContext().getString(R.string.confirmOrder));
        }
        cashSelectedIcon.setSelected(!cashCouponBean.selected);
        cashCouponBean.selected = cashSelectedIcon.isSelected();
    }

    private void onSubmitClick(View v) {
        // Orders flagged for the migrate pop show a dialog with the pop info and commission. The
        // amount is emitted only when the user confirms there; other orders emit at once.
        if (order != null && order.showMigrateShowPop()) {
            MigrateShowPopDialog popDialog = new MigrateShowPopDialog(context, order.getMigrateShowPopInfo(), order.getMigrateCommissionMoney());
            popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popDialog.getWindow().setBackgroundDrawableResource(R.color.movie_transparent);
            popDialog.setOnConfirmListener(view -> emitPayAmount(view));
            popDialog.show();
        } else {
            emitPayAmount(null);
        }
    }

    /**
     * The view argument is ignored. finalPayAmount must already be set by updateFinalPay; it goes
     * out as its double text, for example "27.6".
     */
    private void emitPayAmount(View view) {
        payClickSubject.onNext(String.valueOf(finalPayAmount.doubleValue()));
    }
}
