/*
 * An activity that only passes a result, delivered to it by intent, on to the shared PayHelper and
 * then closes. Both entry points, a fresh launch in onCreate and a relaunch of a live instance in
 * onNewIntent, hand the current intent to PayHelper.onABCBankResp when PayHelper.getInstance
 * returns an instance. Both then call finish, so the activity never stays on screen.
 */
package com.drarevel.android.pay.cashier.bankabc;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.PayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankABCCallbackActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed in changeQuickRedirect, PatchProxy runs it in place of this
        // body and the method returns at once.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7958615)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7958615);
            return;
        }
        super.onCreate(savedInstanceState);
        PayHelper payHelper = PayHelper.getInstance();
        // With no PayHelper instance the result is dropped, but the activity still finishes.
        if (payHelper != null) {
            payHelper.onABCBankResp(this, getIntent());
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 8674584)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 8674584);
            return;
        }
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent below returns this new intent and not the
        // one the activity was created with.
        setIntent(intent);
        PayHelper payHelper = PayHelper.getInstance();
        if (payHelper != null) {
            payHelper.onABCBankResp(this, getIntent());
        }
        finish();
    }
}
