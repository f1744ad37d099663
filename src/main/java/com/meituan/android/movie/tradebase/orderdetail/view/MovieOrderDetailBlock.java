/*
 * Renders one movie seat order as a detail card: the payment label and amount, phone, order
 * number, formatted order time, the discount-card row, and the refund and migrate buttons with
 * their tip lines. setData drives everything. It wires the click handlers, fills the fields,
 * counts how many of the two action buttons are visible, and then lays them out either as one
 * full-width button or as two equal halves. Taps on a highlighted refund or migrate button are
 * pushed into two PublishSubjects, which getSeatObservable and load expose so the host screen can
 * react. Other taps open rule or insurance pages, show a price dialog, copy the order number or
 * show a snackbar.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.event.ObservableProvider;
import com.meituan.android.movie.tradebase.orderdetail.event.SeatSource;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.privacy.interfaces.PrivacyApiProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MovieOrderDetailBlock extends FrameLayout implements ObservableProvider<MovieSeatOrder>, SeatSource<MovieSeatOrder> {
    /**
     * Emits the order each time the migrate button is tapped while the order is highlighted for
     * migration. It is created once in initViews, so a subscriber obtained through load() keeps
     * receiving events across repeated setData calls.
     */
    public PublishSubject<MovieSeatOrder> migrateClickSubject;
    /**
     * Refund counterpart of migrateClickSubject, fed by onRefundClick and handed out by
     * getSeatObservable().
     */
    public PublishSubject<MovieSeatOrder> refundClickSubject;
    public RelativeLayout cinemaDiscountCardLayout;
    public TextView discountMoneyText;
    public TextView orderDetailBtn;
    public MoviePriceTextView realMoneyValue;
    public TextView orderNumberValue;
    public TextView orderTimeValue;
    public TextView phoneNumberValue;
    public TextView orderRefund;
    public RelativeLayout progressBtn;
    public TextView orderChanging;
    public TextView orderRefundTip;
    public TextView orderChangingTip;
    /**
     * Last non-null order given to setData. setData(null) hides the block but leaves this field
     * untouched, and showNoticeDialog reads it when building the price dialog.
     */
    public MovieSeatOrder order;
    public TextView copyBtn;
    /**
     * Number of visible action buttons (refund and migrate) after the last setData, from 0 to 2.
     * setData resets it to 0 before setRefundBtn and setMigrateBtn each add one for a button they
     * show.
     */
    public int buttonCount=0;
    public TextView migrateIcon;
    public TextView realMoney;
    public LinearLayout btnLayout;

   
    public MovieOrderDetailBlock(Context context) {
        super(context);
        initViews();
    }

    public MovieOrderDetailBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MovieOrderDetailBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public MovieOrderDetailBlock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor ends here. The subjects are created before anything can click, so load()
     * and getSeatObservable() never return null, and the layout is inflated into this FrameLayout
     * before the child views are looked up.
     */
    private void initViews() {
        migrateClickSubject = PublishSubject.create();
        refundClickSubject = PublishSubject.create();
        inflate(getContext(), R.layout.movie_order_info_block, this);
        orderDetailBtn = (TextView) this.findViewById(R.id.order_detail_btn);
        cinemaDiscountCardLayout = (RelativeLayout) findViewById(R.id.cinema_discount_card_layout);
        discountMoneyText = (TextView) findViewById(R.id.discount_money_text);
        realMoneyValue = (MoviePriceTextView) findViewById(R.id.real_money_value);
        phoneNumberValue = (TextView) findViewById(R.id.phone_number_value);
        orderNumberValue = (TextView) findViewById(R.id.order_number_value);
        orderTimeValue = (TextView) findViewById(R.id.order_time_value);
        orderChanging = (TextView) findViewById(R.id.order_changing);
        copyBtn = (TextView) findViewById(R.id.copy_btn);
        orderChangingTip = (TextView) findViewById(R.id.order_changing_tip);
        orderRefund = (TextView) findViewById(R.id.order_refund);
        orderRefundTip = (TextView) findViewById(R.id.order_refund_tip);
        progressBtn = (RelativeLayout) findViewById(R.id.progress_btn);
        migrateIcon = (TextView) findViewById(R.id.migrate_icon);
        realMoney = (TextView) findViewById(R.id.real_money);
        btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
        // Starts hidden; only setData with a non-null order makes the block visible.
        setVisibility(GONE);
    }

    /**
     * The order of steps matters here. setRefundBtn and setMigrateBtn must both run before the
     * layout branch, because that branch reads the buttonCount they build up. A null order only
     * hides the block and leaves every earlier view state in place.
     */
    public void setData(MovieSeatOrder order) {


        if(order == null){
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // Handlers are rebound on each call, and their lambdas capture this call's order, so
        // clicks act on the order currently shown.
        setBtnOnClickListener(order);
        this.order = order;
        // A unique status of 0, 1 or 2 labels the amount "应付金额" (amount payable); any other value
        // labels it "实付金额" (amount actually paid).
        if(order.getUniqueStatus() == 0  || order.getUniqueStatus() == 1 || order.getUniqueStatus() == 2){
            realMoney.setText("应付金额：");
        }else {
            realMoney.setText("实付金额：");
        }
        if(order.isShowDiscountCard()){
            cinemaDiscountCardLayout.setVisibility(View.VISIBLE);
            MovieStatistics.logView(getContext(), "b_movie_3zfuxvcz_mv", null, getResources().getString(R.string.movie_order_detail_cid));

        }else {
            cinemaDiscountCardLayout.setVisibility(View.GONE);
        }
        // createRedSpan is passed as a supplier, so each use gets a fresh span object. With a
        // subsidy of 12.5 the source text is "本单为{您节省 12.5 元}".
        new SpannedTextBuilder("本单为{您节省 " + order.getMemberCardSubsidy() + " 元}")
                .setSpannedText(discountMoneyText, () -> createRedSpan());
        orderDetailBtn.setVisibility(order.isShowOrderDetail() ? VISIBLE : GONE);

        realMoneyValue.setPriceFormat("cny");
        realMoneyValue.setPriceText(order.getPayMoneyAll() );
        phoneNumberValue.setText(order.getPhoneNumber());
        orderNumberValue.setText(order.id + "");
        // getOrderTime is treated as epoch milliseconds and formatted in the device's default time
        // zone. In a UTC zone, 0 would show as 1970-01-01 00:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(order.getOrderTime());
        String format =simpleDateFormat .format(date);
        orderTimeValue.setText(format);
        if(order.targetMigrateSuccess()){
            migrateIcon.setVisibility(View.VISIBLE);
        }else{
            migrateIcon.setVisibility(View.GONE);
        }
        // Reset before counting, otherwise the count would carry over from the previous order.
        buttonCount = 0;
        setRefundBtn(order);
        setMigrateBtn(order);

        //设置两个btn 是否显示在一行
        if(buttonCount == 1){
            // With exactly one button visible, both buttons get full width so the visible one
            // fills the row. The hidden one is GONE and takes no space.
            LinearLayout.LayoutParams orderRefundProgressBarParams = (LinearLayout.LayoutParams) orderRefund.getLayoutParams();
            orderRefundProgressBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            orderRefundProgressBarParams.height = DimensionUtils.dpToPx(36.0F);
            orderRefundProgressBarParams.gravity = Gravity.CENTER;
            orderRefund.setLayoutParams(orderRefundProgressBarParams);

            LinearLayout.LayoutParams copyBtnParams = (LinearLayout.LayoutParams) orderChanging.getLayoutParams();
            copyBtnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            copyBtnParams.height = DimensionUtils.dpToPx(36.0F);
            copyBtnParams.gravity = Gravity.CENTER;
            orderChanging.setLayoutParams(copyBtnParams);
        }else{
            // With zero or two buttons visible, each button gets width 0 and weight 1, so two
            // visible buttons split the row equally. The 6dp left margin on refund and 6dp right
            // margin on migrate separate them.
            LinearLayout.LayoutParams orderRefundProgressBarParams = (LinearLayout.LayoutParams) orderRefund.getLayoutParams();
            orderRefundProgressBarParams.width = 0;
            orderRefundProgressBarParams.weight = 1.0F;
            orderRefundProgressBarParams.height = DimensionUtils.dpToPx(36.0F);
            orderRefundProgressBarParams.leftMargin = DimensionUtils.dpToPx(6.0F);
            orderRefundProgressBarParams.gravity = Gravity.CENTER;
            orderRefund.setLayoutParams(orderRefundProgressBarParams);

            LinearLayout.LayoutParams copyBtnParams = (LinearLayout.LayoutParams) orderChanging.getLayoutParams();
            copyBtnParams.width = 0;
            copyBtnParams.weight = 1.0F;
            copyBtnParams.rightMargin = DimensionUtils.dpToPx(6.0F);
            copyBtnParams.height = DimensionUtils.dpToPx(36.0F);
            copyBtnParams.gravity = Gravity.CENTER;
            orderChanging.setLayoutParams(copyBtnParams);
        }

        // With no visible button, the whole row is removed so it leaves no empty 36dp strip.
        this.btnLayout.setVisibility(buttonCount == 0 ?  View.GONE :View.VISIBLE);



        // Tip texts are set after the buttons. Their visibility depends only on the notes and
        // migration flags, not on buttonCount.
        setRefundMigrateText(order);

        // The insurance entry shows only for an order that is both paid and insured. In every
        // other case it is hidden, so a previous order's entry cannot linger.
        if(order.isPaid()){
            if(order.isInsuranced()){
                progressBtn.setVisibility(View.VISIBLE);
                progressBtn.setOnClickListener(v -> openInsuranceUrl(order, v));
                MovieStatistics.logView(getContext(), "b_movie_hgubjqa2_mv", null, getResources().getString(R.string.movie_order_detail_cid));
            }else{
                progressBtn.setVisibility(View.GONE);
            }
        }else{
            progressBtn.setVisibility(View.GONE);
        }
        // Logged on every setData with a non-null order, whatever branches were taken above.
        MovieStatistics.logView(getContext(), "b_movie_v9pxqhk4_mv", null, getResources().getString(R.string.movie_order_detail_cid));

    }

    /**
     * Builds a red foreground span for the highlighted savings text.
     */
    Object createRedSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.movie_color_f03d37));
    }

    /**
     * Opens the order's insurance URL in a web page and logs the click. It is reached only from
     * progressBtn, which is visible only for paid, insured orders.
     */
    void openInsuranceUrl(MovieSeatOrder seatOrder, View v) {
        getContext().startActivity(MovieRouter.webPageIntent2(getContext(),seatOrder.getInsurancedUrl()));
        MovieStatistics.logClick(getContext(), "b_movie_hgubjqa2_mc", null, getResources().getString(R.string.movie_order_detail_cid));

    }

    /**
     * Sets the refund label from getRefundText and decides visibility in three cases. A
     * source-migrated order shows the button only when getRefundMoney() is above 0. A
     * target-migrated order never shows it. Any other order follows shouldDisplayRefund().
     * buttonCount rises only in the shown cases.
     */
    private void setRefundBtn(MovieSeatOrder seatOrder){
        String refundStr = getRefundText(seatOrder.refund);
        orderRefund.setText(refundStr);
        //如果迁移成功的原订单,退款按钮的显示情况根据退款余额balace决定
        if(seatOrder.isSourceMigrated()){
            if(seatOrder.getRefundMoney()>0){
                orderRefund.setVisibility(VISIBLE);
                buttonCount++;
            }else{
                orderRefund.setVisibility(GONE);
            }
        }else {
            if (!seatOrder.isTargetMigrated()) {
                if(seatOrder.shouldDisplayRefund()){
                    orderRefund.setVisibility(VISIBLE);
                    buttonCount++;
                }else{
                    orderRefund.setVisibility(GONE);
                }
            }else {
                orderRefund.setVisibility(GONE);
            }
        }

        // Styling follows isHightLightRefund regardless of visibility, and onRefundClick checks
        // the same flag to decide whether a tap emits to refundClickSubject.
        if(seatOrder.isHightLightRefund()){
            orderRefund.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
            orderRefund.setBackgroundResource(R.drawable.movie_shape_stroke_corner_19);
        }else {
            orderRefund.setTextColor(getResources().getColor(R.color.movie_color_cccccc));
            orderRefund.setBackgroundResource(R.drawable.movie_shape_stroke_corner_19_gray);
        }
    }

    /**
     * Fills both tip lines, each from its note plus a trailing arrow icon. A tip with an empty
     * note is hidden. A tip with a note is still hidden when the order has migrated in either
     * direction, yet its view event is logged anyway.
     */
    private void setRefundMigrateText(MovieSeatOrder movieSeatOrder) {
        // The single ImageSpan is attached to two separate builders, once each, so each tip gets
        // its own attachment.
        ImageSpan imageSpan=new ImageSpan(getContext(),R.drawable.movie_ic_reminder_arrow);
        if(!TextUtils.isEmpty(movieSeatOrder.getMigrateNote())){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(movieSeatOrder.getMigrateNote());
            // The span covers the appended space, so the icon replaces it. For a 10-character note
            // the space sits at index 10 and the span covers [10, 11).
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(' ');
            spannableStringBuilder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderChangingTip.setText(spannableStringBuilder);
            if(movieSeatOrder.isTargetMigrated() || movieSeatOrder.isSourceMigrated()){
                orderChangingTip.setVisibility(View.GONE);
            }else {
                orderChangingTip.setVisibility(View.VISIBLE);
            }
            MovieStatistics.logView(getContext(), "b_movie_6b6mdrqa_mv", null, getResources().getString(R.string.movie_order_detail_cid));
        }else{
            orderChangingTip.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(movieSeatOrder.getRefundNote())){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(movieSeatOrder.getRefundNote());
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(' ');
            spannableStringBuilder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderRefundTip.setText(spannableStringBuilder);
            if(movieSeatOrder.isSourceMigrated() || movieSeatOrder.isTargetMigrated()){
                orderRefundTip.setVisibility(View.GONE);
            }else {
                orderRefundTip.setVisibility(View.VISIBLE);
            }
            MovieStatistics.logView(getContext(), "b_movie_iutwk7bd_mv", null, getResources().getString(R.string.movie_order_detail_cid));
        }else{
            orderRefundTip.setVisibility(View.GONE);
        }
        // Gravity is LEFT only when both notes are non-empty; if either is empty, both tips are
        // centred.
        if(!TextUtils.isEmpty(movieSeatOrder.getRefundNote()) && !TextUtils.isEmpty(movieSeatOrder.getMigrateNote())  ){
            orderRefundTip.setGravity(Gravity.LEFT);
            orderChangingTip.setGravity(Gravity.LEFT);
        }else{
            orderRefundTip.setGravity(Gravity.CENTER);
            orderChangingTip.setGravity(Gravity.CENTER);
        }

    }

    /**
     * Picks the migrate label and visibility. Text is chosen only when shouldDisplayMigrate() is
     * true, and otherwise stays empty. The button becomes visible only when migration is
     * displayable and the order has not migrated in either direction.
     */
    private void setMigrateBtn(MovieSeatOrder seatOrder){


        // sourceNode stays null when the order has no migrate node, and each status check below
        // tests it for null first.
        NodeMigrate.MigrateSource sourceNode = null;
        if(seatOrder.migrate != null){
            sourceNode = seatOrder.migrate.source;
        }
        String migrateText = "";
        if(seatOrder.shouldDisplayMigrate()){ //是否展示迁移
            // For an order that does not allow migration, the source node's status picks the
            // success or failure label. Every other case falls back to the plain migrate label.
            if(!seatOrder.isAllowMigrate()){  //是否允许迁移
                if(sourceNode != null && sourceNode.isMigrationSucceeded()){
                    migrateText = getResources().getString(R.string.movie_order_endorse_success);
                }else if(sourceNode!=null && sourceNode.isMigrationFailed()){
                    migrateText = getResources().getString(R.string.movie_order_endorse_failure);
                } else if(sourceNode!=null && sourceNode.isMigrating()){
                    migrateText = getResources().getString(R.string.movie_order_endorse);
                }else{
                    migrateText=getResources().getString(R.string.movie_order_endorse);
                }
            }else{
                migrateText = getResources().getString(R.string.movie_order_endorse);
            }
        }

        orderChanging.setText(migrateText);
        if(seatOrder.shouldDisplayMigrate()){
            if(!seatOrder.isTargetMigrated() && !seatOrder.isSourceMigrated()){
                orderChanging.setVisibility(View.VISIBLE);
                buttonCount++;
            }else{
                orderChanging.setVisibility(View.GONE);
            }
            // The count goes up only when the migrate button is actually shown.
        }else{
            orderChanging.setVisibility(GONE);
        }
        // Highlight styling is applied even when the button is hidden, mirroring setRefundBtn.
        // onMigrateClick uses the same flag to decide whether to emit.
        if(seatOrder.isHightLightMigrate()){
            orderChanging.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
            orderChanging.setBackgroundResource(R.drawable.movie_shape_stroke_corner_19);
        }else {
            orderChanging.setTextColor(getResources().getColor(R.color.movie_color_cccccc));
            orderChanging.setBackgroundResource(R.drawable.movie_shape_stroke_corner_19_gray);
        }

    }

    /**
     * Maps a refund node to its button label. The result is empty when the node is null or says
     * not to display refund info, or when none of the four states match. The checks run in order,
     * unrefunded, refunding, succeeded, failed, and the first match wins.
     */
    private String getRefundText(NodeRefund refund){
        String refundStr = "";
        if(refund != null && refund.shouldDisplayRefundInfo()) {
            if(refund.isUnrefund()){
                if(refund.isAllowRefund()){
                    refundStr = getResources().getString(R.string.movie_order_refund);
                }else{
                    refundStr = getResources().getString(R.string.movie_order_refund);
                }
            }else if (refund.isRefunding()) {
                refundStr = getResources().getString(R.string.movie_order_refunding);
            } else if (refund.isRefundSucceeded()) {
                refundStr = getResources().getString(R.string.movie_order_refund_success);
            } else if (refund.isRefundFailed()) {
                refundStr = getResources().getString(R.string.movie_order_refund_failure);
            }
        }
        return refundStr;
    }
    /**
     * The tip lines, the detail button and the copy button go through throttleFirst(400 ms). The
     * first tap in each window passes and later ones are dropped, so taps at 0, 150 and 450 ms run
     * the action at 0 and 450 ms only.
     */
    private void setBtnOnClickListener(MovieSeatOrder seatOrder){
        RxViews.clicks(orderRefundTip).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(v -> openRefundRule(seatOrder, v))
                .subscribe();
        RxViews.clicks(orderChangingTip).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(v -> openMigrateRule(seatOrder, v))
                .subscribe();
        // The two action buttons use plain listeners without throttling. setOnClickListener
        // replaces any listener from an earlier setData.
        orderRefund.setOnClickListener(v -> onRefundClick(seatOrder, v));
        orderChanging.setOnClickListener(v -> onMigrateClick(seatOrder, v));
        RxViews.clicks(orderDetailBtn).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(v -> showNoticeDialog(v))
                .subscribe();
        RxViews.clicks(copyBtn).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(v -> copyOrderNumber(seatOrder, v))
                .subscribe();

    }

    /**
     * Opens the refund rule page, building the intent with the application context but starting it
     * from the view's context, then logs the click.
     */
    void openRefundRule(MovieSeatOrder seatOrder, Void v) {
        getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(),seatOrder.getRefundRuleUrl()));
        MovieStatistics.logClick(getContext(), "b_movie_iutwk7bd_mc", null, getResources().getString(R.string.movie_order_detail_cid));
    }


    /**
     * Migrate-rule counterpart of openRefundRule, reached from taps on orderChangingTip.
     */
    void openMigrateRule(MovieSeatOrder movieSeatOrder, Void v) {
        getContext().startActivity(MovieRouter.webPageIntent2(getContext().getApplicationContext(),movieSeatOrder.getMigrateRuleUrl()));
        MovieStatistics.logClick(getContext(), "b_movie_6b6mdrqa_mc", null, getResources().getString(R.string.movie_order_detail_cid));

    }

    /**
     * A highlighted refund emits the order to refundClickSubject for the host to act on.
     * Otherwise, if the refund node exists, forbids refund and has a note, the note is shown in a
     * snackbar. The click is logged in all cases, including when neither branch runs.
     */
    void onRefundClick(MovieSeatOrder seatOrder, View v) {
        if (seatOrder.isHightLightRefund()){ // 高亮为可以点击退款
            refundClickSubject.onNext(seatOrder);
        }else if (seatOrder.refund !=null && !seatOrder.refund.allow() && !TextUtils.isEmpty(seatOrder.getRefundNote())   ){
            WindowInsetsUtils.showSnackbar(getContext().getApplicationContext(),seatOrder.getRefundNote());
        }
        MovieStatistics.logClick(getContext(), "b_movie_xjk75bvv_mc", null, getResources().getString(R.string.movie_order_detail_cid));

    }
    /**
     * Same rule as onRefundClick, but it reads the migrate node's allow field, emits to
     * migrateClickSubject and shows the migrate note.
     */
    void onMigrateClick(MovieSeatOrder seatOrder, View v) {
        if (seatOrder.isHightLightMigrate()){ // 高亮为可以点迁移

            migrateClickSubject.onNext(seatOrder);

        }else if (seatOrder.migrate !=null && !seatOrder.migrate.allow && !TextUtils.isEmpty(seatOrder.getMigrateNote())   ){

            WindowInsetsUtils.showSnackbar(getContext().getApplicationContext(), seatOrder.getMigrateNote());
        }
        MovieStatistics.logClick(getContext(), "b_movie_jsc7m5kh_mc", null, getResources().getString(R.string.movie_order_detail_cid));

    }

    /**
     * Builds the price dialog from the order field stored by setData. The dismiss listener is
     * attached after show(), and its only effect is to log a click.
     */
    void showNoticeDialog(Void v){
        PriceInfoDialog dialog =new PriceInfoDialog(getContext(),order);
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
    }

    /**
     * Fires on every dismissal of the price dialog, however it is closed.
     */
    void onDialogDismiss(DialogInterface dialogInterface) {
        MovieStatistics.logClick(getContext(), "b_movie_pdbrbglc_mc", null, getContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Puts the order id on the clipboard as plain text through PrivacyApiProxy's clipboard
     * manager, then shows "复制成功" (copy succeeded) and logs the click.
     */
    void copyOrderNumber(MovieSeatOrder order, Void v) {
        PrivacyApiProxy.getInstance().getClipboardManager(getContext())
                .setPrimaryClip("my-7afbf0906c379086", ClipData.newPlainText("Label",order.id+""));
        SnackbarUtils.show(getContext(), "复制成功");
        MovieStatistics.logClick(getContext(), "b_movie_s6q538ve_mc", null, getContext().getString(R.string.movie_order_detail_cid));
    }




    /**
     * Satisfies ObservableProvider by exposing migrate-button taps, not refund taps.
     */
    @Override
    public final Observable<MovieSeatOrder> load() {
        return migrateClickSubject;
    }

    /**
     * Satisfies SeatSource by exposing refund-button taps fed by onRefundClick.
     */
    @Override
    public final Observable<MovieSeatOrder> getSeatObservable() {
        return refundClickSubject;
    }
}
