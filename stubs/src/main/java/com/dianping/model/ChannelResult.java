// Stand-in for the maker's web bridge models (outside code): the device fingerprint a page asks for.
package com.dianping.model;

public class ChannelResult {
    public int errorCode;
    public String errorMsg;
    public String fingerprint;
}
