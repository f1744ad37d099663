/*
 * Interface supplying the settings an offline initializer reads: identifiers, channel, debug flag
 * and a RawCall.Factory.
 */
package com.dianping.titans.offline;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface OfflineInitConfig {
    String getCityId();

    String getChannel();

    String getAppId();

    int getCatId();

    String getUUID();

    boolean isDebug();

    String getUserId();

    RawCall.Factory getCallFactory();
}
