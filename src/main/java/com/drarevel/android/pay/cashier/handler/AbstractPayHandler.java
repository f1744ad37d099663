/*
 * The base for channel handlers, which turn a payment outcome into a CashierPayResult and deliver
 * it to the PayResultListener. Subclasses supply the channel number and the URL handling. cancel
 * and fail send fixed results, and buildResult maps a raw result code string to a final code and
 * localized message. Final code 0 goes with the succeed text, 1 with the failed text and 2 with
 * the cancel text. The trade number falls back to the one given at construction.
 */
package com.drarevel.android.pay.cashier.handler;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.pay.cashier.R;
import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractPayHandler implements PayHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to construct CashierPayResult
     */
    public Context context;
    /**
     * Callback for handle payment result
     */
    public PayResultListener listener;
    /**
     * Unique Identifier of order, like pay no.
     */
    public String tradeNum;

    public AbstractPayHandler(Context context, PayResultListener listener, String
            tradeNum) {
        Object[] imports = new Object[]{context, listener, tradeNum};
        ChangeQuickRedirect redirectTarget = AbstractPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(imports, this, redirectTarget, 7693568)) {
            PatchProxy.accessDispatch(imports, this, redirectTarget, 7693568);
            return;
        }

        this.context = context;
        this.listener = listener;
        this.tradeNum = tradeNum;
    }

    public abstract int getPayChannel();

    @Override
    public final void cancel() {
        Object[] imports = new Object[0];
        ChangeQuickRedirect redirectTarget = AbstractPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(imports, this, redirectTarget, 9729342)) {
            PatchProxy.accessDispatch(imports, this, redirectTarget, 9729342);
            return;
        }

        // Reports code 2 with the cancel text, empty raw fields and the construction trade number.
        CashierPayResult result = new CashierPayResult();
        result.setResultCode(2);
        result.setPayChannel(getPayChannel());
        result.setMessage(context.getString(R.string.cashier_pay_cancel));
        result.setRawResultCode("");
        result.setRawMessage("");
        result.setTradeNum(tradeNum);
        // context and listener are used without null checks, so both must be set at construction.
        listener.onPayResult(result);
    }

    @Override
    public final void fail(String message) {
        Object[] imports = new Object[]{message};
        ChangeQuickRedirect redirectTarget = AbstractPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(imports, this, redirectTarget, 3326898)) {
            PatchProxy.accessDispatch(imports, this, redirectTarget, 3326898);
            return;
        }

        CashierPayResult result = new CashierPayResult();
        result.setResultCode(1);
        result.setPayChannel(getPayChannel());
        result.setMessage(context.getString(R.string.cashier_pay_result_failed_txt));
        result.setRawResultCode("");
        // Unlike cancel, the caller's message is kept as the raw message, while the display
        // message is the fixed failure text.
        result.setRawMessage(message);
        result.setTradeNum(tradeNum);
        listener.onPayResult(result);
    }

    /**
     * Construct payment result
     */
    public final CashierPayResult buildResult(String payNo, String resultCode, String
            message) {
        Object[] imports = new Object[]{payNo, resultCode, message};
        ChangeQuickRedirect redirectTarget = AbstractPayHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(imports, this, redirectTarget, 10963479)) {
            return (CashierPayResult) PatchProxy.accessDispatch(imports, this, redirectTarget, 10963479);
        }
        // Maps in two steps: raw code to an intermediate value, then to the final code. "1"
        // becomes 2 and then code 0 with the succeed text. "2" becomes 0 and then code 2 with the
        // cancel text. "3" becomes 1 and then code 1 with the failed text. "4" becomes 3 and then
        // code 0 with the succeed text. Anything else stays -1 and falls to the default, code 1
        // with the failed text.
        byte finalResult = -1;
        String finalMsg;
        int finalCode;
        // A switch on a null String throws NullPointerException, so callers must pass "" rather
        // than null.
        switch (resultCode) {
            case "1":
                finalResult = 2;
                break;
            case "2":
                finalResult = 0;
                break;
            case "3":
                finalResult = 1;
                break;
            case "4":
                finalResult = 3;
                break;
            default:
                break;
        }
        switch (finalResult) {
            case 0:
                finalMsg = context.getString(R.string.cashier_pay_cancel);
                finalCode = 2;
                break;
            case 1:
                finalMsg = context.getString(R.string.cashier_pay_result_failed_txt);
                finalCode = 1;
                break;
            case 2:
            case 3:
                finalCode = 0;
                finalMsg = context.getString(R.string.cashier_pay_result_succeed_txt);
                break;
            default:
                finalMsg = context.getString(R.string.cashier_pay_result_failed_txt);
                finalCode = 1;
                break;
        }
        CashierPayResult result = new CashierPayResult();
        result.setResultCode(finalCode);
        result.setPayChannel(getPayChannel());
        // An empty or null payNo falls back to the trade number given at construction.
        if (TextUtils.isEmpty(payNo)) {
            result.setTradeNum(this.tradeNum);
        } else {
            result.setTradeNum(payNo);
        }

        // The raw code is stored as passed, so an unknown code such as "7" still shows in
        // rawResultCode even though the result is failure.
        result.setRawResultCode(resultCode);
        result.setMessage(finalMsg);
        result.setRawMessage(message);
        return result;
    }

}
