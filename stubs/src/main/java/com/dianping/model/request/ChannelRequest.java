// Stand-in for the maker's web bridge models (outside code): a page's request for the device fingerprint.
package com.dianping.model.request;

public class ChannelRequest {
}
