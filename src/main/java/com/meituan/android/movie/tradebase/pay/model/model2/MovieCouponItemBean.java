/*
 * Describes one coupon with its code, source, batch, status, display texts, rules and end time,
 * plus an int code for its amount unit. The three unit checks compare amountUnitType with
 * EMPTY_UNIT, RMB_UNIT and DISCOUNT_UNIT, so at most one of them is true.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.coupon.view.EndTimeInfo;
import com.meituan.android.movie.tradebase.coupon.view.RulesInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCouponItemBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Code values for amountUnitType, each compared by one of the unit methods below.
     */
    public static final int RMB_UNIT = 1;
    public static final int DISCOUNT_UNIT = 2;
    public static final int EMPTY_UNIT = 0;
    public static final int TAG_MERCHANT = 1;
    /**
     * Only the values 0, 1 and 2 match a unit check; any other value makes isEmptyUnit, isRMBUnit
     * and isDiscountUnit all false.
     */
    public int amountUnitType;

    public static final int SHOW_USEFUL = 1;

    public int type;
    public String couponTag;

    public String unUsefulReason;
    public int status;

    public String title;

    public int source;
    public String code;
    public long batchId;
    public String stamp;
    public String codeValueDesc;
    public String activityCode;

    public EndTimeInfo endTimeInfo;

    public String priceLimitDesc;

    public int titlePrefixType;

    public String titlePrefixDesc;

    public boolean preCodeFlag;

    public String labelType;
    public boolean showUseful;

    public String couponTypeName;

    public long endTime;

    public int activityId;

    public List<RulesInfo> rules;
    public final static int CONVERT_ALL_COUPON = 2;

    public final static int DISCOUNT_COUPON = 4;

    public final static int FIXED_COUPON = 5;

    /**
     * True for the default 0, so an object whose amountUnitType was never set counts as an empty
     * unit.
     */
    public boolean isEmptyUnit() {
        return amountUnitType == EMPTY_UNIT;
    }

    public boolean isRMBUnit() {
        return amountUnitType == RMB_UNIT;
    }

    public boolean isDiscountUnit() {
        return amountUnitType == DISCOUNT_UNIT;
    }

}
