/*
 * Receives the result intent of a bank payment hand-off, passes it to the shared PayHelper and
 * closes at once, whether the intent arrives at creation or later through onNewIntent.
 */
package com.drarevel.android.pay.cashier.ccb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CCBResultActivity extends Activity {
    // Robust hot-fix hook: when a patch is loaded, methods hand their work to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5833797)) {
            PatchProxy.accessDispatch(args, this, redirect, 5833797);
            return;
        }
        super.onCreate(savedInstanceState);
        // The launching intent is handed over before finish() so the result is processed while
        // this activity is still alive; no layout is ever set.
        PayHelper.getInstance().onCCBResp(this, getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1032142)) {
            PatchProxy.accessDispatch(args, this, redirect, 1032142);
            return;
        }
        super.onNewIntent(intent);
        // setIntent comes first so that the getIntent() call below returns the new intent rather
        // than the one that created the activity.
        setIntent(intent);
        PayHelper.getInstance().onCCBResp(this, getIntent());
        finish();
    }
}
