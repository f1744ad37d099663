/*
 * Hosts the screen for turning on password-free payment. Its fragment is built from a
 * PswVerifyResponse taken from the launching intent. When that response contains a success alert,
 * it also shows a dialog confirming the card binding.
 */
package com.meituan.android.wallet.paywithoutpassword;

import android.os.Bundle;

import com.meituan.android.library.R;
import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;

public class SetNoPassPayActivity extends PayBaseFragmentActivity {

    private PswVerifyResponse verifyResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // verifyResponse is assigned only in createFragment, so this check passes only if
        // createFragment has already run during super.onCreate. Posting to the decor view delays
        // the dialog until the window has processed its pending work.
        if(null != verifyResponse && null != verifyResponse.getSuccessAlert()) {
            getWindow().getDecorView().post(() -> showBindSuccessDialog());
        }
    }

    final void showBindSuccessDialog() {
        new PayAlertDialog(this, getWindow().getDecorView())
                .setIcon(R.drawable.wallet__bind_card_success_image)
                .setContent(verifyResponse.getSuccessAlert().getContent())
                .setRightText(verifyResponse.getSuccessAlert().getRightContent())
                .show();
    }

    @Override
    public final PayBaseFragment createFragment() {
        getSupportActionBar().setTitle(getString(R.string.wallet__title_activity_set_no_pass_pay));
        // An "otherInfo" extra takes priority; otherwise the "data" extra set by
        // ConfirmPswFragment is used. If neither is present, the fragment is created with null.
        PswVerifyResponse otherInfo = (PswVerifyResponse) getIntent().getSerializableExtra("otherInfo");
        if(otherInfo != null) {
            verifyResponse = otherInfo;
        }else{
            verifyResponse = (PswVerifyResponse) getIntent().getSerializableExtra("data");
        }

        return SetNoPassPayFragment.newInstance(verifyResponse);
    }
}
