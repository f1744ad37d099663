// Stand-in for the maker's Meizu push channel (outside code): no vendor push service is present.
package com.dianping.meizupush;

public class MeizuRegister {
    public final String appId;
    public final String appKey;

    public MeizuRegister(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
