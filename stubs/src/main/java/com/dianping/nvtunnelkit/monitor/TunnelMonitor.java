// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): hands out the monitor service that tunnel reports go to.
package com.dianping.nvtunnelkit.monitor;

import com.dianping.monitor.MonitorService;
import com.dianping.nvnetwork.NVGlobal;

public final class TunnelMonitor {
    private static final MonitorService NONE = new MonitorService() {
        @Override
        public String getCommand(String url) {
            return url;
        }

        @Override
        public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes,
                        int responseBytes, int responseTime, String ip, String extend, int samplingRate) {
        }
    };

    private TunnelMonitor() {
    }

    /** The network library's monitor service; one that drops reports before the library is set up. */
    public static MonitorService getInstance() {
        MonitorService service = NVGlobal.monitorService();
        return service != null ? service : NONE;
    }
}
