/*
 * A serializable holder for one balance entry: a detail text, a Double amount, time and status
 * strings, and a Long identifier that Gson fills from the JSON key "withdraw_id". BalanceDao
 * builds it through the five-argument constructor when reading rows and reads it back through the
 * getters when binding insert statements. Both constructors first ask PatchProxy whether a patch
 * handles the call; if one does, the patched code runs and the field assignments are skipped.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 可提现金额余额
 */
public class Balance implements Serializable {
    /**
     * Static hook passed to each PatchProxy check in this class, so it is shared by all instances
     * rather than set per object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String detail;
    /**
     * Boxed so an absent amount stays null; BalanceDao then leaves its column unbound instead of
     * storing 0.0.
     */
    private Double value;
    private String time;
    private String status;
    /**
     * Gson maps the JSON key "withdraw_id" here, while the database column is named WITHDRAWID
     * through BalanceDao.Properties, so the two names are kept separately.
     */
    @SerializedName("withdraw_id")
    private Long withdrawid;
    public Balance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4660e52641ff8f385227904068fba95", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4660e52641ff8f385227904068fba95", new Class[0], Void.TYPE);
            return;
        }
    }

    public Balance(final String detail, final Double value,
                   final String time, final String status, Long withdrawid) {
        // When a patch takes the call, the early return leaves all five fields null unless the
        // patch sets them.
        if (PatchProxy.isSupport(new Object[]{detail, value, time, status, withdrawid}, this, changeQuickRedirect, false, "1d79d536bad23d912b3f51e6f7bf900d", 4611686018427387904L, new Class[]{String.class, Double.class, String.class, String.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detail, value, time, status, withdrawid}, this, changeQuickRedirect, false, "1d79d536bad23d912b3f51e6f7bf900d", new Class[]{String.class, Double.class, String.class, String.class, Long.class}, Void.TYPE);
            return;
        }
        this.detail = detail;
        this.value = value;
        this.time = time;
        this.status = status;
        this.withdrawid = withdrawid;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(final String detail) {
        this.detail = detail;
    }

    public final Double getValue() {
        return value;
    }

    public final void setValue(final Double value) {
        this.value = value;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final Long getWithdrawid() {
        return withdrawid;
    }

    public final void setWithdrawid(final Long withdrawid) {
        this.withdrawid = withdrawid;
    }
}
