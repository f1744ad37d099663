/*
 * Serializable coupon record with public fields bound by name, plus three checks that compare
 * amountUnitType with the unit constants. The checks are the only behavior; every other field is
 * read and written directly.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.coupon.view.EndTimeInfo;
import com.meituan.android.movie.tradebase.coupon.view.RulesInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CouponItemInfo implements Serializable {
    /**
     * Values of amountUnitType. Any other value makes isDiscountUnit, isEmptyUnit and isRMBUnit
     * all return false.
     */
    public static final int DISCOUNT_UNIT = 2;
    public static final int EMPTY_UNIT = 0;
    public static final int RMB_UNIT = 1;
    /**
     * Being static, this field is not part of any instance's serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityCode;
    public int activityId;
    public String amountThreshold;
    public int amountUnitType;
    public long batchId;
    public long cinemaId;
    public long codeValue;
    public String codeValueDesc;
    public String codeValueDescV2;
    public double couponAmountValue;
    public String couponDetailUrl;
    public int couponIconType;
    public String couponIconUrl;
    public int couponSourceType;
    public String couponTag;
    public int couponType;
    public String couponTypeName;
    public String dimTypes;
    public long endTime;
    public String endTimeDesc;
    public EndTimeInfo endTimeInfo;
    public boolean expireSoon;
    public int index;

    /**
     * Gson fills jumperUrl from either the jumperUrl or the toUseUrl key and writes it back only
     * as jumperUrl; when both keys occur, the one read last wins.
     */
    @SerializedName(alternate = {"toUseUrl"}, value = "jumperUrl")
    public String jumperUrl;
    public int labelDisplayType;
    public String labelIconUrl;
    public String labelType;
    public int labelTypeValue;
    public double limitPrice;
    public String marketingImageUrl;
    public int maxDiscount;
    public String minUsedDesc;
    public double priceLimit;
    public String priceLimitDesc;
    public List<RulesInfo> rules;
    public String source;
    public String stampUrl;
    public int status;
    public String subType;
    public int tag;
    public String title;
    public int type;
    public int value;

    /**
     * The three checks compare against literals equal to the constants above, so changing a
     * constant alone does not change these methods.
     */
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
