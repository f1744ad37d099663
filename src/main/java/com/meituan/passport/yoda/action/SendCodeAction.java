// Stand-in for the account service's sending of an SMS code (see YodaAction): the sending is refused.
package com.meituan.passport.yoda.action;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.request.SmsCodeRequest;

/** Sends the request's mobile an SMS code. */
public class SendCodeAction extends YodaAction {
    public SendCodeAction(FragmentActivity activity, SmsCodeRequest request) {
        super(activity, request);
    }

    public void send() {
        refuse("send code");
    }
}
