/*
 * Carries the balance page data as it arrives from JSON: the balance as a string, two int flags
 * that tell whether the withdraw and deposit buttons are enabled, and link and text fields for the
 * detail view and the footer. Fields are only read and written through plain accessors. toString
 * is the one method besides the constructor that checks PatchProxy before running its own body.
 */
package com.meituan.android.payaccount.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalancePage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 4056526906192721946L;
    private String amount; // 余额

    /**
     * A missing key leaves this at the Java default of 0, because Gson builds the object through
     * the no-argument constructor and skips absent keys.
     */
    private int withdrawButtonFlag; // 刷新余额页面时后台需要告诉前端返回是否允许提现按钮可用
    /**
     * Gson fills this field from the JSON key rechargeButtonFlag, so renaming the Java field
     * leaves parsing unchanged, but changing this key string does not.
     */
    @SerializedName("rechargeButtonFlag")
    private int depositButtonFlag; // 刷新余额页面时后台需要告诉前端返回是否允许充值按钮可用
    private String balanceDetailLink; // 余额明细 webView链接
    private String bottomText; // 底部描述余额说明文字
    private String bottomLink; // 底部描述余额说明文字对应的webView链接

    public BalancePage(){
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8d58452f4131604c5727264be0098c56", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d58452f4131604c5727264be0098c56", new Class[0], void.class);
        }
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getWithdrawButtonFlag() {
        return withdrawButtonFlag;
    }

    public void setWithdrawButtonFlag(int withdrawButtonFlag) {
        this.withdrawButtonFlag = withdrawButtonFlag;
    }

    public int getDepositButtonFlag() {
        return depositButtonFlag;
    }

    public void setDepositButtonFlag(int depositButtonFlag) {
        this.depositButtonFlag = depositButtonFlag;
    }

    public String getBalanceDetailLink() {
        return balanceDetailLink;
    }

    public void setBalanceDetailLink(String balanceDetailLink) {
        this.balanceDetailLink = balanceDetailLink;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getBottomLink() {
        return bottomLink;
    }

    public void setBottomLink(String bottomLink) {
        this.bottomLink = bottomLink;
    }

    @Override
    public String toString() {
        // Null string fields print as the text null rather than failing, because string
        // concatenation goes through String.valueOf; when a PatchProxy redirect applies, its
        // result replaces the whole string.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2648a12318243d06a98c602515eeaa7", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2648a12318243d06a98c602515eeaa7", new Class[0], String.class) : "BalancePage{" +
                "amount='" + amount + '\'' +
                ", withdrawButtonFlag=" + withdrawButtonFlag +
                ", depositButtonFlag=" + depositButtonFlag +
                ", balanceDetailLink='" + balanceDetailLink + '\'' +
                ", bottomText='" + bottomText + '\'' +
                ", bottomLink='" + bottomLink + '\'' +
                '}';
    }
}
