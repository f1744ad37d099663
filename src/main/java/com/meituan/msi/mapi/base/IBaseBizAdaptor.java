/*
 * Exposes a "sendRequest" API in the "mapi" scope and hands the work to a subclass, turning the
 * subclass callback into a success or error reply on the API context.
 */
package com.meituan.msi.mapi.base;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.ApiContext;

public abstract class IBaseBizAdaptor implements IMsiCustomApi {
    @MsiApiMethod(name = "sendRequest", request = SendRequestParam.class, response = SendRequestResponse.class, scope = "mapi")
    public void msiSendRequest(SendRequestParam sendRequestParam, ApiContext context) {
        // The anonymous callback links the subclass to the caller: onSuccess passes the response
        // and onFail passes the code and message to the context.
        doSendRequest(context, sendRequestParam, new ApiCallback2<SendRequestResponse>() {

            @Override
            public final void onSuccess(SendRequestResponse response) {
                context.onSuccess(response);
            }

            @Override
            public final void onFail(int errCode, String errMsg) {
                context.onError(errCode, errMsg);
            }
        });
    }

    public abstract void doSendRequest(ApiContext apiContext, SendRequestParam request, ApiCallback2<SendRequestResponse> callback);
}
