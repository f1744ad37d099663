// Stand-in for the maker's Huawei push channel (outside code): no vendor push service is present.
package com.dianping.huaweipush;

import android.content.Context;

public class HuaweiRegister {
    public static volatile boolean honorPushSupported;

    public static void connect(Context context) {
    }
}
