// Stand-in for the maker's request SDK (com.sankuai.model): names an RPC method and its parameters.
package com.sankuai.model.rpc;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class RpcBuilder {
    private final String method;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RpcBuilder(String method) {
        this.method = method;
    }

    public RpcBuilder addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String toJson() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("method", method);
        body.put("params", params);
        return new Gson().toJson(body);
    }
}
