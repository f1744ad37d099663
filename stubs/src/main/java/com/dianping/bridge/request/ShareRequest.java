// Stand-in for the maker's web bridge models (outside code): a page's share request.
package com.dianping.bridge.request;

public class ShareRequest {
    public String action;
}
