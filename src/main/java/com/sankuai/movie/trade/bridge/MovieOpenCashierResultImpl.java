/*
 * Passes a cashier result to a pending React Native callback held in the shared
 * CashierCallbackHolder. onCashierResult reads that holder, invokes the callback with no arguments
 * only when the status is -1, and then clears the holder, so a stored callback fires at most once.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import androidx.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.meituan.android.movie.tradebase.bridge.IMovieOpenCashierResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.sdks.mrn.module.CashierCallbackHolder;

@Keep
public class MovieOpenCashierResultImpl implements IMovieOpenCashierResult {
    /**
     * Static hook checked by each PatchProxy.isSupport call; when it reports support, the call
     * goes through PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOpenCashierResultImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b250a96009ad3e247048d03d3783f3c9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b250a96009ad3e247048d03d3783f3c9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Needs no setup, and the context is ignored.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.IMovieOpenCashierResult
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieOpenCashierResult
    public void onCashierResult(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "121c7c840c6e3095c86d3a2249a86155", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "121c7c840c6e3095c86d3a2249a86155", new Class[]{Integer.TYPE}, Void.TYPE);
            // Returning here leaves the holder untouched on dispatched calls.
            return;
        }
        // Notify the pending callback only when the cashier reports -1, then clear it either way
        Callback promiseCallback = CashierCallbackHolder.getCallback();
        if (-1 == status && promiseCallback != null) {
            promiseCallback.invoke();
        }
        // Clearing runs for every status, so a status of 0 drops the callback without invoking it.
        CashierCallbackHolder.setCallback(null);
    }
}
