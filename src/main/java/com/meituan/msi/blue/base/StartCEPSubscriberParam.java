package com.meituan.msi.blue.base;

import java.util.List;

import com.meituan.msi.annotations.MsiSupport;

/**
 * startCEPSubscriber's request: who subscribes (subscriber and container ids) to the event-pattern matches of which features.
 */
@MsiSupport
public class StartCEPSubscriberParam {
    public String subscriberID;
    public String containerID;
    public List<String> featureArray;
}
