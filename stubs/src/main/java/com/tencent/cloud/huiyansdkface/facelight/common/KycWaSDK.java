// Stand-in for the Tencent Cloud face verification SDK's event tracker (served by no registry): records nothing here.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.content.Context;

import java.util.Properties;

public final class KycWaSDK {
    private static final KycWaSDK INSTANCE = new KycWaSDK();

    public static KycWaSDK getInstance() {
        return INSTANCE;
    }

    public void trackCustomKVEvent(Context context, String eventId, String label, Properties properties) {
    }
}
