// Stand-in for the maker's Xiaomi push channel (outside code): no vendor push service is present.
package com.dianping.xiaomipush;

public class XiaomiRegister {
    public final String appId;
    public final String appKey;

    public XiaomiRegister(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
