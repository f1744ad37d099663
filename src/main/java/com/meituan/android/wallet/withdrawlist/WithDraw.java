package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of the wallet withdraw list; its id opens the withdraw detail page.
 */
@JsonBean
public class WithDraw implements Serializable {
    private static final long serialVersionUID = 1L;
    private long withdrawId;

    public long getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(long withdrawId) {
        this.withdrawId = withdrawId;
    }
}
