/*
 * Hosts the bank-card unbinding step. On create it sends a PreUnbindRequest; when that succeeds,
 * it puts an UnBindBankCardFragment into the content area, using the card id from the intent and
 * the response as the fragment's page text. The activity sets no layout of its own, so nothing but
 * progress shows until that request finishes. Request start and end show and hide progress, and a
 * failure goes to ErrorUtils with WalletActivity as the target. The options menu adds an entry
 * that opens RetrievePasswordActivity.
 */
package com.meituan.android.wallet.bankcard.unbind;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnBindBankCardActivity extends BasePayActivity implements RequestCallback {

    public static ChangeQuickRedirect redirect;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 23224)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect, false, 23224);
            return;
        }

        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.wallet__bankcard_unbind_title);
        // 35 is the only request code used in this activity, so the callbacks do not check it.
        new PreUnbindRequest().execute(this, 35);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{menu}, this, redirect, false, 23225)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, redirect, false, 23225);
        }

        getMenuInflater().inflate(R.menu.wallet__menu_password_retrieve, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{item}, this, redirect, false, 23226)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, redirect, false, 23226);
        }

        // After the retrieve screen is opened, the item still goes to super, and super's return
        // value is passed back.
        if (item.getItemId() == R.id.wallet_retrieve_password) {
            Intent intent = new Intent(this, RetrievePasswordActivity.class);
            this.startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onRequestSuccess(final int requestCode, final Object response) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, redirect, false, 23227)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), response}, this, redirect, false, 23227);
            return;
        }

        // The response is cast to PasswordPageText without a check. A missing "bankcard"
        // extra is passed on as 0.
        UnBindBankCardFragment unBindBankCardFragment = new UnBindBankCardFragment();
        Bundle args=new Bundle();
        PasswordPageText preUnbindCardResponse=(PasswordPageText)response;
        args.putInt("bankcard",getIntent().getIntExtra("bankcard",0));
        args.putSerializable("pageTip",preUnbindCardResponse);
        unBindBankCardFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even when the response arrives after
        // onSaveInstanceState, where commit would throw. The cost is that this transaction may not
        // be kept if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, unBindBankCardFragment, "content").commitAllowingStateLoss();
    }

    @Override
    public final void onRequestException(final int requestCode, final Exception exception) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 23228)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 23228);
            return;
        }

        // A failed pre-request leaves the content area empty, and what happens next is left to
        // ErrorUtils.
        ErrorUtils.handleException(this, exception, WalletActivity.class);
    }

    @Override
    public final void onRequestFinal(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 23229)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 23229);
            return;
        }

        hideProgress();
    }

    @Override
    public final void onRequestStart(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 23230)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 23230);
            return;
        }

        showProgress();
    }
}
