package com.meituan.android.cashier.activity;

import com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * Verifying a flash payment by a risk SMS code ("verify_pay_risksms", "istime"): the page of
 * MTCFlashPaySMSVerifyFragment, which answers OK with the code typed ("smsCode") for the flash pay
 * page to submit, or cancelled.
 */
public class MTCFlashPaySMSVerifyActivity extends PayBaseFragmentActivity {

    @Override
    public PayBaseFragment createFragment() {
        return new MTCFlashPaySMSVerifyFragment();
    }
}
