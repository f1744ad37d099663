// Stand-in for the maker's request SDK (com.sankuai.model): the result of an RPC call, with its error.
package com.sankuai.model.rpc;

public class BaseRpcResult {
    public int code;
    public String errorMsg;

    public boolean isOk() {
        return errorMsg == null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /* 401 is the server's answer to an expired login. */
    public boolean needLogout() {
        return code == 401;
    }
}
