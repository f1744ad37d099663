/*
 * Receives account broadcasts and routes them by action to the AccountHub listener registered for
 * this receiver. SetUserInfo goes to onSetUserInfo. SecondVerify goes to onIntent, but only when
 * the listener also implements UnlockIntentCallback. UnlockFail goes to onUnlockFail. A null
 * context, intent or action, a missing listener, or any other action makes it return without
 * further effect.
 */
package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.passport.unlock.UnlockIntentCallback;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnlockBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = {context, intent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15332341)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15332341);
            return;
        }

        // The log line is written before any check, so it also appears for broadcasts that are
        // later ignored.
        PassportLogger.logWarn("UnlockBroadcastReceiver.onReceive", "receive unlock success action", "");
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();

        // The listener is looked up by this receiver instance, so each registered receiver reaches
        // only its own listener.
        AccountHub.AccountListener listener = AccountHub.getInstance().getListener(this);
        if (listener == null) {
            return;
        }

        if ("KNB.Channel.Account.SetUserInfo".equals(action)) {
            listener.onSetUserInfo(intent);
        } else if ("KNB.Channel.Account.SecondVerify".equals(action)) {
            if (listener instanceof UnlockIntentCallback) {
                ((UnlockIntentCallback) listener).onIntent(intent);
            }

        } else if ("KNB.Channel.Account.UnlockFail".equals(action)) {
            listener.onUnlockFail(intent);
        }

    }

}
