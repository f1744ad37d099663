// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), the sign-in, share and payment SDK: written from the app's calls only; WeChat is never installed, so no request is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
