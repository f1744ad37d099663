/*
 * Renders one coupon row: a value text sized by unit, title, type, tag, a text or image label, a
 * stamp, a countdown and a collapsible list of use rules. The view starts hidden and becomes
 * visible on the first bind with a non-null bean. Each bind resets the checked state, colors and
 * rules, and collapses the rules panel. Taps on the use-limit row reach toggleUseLimit through
 * UseLimitClickListener; taps on the whole item reach onItemClick through CouponItemClickListener,
 * which logs a statistics click and passes the bean to the caller's callback.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.coupon.view.CouponCountDownTextView;
import com.meituan.android.movie.tradebase.coupon.view.RulesInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public final class MovieCouponItemView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout useLimitLayout;
    public TextView tagView;
    public TextView valueView;
    public TextView valueDescView;
    public TextView titleView;
    public TextView useLimitView;
    public TextView labelView;
    public TextView typeView;
    /**
     * Countdown to the coupon's end time; stopCountDown cancels it.
     */
    public CouponCountDownTextView countDownView;

    /**
     * Its selected state also serves as the expanded flag of the rules panel: toggleUseLimit flips
     * it and onItemClick reads it for click_type.
     */
    public ImageView expandIcon;
    public ImageView checkedView;
    /**
     * limitLayout is shown or hidden by toggleUseLimit; limitContainer holds one TextView per rule
     * and is rebuilt on each bind.
     */
    public LinearLayout limitLayout;
    public LinearLayout limitContainer;
    public ImageLoader imageLoader;
    public ImageView stateIcon;
    public ImageView divineLabelView;

    public MovieCouponItemView(Context context) {
        super(context);

        // When PatchProxy.isSupport returns true, accessDispatch handles the call and the body
        // below is skipped; every guarded method here follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15987431)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15987431);
            return;
        }
        this.initViews();
    }

    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14725710)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14725710);
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        inflate(getContext(), R.layout.movie_pay_seat_coupon_item, this);
        checkedView = findViewById(R.id.checked_view);
        valueView = findViewById(R.id.value);
        valueDescView = findViewById(R.id.coupon_item_value_desc);
        tagView = findViewById(R.id.coupon_item_tag);
        titleView = findViewById(R.id.movie_title_text_view);
        countDownView = findViewById(R.id.movie_date_text_view);
        typeView = findViewById(R.id.coupon_item_type);
        labelView = findViewById(R.id.coupon_item_label);
        limitLayout = findViewById(R.id.coupon_item_limit_layout);
        limitContainer = findViewById(R.id.coupon_item_limit_container);
        useLimitLayout = findViewById(R.id.use_limit_layout);
        useLimitView = findViewById(R.id.coupon_itme_use_limit);
        expandIcon = findViewById(R.id.use_limit_expand);
        stateIcon = findViewById(R.id.coupon_state_icon);
        divineLabelView = findViewById(R.id.divine_coupon_label);
        // Stays hidden until bind receives a non-null coupon.
        this.setVisibility(GONE);
    }

    /**
     * A null bean returns early and leaves the view as it was, so it stays hidden if it was never
     * bound. typeConfig maps couponTypeName to a color string. extras is handed to the click
     * listener and written into on each click.
     */
    public final void bind(final MovieCouponItemBean couponBean, boolean selected, Map<String, String> typeConfig,
        int position, final Map<String, Object> extras, final Action1<MovieCouponItemBean> callback) {

        if (PatchProxy.isSupport(
            new Object[]{couponBean, selected ? (byte) 1 : (byte) 0, typeConfig, position, extras, callback},
            this, changeQuickRedirect, 11933832
        )) {
            PatchProxy.accessDispatch(
                new Object[]{couponBean, selected ? (byte) 1 : (byte) 0, typeConfig, position, extras, callback},
                this, changeQuickRedirect, 11933832
            );
            return;
        }
        if (couponBean == null) {
            return;
        }
        this.setVisibility(VISIBLE);
        // Each bind collapses the rules: expandIcon is deselected here and limitLayout is hidden
        // further down.
        checkedView.setSelected(selected);
        expandIcon.setSelected(false);
        // showUseful chooses between the usable colors and a shared grey; useLimitView is the
        // exception and turns red when the coupon is unusable.
        valueView.setTextColor(Color.parseColor(couponBean.showUseful ? "#F03D37" : "#999999"));
        valueDescView.setTextColor(Color.parseColor(couponBean.showUseful ? "#666666" : "#999999"));

        // The type color comes from typeConfig only for a usable coupon whose type has a non-empty
        // entry; otherwise it is grey. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (couponBean.showUseful && !TextUtils.isEmpty(typeConfig.get(couponBean.couponTypeName))) {
            typeView.setTextColor(Color.parseColor(typeConfig.get(couponBean.couponTypeName)));
        } else {
            typeView.setTextColor(Color.parseColor("#999999"));
        }

        // preCodeFlag gives a usable coupon's label an accent color in place of the usual grey.
        if (couponBean.preCodeFlag) {
            labelView.setTextColor(Color.parseColor(couponBean.showUseful ? "#FF9612" : "#999999"));
        } else {
            labelView.setTextColor(Color.parseColor(couponBean.showUseful ? "#666666" : "#999999"));
        }
        titleView.setTextColor(Color.parseColor(couponBean.showUseful ? "#333333" : "#999999"));
        useLimitView.setTextColor(Color.parseColor(couponBean.showUseful ? "#666666" : "#F03D37"));
        setPriceText(couponBean, this.valueView);
        TradeViewUtils.setTextOrGone(valueDescView, couponBean.priceLimitDesc);
        TradeViewUtils.setTextOrGone(typeView, couponBean.couponTypeName);
        TradeViewUtils.setTextOrGone(titleView, couponBean.title);
        TradeViewUtils.setTextOrGone(tagView, couponBean.couponTag);
        tagView.setTextColor(Color.parseColor(couponBean.showUseful ? "#FFA016" : "#999999"));
        // A usable coupon shows a fixed caption with the expand icon; an unusable one shows
        // unUsefulReason and no icon.
        useLimitView.setText(couponBean.showUseful ? "使用条件" : couponBean.unUsefulReason);
        expandIcon.setVisibility(couponBean.showUseful ? VISIBLE : GONE);

        // Without endTimeInfo the countdown is hidden.
        if (couponBean.endTimeInfo != null) {
            countDownView.setVisibility(VISIBLE);
            countDownView.updateEndTime(couponBean.showUseful,couponBean.endTime,couponBean.endTimeInfo,2);
        } else {
            countDownView.setVisibility(GONE);
        }
        // Cleared first so rules from the previous coupon do not pile up.
        limitContainer.removeAllViews();
        if (couponBean.rules != null && couponBean.rules.size() > 0) {
            for (RulesInfo ruleObj : couponBean.rules) {
                TextView item = new TextView(getContext());
                item.setTextSize(11);
                item.setTextColor(Color.parseColor("#666666"));
                // displayType 1 shows the rule in full over as many lines as needed; any other
                // value shows one line with a bullet prefix.
                if (ruleObj.displayType == 1) {
                    item.setMaxLines(Integer.MAX_VALUE);
                    item.setText(ruleObj.rule);
                } else {
                    item.setMaxLines(1);
                    item.setText("• " + ruleObj.rule);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = DimensionUtils.dpToPx(7);
                item.setLayoutParams(layoutParams);
                limitContainer.addView(item);
            }
        }
        // The layout animation is set here and played by scheduleLayoutAnimation in toggleUseLimit
        // each time the panel is toggled.
        limitLayout.setVisibility(GONE);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
            getContext(),R.anim.movie_coupon_use_limit_expand
        );
        limitContainer.setLayoutAnimation(controller);

        // An unusable coupon gets no listener and is made non-clickable, so its rules panel cannot
        // be opened.
        if (couponBean.showUseful) {
            useLimitLayout.setOnClickListener(new UseLimitClickListener(this));
        } else {
            useLimitLayout.setOnClickListener(null);
            useLimitLayout.setClickable(false);
        }

        // titlePrefixType 0 hides both labels, 1 shows titlePrefixDesc as text, and 2 loads
        // titlePrefixDesc as an image URL. Any other value leaves both labels as the previous bind
        // set them.
        if (couponBean.titlePrefixType == 0) {
            labelView.setVisibility(GONE);
            divineLabelView.setVisibility(GONE);
        } else if (couponBean.titlePrefixType == 1) {
            TradeViewUtils.setTextOrGone(labelView, couponBean.titlePrefixDesc);
            divineLabelView.setVisibility(GONE);
        } else if (couponBean.titlePrefixType == 2) {
            labelView.setVisibility(GONE);
            divineLabelView.setVisibility(VISIBLE);
            imageLoader.load(divineLabelView, couponBean.titlePrefixDesc);
        }

        // A non-empty stamp is loaded as an image resized to 55 by 47.
        if (TextUtils.isEmpty(couponBean.stamp)) {
            stateIcon.setVisibility(GONE);
        } else {
            stateIcon.setVisibility(VISIBLE);
            imageLoader.advanceLoad(stateIcon,ImageUrlUtils.getResizedUrl(couponBean.stamp, 55, 47),new RequestOptions.Builder().build());
        }
        // A new listener on each bind captures this coupon, position, extras and callback,
        // replacing the previous bind's listener.
        setOnClickListener(new CouponItemClickListener(this, extras, position, callback, couponBean));
    }

    /**
     * click_type is read before the flip, so it is 1 when a collapsed panel opens and 0 when an
     * open one closes. After the flip, the animation is scheduled and limitLayout follows the new
     * expandIcon state.
     */
    private void toggleUseLimit(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2415347)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2415347);
            return;
        }
        Map<String, Object> statisticMap = new HashMap<>();
        statisticMap.put("click_type",expandIcon.isSelected() ? 0 : 1);
        MovieStatistics.logClick(getContext(), "b_movie_0khqs34n_mc", statisticMap, getContext().getString(R.string.confirmOrder));
        expandIcon.setSelected(!expandIcon.isSelected());
        limitContainer.scheduleLayoutAnimation();
        limitLayout.setVisibility(expandIcon.isSelected() ? VISIBLE : GONE);
    }

    public final void stopCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7686836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7686836);
            return;
        }
        if (countDownView != null) {
            countDownView.cancelCountdown();
        }
    }

    /**
     * extras is written into, so the caller's map keeps the last click_type, which is 0 while the
     * rules are open and 1 otherwise. Logging is skipped when extras is null, but the callback
     * still receives the coupon.
     */
    private void onItemClick(Map extras, int position, Action1 callback, MovieCouponItemBean couponBean, final View v) {
        if (PatchProxy.isSupport(new Object[]{extras, position, callback, couponBean, v}, this, changeQuickRedirect, 8471810)) {
            PatchProxy.accessDispatch(new Object[]{extras, position, callback, couponBean, v}, this, changeQuickRedirect, 8471810);
            return;
        }

        if (extras != null) {
            extras.put("click_type", expandIcon.isSelected() ? 0 : 1);
            String bid;
            // position selects the statistics event id: 1 and 2 each have their own, and every
            // other value shares a third.
            if (position == 1) {
                bid = "b_movie_nklms4ml_mc";
            } else if (position == 2) {
                bid = "b_movie_9g70j7cc_mc";
            } else {
                bid = "b_movie_z0kgibrx_mc";
            }
            MovieStatistics.logClick(getContext(), bid, extras, getContext().getString(R.string.confirmOrder));
        }

        if (callback != null) {
            callback.call(couponBean);
        }
    }

    /**
     * Tries the discount unit, then RMB, then the empty unit. If none matches, valueView keeps the
     * text from the previous bind.
     */
    private void setPriceText(MovieCouponItemBean couponBean, TextView valueView) {

        if (PatchProxy.isSupport(new Object[]{couponBean, valueView}, this, changeQuickRedirect, 3480086)) {
            PatchProxy.accessDispatch(new Object[]{couponBean, valueView}, this, changeQuickRedirect, 3480086);
            return;
        }
        valueView.getPaint().setFakeBoldText(false);
        if (couponBean.isDiscountUnit()) {
            // One character is appended and shrunk to 11 dp, while everything before it is 28 dp;
            // for a codeValueDesc of 8.5, the first three characters are 28 dp and the fourth is
            // 11 dp.
            String discountString = couponBean.codeValueDesc + "折";
            SpannableString discountSpannable = new SpannableString(discountString);
            AbsoluteSizeSpan lastCharSpan = new AbsoluteSizeSpan(11, true);
            discountSpannable.setSpan(lastCharSpan,
                    discountSpannable.length() - 1,
                    discountSpannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan secondSpan = new AbsoluteSizeSpan(28, true);
            discountSpannable.setSpan(secondSpan,
                    0,
                    discountSpannable.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            valueView.setText(discountSpannable);
        } else if (couponBean.isRMBUnit()) {
            // The formatted resource string wraps codeValueDesc. Strings of five or more
            // characters are all 20 dp; shorter ones get their first character at 20 dp and the
            // rest at 28 dp, so a 3-character string is sized 20, 28, 28.
            String priceMoneyString = CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_symbol_yuan_1, new Object[]{couponBean.codeValueDesc});
            SpannableString moneySpannable = new SpannableString(priceMoneyString);

            if (moneySpannable.length() >= 5) {
                AbsoluteSizeSpan charSpan = new AbsoluteSizeSpan(20, true);
                moneySpannable.setSpan(charSpan,
                        0,
                        moneySpannable.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                AbsoluteSizeSpan firstSpan = new AbsoluteSizeSpan(20, true);
                moneySpannable.setSpan(firstSpan,
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan lastSpan = new AbsoluteSizeSpan(28, true);
                moneySpannable.setSpan(lastSpan,
                        1,
                        moneySpannable.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            valueView.setText(moneySpannable);
        } else if (couponBean.isEmptyUnit()) {
            // codeValueDesc is shown as-is at 20 dp throughout, with bold applied below.
            SpannableString emptySpannable = new SpannableString(couponBean.codeValueDesc);
            AbsoluteSizeSpan secondSpan = new AbsoluteSizeSpan(20, true);
            emptySpannable.setSpan(secondSpan,
                    0,
                    emptySpannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Set on the view's paint rather than in a span, and cleared at the start of each call.
            valueView.getPaint().setFakeBoldText(true);
            valueView.setText(emptySpannable);
        }

    }

    // Entry points for the click listener classes.
    public static void onUseLimitClick(MovieCouponItemView itemView, View view) {
        itemView.toggleUseLimit(view);
    }

    public static void dispatchItemClick(MovieCouponItemView itemView, Map extras, int position, Action1 callback,
        MovieCouponItemBean couponBean, View view) {
        itemView.onItemClick(extras, position, callback, couponBean, view);
    }
}
