/*
 * Process-wide holder for the single receiver that listens for the recommend-login bind-mobile
 * local broadcast. register creates a UserIdBindMobileBroadcastReceiver, subscribes it to that
 * action through LocalBroadcastManager and adds it to AccountHub, where the receiver later looks
 * up its listener. unregister undoes both registrations and clears the field, so a later register
 * builds a fresh receiver. Calling register while a receiver is held does nothing, so the calls
 * pair up as register, then unregister, on the instance from getInstance.
 */
package com.meituan.passport.recommend;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.passport.AccountHub;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RecommendLoginReceiverManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    public static volatile RecommendLoginReceiverManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserIdBindMobileBroadcastReceiver receiver;

    public static RecommendLoginReceiverManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2893235)) {
            return (RecommendLoginReceiverManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2893235);
        }
        RecommendLoginReceiverManager recommendLoginReceiverManager = instance;
        if (recommendLoginReceiverManager == null) {
            synchronized (RecommendLoginReceiverManager.class) {
                // Re-read under the lock, because another thread may have created the instance
                // between the first check and acquiring the lock.
                recommendLoginReceiverManager = instance;
                if (recommendLoginReceiverManager == null) {
                    recommendLoginReceiverManager = new RecommendLoginReceiverManager();
                    instance = recommendLoginReceiverManager;
                }
            }
        }
        return recommendLoginReceiverManager;
    }

    public final void register(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4340670)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4340670);
        } else if (this.receiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("KNB.Channel.Account.RecommendLogin.BindMobile");
            this.receiver = new UserIdBindMobileBroadcastReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(this.receiver, intentFilter);
            // onReceive finds its listener by looking this receiver up in AccountHub, so the
            // receiver is added there as well as to LocalBroadcastManager.
            AccountHub.getInstance().addReceiver(this.receiver);
        }
    }

    public final void unregister(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12763738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12763738);
            return;
        }
        UserIdBindMobileBroadcastReceiver userIdBindMobileBroadcastReceiver = this.receiver;
        if (userIdBindMobileBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(userIdBindMobileBroadcastReceiver);
            AccountHub.getInstance().removeReceiver(this.receiver);
            // Clearing the field lets a later register create and register a new receiver. It also
            // makes a second unregister a no-op.
            this.receiver = null;
        }
    }

    public final UserIdBindMobileBroadcastReceiver getReceiver() {
        return this.receiver;
    }
}
