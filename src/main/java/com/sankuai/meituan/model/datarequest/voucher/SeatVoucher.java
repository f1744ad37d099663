/*
 * Serializable record for one seat voucher, holding its code, amounts, times and status flags. The
 * constructor gives the four text fields empty strings so they read as "" rather than null until
 * data replaces them, unless PatchProxy redirects the call and skips that setup.
 */
package com.sankuai.meituan.model.datarequest.voucher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SeatVoucher implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The protected fields are open to subclasses and this package, while the rest stay private.
     */
    protected String code;
    protected long endTime;
    protected double minMoney;
    protected long orderId;
    protected long useTime;
    protected double value;
    private int business;
    private boolean checked;
    private String leftDesc;
    private long leftTime;
    private String limitDesc;
    private int platform;
    private String subType;
    private int type;
    private boolean used;

    public SeatVoucher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41cdfa5931cdb1895bf495d6f9e48a38", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41cdfa5931cdb1895bf495d6f9e48a38", new Class[0], void.class);
            return;
        }
        this.code = "";
        this.subType = "";
        this.limitDesc = "";
        this.leftDesc = "";
    }
}
