package com.meituan.android.wallet.paywithoutpassword.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.paywithoutpassword.bean.NoPswConfirmResponse;

/**
 * Asks the pay server for the tip of the password page that opens the no-password pay settings.
 */
public class NoPswConfirmRequest extends BaseRequest<NoPswConfirmResponse> {
    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/pagetip";
    }
}
