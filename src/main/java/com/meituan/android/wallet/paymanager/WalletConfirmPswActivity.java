/*
 * Hosts the password confirmation step for the no-password payment setting. onCreate starts a
 * request for the password page texts, and onRequestStart and onRequestFinal show and hide
 * progress. onRequestFinal puts WalletConfirmPswFragment into R.id.content only when
 * onRequestSuccess has stored a result; onRequestException clears it, shows the message and
 * finishes. onActivityResult handles request code 13: a pay_result of 1 forwards the intent's data
 * extra to SetNoPassPayActivity, and otherwise exception code 500202 opens the bank card list.
 */
package com.meituan.android.wallet.paymanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.password.request.SetPasswordPageRequest;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletConfirmPswActivity extends BasePayActivity implements RequestCallback {

    /**
     * Set on success and cleared on failure; onRequestFinal reads it to decide whether to attach
     * the fragment.
     */
    private PasswordPageText noPswConfirmResponse;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22773)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 22773);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cashier__layout_content);
            getSupportActionBar().setTitle(getString(R.string.wallet__title_activity_confirm_psw));
            // The callbacks ignore the request code 0 because this is the only request this
            // activity starts.
            new SetPasswordPageRequest().execute(this, 0);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, 22774)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, result}, this, patchRedirect, false, 22774);
        } else {
            // Only stored here; the fragment is built later in onRequestFinal.
            noPswConfirmResponse = (PasswordPageText) result;
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        // Clearing the result keeps onRequestFinal from attaching the fragment.
        noPswConfirmResponse = null;
        if (exception != null && exception.getMessage() != null) {
            Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 22775)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, patchRedirect, false, 22775);
        } else {
            hideProgress();
            // On failure nothing is placed into R.id.content; onRequestException closes the
            // page.
            if (noPswConfirmResponse != null) {
                WalletConfirmPswFragment walletConfirmPswFragment = WalletConfirmPswFragment
                        .newInstance(noPswConfirmResponse);
                // commitAllowingStateLoss lets the replace go through even if the activity's state
                // has already been saved when the callback arrives, at the cost of losing it on
                // restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, walletConfirmPswFragment).commitAllowingStateLoss();
            }

        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 22776)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, patchRedirect, false, 22776);
        } else {
            showProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 22777)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 22777);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request 13 with RESULT_OK and a non-null intent is handled; cancelled results
            // and other codes do nothing.
            if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
                // The -1 default sends a missing extra into the exception branch.
                int payResult = data.getIntExtra("pay_result", -1);
                if (payResult == 1) {
                    goToSetNoPassPay();
                } else {
                    handleResultException(data);
                }
            }
        }
    }

    private void handleResultException(Intent result) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 22780)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, patchRedirect, false, 22780);
        } else {
            // A missing code reads as 0, which matches no case, so nothing happens.
            int exceptionCode = result.getIntExtra("exception_code", 0);
            handleExceptionCode(exceptionCode);
        }
    }

    private void handleExceptionCode(int exceptionCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{exceptionCode}, this, patchRedirect, false, 22778)) {
            PatchProxy.accessDispatchVoid(new Object[]{exceptionCode}, this, patchRedirect, false, 22778);
        } else {
            switch (exceptionCode) {
                // 500202 opens the bank card list but does not finish this page.
                case 500202:
                    BankCardListActivity.launch(this);
                    break;
                default:
                    break;
            }
        }
    }

    private void goToSetNoPassPay() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22779)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 22779);
        } else {
            // Reads back the verify response that WalletConfirmPswFragment put into this
            // activity's intent before starting the bank flow, so SetNoPassPayActivity still
            // receives it.
            WalletNoPswPayIdentifyResponse pswVerifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
            Intent i = new Intent();
            i.setClass(WalletConfirmPswActivity.this, SetNoPassPayActivity.class);
            i.putExtra("data", pswVerifyResponse);
            // With CLEAR_TOP, if SetNoPassPayActivity is already in the task, the activities above
            // it are closed rather than a second copy being stacked on top.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
}
