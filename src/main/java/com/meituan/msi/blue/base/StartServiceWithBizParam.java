package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiSupport;

/**
 * startServiceWithBiz's request: the business whose data service starts.
 */
@MsiSupport
public class StartServiceWithBizParam {
    public String bizName;
}
