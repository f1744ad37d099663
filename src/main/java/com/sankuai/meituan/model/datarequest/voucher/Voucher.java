/*
 * Serializable record of one voucher's code, value, limits, validity times and state, with only
 * code and value readable through getters, and toString joins those two for display.
 */
package com.sankuai.meituan.model.datarequest.voucher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class Voucher implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean checked;
    private boolean verifyOnlyVoucher;
    private boolean appOnly;
    private int business;
    private String cid;
    private String code;
    private String comment;
    private String dealType;
    private String description;
    private String detailUrl;
    private String discountDesc;
    private int discountType;
    private long endTime;
    private int expired;
    private long id;
    private double maxReduce;
    private double minMoney;
    private long orderId;
    private int platformLimit;
    private String title;
    private String type;
    private long useTime;
    private int used;
    private double value;
    private String voucheTypeDesc;
    private int voucherType;
    private long beginTime;

    public Voucher() {
        // When PatchProxy reports a redirect, accessDispatch runs in place of the body and the
        // flag setup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f02f791f5f50cf1bc667eaadc90edcd4", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f02f791f5f50cf1bc667eaadc90edcd4", new Class[0], void.class);
            return;
        }
        // Both flags are already false by Java's default for boolean fields, so these lines only
        // make the starting state explicit.
        this.checked = false;
        this.verifyOnlyVoucher = false;
    }

    public String getCode() {
        return code;
    }

    public double getValue() {
        return value;
    }

    // The voucher list shows each voucher as its code and value.
    @Override
    public String toString() {
        // Code and value are joined by two spaces, so code "A1" with value 5.0 gives "A1  5.0",
        // and a null code prints as "null".
        return code + "  " + value;
    }
}
