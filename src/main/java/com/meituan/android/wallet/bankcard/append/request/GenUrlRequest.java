package com.meituan.android.wallet.bankcard.append.request;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the page that binds a new card in the scene.
 */
public class GenUrlRequest extends BaseRequest<GenUrlResponse> {

    public GenUrlRequest(String scene) {
        getParam().put("scene", scene);
    }

    public GenUrlRequest(int scene) {
        this(String.valueOf(scene));
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/bindurl";
    }
}
