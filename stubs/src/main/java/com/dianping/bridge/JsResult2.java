// Stand-in for the maker's web bridge models (outside code): the answer to a page's share request.
package com.dianping.bridge;

public class JsResult2 {
    public int errorCode;
    public String errorMsg;
}
