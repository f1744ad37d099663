package com.meituan.android.wallet.paymanager;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.password.request.SetPasswordPageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hosts ConfirmPswFragment. It first fetches a page tip with SetPasswordPageRequest, then shows the
 * fragment whether that request succeeds or fails.
 */
public class ConfirmPswActivity extends BasePayActivity implements RequestCallback {

    public static ChangeQuickRedirect redirect;
    private String pageTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect, false);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cashier__layout_content);
            // title
            getSupportActionBar().setTitle(getString(R.string.wallet__title_activity_confirm_psw));

            // Request id 0. The callbacks ignore the id because this is the only request sent.
            new SetPasswordPageRequest().execute(this, 0);
        }
    }

    @Override
    public final void onRequestSuccess(int requestId, Object data) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{requestId, data}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId, data}, this, redirect, false);
        } else {
            pageTip = ((PasswordPageText) data).getPageTip();
        }
    }

    @Override
    public final void onRequestException(int requestId, Exception e) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{requestId, e}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId, e}, this, redirect, false);
        } else {
            // After a failure the fragment gets a null tip and keeps the layout's title.
            pageTip = null;
        }
    }

    @Override
    public final void onRequestFinal(int requestId) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{requestId}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId}, this, redirect, false);
        } else {
            hideProgress();

            // The fragment is built here rather than in onRequestSuccess, so it also appears after an
            // error. pageTip is null unless onRequestSuccess stored one.
            ConfirmPswFragment fragment = ConfirmPswFragment.newInstance(pageTip);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public final void onRequestStart(int requestId) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{requestId}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId}, this, redirect, false);
        } else {
            showProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, resultCode, data}, this, redirect, false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 13 with RESULT_OK and extras is handled. pay_result 1 moves on;
            // any other value, including a missing extra (-1), goes to failure handling.
            if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
                int payResult = data.getIntExtra("pay_result", -1);
                if (payResult == 1) {
                    goToSetNoPass();
                } else {
                    handleFailureIntent(data);
                }
            }
        }
    }

    private void handleErrorCode(int errorCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{errorCode}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{errorCode}, this, redirect, false);
        } else {
            // Only 500202 triggers anything, which is opening the bank card list. Every other code
            // is dropped.
            switch (errorCode) {
                case 500202:
                    BankCardListActivity.launch(this);
                    break;
                default:
                    break;
            }
        }
    }

    private void goToSetNoPass() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false);
        } else {
            // Forwards the "data" extra this activity was started with. It is null if the starter
            // did not supply one.
            WalletNoPswPayIdentifyResponse pswVerifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
            Intent intent = new Intent();
            intent.setClass(this, SetNoPassPayActivity.class);
            intent.putExtra("data", pswVerifyResponse);
            // CLEAR_TOP removes activities above an existing SetNoPassPayActivity, and finish()
            // removes this one too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void handleFailureIntent(Intent data) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{data}, this, redirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, redirect, false);
        } else {
            // A missing code reads as 0, which handleErrorCode ignores.
            int errorCode = data.getIntExtra("exception_code", 0);
            handleErrorCode(errorCode);
        }
    }
}
