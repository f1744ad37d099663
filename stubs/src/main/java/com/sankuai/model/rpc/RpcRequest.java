// Stand-in for the maker's request SDK (com.sankuai.model): a request that posts one RPC call as JSON to the "rpc" API.
package com.sankuai.model.rpc;

import android.net.Uri;

import com.sankuai.model.RequestBase;
import com.sankuai.model.RequestUtils;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class RpcRequest<T> extends RequestBase<T> {
    public abstract RpcBuilder genRpcBuilder();

    /**
     * Posts the call over the network.
     */
    public T execute() throws IOException {
        return execute(Origin.NET);
    }

    @Override
    protected String getUrl() {
        return apiProvider.get("rpc");
    }

    @Override
    protected HttpUriRequest getHttpUriRequest() {
        return RequestUtils.buildStringEntityRequest(getUrl(), genRpcBuilder().toJson());
    }

    @Override
    protected T local() throws IOException {
        return null;
    }

    @Override
    protected void store(T data) {
    }

    @Override
    protected boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
