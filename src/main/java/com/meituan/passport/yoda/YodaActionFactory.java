/*
 * Maps a numeric step type to the action that performs it, and builds each action from the same
 * activity and SMS code request.
 */
package com.meituan.passport.yoda;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.yoda.action.SendCodeAction;
import com.meituan.passport.yoda.action.VerifyCodeAction;
import com.meituan.passport.yoda.action.YodaAction;

/** The steps of a mobile's SMS code verification: 1 sends the code, 2 checks it. */
public final class YodaActionFactory {
    public static final int TYPE_SEND = 1;
    public static final int TYPE_VERIFY = 2;

    private YodaActionFactory() {
    }

    public static YodaAction create(FragmentActivity activity, SmsCodeRequest request, int type) {
        switch (type) {
            case TYPE_SEND:
                return new SendCodeAction(activity, request);
            case TYPE_VERIFY:
                return new VerifyCodeAction(activity, request);
            default:
                // A type other than the two constants fails here at once, so callers never receive
                // a null action.
                throw new IllegalArgumentException("No verification step of type " + type);
        }
    }
}
