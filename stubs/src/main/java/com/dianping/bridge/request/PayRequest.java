// Stand-in for the maker's web bridge models (outside code): a page's pay request.
package com.dianping.bridge.request;

public class PayRequest {
    public String tradeNo;
    public String payToken;
}
