package com.meituan.android.pay.common.selectbank;

/**
 * How the bank picker is left without a choice: CLOSE, by its close button.
 */
public enum SelectBankCloseType {
    CLOSE
}
