/*
 * Opens the login screen through a TransitActivity and reports the outcome to a LoginCallback.
 * startLogin hands TransitActivity a callback whose attach launches DrarevelLoginActivity for a
 * result, and whose handleResult maps the returned codes to onSuccess or onFailure. The listener
 * may be null, in which case the result is dropped.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.transit.TransitActivity;
import com.sankuai.movie.transit.TransitCallback;

public final class LoginRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startLogin(Context context, final ILoginSession.LoginCallback listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, null, changeQuickRedirect, 16018963)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, null, changeQuickRedirect, 16018963);
        } else {
            TransitActivity.start(context, new TransitCallback() {
                @Override
                public boolean attach(TransitActivity transitActivity) {
                    // Request code 100 is the same value that handleResult checks for below.
                    transitActivity.startActivityForResult(new Intent(transitActivity, DrarevelLoginActivity.class), 100);
                    return true;
                }

                @Override
                public int getFlags() {
                    return 5;
                }

                @Override
                public boolean handleResult(TransitActivity transitActivity, int requestCode, int resultCode, Intent obj) {
                    // A resultCode of -1 is Activity.RESULT_OK; any other result, such as a
                    // cancelled login (0), or any other request code counts as a failure.
                    if (requestCode != 100 || resultCode != -1) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    } else if (listener != null) {
                        listener.onSuccess();
                    }
                    return false;
                }
            });
        }
    }
}
