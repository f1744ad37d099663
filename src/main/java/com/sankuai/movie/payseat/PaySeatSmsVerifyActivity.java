/*
 * Requests an SMS verification code for the signed-in account's phone. onCreate hands the
 * account's mobile number to the base verify screen. requestSmsCode then runs a task that sends
 * the request with the account's token2. The task reports back through the base class's onSmsSent
 * or onSmsSendFailed, depending on the server's message or on an exception.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.account.RequireSmsVerifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.SmsVerifyBaseActivity;
import com.sankuai.movie.base.BaseAsyncTask;

public class PaySeatSmsVerifyActivity extends SmsVerifyBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2844d0480f4d32160231fb75194d6f6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2844d0480f4d32160231fb75194d6f6b");
            return;
        }
        super.onCreate(bundle);
        // The number comes from AccountService, so the code goes to the mobile of the account
        // currently signed in.
        setMobile(AccountService.getInstance().getMobile());
    }

    @Override
    public final void requestSmsCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b540fcd8f3462885ae73b8674a4c3eb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b540fcd8f3462885ae73b8674a4c3eb8");
        } else {
            // A fresh task is created on every call, so each request for a code makes its own
            // request.
            new BaseAsyncTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object loadData() throws Exception {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "6450f14efd222babc40620c47a39ff1d", 4611686018427387904L)) {
                        // A patched loadData must return a RequireSmsVerifyRequest.Result, because
                        // onSuccess casts the data back to that type.
                        return (RequireSmsVerifyRequest.Result) PatchProxy.accessDispatch(args, this, redirect, false, "6450f14efd222babc40620c47a39ff1d");
                    }
                    // The request is built from the current account's token2 and executed with
                    // origin NET. Its result is the object that onSuccess later casts back.
                    return new RequireSmsVerifyRequest(AccountService.getInstance().getToken2()).execute(Request.Origin.NET);
                }

                @Override
                public final void onException(Exception e) {
                    Object[] args = {e};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "a3ee056e6d25e5edf4d2bf8e523d1c35", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "a3ee056e6d25e5edf4d2bf8e523d1c35");
                        return;
                    }
                    // handleError runs before onSmsSendFailed, so the error is handled first and
                    // only then is the screen told the send failed.
                    PaySeatSmsVerifyActivity.this.handleError(e, null);
                    PaySeatSmsVerifyActivity.this.onSmsSendFailed();
                }

                @Override
                public final void onSuccess(Object data) {
                    // The cast happens before the patch check, so a patched onSuccess receives the
                    // typed result in args.
                    RequireSmsVerifyRequest.Result result = (RequireSmsVerifyRequest.Result) data;
                    Object[] args = {result};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "33b34ed174a22980931256e5e9429050", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "33b34ed174a22980931256e5e9429050");
                    } else if (TextUtils.equals(result.getMessage(), "SUCCESS")) {
                        PaySeatSmsVerifyActivity.this.onSmsSent();
                    } else {
                        PaySeatSmsVerifyActivity.this.onSmsSendFailed();
                    }
                }
            }.execute(new Void[0]);
        }
    }
}
