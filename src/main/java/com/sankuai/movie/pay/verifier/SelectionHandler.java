package com.sankuai.movie.pay.verifier;

import android.view.View;

/**
 * Shows the part of the screen that heads the voucher list only while the list holds vouchers.
 */
final class SelectionHandler implements SelectionListener {
    private final VoucherVerifier verifier;

    SelectionHandler(VoucherVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onListChanged(int count) {
        verifier.listNotNullView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
