package com.sankuai.movie.pay.verifier;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.common.utils.DialogUtils;

/**
 * A checked voucher goes back to the pay screen, its code under "key" and its value under
 * "value"; a refused one shows the server's message.
 */
final class ServiceCallback implements VoucherService.Listener {
    private final VoucherVerifier verifier;

    ServiceCallback(VoucherVerifier verifier, byte unused) {
        this.verifier = verifier;
    }

    @Override
    public void onVerified(double value) {
        Intent intent = new Intent();
        intent.putExtra("key", verifier.voucherCode);
        intent.putExtra("value", value);
        verifier.setResult(Activity.RESULT_OK, intent);
        verifier.finish();
    }

    @Override
    public void onFailed(String message) {
        DialogUtils.showToast(verifier, message, false);
    }
}
