package com.meituan.android.wallet.bankcard.append.request;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

import java.util.Map;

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

    /** With the card form's values (the factors' keys and what was entered). */
    public GenUrlRequest(Map<Object, Object> params, int scene) {
        this(scene);
        for (Map.Entry<Object, Object> entry : params.entrySet()) {
            getParam().put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/bindurl";
    }
}
