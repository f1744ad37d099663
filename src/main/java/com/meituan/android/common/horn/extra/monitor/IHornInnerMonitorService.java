package com.meituan.android.common.horn.extra.monitor;

/**
 * Horn's own sampled metrics: the registration of a config type.
 */
public interface IHornInnerMonitorService {
    void reportRegisterTime(String type);
}
