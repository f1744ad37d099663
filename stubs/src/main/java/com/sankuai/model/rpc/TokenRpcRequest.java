// Stand-in for the maker's request SDK (com.sankuai.model): an RPC call that carries the user's token.
package com.sankuai.model.rpc;

public abstract class TokenRpcRequest<T> extends RpcRequest<T> {
    @Override
    protected String getUrl() {
        return apiProvider.get("rpc") + "?token=" + (accountProvider == null ? "" : accountProvider.getToken());
    }
}
