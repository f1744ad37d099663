/*
 * Binds one coupon row: the constructor looks up the row's child views through initView and keeps
 * the item's Context, and setData fills them from a MovieCouponModel. The coupon kind decides the
 * price text, the label under it and the left background, and setNotConvertCouponPriceText builds
 * the size-styled price for every kind except convert-all. Every method here first asks PatchProxy
 * about changeQuickRedirect and, when it answers yes, dispatches there and skips its own body.
 */
package com.meituan.android.movie.tradebase.coupon.view;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class MovieCouponViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout couponBac;
    public TextView priceValueTv;
    public TextView priceDescTv;
    public TextView titleTv;
    public TextView limitDescTv;
    public TextView validDescTv;
    public ImageView checkedIv;
    public View tagIv;
    /**
     * Assigned after initView in the constructor, so initView must not use it; setData reads
     * strings, colors and drawables through it.
     */
    public Context context;

    public MovieCouponViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "7439c54f128951829fa809b2a3735638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "7439c54f128951829fa809b2a3735638");
        } else {
            initView();
            context = itemView.getContext();
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de39c50a1ba1e3a8bbdf38d19f23000d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de39c50a1ba1e3a8bbdf38d19f23000d");
            return;
        }
        // setData uses each of these fields without null checks, so the inflated row layout must
        // contain every one of these ids.
        checkedIv = itemView.findViewById(R.id.checked_view);
        priceValueTv = itemView.findViewById(R.id.value);
        priceDescTv = itemView.findViewById(R.id.price_desc);
        titleTv = itemView.findViewById(R.id.title);
        limitDescTv = itemView.findViewById(R.id.limitDesc);
        validDescTv = itemView.findViewById(R.id.valid_date_desc);
        tagIv = itemView.findViewById(R.id.tag);
        couponBac = itemView.findViewById(R.id.coupon_bac);
    }

    public void setData(final MovieCouponModel model, final boolean chosen) {
        if (PatchProxy.isSupport(new Object[]{model, new Byte(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4a22fb3d752a15c444727b979b1faeab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model, new Byte(chosen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4a22fb3d752a15c444727b979b1faeab");
            return;
        }
        // A null model hides the row and returns before any view is touched; the
        // setVisibility(VISIBLE) at the end brings a recycled row back once a real model is bound.
        if (model == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        checkedIv.setSelected(chosen);
        // The checks run in order, so a model matching several kinds shows as the first one:
        // convert-all, then discount, then fixed-price, with the rest getting the cash background.
        if (model.isConvertAllCoupon()) {
            // Convert-all rows show a fixed copywriter string at 22sp instead of a number, with
            // subType in the label below.
            priceValueTv.setText(CopyWriterManager.getInstance(context).getString(R.string.movie_convert_all_coupon));
            priceValueTv.setTextSize(22);
            TradeViewUtils.setTextOrGone(priceDescTv, model.subType);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_convertall));

        } else if (model.isDiscountCoupon()) {
            setNotConvertCouponPriceText(model);
            // The label is forced visible because a recycled holder may have hidden it in the cash
            // branch.
            priceDescTv.setText("折扣券");
            priceDescTv.setVisibility(View.VISIBLE);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_discount));

        } else if (model.isFixedPriceCoupon()) {
            setNotConvertCouponPriceText(model);
            priceDescTv.setText("换购券");
            priceDescTv.setVisibility(View.VISIBLE);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_fixedprice));
        } else {
            setNotConvertCouponPriceText(model);
            priceDescTv.setVisibility(View.GONE);
            // The minimum-spend label is built only when minMoney is positive; at 0 or below the
            // empty string goes to setTextOrGone.
            String limitDesc = "";
            if (model.minMoney > 0) {
                limitDesc = String.format("满%s元使用", NumberUtils.formatDouble(model.minMoney));
            }
            TradeViewUtils.setTextOrGone(priceDescTv, limitDesc);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_cash));
        }
        titleTv.setText(model.title);
        tagIv.setVisibility(model.isShowTag() ? View.VISIBLE : View.GONE);
        limitDescTv.setText(model.limitDesc);
        // Usable coupons show useTimeLimit in movie_color_f03d37 when useTimeLimitHighlight is
        // set, else movie_color_999999; unusable ones show unUsefulReason in movie_color_999999.
        if (model.isShowUseful()) {
            validDescTv.setTextColor(model.useTimeLimitHighlight ? context.getResources().getColor(R.color.movie_color_f03d37) : context.getResources().getColor(R.color.movie_color_999999));
            validDescTv.setText(model.useTimeLimit);
        } else {
            validDescTv.setTextColor(context.getResources().getColor(R.color.movie_color_999999));
            validDescTv.setText(model.unUsefulReason);
        }
        // Only these three views follow usability through their enabled state; the checkmark uses
        // its selected state instead.
        for (View tempView : Arrays.asList(titleTv, tagIv, couponBac)) {
            tempView.setEnabled(model.isShowUseful());
        }
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the price as a SpannableString; the true argument to AbsoluteSizeSpan makes each size
     * dip rather than pixels.
     */
    private void setNotConvertCouponPriceText(MovieCouponModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "50dfd16a85e0f40d94141ccad5c226c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "50dfd16a85e0f40d94141ccad5c226c4");
            return;
        }
        SpannableString priceValueSpannableString;
        if (model.isDiscountCoupon()) {
            String converValue = NumberUtils.formatDouble(model.value) + "折";
            priceValueSpannableString = new SpannableString(converValue);
            // The last character, the appended unit, is 12dp and everything before it 30dp; if
            // formatDouble gives "8.5", the text has four characters, 0-3 at 30dp and 3-4 at 12dp.
            priceValueSpannableString.setSpan(new AbsoluteSizeSpan(12, true), priceValueSpannableString.length() - 1, priceValueSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceValueSpannableString.setSpan(new AbsoluteSizeSpan(30, true), 0, priceValueSpannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String converValue = NumberUtils.formatDouble(model.value);
            converValue = CopyWriterManager.getInstance(context).format(R.string.movie_symbol_yuan_1, new Object[]{converValue});
            priceValueSpannableString = new SpannableString(converValue);
            // The first character of the formatted template text gets 20dp, and the rest shrinks
            // as the text grows: a length of 4 or more gives 25dp, exactly 3 gives 35dp, and less
            // gives 45dp; one leading character plus "20" gets 35dp for "20", plus "100" gets
            // 25dp.
            priceValueSpannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (priceValueSpannableString.length() >= 4) {
                priceValueSpannableString.setSpan(new AbsoluteSizeSpan(25, true), 1, priceValueSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (priceValueSpannableString.length() >= 3) {
                priceValueSpannableString.setSpan(new AbsoluteSizeSpan(35, true), 1, priceValueSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                priceValueSpannableString.setSpan(new AbsoluteSizeSpan(45, true), 1, priceValueSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        priceValueTv.setText(priceValueSpannableString);
    }
}
