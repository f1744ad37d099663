/*
 * Collects the outcome of a payment launch (a submit result or card-bin result, an seType and an
 * error) and logs it through CashierCodeLog when logResult is called. The setters only fill fields
 * and flip hasResult. Because logResult writes only while hasResult is true, the order of calls
 * decides whether anything is logged.
 */
package com.drarevel.android.pay.cashier.codelog;

import com.google.gson.Gson;
import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentLogRecorder {
    // Robust hot-fix hook: when a patch is loaded, methods hand their work to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bizName;
    public CardBinCheckResultWrapper cardBinResult;
    public Throwable error;
    public Gson gson;
    public boolean hasResult;
    public String seType;
    public SubmitPayResultWrapper submitResult;

    public PaymentLogRecorder(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6899614)) {
            PatchProxy.accessDispatch(args, this, redirect, 6899614);
            return;
        }
        this.hasResult = false;
        this.gson = new Gson();
        this.bizName = str;
    }

    public final void setSubmitResult(SubmitPayResultWrapper submitPayResultWrapper, String str) {
        this.hasResult = true;
        this.submitResult = submitPayResultWrapper;
        this.seType = str;
    }

    public final void setCardBinResult(CardBinCheckResultWrapper cardBinCheckResultWrapper) {
        this.hasResult = true;
        this.cardBinResult = cardBinCheckResultWrapper;
    }

    /**
     * Only clears the flag; the stored results, seType and error stay in place and are reused if a
     * setter turns the flag on again.
     */
    public final void reset() {
        this.hasResult = false;
    }

    /**
     * Clears hasResult, so a later logResult logs nothing unless a result setter is called
     * afterwards; the stored error is then sent along with that result.
     */
    public final void setError(Throwable th) {
        this.hasResult = false;
        this.error = th;
    }

    public final void logResult() {
        int i = 0;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4956342)) {
            PatchProxy.accessDispatch(args, this, redirect, 4956342);
        } else if (this.hasResult) {
            SubmitPayResultWrapper submitPayResultWrapper = this.submitResult;
            // A non-null submitResult takes precedence even when its data is null; the channel id
            // then stays 0 without consulting cardBinResult, and describeChannel returns
            // "channelId:0".
            if (submitPayResultWrapper != null) {
                if (submitPayResultWrapper.data != null) {
                    i = this.submitResult.data.paymentType;
                }
            } else {
                CardBinCheckResultWrapper cardBinCheckResultWrapper = this.cardBinResult;
                if (cardBinCheckResultWrapper != null && cardBinCheckResultWrapper.data != null) {
                    i = this.cardBinResult.data.paymentType;
                }
            }
            CashierLogInfo cashierLogInfo = new CashierLogInfo(this.bizName, CashierLogInfo.sdkLaunchName, CashierLogInfo.describeChannel(i, this.seType));
            SubmitPayResultWrapper submitted = this.submitResult;
            String json = submitted == null ? "null" : this.gson.toJson(submitted);
            // With only a card-bin result of paymentType 3 and no seType, this reads "channelId=3,
            // seType=null, SubmitPayResultWrapper=null".
            String message = "channelId=" + i + ", seType=" + this.seType + ", SubmitPayResultWrapper=" + json;
            Class<?> cls = getClass();
            Throwable th = this.error;
            CashierCodeLog.e(cls, cashierLogInfo, message, th, null);
        }
    }
}
