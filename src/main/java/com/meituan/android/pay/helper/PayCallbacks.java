package com.meituan.android.pay.helper;

import com.meituan.android.pay.model.bean.BankInfo;

import java.util.Map;

/**
 * The pay flow that a pay step's page belongs to: it is handed the step's answer, the flow's next
 * step, with the values the step submitted.
 */
public interface PayCallbacks {
    void onBankInfoReceived(BankInfo bankInfo, Map<Object, Object> submitParams);
}
