package com.meituan.android.paycommon.lib.paypassword.modifypassword.request;

import com.meituan.android.paycommon.lib.paypassword.modifypassword.bean.PreModifyPasswordResponse;
import com.meituan.android.paycommon.lib.request.BaseRequest;

/**
 * Asks the pay server for the tips of the first step of changing the pay password.
 */
public class PreModifyPasswordRequest extends BaseRequest<PreModifyPasswordResponse> {
    @Override
    public String createPath() {
        return "/api/password/premodify";
    }
}
