package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * stopServiceWithBiz's request: the business whose data service stops.
 */
@MsiSupport
public class StopServiceWithBizParam {
    public String bizName;
}
