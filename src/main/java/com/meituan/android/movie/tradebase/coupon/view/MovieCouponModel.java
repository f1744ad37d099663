/*
 * Serializable coupon record with public fields and predicate methods that turn its coded int
 * fields into booleans. The predicates compare type, tag, amountUnitType and showUseful against
 * the constants declared here, some by name and some by the same literal value.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCouponModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * isShowUseful compares showUseful with the literal 1, which equals this value.
     */
    public static final int SHOW_USEFUL = 1;
    /**
     * amountUnitType codes read by isEmptyUnit, isRMBUnit and isDiscountUnit; any value outside 0
     * to 2 makes all three false.
     */
    public static final int EMPTY_UNIT = 0;
    public static final int RMB_UNIT = 1;
    public static final int DISCOUNT_UNIT = 2;
    /**
     * isDiscountCoupon compares type with 4 and isFixedPriceCoupon with 5.
     */
    public static final int DISCOUNT_COUPON = 4;
    public static final int FIXED_COUPON = 5;
    public static final int TAG_MERCHANT = 1;
    public static final int CONVERT_ALL_COUPON = 2;
    public String code;
    public int batchId;
    public String codeValueDesc;
    public String codeValueDescV2;
    /**
     * endTimeInfo and endTime have the types CouponCountDownTextView.updateEndTime takes, whose
     * separate endTimeUnit argument says whether endTime is milliseconds or seconds.
     */
    public EndTimeInfo endTimeInfo;
    public String title;
    public double minMoney;
    public List<RulesInfo> rules;
    public String couponTypeName;
    public String couponTag;
    public int amountUnitType;
    public boolean preCodeFlag;
    public boolean useTimeLimitHighlight;
    /**
     * Since tag holds one value at a time, isShowTag and isConvertAllCoupon are never both true.
     */
    public int tag;
    public String unUsefulReason;
    public String leftDesc;
    public long endTime;
    public String subType;
    public double value;
    public int type;
    public int labelDisplayType;
    public String labelIconUrl;
    public String labelType;
    public String limitDesc;
    public String priceLimitDesc;
    public String useTimeLimit;
    public int source;
    public String stamp;
    public int showUseful;

    public boolean isShowUseful() {
        return this.showUseful == 1;
    }

    public boolean isDiscountCoupon() {
        return this.type == 4;
    }

    public boolean isFixedPriceCoupon() {
        return this.type == FIXED_COUPON;
    }

    /**
     * tag carries TAG_MERCHANT or CONVERT_ALL_COUPON.
     */
    public boolean isConvertAllCoupon() {
        return this.tag == CONVERT_ALL_COUPON;
    }

    public boolean isShowTag() {
        return this.tag == TAG_MERCHANT;
    }

    public boolean isDiscountUnit() {
        return this.amountUnitType == 2;
    }

    public boolean isEmptyUnit() {
        return this.amountUnitType == 0;
    }

    public boolean isRMBUnit() {
        return this.amountUnitType == 1;
    }
}
