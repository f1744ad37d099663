package com.sankuai.movie.pay.verifier;

import android.view.View;

/**
 * The verify button checks the typed code with the server, once one is typed.
 */
final class VerifyClickHandler implements View.OnClickListener {
    private final VoucherVerifier verifier;

    VerifyClickHandler(VoucherVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onClick(View view) {
        if (VoucherVerifier.validateInput(verifier)) {
            verifier.voucherCode = verifier.tokenNum.getText().toString().trim();
            verifier.mService.verify(VoucherVerifier.buildVerifyParams(verifier, verifier.voucherCode));
        }
    }
}
