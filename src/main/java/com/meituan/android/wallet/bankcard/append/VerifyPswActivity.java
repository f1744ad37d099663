/*
 * Hosts VerifyPswFragment, passing it the PreReadBankcardResponse stored under the page_tip extra,
 * which is null when that extra is absent.
 */
package com.meituan.android.wallet.bankcard.append;

import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.wallet.bankcard.append.bean.PreReadBankcardResponse;

public class VerifyPswActivity extends PayBaseFragmentActivity {
    @Override
    public final PayBaseFragment createFragment() {
        PreReadBankcardResponse response = (PreReadBankcardResponse)this.getIntent().getSerializableExtra("page_tip");
        return VerifyPswFragment.newInstance(response);
    }
}
