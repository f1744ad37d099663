package com.meituan.android.wallet.bankcard.append.request;

import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.wallet.bankcard.append.bean.CardStartBind;

/**
 * Starts binding a new card: the pay password (when the page asked for it) and the scene the
 * binding comes from; the answer is the card form's page (its title, tip and factors).
 */
public class BindCardRequest extends BaseRequest<CardStartBind> {

    public BindCardRequest(String password, String scene) {
        if (password != null) {
            getParam().put("pay_password", password);
        }
        if (scene != null) {
            getParam().put("scene", scene);
        }
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/startbind";
    }
}
