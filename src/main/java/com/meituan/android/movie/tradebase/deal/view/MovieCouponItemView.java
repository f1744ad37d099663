/*
 * LinearLayout card that renders one MovieCouponItemBean. The constructor inflates the layout and
 * caches its child views, and bindCouponItem then fills those views for each bean. Binding also
 * builds one TextView per usage rule inside a collapsible container, styles the action button from
 * a state code and logs a view event. Taps on the use-limit row reach toggleLimitExpand through
 * CouponItemClickListener and the static onExpandClick bridge. setOnClickListener is redirected to
 * the action button only, and setMyCouponData restyles that button, so it must come after a
 * non-null bind. Each method first lets PatchProxy take over and skips its own body when it does.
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
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.coupon.view.CouponCountDownTextView;
import com.meituan.android.movie.tradebase.coupon.view.RulesInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class MovieCouponItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CouponCountDownTextView countDownText;
    public Context context;
    /**
     * Bean from the last non-null bind; setMyCouponData writes its status, so it must be set
     * first.
     */
    public MovieCouponItemBean couponItem;
    public TextView buttonText;
    public ImageLoader imageLoader;
    public ImageView labelImage;
    public TextView labelText;
    public LinearLayout limitContainer;
    public LinearLayout limitLayout;
    /**
     * Passed unchanged as the last argument of every MovieStatistics.logView call.
     */
    public String source;
    public TextView tagText;
    public TextView titleText;
    public TextView typeText;
    public LinearLayout useLimitLayout;
    /**
     * Its selected state doubles as the expanded flag for the rules list: selected means
     * limitLayout is shown.
     */
    public ImageView expandImage;
    public TextView valueText;
    public TextView valueDescText;

    public MovieCouponItemView(Context context2, String str) {
        super(context2);
        Object[] objArr = new Object[]{context2, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7056461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7056461);
            return;
        }
        this.context = context2;
        this.source = str;
        initViews();
    }

    /**
     * Must run before any bind, because bindCouponItem and setOnClickListener use the fields
     * assigned here; a layout lacking one of these ids leaves that field null.
     */
    private void initViews() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 11321475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 11321475);
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(this.context, ImageLoader.class);
        // Inflates with this view as the parent, so the card's children attach directly under this
        // LinearLayout.
        View.inflate(getContext(), R.layout.movie_home_card_coupon_item_coupon_item2, this);
        this.valueText = (TextView) findViewById(R.id.coupon_item_value);
        this.valueDescText = (TextView) findViewById(R.id.coupon_item_value_desc);
        this.typeText = (TextView) findViewById(R.id.coupon_item_type);
        this.tagText = (TextView) findViewById(R.id.coupon_item_tag);
        this.labelText = (TextView) findViewById(R.id.coupon_item_label);
        this.labelImage = (ImageView) findViewById(R.id.coupon_item_image_label);
        this.titleText = (TextView) findViewById(R.id.movie_title_text_view);
        this.countDownText = (CouponCountDownTextView) findViewById(R.id.movie_date_text_view);
        this.useLimitLayout = (LinearLayout) findViewById(R.id.use_limit_layout);
        this.expandImage = (ImageView) findViewById(R.id.use_limit_expand);
        this.buttonText = (TextView) findViewById(R.id.movie_button_text_view);
        this.limitLayout = (LinearLayout) findViewById(R.id.coupon_item_limit_layout);
        this.limitContainer = (LinearLayout) findViewById(R.id.coupon_item_limit_container);
    }

    /**
     * Fills the card from a bean. map gives a color string per coupon type, i picks the button
     * style (1 or 2), and j and j2 are logged as cinemaid and movie_id.
     */
    public final void bindCouponItem(MovieCouponItemBean movieCouponItemBean, Map<Integer, String> map, int i, long j, long j2) {
        Object[] objArr = {movieCouponItemBean, map, new Integer(i), new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7704937)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7704937);
        } else if (movieCouponItemBean == null) {
            // Only hides the view. A later non-null bind makes it visible again.
            setVisibility(View.GONE);
        } else {
            this.couponItem = movieCouponItemBean;
            setVisibility(View.VISIBLE);
            // Resets to collapsed because the same view can be rebound to another bean; together
            // with hiding limitLayout below, every bind starts closed.
            this.expandImage.setSelected(false);
            setPriceText(movieCouponItemBean, this.valueText);
            TradeViewUtils.setTextOrGone(this.valueDescText, movieCouponItemBean.priceLimitDesc);
            // map must hold a color string that Color.parseColor accepts for this type; a missing
            // key gives null, and parseColor then throws instead of setting a color.
            this.typeText.setTextColor(Color.parseColor(map.get(Integer.valueOf(movieCouponItemBean.type))));
            TradeViewUtils.setTextOrGone(this.typeText, movieCouponItemBean.couponTypeName);
            TradeViewUtils.setTextOrGone(this.tagText, movieCouponItemBean.couponTag);
            // Title prefix: 0 = none, 1 = text label, 2 = image label
            if (movieCouponItemBean.titlePrefixType == 0) {
                this.labelText.setVisibility(8);
                this.labelImage.setVisibility(8);
            } else if (movieCouponItemBean.titlePrefixType == 1) {
                TradeViewUtils.setTextOrGone(this.labelText, movieCouponItemBean.titlePrefixDesc);
                this.labelImage.setVisibility(8);
            } else if (movieCouponItemBean.titlePrefixType == 2 && !TextUtils.isEmpty(movieCouponItemBean.titlePrefixDesc)) {
                this.labelImage.setVisibility(View.VISIBLE);
                this.labelText.setVisibility(8);
                this.imageLoader.load(this.labelImage, ImageUrlUtils.getResizedUrl(movieCouponItemBean.titlePrefixDesc, 25, 13));
            } else {
                this.labelText.setVisibility(View.GONE);
                this.labelImage.setVisibility(View.GONE);
            }
            TradeViewUtils.setTextOrGone(this.titleText, movieCouponItemBean.title);
            // Without endTimeInfo the countdown is hidden.
            if (movieCouponItemBean.endTimeInfo != null) {
                this.countDownText.setVisibility(View.VISIBLE);
                this.countDownText.updateEndTime(true, movieCouponItemBean.endTime, movieCouponItemBean.endTimeInfo, 1);
            } else {
                this.countDownText.setVisibility(View.GONE);
            }
            // The use-limit row appears only when there is at least one rule to expand.
            if (movieCouponItemBean.rules == null || movieCouponItemBean.rules.isEmpty()) {
                this.useLimitLayout.setVisibility(View.GONE);
            } else {
                this.useLimitLayout.setVisibility(View.VISIBLE);
            }
            this.limitLayout.setVisibility(8);
            if (!(movieCouponItemBean.rules == null || movieCouponItemBean.rules.isEmpty())) {
                // Clearing first stops a rebind from stacking old rule rows. When there are no
                // rules the old rows remain, but the rows and their container both stay hidden.
                this.limitContainer.removeAllViews();
                for (RulesInfo next : movieCouponItemBean.rules) {
                    TextView textView = new TextView(this.context);
                    // displayType 1 shows the rule in full over as many lines as it needs; any
                    // other value gets a bullet and is cut to one line.
                    if (next.displayType == 1) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textView.setText(next.rule);
                    } else {
                        textView.setMaxLines(1);
                        textView.setText("• " + next.rule);
                    }
                    // Each row is gray, 11sp (setTextSize defaults to sp) and full width, with a
                    // 7dp bottom gap converted to pixels.
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setTextSize(11.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DimensionUtils.dpToPx(7.0f);
                    textView.setLayoutParams(layoutParams);
                    this.limitContainer.addView(textView);
                }
            }
            this.limitLayout.setVisibility(View.GONE);
            // The animation is attached to the container so that toggleLimitExpand can replay it
            // through scheduleLayoutAnimation each time the list opens or closes.
            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this.context, R.anim.movie_coupon_use_limit_expand);
            this.limitContainer.setLayoutAnimation(loadLayoutAnimation);
            this.useLimitLayout.setOnClickListener(new CouponItemClickListener(this));
            // i of 1 shows the "go claim" label (去领券) in white on the filled background, and i of
            // 2 shows the "go use" label (去使用) in red on a stroked outline. Any other i leaves the
            // button as the previous bind left it.
            if (i == 1) {
                this.buttonText.setText("去领券");
                this.buttonText.setTextColor(getResources().getColor(R.color.movie_color_ffffff));
                this.buttonText.setBackgroundResource(R.drawable.movie_home_card_coupon_button_background);
            }
            if (i == 2) {
                this.buttonText.setText("去使用");
                this.buttonText.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
                this.buttonText.setBackgroundResource(R.drawable.movie_shape_stroke_corner_12);
            }
            // A view event is logged on every non-null bind, so rebinding the same bean logs
            // again. The keys are cinemaid, coupon_id from batchId, status and movie_id.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("cinemaid", j);
            hashMap.put("coupon_id", movieCouponItemBean.batchId);
            hashMap.put("status", movieCouponItemBean.status);
            hashMap.put("movie_id", j2);
            MovieStatistics.logView(this.context, "b_movie_a96g4k4s_mv", hashMap, this.source);
        }
    }

    /**
     * Flips the arrow's selected state, then shows limitLayout if it is now selected and hides it
     * otherwise. The layout animation is scheduled before the visibility change, so it runs on the
     * rows during the next layout pass.
     */
    private void toggleLimitExpand(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8500916)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8500916);
            return;
        }
        ImageView imageView = this.expandImage;
        imageView.setSelected(!imageView.isSelected());
        this.limitContainer.scheduleLayoutAnimation();
        this.limitLayout.setVisibility(this.expandImage.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes the listener to the action button only, so taps elsewhere on the card, such as on the
     * use-limit row, do not trigger it.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect2, 8446153)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect2, 8446153);
        } else {
            this.buttonText.setOnClickListener(onClickListener);
        }
    }

    /**
     * Builds the large value text. Discount coupons (type 4) get a 28dp number followed by an 11dp
     * 折; other coupons get a formatted amount whose size depends on its length.
     */
    private void setPriceText(MovieCouponItemBean movieCouponItemBean, TextView textView) {
        Object[] objArr = {movieCouponItemBean, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7533102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7533102);
            return;
        }
        SpannableString spannableString = null;
        // Type 4 is a discount coupon, shown as "<value>折"; others as a currency amount
        if (movieCouponItemBean.type == 4) {
            String str = movieCouponItemBean.codeValueDesc + "折";
            spannableString = new SpannableString(str);
            // Example: codeValueDesc 8.5 gives 8.5折; the span 3..4 makes 折 11dp and the span 0..3
            // makes 8.5 28dp.
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(28, true), 0, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // The amount text comes from the movie_symbol_yuan_1 string resource, formatted with
            // codeValueDesc through CopyWriterHelper.
            String formattedString = CopyWriterHelper.getInstance(this.context).getFormattedString(R.string.movie_symbol_yuan_1, new Object[]{movieCouponItemBean.codeValueDesc});
            spannableString = new SpannableString(formattedString);
            // Text of five or more characters is 20dp throughout; shorter text keeps its first
            // character at 20dp and the rest at 28dp. Example: a 3-character result gets 0..1 at
            // 20dp and 1..3 at 28dp, while a 6-character result is 20dp throughout.
            if (spannableString.length() >= 5) {
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(28, true), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Sets the bound bean's status to 1, which the next bind logs, and gives the button the same
     * use style as i of 2. couponItem must already be set by a non-null bindCouponItem, or the
     * status write throws NullPointerException.
     */
    public final void setMyCouponData(MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] objArr = {movieDealCouponDrawInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9504669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9504669);
            return;
        }
        this.couponItem.status = 1;
        this.buttonText.setText("去使用");
        this.buttonText.setTextColor(getResources().getColor(R.color.movie_color_f03d37));
        this.buttonText.setBackgroundResource(R.drawable.movie_shape_stroke_corner_12);
    }

    /**
     * Static bridge through which CouponItemClickListener reaches the private toggleLimitExpand.
     */
    public static void onExpandClick(MovieCouponItemView movieCouponItemView, View view) {
        movieCouponItemView.toggleLimitExpand(view);
    }
}
