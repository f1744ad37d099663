/*
 * Bridge handler that starts a payment from a web page and reports the outcome back to JavaScript.
 * pay launches the cashier with request code 2 and then registers a PayResultListener on the same
 * delegate. That listener answers only results for code 2: RESULT_OK becomes successCallback,
 * anything else becomes failCallback. If launching throws, the delegate gets failCallback with the
 * exception message and no listener is registered. One shared instance comes from the lazy holder
 * class.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.content.Intent;

import com.dianping.bridge.PayResponse;
import com.dianping.bridge.request.PayRequest;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The instance is created when InstanceHolder is first loaded, i.e. on the first unpatched
     * call here.
     */
    public static PayJsHandler getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7132214) ? (PayJsHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7132214) : InstanceHolder.getInstance();
    }

    private PayJsHandler() {
    }

    public final void pay(PayRequest payRequest, IJSHandlerDelegate<PayResponse> iJSHandlerDelegate) {
        Object[] objArr = {payRequest, iJSHandlerDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5085556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5085556);
            return;
        }
        String str = payRequest.tradeNo;
        String str2 = payRequest.payToken;
        PayResponse payResponse = new PayResponse();
        try {
            // The delegate's context must be an Activity; otherwise the cast throws and is
            // reported through the catch below. Request code 2 must match the check in
            // PayResultListener.
            PaymentLauncher.launch((Activity) iJSHandlerDelegate.getContext(), str, str2, 2);
            // Registered only after launch returns normally; the same PayResponse is filled in
            // later by the listener.
            iJSHandlerDelegate.setOnActivityResultListener(new PayResultListener(payResponse, iJSHandlerDelegate));
        } catch (Exception e) {
            // The failure message is the exception's own message, which may be null.
            payResponse.errorMsg = e.getMessage();
            iJSHandlerDelegate.failCallback(payResponse);
        }
    }

    /**
     * Turns the cashier's activity result into the JavaScript callback, using the PayResponse and
     * delegate given at construction.
     */
    public static final class PayResultListener implements IJSHandlerDelegate.OnActivityResultListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public IJSHandlerDelegate<PayResponse> delegate;
        public PayResponse result;

        public PayResultListener(PayResponse payResponse, IJSHandlerDelegate<PayResponse> iJSHandlerDelegate) {
            Object[] objArr = {payResponse, iJSHandlerDelegate};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14949811)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14949811);
                return;
            }
            this.result = payResponse;
            this.delegate = iJSHandlerDelegate;
        }

        @Override // com.dianping.titans.js.IJSHandlerDelegate.OnActivityResultListener
        public final void onActivityResult(int i, int i2, Intent intent) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8614248)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8614248);
            } else if (i == 2) {
                // request code 2 is the cashier launched in pay(); -1 is RESULT_OK
                if (i2 == Activity.RESULT_OK) {
                    // errorMsg carries a status text even on success.
                    this.result.errorMsg = "pay for success";
                    this.delegate.successCallback(this.result);
                    return;
                }
                // Any result code other than RESULT_OK, e.g. a cancel (0), is reported as failure.
                this.result.errorMsg = "pay for failure";
                this.delegate.failCallback(this.result);
            }
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built during class initialization of the holder, which the JVM performs once.
         */
        public static final PayJsHandler instance = new PayJsHandler();

        public static PayJsHandler getInstance() {
            return instance;
        }
    }
}
