/*
 * Renders one coupon row. It inflates its layout and fills the value, type, tag, label, title and
 * countdown from a CouponItemInfo, builds a collapsible list of rule lines, styles the action
 * button for claiming or using, and logs a view event on each bind. Each method first asks
 * PatchProxy whether a patch is registered for it; if so, the call goes to accessDispatch and the
 * method's own body is skipped. bindCoupon stores the coupon in couponInfo, and setMyCouponData
 * later changes that object's status and restyles the button, so it needs an earlier bind with
 * non-null info. The expand icon's selected state and the rule layout's visibility are reset on
 * every bind and flipped together by toggleRules.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.coupon.view.CouponCountDownTextView;
import com.meituan.android.movie.tradebase.coupon.view.RulesInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CouponItemView extends LinearLayout {
    /**
     * Static hook checked at the top of every method here; when PatchProxy.isSupport accepts it,
     * the method body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView actionButton;
    public CouponCountDownTextView countDownText;
    /**
     * Last coupon passed to bindCoupon; setMyCouponData writes its status.
     */
    public CouponItemInfo couponInfo;
    public Context context;
    public LinearLayout limitContainer;
    public LinearLayout limitLayout;
    public TextView labelText;
    /**
     * Source label given at construction and sent with every view event logged by bindCoupon.
     */
    public String sourceTag;
    public TextView tagText;
    public TextView titleText;
    public TextView typeText;
    public TextView valueDescText;
    public TextView valueText;
    public LinearLayout useLimitLayout;
    public ImageView expandIcon;

    public CouponItemView(Context context, String sourceTag) {
        super(context);
        Object[] objArr = {context, sourceTag};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2196895)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2196895);
            return;
        }
        this.context = context;
        this.sourceTag = sourceTag;
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13287441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13287441);
            return;
        }
        // Inflating with this as root adds the layout's children to this view, which is why the
        // findViewById calls below can find them. findViewById gives null for any id the layout
        // lacks.
        inflate(getContext(), R.layout.movie_home_card_coupon_item_coupon_item, this);
        this.valueText = (TextView) findViewById(R.id.coupon_item_value);
        this.valueDescText = (TextView) findViewById(R.id.coupon_item_value_desc);
        this.typeText = (TextView) findViewById(R.id.coupon_item_type);
        this.tagText = (TextView) findViewById(R.id.coupon_item_tag);
        this.labelText = (TextView) findViewById(R.id.coupon_item_label);
        this.titleText = (TextView) findViewById(R.id.movie_title_text_view);
        this.countDownText = (CouponCountDownTextView) findViewById(R.id.movie_date_text_view);
        this.useLimitLayout = (LinearLayout) findViewById(R.id.use_limit_layout);
        this.expandIcon = (ImageView) findViewById(R.id.use_limit_expand);
        this.actionButton = (TextView) findViewById(R.id.movie_button_text_view);
        this.limitLayout = (LinearLayout) findViewById(R.id.coupon_item_limit_layout);
        this.limitContainer = (LinearLayout) findViewById(R.id.coupon_item_limit_container);
    }

    /**
     * The expand icon's selected flag is the only record of whether the rules are open; bindCoupon
     * sets it back to false.
     */
    void toggleRules(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3384182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3384182);
            return;
        }
        boolean z = !this.expandIcon.isSelected();
        this.expandIcon.setSelected(z);
        // Scheduling first lets the layout animation that bindCoupon installed play on the rule
        // rows at the next layout pass, for opening and closing alike.
        this.limitContainer.scheduleLayoutAnimation();
        this.limitLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Null info hides the whole row, and a later non-null bind shows it again. map goes from
     * couponType to a color string and must be non-null. i picks the button style: 1 for claim, 2
     * for use; any other value leaves the previous style.
     */
    public final void bindCoupon(CouponItemInfo couponItemInfo, Map<Integer, String> map, int i) {
        Object[] objArr = {couponItemInfo, map, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6499108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6499108);
        } else if (couponItemInfo == null) {
            setVisibility(View.GONE);
        } else {
            this.couponInfo = couponItemInfo;
            setVisibility(View.VISIBLE);
            this.expandIcon.setSelected(false);
            setValueText(couponItemInfo, this.valueText);
            TradeViewUtils.setTextOrGone(this.valueDescText, couponItemInfo.amountThreshold);
            // map.get gives null for a coupon type with no entry, and isEmpty treats null and ""
            // the same, so in both cases the type text keeps its previous color. For example, with
            // map {4: "#FF6200"} and couponType 4, the text turns that color. A string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (!TextUtils.isEmpty(map.get(Integer.valueOf(couponItemInfo.couponType)))) {
                this.typeText.setTextColor(Color.parseColor(map.get(Integer.valueOf(couponItemInfo.couponType))));
            }
            TradeViewUtils.setTextOrGone(this.typeText, couponItemInfo.couponTypeName);
            TradeViewUtils.setTextOrGone(this.tagText, couponItemInfo.couponTag);
            TradeViewUtils.setTextOrGone(this.labelText, couponItemInfo.labelType);
            TradeViewUtils.setTextOrGone(this.titleText, couponItemInfo.title);
            // Without endTimeInfo the countdown is hidden.
            if (couponItemInfo.endTimeInfo != null) {
                this.countDownText.setVisibility(View.VISIBLE);
                this.countDownText.updateEndTime(true, couponItemInfo.endTime, couponItemInfo.endTimeInfo, 1);
            } else {
                this.countDownText.setVisibility(View.GONE);
            }
            // With no rules, the tappable use-limit entry is hidden, so the rule list cannot be
            // opened.
            if (couponItemInfo.rules == null || couponItemInfo.rules.size() <= 0) {
                this.useLimitLayout.setVisibility(View.GONE);
            } else {
                this.useLimitLayout.setVisibility(View.VISIBLE);
            }
            // Collapsing here matches the icon reset above, so a reused row always starts closed.
            this.limitLayout.setVisibility(View.GONE);
            if (couponItemInfo.rules != null && couponItemInfo.rules.size() > 0) {
                // Clearing first keeps rows from an earlier bind from piling up under the new
                // coupon's rules.
                this.limitContainer.removeAllViews();
                for (RulesInfo rulesInfo : couponItemInfo.rules) {
                    TextView textView = new TextView(this.context);
                    // displayType 1 shows the rule in full over as many lines as it needs. Any
                    // other value adds a bullet and cuts the rule to one line.
                    if (rulesInfo.displayType == 1) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textView.setText(rulesInfo.rule);
                    } else {
                        textView.setMaxLines(1);
                        textView.setText("• " + rulesInfo.rule);
                    }
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setTextSize(11.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 7dp gap goes below each rule row, including the last one.
                    layoutParams.bottomMargin = DimensionUtils.dpToPx(7.0f);
                    textView.setLayoutParams(layoutParams);
                    this.limitContainer.addView(textView);
                }
            }
            this.limitLayout.setVisibility(View.GONE);
            // The animation is loaded again on each bind and only plays when toggleRules schedules
            // it.
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.context, R.anim.movie_coupon_use_limit_expand);
            this.limitContainer.setLayoutAnimation(controller);
            // Each bind sets a new listener, which replaces the one set by the previous bind.
            this.useLimitLayout.setOnClickListener(new CouponDealClickListener(this));
            if (i == 1) {
                this.actionButton.setText("去领券");
                this.actionButton.setTextColor(getResources().getColor(R.color.movie_color_ffffff));
                this.actionButton.setBackgroundResource(R.drawable.movie_home_card_coupon_button_background);
            }
            if (i == 2) {
                this.actionButton.setText("去使用");
                this.actionButton.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
                this.actionButton.setBackgroundResource(R.drawable.movie_shape_stroke_corner_12);
            }
            // Logged on every non-null bind, so binding the same coupon twice reports the view
            // twice, each time with its current status.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("cinemaid", couponItemInfo.cinemaId);
            hashMap.put("coupon_id", couponItemInfo.batchId);
            hashMap.put("status", Integer.valueOf(couponItemInfo.status));
            MovieStatistics.logView(this.context, "b_movie_a96g4k4s_mv", hashMap, this.sourceTag);
        }
    }

    /**
     * Clicks go to the action button only, so taps on the rest of the row never reach a listener
     * set through this method.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4961377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4961377);
        } else {
            this.actionButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Type 4 gets a "折" suffix after the value. Other types go through the movie_symbol_yuan_1
     * format string. AbsoluteSizeSpan's true flag means the sizes are in dip.
     */
    private void setValueText(CouponItemInfo couponItemInfo, TextView textView) {
        SpannableString spannableString;
        Object[] objArr = {couponItemInfo, textView};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4276686)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4276686);
            return;
        }
        if (couponItemInfo.couponType == 4) {
            SpannableString spannableString2 = new SpannableString(couponItemInfo.codeValueDesc + "折");
            // For example, codeValueDesc "8.5" gives "8.5折" (4 chars): char 3 gets 11dip and chars
            // 0–2 get 28dip.
            spannableString2.setSpan(new AbsoluteSizeSpan(11, true), spannableString2.length() - 1, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(28, true), 0, spannableString2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString = spannableString2;
        } else {
            SpannableString spannableString3 = new SpannableString(CopyWriterHelper.getInstance(this.context).getFormattedString(R.string.movie_symbol_yuan_1, couponItemInfo.codeValueDesc));
            // Long results are shrunk so they fit. A 6-char result is set entirely at 20dip, while
            // a 3-char result gets 20dip on char 0 and 28dip on chars 1–2.
            if (spannableString3.length() >= 5) {
                spannableString3.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString = spannableString3;
            } else {
                spannableString3.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString3.setSpan(new AbsoluteSizeSpan(28, true), 1, spannableString3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString = spannableString3;
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Turns the button into the use style, the same one bindCoupon uses for mode 2, and marks the
     * bound coupon with status 1. The argument is not read.
     */
    public final void setMyCouponData(MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] objArr = {movieDealCouponDrawInfo};
        ChangeQuickRedirect changeQuickRedirect = CouponItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2045254)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2045254);
            return;
        }
        this.couponInfo.status = 1;
        this.actionButton.setText("去使用");
        this.actionButton.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
        this.actionButton.setBackgroundResource(R.drawable.movie_shape_stroke_corner_12);
    }

    // Called by the use-limit click listener to expand or collapse the rules.
    public static void handleUseLimitClick(CouponItemView itemView, View view) {
        itemView.toggleRules(view);
    }
}
