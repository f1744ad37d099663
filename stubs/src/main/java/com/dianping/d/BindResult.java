// Stand-in for the maker's web bridge models (com.dianping.d): the answer to a page's bind request.
package com.dianping.d;

public class BindResult {
    public int errorCode;
    public String errorMsg;
}
