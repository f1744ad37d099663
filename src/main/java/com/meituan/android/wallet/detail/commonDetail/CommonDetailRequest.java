package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the detail of one wallet record (a balance entry's credit factors):
 * the record's id, its kind and its business.
 */
public class CommonDetailRequest extends BaseRequest<CommonDetail> {

    public CommonDetailRequest(long objId, int objType, int businessType) {
        getParam().put("objId", String.valueOf(objId));
        getParam().put("objType", String.valueOf(objType));
        getParam().put("businessType", String.valueOf(businessType));
    }

    @Override
    public String createPath() {
        return "/api/wallet/commondetail";
    }
}
