/*
 * A FrameLayout card that renders one coupon from a DivineCouponActivityDetailBean: price,
 * price-limit and movie-limit text, type name, optional label image, title, an end-time line and
 * an optional poster. The constructor inflates the layout and hides the cell, and it stays hidden
 * until setData receives a non-null bean. Taps on the go-to button go through
 * DivineCouponClickListener to clickSubject, which emits the current bean to subscribers of
 * getClickObservable. When the end time is of type 3, an Rx interval ticks once per second and
 * maps each tick through CountdownFormatFunc into dateText. The countdown is cancelled on detach
 * and rebuilt from the stored bean on reattach.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class DivineCouponCell extends FrameLayout {
    /**
     * Checked at the top of each guarded method: when PatchProxy.isSupport reports a handler for
     * that method's id, the call goes to PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View couponBackground;
    public ImageView posterImage;
    public TextView valueText;
    public TextView valueDescText;
    public RelativeLayout valueDescLayout;
    public TextView couponTypeText;
    public ImageView couponLabelImage;
    public TextView titleText;
    public TextView dateText;
    public TextView useLimitText;
    public TextView goToButton;
    public ImageLoader imageLoader;
    /**
     * Holds the running countdown. Each start cancels the previous one first, and detach cancels
     * it. The field keeps its last value after unsubscribe.
     */
    public Subscription countdownSubscription;
    public RelativeLayout couponItemLayout;
    public View cellView;
    /**
     * Invoked with an empty string when a countdown runs to completion.
     */
    public Action1 callback;
    /**
     * The last non-null bean given to setData. It is what a click emits, and onAttachedToWindow
     * uses it to restart the end-time display.
     */
    public DivineCouponActivityDetailBean couponBean;
    /**
     * Created in the constructor, and exposed unchanged by getClickObservable.
     */
    public PublishSubject<DivineCouponActivityDetailBean> clickSubject;

    public DivineCouponCell(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9851687)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9851687);
            return;
        }
        this.clickSubject = PublishSubject.create();
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14932724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14932724);
            return;
        }
        // With a non-null root, View.inflate attaches the layout to this cell and returns the
        // root, so cellView is the cell itself and hiding it hides the whole card.
        this.cellView = inflate(getContext(), R.layout.movie_divine_coupon_cell, this);
        this.couponBackground = findViewById(R.id.coupon_bg);
        this.posterImage = (ImageView) findViewById(R.id.divine_coupon_poster);
        this.couponItemLayout = (RelativeLayout) findViewById(R.id.coupon_item);
        this.valueText = (TextView) findViewById(R.id.value);
        this.valueDescText = (TextView) findViewById(R.id.coupon_item_value_desc);
        this.valueDescLayout = (RelativeLayout) findViewById(R.id.rl_coupon_item_value_desc);
        this.couponTypeText = (TextView) findViewById(R.id.coupon_item_type);
        this.couponLabelImage = (ImageView) findViewById(R.id.coupon_item_label);
        this.titleText = (TextView) findViewById(R.id.movie_title_text_view);
        this.dateText = (TextView) findViewById(R.id.movie_date_text_view);
        this.useLimitText = (TextView) findViewById(R.id.coupon_itme_use_limit);
        TextView textView = (TextView) findViewById(R.id.go_to_btn);
        this.goToButton = textView;
        textView.setOnClickListener(new DivineCouponClickListener(this));
        // The card starts hidden and only setData with a non-null bean makes it visible.
        setVisibility(View.GONE);
    }

    private void onGoToClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15997173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15997173);
        } else {
            // Emits whatever bean is stored at tap time. A PublishSubject only reaches observers
            // already subscribed.
            this.clickSubject.onNext(this.couponBean);
        }
    }

    /**
     * A null bean returns without touching any view, so a cell that never got data stays hidden. A
     * fresh ImageLoader is fetched from ServiceLoaderFacade on every call.
     */
    public final void setData(DivineCouponActivityDetailBean divineCouponActivityDetailBean, Action1<String> action1) {
        Object[] objArr = new Object[2];
        objArr[0] = divineCouponActivityDetailBean;
        objArr[1] = action1;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10540787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10540787);
        } else if (divineCouponActivityDetailBean == null) {
        } else {
            setVisibility(View.VISIBLE);
            this.couponBean = divineCouponActivityDetailBean;
            this.callback = action1;
            this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            setPriceText(divineCouponActivityDetailBean.value, this.valueText);
            // A null or empty priceLimitDesc hides the whole description layout, not just the
            // text.
            if (TextUtils.isEmpty(divineCouponActivityDetailBean.priceLimitDesc)) {
                this.valueDescLayout.setVisibility(View.GONE);
            } else {
                this.valueDescLayout.setVisibility(View.VISIBLE);
                this.valueDescText.setText(divineCouponActivityDetailBean.priceLimitDesc);
            }
            TradeViewUtils.setTextOrGone(this.couponTypeText, divineCouponActivityDetailBean.couponTypeName);
            // Only titlePrefixType 2 shows the label image, loading titlePrefixDesc as its image
            // source. Any other value hides it.
            if (divineCouponActivityDetailBean.titlePrefixType == 2) {
                this.couponLabelImage.setVisibility(View.VISIBLE);
                this.imageLoader.load(this.couponLabelImage, divineCouponActivityDetailBean.titlePrefixDesc);
            } else {
                this.couponLabelImage.setVisibility(View.GONE);
            }
            TradeViewUtils.setTextOrGone(this.titleText, divineCouponActivityDetailBean.title);
            TradeViewUtils.setTextOrGone(this.useLimitText, divineCouponActivityDetailBean.movieLimitDesc);
            // Runs last among the text updates because a type-3 end time that has already passed
            // hides the whole cell.
            showEndTime(divineCouponActivityDetailBean, this.dateText);
            // The requested width is screen width minus 50dp, converted back to dp. For example, a
            // 1080px screen at density 3 gives 1080 - 150 = 930px, which is 310dp. The height
            // argument is 0.
            String imageSizeWebpCompress = ImageUrlUtils.getResizedUrl(divineCouponActivityDetailBean.movieImage, DimensionUtils.pxToDp(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(50.0f)), 0);
            this.imageLoader.advanceLoad(this.posterImage, imageSizeWebpCompress, new RequestOptions.Builder().build());
            // These params are changed in place below. With a poster the item sits 38dp down;
            // without one it sits at the top.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.couponItemLayout.getLayoutParams();
            if (!TextUtils.isEmpty(divineCouponActivityDetailBean.movieImage)) {
                this.couponBackground.setVisibility(View.VISIBLE);
                this.posterImage.setVisibility(View.VISIBLE);
                layoutParams.topMargin = DimensionUtils.dpToPx(38.0f);
                // Returning here skips the no-poster branch below.
                return;
            }
            this.couponBackground.setVisibility(View.GONE);
            this.posterImage.setVisibility(View.GONE);
            layoutParams.topMargin = DimensionUtils.dpToPx(0.0f);
        }
    }

    /**
     * A null endTimeInfo leaves dateText as it was. Type 1 shows a fixed description in grey, type
     * 3 shows a red countdown, and any other type changes nothing.
     */
    private void showEndTime(DivineCouponActivityDetailBean divineCouponActivityDetailBean, TextView textView) {
        Object[] objArr = {divineCouponActivityDetailBean, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14777974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14777974);
        } else if (divineCouponActivityDetailBean.endTimeInfo != null) {
            if (divineCouponActivityDetailBean.endTimeInfo.endTimeType == 1) {
                textView.setText(divineCouponActivityDetailBean.endTimeInfo.endTimeDesc);
                textView.setTextColor(Color.parseColor("#666666"));
            } else if (divineCouponActivityDetailBean.endTimeInfo.endTimeType == 3) {
                textView.setTextColor(Color.parseColor("#F03D37"));
                // endTime is used as epoch milliseconds against System.currentTimeMillis. For
                // example, an end 90,500 ms away gives 90500.0.
                double floor = Math.floor(divineCouponActivityDetailBean.endTime - System.currentTimeMillis());
                if (floor <= 0.0d) {
                    // An end time at or before now hides the entire cell, not just the date text.
                    setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    startCountdown(floor);
                }
            }
        }
    }

    // Ticks once per second, showing the remaining time; when it runs out the cell is hidden and the callback is told.
    private void startCountdown(double remainingMillis) {
        Object[] objArr = {Double.valueOf(remainingMillis)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16605682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16605682);
            return;
        }
        // Cancelling first keeps repeated setData or reattach calls from leaving two timers
        // writing the same TextView.
        cancelCountdown();
        // Whole seconds, rounded down: 90,500 ms becomes 90.
        int totalSeconds = (int) Math.floor(remainingMillis / 1000.0d);
        // A remainder under one second starts nothing. The cell stays visible and dateText keeps
        // its previous text.
        if (totalSeconds <= 0) {
            cancelCountdown();
        } else {
            // interval(0, 1s) emits tick 0 at once, and take(totalSeconds + 1) keeps ticks 0
            // through totalSeconds. With 90 that is 91 emissions showing 90 down to 0 remaining,
            // then completion about 90 seconds later.
            this.countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(totalSeconds + 1).map(new CountdownFormatFunc(totalSeconds)).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Observer() {
                @Override
                public final void onCompleted() {
                    // cellView is this cell, so the whole card disappears when the countdown ends.
                    DivineCouponCell.getCellView(DivineCouponCell.this).setVisibility(View.GONE);
                    if (DivineCouponCell.getClickCallback(DivineCouponCell.this) != null) {
                        // The callback is told with an empty string, and only when one was passed
                        // to setData.
                        DivineCouponCell.getClickCallback(DivineCouponCell.this).call("");
                    }
                }

                private void showCountdownText(String str) {
                    DivineCouponCell.getMovieDateText(DivineCouponCell.this).setText(str);
                }

                // An error ends the countdown without hiding the cell or calling the callback.
                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object obj) {
                    // The cast holds because formatCountdown returns a String for each tick.
                    showCountdownText((String) obj);
                }
            });
        }
    }

    /**
     * Formats the value through the movie_symbol_yuan_1 string resource, then sizes it in dip by
     * length. At five or more characters the whole text is 20. Otherwise the first character is 20
     * and the rest 28, so a four-character result gets one character at 20 and three at 28.
     */
    private void setPriceText(String str, TextView textView) {
        Object[] objArr = {str, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15142325)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15142325);
            return;
        }
        SpannableString spannableString = new SpannableString(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_symbol_yuan_1, new Object[]{str}));
        if (spannableString.length() >= 5) {
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Returns the subject itself, so subscribers receive only clicks made after they subscribe.
     */
    public final Observable<DivineCouponActivityDetailBean> getClickObservable() {
        return this.clickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach cancels the countdown, so reattaching recomputes the remaining time from the
        // clock. This can also hide the cell if the end time passed while it was detached.
        if (this.couponBean != null) {
            showEndTime(this.couponBean, this.dateText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops ticks from writing to a detached view and stops
        // onCompleted from firing after detach.
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    private void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3378190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3378190);
            return;
        }
        Subscription subscription = this.countdownSubscription;
        // Unsubscribes only a subscription that exists and is still live. A null field or a
        // finished countdown is a no-op.
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }
    }

    /**
     * Static accessors used by the anonymous countdown observer to reach the cell's fields.
     */
    public static View getCellView(DivineCouponCell divineCouponCell) {
        return divineCouponCell.cellView;
    }

    public static Action1 getClickCallback(DivineCouponCell divineCouponCell) {
        return divineCouponCell.callback;
    }

    public static TextView getMovieDateText(DivineCouponCell divineCouponCell) {
        return divineCouponCell.dateText;
    }

    /**
     * Remaining seconds are totalSeconds minus the tick index: with 90 total at tick 30,
     * DateUtils2.formatRemainingTime gets 60.
     */
    private static String formatRemaining(int totalSeconds, Long tick) {
        Object[] objArr = {Integer.valueOf(totalSeconds), tick};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The method is static, so the patch check passes null as the target.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4920925)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4920925);
        }
        return DateUtils2.formatRemainingTime(totalSeconds - tick.longValue());
    }

    /**
     * Static entry point called by CountdownFormatFunc for each tick.
     */
    public static String formatCountdown(int totalSeconds, Long tick) {
        return formatRemaining(totalSeconds, tick);
    }

    /**
     * Static entry point called by DivineCouponClickListener for taps on the go-to button.
     */
    public static void handleGoToClick(DivineCouponCell divineCouponCell, View view) {
        divineCouponCell.onGoToClick(view);
    }
}
