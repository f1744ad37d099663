package com.sankuai.movie.pay.verifier;

/**
 * Hears how many vouchers the voucher list holds once they are loaded.
 */
public interface SelectionListener {
    void onListChanged(int count);
}
