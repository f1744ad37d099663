package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCompaignResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the campaign shown once a card of the scene is bound.
 */
public class CampaignInfoRequest extends BaseRequest<BankCompaignResponse> {

    public CampaignInfoRequest(String scene) {
        getParam().put("scene", scene);
    }

    @Override
    public String createPath() {
        return "/api/wallet/bankcard/campaign";
    }
}
