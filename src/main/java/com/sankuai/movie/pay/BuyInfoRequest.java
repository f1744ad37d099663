package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.order.RpcPayParams;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;
import com.sankuai.movie.pay.bean.BuyInfo;

/**
 * Loads what the buy page of one deal shows through the "buyinfo" RPC: the deal, the order being
 * made, the delivery terms and the user's order mobile.
 */
public class BuyInfoRequest extends TokenRpcRequest<BuyInfo> {
    private final String dealId;
    private final RpcPayParams payParams;

    public BuyInfoRequest(String dealId, RpcPayParams payParams) {
        this.dealId = dealId;
        this.payParams = payParams;
    }

    @Override
    public RpcBuilder genRpcBuilder() {
        RpcBuilder rpcBuilder = new RpcBuilder("buyinfo");
        rpcBuilder.addParams("dealid", this.dealId);
        rpcBuilder.addParams("payparams", this.payParams);
        return rpcBuilder;
    }
}
