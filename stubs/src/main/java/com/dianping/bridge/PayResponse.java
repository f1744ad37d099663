// Stand-in for the maker's web bridge models (outside code): the answer to a page's pay request.
package com.dianping.bridge;

public class PayResponse {
    public int errorCode;
    public String errorMsg;
}
