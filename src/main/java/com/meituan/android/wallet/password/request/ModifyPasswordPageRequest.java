package com.meituan.android.wallet.password.request;

import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the texts of the page that takes the present pay password before it is
 * changed.
 */
public class ModifyPasswordPageRequest extends BaseRequest<PasswordPageText> {
    @Override
    public String createPath() {
        return "/api/password/premodify";
    }
}
