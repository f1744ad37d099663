/*
 * Handles the reply to the page info request that TradeNumberFragment sends in fetchOrderInfo.
 * Both outcomes return the fragment to idle first; a result that parses as a String schedules the
 * keyboard to open on the order field, a result carrying an error or a failed request goes to the
 * fragment's processError with its third argument false, and any other result shows a network
 * error snackbar unless the activity is finishing.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeNumberRequestCallback implements IRequestListener<YodaResult> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The page this reply belongs to; all UI work is done through it.
     */
    public final TradeNumberFragment fragment;

    public TradeNumberRequestCallback(TradeNumberFragment tradeNumberFragment) {
        this.fragment = tradeNumberFragment;
    }

    @Override
    public final void onSuccess(String str, YodaResult yodaResult) {
        if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, patchRedirect, false, "fe3faa26c1021b935876728216396474", 4611686018427387904L, new Class[]{String.class, YodaResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, patchRedirect, false, "fe3faa26c1021b935876728216396474", new Class[]{String.class, YodaResult.class}, Void.TYPE);
            return;
        }
        this.fragment.idle();
        // A result that parses as String means the page is ready for input. The keyboard is raised
        // 300 ms later through the fragment's postDelayed.
        if (this.fragment.parseResult(yodaResult, String.class) != null) {
            this.fragment.postDelayed(() -> showKeyboard(), 300L);
        } else if (yodaResult.status == 0 && yodaResult.error != null) {
            this.fragment.processError(str, yodaResult.error, false);
        } else if (!this.fragment.isActivityFinishing()) {
            Utils.showSnackbar(this.fragment.getActivity(), R.string.yoda_error_net);
        }
    }

    @Override
    public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{str, error}, this, patchRedirect, false, "f15a0e48b39a3b3eab09b8fcb4098eff", 4611686018427387904L, new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, patchRedirect, false, "f15a0e48b39a3b3eab09b8fcb4098eff", new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE);
            return;
        }
        this.fragment.idle();
        this.fragment.processError(str, error, false);
    }

    private void showKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e3c85e1bf42fecf600c128fed44339aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e3c85e1bf42fecf600c128fed44339aa", new Class[0], Void.TYPE);
        } else {
            // The edit field is read through the fragment's static accessor when the delayed task
            // runs, 300 ms after the reply.
            ViewUtil.showKeyboard(TradeNumberFragment.getEditText(this.fragment));
        }
    }

    /**
     * Static entry point that runs the same keyboard step as the delayed task.
     */
    public static void doShowKeyboard(TradeNumberRequestCallback callback) {
        callback.showKeyboard();
    }
}
