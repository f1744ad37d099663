/*
 * The request holds only the pay params, which are fixed at construction. Each call to
 * genRpcBuilder makes a fresh builder with them as its single parameter.
 */
package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.order.RpcPayParams;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;
import com.sankuai.movie.pay.bean.UserBindPhoneResult;

/**
 * Asks through the "userbindphone" RPC whether the signed-in user has bound a phone.
 */
public class UserBindPhoneRequest extends TokenRpcRequest<UserBindPhoneResult> {
    private final RpcPayParams payParams;

    public UserBindPhoneRequest(RpcPayParams payParams) {
        this.payParams = payParams;
    }

    @Override
    public RpcBuilder genRpcBuilder() {
        RpcBuilder rpcBuilder = new RpcBuilder("userbindphone");
        // No null check is made on payParams before it is added.
        rpcBuilder.addParams("payparams", this.payParams);
        return rpcBuilder;
    }
}
