package com.meituan.android.wallet.bankcard.append;

import java.util.Map;

/**
 * The host of a card-number page: it takes the form's params when the user submits them.
 */
public interface OnClickSubmitBtn {

    void onParamsReady(Map<Object, Object> params);
}
