package com.meituan.android.wallet.password.request;

import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the texts of the password page that opens the no-password pay settings.
 */
public class SetPasswordPageRequest extends BaseRequest<PasswordPageText> {
    @Override
    public String createPath() {
        return "/api/wallet/nopasspay/pagetip";
    }
}
