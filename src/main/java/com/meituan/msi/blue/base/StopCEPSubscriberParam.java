package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * stopCEPSubscriber's request: the subscriber and container ids given when subscribing.
 */
@MsiSupport
public class StopCEPSubscriberParam {
    public String subscriberID;
    public String containerID;
}
