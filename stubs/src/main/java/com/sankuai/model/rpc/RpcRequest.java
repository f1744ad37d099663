// Stand-in for the maker's request SDK (com.sankuai.model): a request that posts one RPC call to the "rpc" API as the form field json (an array of calls), read back from the first result of the answer's array.
package com.sankuai.model.rpc;

import android.net.Uri;

import com.sankuai.model.RequestBase;
import com.google.gson.JsonElement;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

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
        return RequestUtils.buildFormEntityRequest(getUrl(), Collections.singletonList(new BasicNameValuePair("json", "[" + genRpcBuilder().toJson() + "]")));
    }

    @Override
    protected T convert(JsonElement element) throws IOException {
        return convertDataElement(element.getAsJsonArray().get(0));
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
