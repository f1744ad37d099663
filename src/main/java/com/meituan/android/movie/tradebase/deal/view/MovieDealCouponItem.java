/*
 * Renders one coupon row: setData picks between a not-yet-claimed and an already-held coupon by
 * the CouponItemInfo status. It then fills the price, title, expiry and minimum-use texts and
 * styles the action button for that state. initViews runs from the constructor and finds the views
 * that every later method writes to. setMyCouponData later switches an unclaimed row to the held
 * look in place, and a click listener set on the row is handed to the action button. Each method
 * first checks PatchProxy with changeQuickRedirect; when that reports support, the call goes to
 * accessDispatch instead of the method's own body.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MovieDealCouponItem extends LinearLayout {
    private static final String ITEM_FREE_EXCHANGE = "通兑券";
    private static final String ITEM_GO_TO_REVENUE = "去使用";
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView gotoButton;
    public TextView priceText;
    public TextView smallTypeText;
    public TextView timeText;
    public TextView titleText;
    public TextView yuanIcon;
    public DecimalFormat decimalFormat;
    /**
     * Set by the unclaimed branch of setData; setMyCouponData reads and changes it, so an
     * unclaimed bind must come before that call.
     */
    public CouponItemInfo unclaimedInfo;
    /**
     * Set by the held branch of setData; a later unclaimed bind does not clear it.
     */
    public CouponItemInfo myCouponInfo;

    public MovieDealCouponItem(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch check reports support, the dispatched call runs instead and initViews is
        // not called here, so the view fields stay unset.
        if (!PatchProxy.isSupport(objArr, this, redirect, false, "efb10b81a0b547622ced32c040264189", 4611686018427387904L)) {
            initViews();
        } else {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "efb10b81a0b547622ced32c040264189");
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, redirect, false, "05a44ceb60112726cf645d922dfa4c0e", 4611686018427387904L)) {
            // Inflates with this view as parent, so the findViewById lookups below search the
            // inflated layout.
            inflate(getContext(), R.layout.movie_deal_coupon_item, this);
            this.priceText = (TextView) findViewById(R.id.tv_price_number);
            this.titleText = (TextView) findViewById(R.id.tv_coupon_title);
            this.timeText = (TextView) findViewById(R.id.tv_coupon_time);
            this.gotoButton = (TextView) findViewById(R.id.btn_goto);
            this.smallTypeText = (TextView) findViewById(R.id.tv_deal_small_type);
            this.yuanIcon = (TextView) findViewById(R.id.tv_yuan_icon);
            // Always yields two fraction digits, which formatPrice then trims; see the example
            // there.
            this.decimalFormat = new DecimalFormat("#.00");
            return;
        }
        PatchProxy.accessDispatch(objArr, this, redirect, false, "05a44ceb60112726cf645d922dfa4c0e");
    }

    public void setData(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3f6d07d514084ba54e79bb234c3e8e86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3f6d07d514084ba54e79bb234c3e8e86");
        } else if (obj == null) {
            setVisibility(View.GONE);
        } else {
            // Any status other than 1 or 2 counts as unclaimed; the second check covers exactly 1
            // and 2, so a CouponItemInfo enters only one branch.
            if (obj instanceof CouponItemInfo && ((CouponItemInfo) obj).status != 1 && ((CouponItemInfo) obj).status != 2) {
                this.unclaimedInfo = (CouponItemInfo) obj;
                // couponType 1 shows an amount with the yuan icon, and 2 shows the
                // ITEM_FREE_EXCHANGE label with the icon hidden. Any other type leaves the price
                // text, its size and the icon as an earlier bind set them.
                if (this.unclaimedInfo.couponType == 1) {
                    this.yuanIcon.setVisibility(View.VISIBLE);
                    String amountText = Double.toString(this.unclaimedInfo.couponAmountValue / 100.0d);
                    // couponAmountValue is in cents, so a value of 1250 is shown as 12.5.
                    String formattedPrice = formatPrice(this.unclaimedInfo.couponAmountValue);
                    if (amountText.length() > 2) {
                        this.priceText.setTextSize(19.5f);
                    } else {
                        this.priceText.setTextSize(28.0f);
                    }
                    this.priceText.setText(formattedPrice);
                } else if (this.unclaimedInfo.couponType == 2) {
                    this.yuanIcon.setVisibility(View.GONE);
                    this.priceText.setText(ITEM_FREE_EXCHANGE);
                    this.priceText.setTextSize(19.0f);
                }
                this.titleText.setText(this.unclaimedInfo.title);
                this.timeText.setText(this.unclaimedInfo.endTimeDesc);
                // Both cases set a colour, so a reused row never keeps the orange of an earlier
                // coupon that was about to expire.
                if (this.unclaimedInfo.expireSoon) {
                    this.timeText.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
                } else {
                    this.timeText.setTextColor(getResources().getColor(R.color.movie_color_999999));
                }
                this.smallTypeText.setText(this.unclaimedInfo.minUsedDesc);
                // The unclaimed state uses a filled background with white text, unlike the
                // stroked, orange style of held coupons.
                this.gotoButton.setText("立即领取");
                this.gotoButton.setTextColor(getResources().getColor(R.color.movie_color_ffffff));
                this.gotoButton.setBackgroundResource(R.drawable.movie_deal_coupon_button_background);
            }
            if (obj instanceof CouponItemInfo && (((CouponItemInfo) obj).status == 1 || ((CouponItemInfo) obj).status == 2)) {
                this.myCouponInfo = (CouponItemInfo) obj;
                if (this.myCouponInfo.couponType == 1) {
                    this.yuanIcon.setVisibility(View.VISIBLE);
                    String amountText = Double.toString(this.myCouponInfo.couponAmountValue / 100.0d);
                    String formattedPrice = formatPrice(this.myCouponInfo.couponAmountValue);
                    if (amountText.length() > 2) {
                        this.priceText.setTextSize(19.5f);
                    } else {
                        this.priceText.setTextSize(28.0f);
                    }
                    this.priceText.setText(formattedPrice);
                } else if (this.myCouponInfo.couponType == 2) {
                    this.yuanIcon.setVisibility(View.GONE);
                    this.priceText.setText(ITEM_FREE_EXCHANGE);
                    this.priceText.setTextSize(19.0f);
                }
                this.titleText.setText(this.myCouponInfo.title);
                this.timeText.setText(this.myCouponInfo.endTimeDesc);
                if (this.myCouponInfo.expireSoon) {
                    this.timeText.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
                } else {
                    this.timeText.setTextColor(getResources().getColor(R.color.movie_color_999999));
                }
                this.smallTypeText.setText(this.myCouponInfo.minUsedDesc);
                // Held coupons share every field mapping with the unclaimed branch and differ only
                // in the button text, its orange colour and the stroked background.
                this.gotoButton.setText(ITEM_GO_TO_REVENUE);
                this.gotoButton.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
                this.gotoButton.setBackgroundResource(R.drawable.movie_deal_coupon_button_background_stroke);
            }
        }
    }

    // Converts an amount in cents to yuan without trailing zeros
    private String formatPrice(double amount) {
        Object[] objArr = {Double.valueOf(amount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Example: 1250 becomes 12.5, is formatted as "12.50", and stripTrailingZeros leaves 12.5.
        // For 1000, "10.00" strips to 1E+1, which toPlainString prints as "10".
        return PatchProxy.isSupport(objArr, this, redirect, false, "128d699efa77bd8b7fbaeb2da8796add", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "128d699efa77bd8b7fbaeb2da8796add") : new BigDecimal(this.decimalFormat.format(amount / 100.0d)).stripTrailingZeros().toPlainString();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "65033b66b41f31512eb75a25f024ec8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "65033b66b41f31512eb75a25f024ec8d");
        } else {
            // Only the action button gets the listener, because super.setOnClickListener is not
            // called, so taps elsewhere on the row do not reach it.
            this.gotoButton.setOnClickListener(onClickListener);
        }
    }

    public void setMyCouponData(MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] objArr = {movieDealCouponDrawInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a1fca109b76a7f83bec9e7ccce962507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a1fca109b76a7f83bec9e7ccce962507");
            return;
        }
        // Requires an earlier setData with an unclaimed coupon, so that unclaimedInfo is set, and
        // a non-empty couponList, whose first entry supplies the new expiry text.
        this.unclaimedInfo.endTimeDesc = movieDealCouponDrawInfo.couponList.get(0).expireTimeDesc;
        // Writes status 1 into the bound CouponItemInfo itself, so binding the same object again
        // takes the held branch of setData. Price and title views are left unchanged.
        this.unclaimedInfo.status = 1;
        this.gotoButton.setText(ITEM_GO_TO_REVENUE);
        this.timeText.setText(movieDealCouponDrawInfo.couponList.get(0).expireTimeDesc);
        this.gotoButton.setTextColor(getResources().getColor(R.color.movie_color_ff9900));
        this.gotoButton.setBackgroundResource(R.drawable.movie_deal_coupon_button_background_stroke);
    }
}
