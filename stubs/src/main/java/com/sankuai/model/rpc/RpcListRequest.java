// Stand-in for the maker's request SDK (com.sankuai.model): runs a batch of RPC calls in turn and maps each call to its result.
package com.sankuai.model.rpc;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RpcListRequest {
    private final List<? extends RpcRequest> requests;

    public RpcListRequest(List<? extends RpcRequest> requests) {
        this.requests = requests;
    }

    public Map<RpcRequest, BaseRpcResult> execute() throws IOException {
        Map<RpcRequest, BaseRpcResult> results = new LinkedHashMap<>();
        for (RpcRequest request : this.requests) {
            results.put(request, (BaseRpcResult) request.execute());
        }
        return results;
    }
}
