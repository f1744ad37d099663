package com.meituan.android.wallet.bankcard.unbind;

import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the texts of the password page that confirms unbinding a card.
 */
public class PreUnbindRequest extends BaseRequest<PasswordPageText> {

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/preunbind";
    }
}
