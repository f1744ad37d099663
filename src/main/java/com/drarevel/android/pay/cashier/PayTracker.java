/*
 * Gathers the outcome of one payment in a single shared tracker and passes it to a registered
 * callback. Callers obtain the instance, store the channel, trade number, result and third-party
 * code through setters, and then call report, which sends those values as a four-entry map. The
 * state lives in one process-wide object, so every caller shares it and values stay until
 * overwritten. Set the listener and values before report, or it sends defaults.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.image.PayCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PayTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int channel;
    /**
     * report does nothing while this is null; setListener can also clear it by passing null.
     */
    public PayCallback listener;
    /**
     * Both int fields start at 0 and both String fields start as null, and report sends them like
     * that when their setters have not been called.
     */
    public int result;
    public String thirdCode;
    public String tradeNum;

    /**
     * The holder class is initialized on first use, so the single tracker is created lazily the
     * first time getInstance reaches it, and the JVM runs that initialization only once.
     */
    static final class PayTrackerHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static PayTracker instance = new PayTracker();

        public static PayTracker getInstance() {
            return instance;
        }
    }

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        // When the patch proxy reports support for this method id, the call is dispatched through
        // it and its result is returned instead of the holder's instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14680587)) {
            return (PayTracker) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14680587);
        }
        return PayTrackerHolder.getInstance();
    }

    public final void setListener(PayCallback payCallback) {
        this.listener = payCallback;
    }

    public final void setChannel(int i) {
        this.channel = i;
    }

    public final void setTradeNum(String str) {
        this.tradeNum = str;
    }

    public final void setResult(int i) {
        this.result = i;
    }

    public final void setThirdCode(String str) {
        this.thirdCode = str;
    }

    public final void report() {
        // A supported patch takes over the whole report, and then the listener is not called from
        // here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6498924)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6498924);
        } else if (this.listener != null) {
            // Each value is stored under its own key, with the ints boxed; for example channel 2,
            // trade number "T1", result 1 and no third-party code give {channel=2, tradenum=T1,
            // result=1, thirdcode=null}.
            HashMap hashMap = new HashMap(4);
            hashMap.put("channel", Integer.valueOf(this.channel));
            hashMap.put("tradenum", this.tradeNum);
            hashMap.put("result", Integer.valueOf(this.result));
            hashMap.put("thirdcode", this.thirdCode);
            // The fields are not cleared afterwards, so a second report without new setter calls
            // sends the same values again.
            this.listener.onPayComplete("c_7ge1l5eo", "b_g02mnqik", "MV", hashMap);
        }
    }
}
