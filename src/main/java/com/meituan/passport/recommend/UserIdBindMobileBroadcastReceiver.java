/*
 * Forwards the recommend-login bind-mobile local broadcast to the AccountHub listener tied to this
 * receiver instance. onReceive ignores calls that have a null context, intent or action. It drops
 * the broadcast when AccountHub has no listener for this receiver, and only the bind-mobile action
 * reaches handleIntent.
 */
package com.meituan.passport.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.passport.AccountHub;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserIdBindMobileBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2463152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2463152);
        } else if (context != null && intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // The lookup key is this object, the same instance that
            // RecommendLoginReceiverManager.register adds to AccountHub.
            AccountHub.AccountListener c = AccountHub.getInstance().getListener(this);
            if (c == null) {
                return;
            }
            if ("KNB.Channel.Account.RecommendLogin.BindMobile".equals(action)) {
                c.handleIntent(intent);
            }
        }
    }
}
