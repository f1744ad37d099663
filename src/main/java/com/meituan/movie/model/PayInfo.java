/*
 * Holds what a pay request returned: a success flag, trade number, pay token, failure details, a
 * follow-up url, two already-paid flags and an amount, mostly behind plain getters and setters.
 * The constructor seeds url with an empty string, and isNeedPay derives from url whether payment
 * is still required, so a fresh instance reports that it is. Both of those first ask PatchProxy
 * whether a patch replaces them.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayInfo {
    /**
     * Passed to PatchProxy.isSupport; when that reports a patch, the method body is skipped and
     * accessDispatch does the work or supplies the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long ERR_COUPON_PAY_RISK = 105000;
    public static final long ERR_ORDER_PAY_RISK = 105613;
    /**
     * isNeedPay matches url against this with String.equals, so only an exact,
     * character-for-character copy counts as nothing left to pay.
     */
    public static final String noNeedPayUrl = "http://movie.example/app/order/detail";
    private static final long serialVersionUID = 1;
    private PayFailInfo payFailInfo;
    private boolean requestSucceed;
    private String tradeno;
    private String payToken;
    private String url;
    private boolean mo_already_pay;
    private boolean go_already_pay;
    private double all_need_pay;

    public PayInfo() {
        // On the patched path url is not assigned here and keeps its default null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2086204ca0fa56d1e4f36dc2d3bab991", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2086204ca0fa56d1e4f36dc2d3bab991", new Class[0], Void.TYPE);
        } else {
            // Trace: isNeedPay compares "" with the constant, gets false and negates it to true,
            // so a new instance needs payment.
            this.url = "";
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PayFailInfo getPayFailInfo() {
        return this.payFailInfo;
    }

    public void setPayFailInfo(PayFailInfo payFailInfo) {
        this.payFailInfo = payFailInfo;
    }

    public String getTradeno() {
        return this.tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getPayToken() {
        return this.payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public boolean isRequestSucceed() {
        return this.requestSucceed;
    }

    public void setRequestSucceed(boolean requestSucceed) {
        this.requestSucceed = requestSucceed;
    }

    /**
     * Calling equals on the constant rather than on url means a null url gives true instead of
     * throwing.
     */
    public Boolean isNeedPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0adee23e7fd1572d8a8acc41f7db7d8", 4611686018427387904L, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0adee23e7fd1572d8a8acc41f7db7d8", new Class[0], Boolean.class);
        }
        // A url pointing at the order detail page means nothing is left to pay
        return !noNeedPayUrl.equals(this.url);
    }

    public boolean isMo_already_pay() {
        return this.mo_already_pay;
    }

    public void setMo_already_pay(boolean mo_already_pay) {
        this.mo_already_pay = mo_already_pay;
    }

    public boolean isGo_already_pay() {
        return this.go_already_pay;
    }

    public void setGo_already_pay(boolean go_already_pay) {
        this.go_already_pay = go_already_pay;
    }

    public double getAll_need_pay() {
        return this.all_need_pay;
    }

    public void setAll_need_pay(double all_need_pay) {
        this.all_need_pay = all_need_pay;
    }
}
