package com.meituan.android.wallet.paymanager;

import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;

/**
 * The no-password pay settings page that the password pages open once the password is confirmed,
 * with the server's answer under "data".
 */
public class SetNoPassPayActivity extends PayBaseFragmentActivity {
    @Override
    public PayBaseFragment createFragment() {
        return SetNoPassPayFragment.newInstance((WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data"));
    }
}
