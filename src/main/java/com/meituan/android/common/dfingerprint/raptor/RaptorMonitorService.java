package com.meituan.android.common.dfingerprint.raptor;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;

/**
 * The security SDK's own request monitor: made once by init, it carries the device's union id that the
 * fingerprint collector sets, and counts the SDK's calls (through {@link RaptorUtil}).
 */
public class RaptorMonitorService extends BaseMonitorService {
    private static volatile RaptorMonitorService instance;
    private static volatile String unionId;

    private RaptorMonitorService(Context context) {
        // The monitor's own app id is not known here.
        super(context, 0);
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new RaptorMonitorService(context.getApplicationContext());
        }
    }

    public static RaptorMonitorService getInstance() {
        return instance;
    }

    /**
     * @return whether init made the monitor, so that reports can be sent
     */
    public static boolean isRaptorValid() {
        return instance != null;
    }

    public static void setUnionID(String id) {
        unionId = id;
    }

    @Override
    public String getUnionid() {
        return unionId;
    }

    /**
     * Counts one call of the SDK, every one of them (full sampling).
     */
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
            int responseTime, String ip, String extend) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, extend, 100);
    }
}
