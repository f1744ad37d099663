package com.sankuai.movie.pay.verifier;

import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.model.datarequest.voucher.Voucher;

/**
 * A tapped voucher of the list is checked with the server like a typed code.
 */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final VoucherVerifier verifier;

    ItemClickHandler(VoucherVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Voucher voucher = (Voucher) parent.getItemAtPosition(position);
        verifier.voucherCode = voucher.getCode();
        verifier.mService.verify(VoucherVerifier.buildVerifyParams(verifier, voucher.getCode()));
    }
}
