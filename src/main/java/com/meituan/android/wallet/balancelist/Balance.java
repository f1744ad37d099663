package com.meituan.android.wallet.balancelist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of the wallet balance list. withdrawNav says where tapping it leads: 1 the balance
 * detail page (by business type, object id and type), 2 the withdraw detail web page.
 */
@JsonBean
public class Balance implements Serializable {
    private static final long serialVersionUID = 1L;
    private int withdrawNav;
    private int businessType;
    private long objId;
    private int objType;
    private String withdrawDetailUrl;

    public int getWithdrawNav() {
        return withdrawNav;
    }

    public void setWithdrawNav(int withdrawNav) {
        this.withdrawNav = withdrawNav;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getWithdrawDetailUrl() {
        return withdrawDetailUrl;
    }

    public void setWithdrawDetailUrl(String withdrawDetailUrl) {
        this.withdrawDetailUrl = withdrawDetailUrl;
    }
}
