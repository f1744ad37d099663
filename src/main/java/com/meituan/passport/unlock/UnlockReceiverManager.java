package com.meituan.passport.unlock;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.passport.AccountHub;
import com.meituan.passport.UnlockBroadcastReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnlockReceiverManager {
    public volatile static UnlockReceiverManager instance;
    public volatile static UnlockBroadcastReceiver receiver;

    public static ChangeQuickRedirect changeQuickRedirect;
    public static UnlockReceiverManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8340528)) {
            return (UnlockReceiverManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8340528);
        }
        if (instance == null) {
            synchronized (UnlockReceiverManager.class) {
                if (instance == null) {
                    instance = new UnlockReceiverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the shared receiver locally and with the account hub, only once.
     */
    public final void register(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 474675)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 474675);
            return;
        }
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("KNB.Channel.Account.SetUserInfo");
            filter.addAction("KNB.Channel.Account.SecondVerify");
            filter.addAction("KNB.Channel.Account.UnlockFail");
            receiver = new UnlockBroadcastReceiver();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            AccountHub.getInstance().addListener(receiver);
        }
    }

    public final void unregister(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9196015)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9196015);
            return;
        }
        if (receiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            AccountHub.getInstance().removeListener(receiver);
            receiver = null;
        }
    }

    public static UnlockBroadcastReceiver getReceiver() {
        return receiver;
    }
}
