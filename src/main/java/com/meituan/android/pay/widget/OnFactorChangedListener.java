package com.meituan.android.pay.widget;

/**
 * The page of a bank-factor form: told when a field's validity may have changed, and when a card
 * scan was left without a number.
 */
public interface OnFactorChangedListener {
    void onValidityChanged(boolean valid);

    void onCardScanCancelled();
}
