// Stand-in for the maker's web bridge models (outside code): the answer to a page's login or logout request.
package com.dianping.model;

public class LoginResult {
    public int errorCode;
    public String errorMsg;
}
