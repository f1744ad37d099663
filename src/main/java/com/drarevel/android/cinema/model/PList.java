/*
 * Describes one showing in a schedule, mapped from JSON with short keys renamed through
 * SerializedName, and answers display and purchase questions about it. The instance predicates
 * read enterShowSeat and ticketStatus and delegate to static versions that take the raw code, so a
 * caller holding only an int gets the same rules. Text predicates treat null and empty strings
 * alike through TextUtils.isEmpty. isHigh combines hasTag and hasThree, and getVipPrice joins the
 * price with its suffix. Each non-trivial method first checks the static changeQuickRedirect hook
 * and returns the PatchProxy-dispatched result when it reports support.
 */
package com.drarevel.android.cinema.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class PList implements Serializable {
    /**
     * Status codes are plain ints compared against ticketStatus; in this class only 2, 3 and 4
     * change any result.
     */
    public static final int TICKET_STATUS_FULL = 1;
    public static final int TICKET_STATUS_NORMAL = 0;
    public static final int TICKET_STATUS_PAUSED = 3;
    public static final int TICKET_STATUS_PREFERENTIAL = 5;
    public static final int TICKET_STATUS_STOPPED = 2;
    public static final int TICKET_STATUS_UNSUPPORTED = 4;
    /**
     * Values for enterShowSeat; only 1 lets allowsSelection return true.
     */
    public static final int TYPE_ALLOW_ENTER_SHOW_SEAT = 1;
    public static final int TYPE_DISALLOW_ENTER_SHOW_SEAT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("dt")
    public String date;
    public int enterShowSeat;
    public String extraDesc;
    /**
     * The New label fields, together with sellPr, are what hasThree counts. The older vipPriceName
     * and extraDesc feed hasVipPrice and hasExtraDesc instead.
     */
    public String extraDescNew;
    public String forbiddenTip;
    public boolean hallTypeHighLight;
    @SerializedName("lang")
    public String language;
    public String preShowTag;
    public String preTag;
    public int reservedMin;
    public String sellPr;
    public String sellPrSuffix;
    public String seqNo;
    public String showTag;
    public boolean showTypeHighLight;
    public int ticketStatus;
    @SerializedName("th")
    public String hallName;
    @SerializedName("tm")
    public String time;
    @SerializedName("tp")
    public String type;
    public String vipPrice;
    public String vipPriceName;
    public String vipPriceNameNew;
    public String vipPriceSuffix;
    public String zeroFlag;

    public boolean allowsSelection() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Example: enterShowSeat 1 gives true. 0 or any other value, including the default 0 when
        // the key is missing from the JSON, gives false.
        return (PatchProxy.isSupport(params, this, redirect, false, "d5f0b93612fc63170646b274c47bbe24", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "d5f0b93612fc63170646b274c47bbe24")).booleanValue() : allowsSelection(this.enterShowSeat);
    }

    public boolean isPurchaseAvailable() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "49dd7e7dcb5933d8942a24b458259171", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "49dd7e7dcb5933d8942a24b458259171")).booleanValue() : isPurchaseAvailable(this.ticketStatus);
    }

    public boolean isPurchaseSupported() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "a3bd856842c2f43074fa9361548d6342", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a3bd856842c2f43074fa9361548d6342")).booleanValue() : isPurchaseSupported(this.ticketStatus);
    }

    public boolean hasExtraDesc() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (PatchProxy.isSupport(params, this, redirect, false, "5389530da92d5725d236646c4de3915b", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "5389530da92d5725d236646c4de3915b")).booleanValue() : !TextUtils.isEmpty(this.extraDesc);
    }

    public boolean hasVipPrice() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both the price and its label must be non-empty; a price without vipPriceName gives
        // false.
        return (PatchProxy.isSupport(params, this, redirect, false, "26975517cd19727ba7099600c8fb8d22", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "26975517cd19727ba7099600c8fb8d22")).booleanValue() : (TextUtils.isEmpty(this.vipPrice) || TextUtils.isEmpty(this.vipPriceName)) ? false : true;
    }

    public boolean hasTag() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // True if any one of zeroFlag, preShowTag or showTag is non-empty; if all three are null
        // or empty the result is false.
        return (PatchProxy.isSupport(params, this, redirect, false, "bff7a30bcc59c356f2b842d53d545d88", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "bff7a30bcc59c356f2b842d53d545d88")).booleanValue() : (TextUtils.isEmpty(this.zeroFlag) && TextUtils.isEmpty(this.preShowTag) && TextUtils.isEmpty(this.showTag)) ? false : true;
    }

    public boolean hasThree() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b38d52c74c61654e9f457bd7b249d54e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "b38d52c74c61654e9f457bd7b249d54e")).booleanValue();
        }
        // True when all three price labels are present
        ArrayList<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(this.vipPriceNameNew)) {
            arrayList.add(this.vipPriceNameNew);
        }
        if (!TextUtils.isEmpty(this.extraDescNew)) {
            arrayList.add(this.extraDescNew);
        }
        if (!TextUtils.isEmpty(this.sellPr)) {
            arrayList.add(this.sellPr);
        }
        // With three candidate labels the size is at most 3, so "> 2" means every one was
        // non-empty; two out of three gives false.
        return arrayList.size() > 2;
    }

    public boolean isHigh() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hasTag is evaluated first, and hasThree runs only when hasTag is false.
        return (PatchProxy.isSupport(params, this, redirect, false, "96898386e27b1af71edfa6879541c1ec", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "96898386e27b1af71edfa6879541c1ec")).booleanValue() : hasTag() || hasThree();
    }

    public String getSellPr() {
        return this.sellPr;
    }

    public String getVipPrice() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Example: vipPrice "35" with suffix "+" returns "35+". An empty or null suffix returns
        // "35" alone, and a null vipPrice returns null.
        return (String) ((PatchProxy.isSupport(params, this, redirect, false, "439e0d9258e3f190c39d5791a5fd5847", 4611686018427387904L)) ? PatchProxy.accessDispatch(params, this, redirect, false, "439e0d9258e3f190c39d5791a5fd5847") : (TextUtils.isEmpty(this.vipPrice) || TextUtils.isEmpty(this.vipPriceSuffix)) ? this.vipPrice : this.vipPrice + this.vipPriceSuffix);
    }

    public static boolean allowsSelection(int enterShowSeat) {
        Object[] params = {new Integer(enterShowSeat)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The static methods pass null as the target and true as the static flag to PatchProxy,
        // unlike the instance methods.
        return (PatchProxy.isSupport(params, null, redirect, true, "0d5a635b93e78c6584c90f23ccfb6be3", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, null, redirect, true, "0d5a635b93e78c6584c90f23ccfb6be3")).booleanValue() : enterShowSeat == 1;
    }

    public static boolean isPurchaseAvailable(int ticketStatus) {
        Object[] params = {new Integer(ticketStatus)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Stopped (2) and paused (3) block purchase. Every other code, including full (1) and
        // unsupported (4), returns true here, so isPurchaseSupported is the check that separates
        // out 4.
        return (PatchProxy.isSupport(params, null, redirect, true, "6f2fec97623f7f6a569a0129e878f0e2", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, null, redirect, true, "6f2fec97623f7f6a569a0129e878f0e2")).booleanValue() : (ticketStatus == 3 || ticketStatus == 2) ? false : true;
    }

    public static boolean isPurchaseSupported(int ticketStatus) {
        Object[] params = {new Integer(ticketStatus)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only unsupported (4) returns false; stopped and paused still count as supported here.
        return (PatchProxy.isSupport(params, null, redirect, true, "39992a93bea17ba32beec26087ac5e82", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(params, null, redirect, true, "39992a93bea17ba32beec26087ac5e82")).booleanValue() : ticketStatus != 4;
    }
}
