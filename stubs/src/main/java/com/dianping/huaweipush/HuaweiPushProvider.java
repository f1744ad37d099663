// Stand-in for the maker's Huawei push channel provider (outside code): no vendor push service is present, so none is ever made.
package com.dianping.huaweipush;

import com.dianping.base.push.pushservice.PushProvider;

public abstract class HuaweiPushProvider implements PushProvider {
}
