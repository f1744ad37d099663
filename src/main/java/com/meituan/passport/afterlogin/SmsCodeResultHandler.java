/*
 * Turns a YodaResult from an SMS verification step into an SmsRequestCode and forwards it to the
 * wrapped callback. An error is reported to LoginStatistics first, unless its code is 101190.
 * Then, if the result carries data with non-empty "type" and "request_code" values, those values
 * and the optional "action" value are mapped onto the SmsRequestCode fields before the callback
 * runs.
 */
package com.meituan.passport.afterlogin;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCodeResultHandler implements Callback2<YodaResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the handler is built with the callback-only constructor, and is then passed
     * as null to reportError.
     */
    public FragmentActivity activity;
    public Callback2<SmsRequestCode> callback;

    public SmsCodeResultHandler(Callback2<SmsRequestCode> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14107974)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14107974);
            return;
        }
        this.callback = callback;
    }

    public SmsCodeResultHandler(FragmentActivity fragmentActivity, Callback2<SmsRequestCode> callback) {
        Object[] objArr = {fragmentActivity, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7679401)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7679401);
            return;
        }
        this.callback = callback;
        this.activity = fragmentActivity;
    }

    @Override // com.meituan.passport.callback.Callback2
    public final void onResult(YodaResult yodaResult) {
        handleSmsResult(yodaResult);
    }

    private void handleSmsResult(YodaResult yodaResult) {
        Object[] objArr = {yodaResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13369058)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13369058);
            return;
        }
        // Error reporting and callback delivery are independent, so a result holding both an error
        // and usable data is reported and still forwarded.
        if (!(yodaResult == null || yodaResult.error == null || yodaResult.error.code == 101190)) {
            LoginStatistics.getInstance().reportError(this.activity, 0, yodaResult.error.code);
        }
        if (yodaResult != null && yodaResult.data != null) {
            String type = (String) yodaResult.getValue("type");
            String requestCode = (String) yodaResult.getValue("request_code");
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(requestCode)) {
                try {
                    SmsRequestCode smsRequestCode = new SmsRequestCode();
                    smsRequestCode.value = requestCode;
                    // Only 40 and 4 map to a type (1 and 2); any other number, such as 7, leaves
                    // the type field unassigned. A non-numeric type such as "abc" makes parseInt
                    // throw, the catch below swallows it, and the callback is not called.
                    int parseInt = Integer.parseInt(type);
                    if (parseInt == 40) {
                        smsRequestCode.type = 1;
                    } else if (parseInt == 4) {
                        smsRequestCode.type = 2;
                    }
                    String action = (String) yodaResult.getValue("action");
                    // TextUtils.equals accepts null, so a missing action leaves the action field
                    // unassigned instead of failing.
                    if (TextUtils.equals(action, "login")) {
                        smsRequestCode.action = 2;
                    } else if (TextUtils.equals(action, "signup")) {
                        smsRequestCode.action = 3;
                    }
                    // With a null callback, the mapped value is built and then discarded.
                    if (this.callback != null) {
                        this.callback.onResult(smsRequestCode);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
