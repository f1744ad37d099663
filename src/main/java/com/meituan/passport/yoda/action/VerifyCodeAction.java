// Stand-in for the account service's check of an SMS code (see YodaAction): the check is refused.
package com.meituan.passport.yoda.action;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.request.SmsCodeRequest;

/** Checks the code that the request's mobile received. */
public class VerifyCodeAction extends YodaAction {
    public VerifyCodeAction(FragmentActivity activity, SmsCodeRequest request) {
        super(activity, request);
    }

    public void verify(String code) {
        refuse("verify code");
    }
}
