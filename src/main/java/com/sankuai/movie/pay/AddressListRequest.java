package com.sankuai.movie.pay;

import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;

/**
 * Loads the user's saved delivery addresses through the "addresslist" RPC.
 */
public class AddressListRequest extends TokenRpcRequest<AddressListResult> {
    @Override
    public RpcBuilder genRpcBuilder() {
        return new RpcBuilder("addresslist");
    }
}
