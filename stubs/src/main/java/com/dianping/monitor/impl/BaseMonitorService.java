// Stand-in for the maker's monitor SDK (com.dianping.monitor): the base request monitor; pvShark records nothing.
package com.dianping.monitor.impl;

import android.net.Uri;

import com.dianping.monitor.MonitorService;

public class BaseMonitorService implements MonitorService {
    public final int appId;

    public BaseMonitorService(int appId) {
        this.appId = appId;
    }

    public BaseMonitorService(android.content.Context context, int appId) {
        this(appId);
    }

    /** The device id that reports carry; none here. */
    public String getUnionid() {
        return null;
    }

    @Override
    public String getCommand(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    @Override
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
            int responseTime, String ip, String extend, int samplingRate) {
    }

    /** Sends the reports held back; none are held here. */
    public void flush() {
    }

    /** pv4 without the extension and with every request sampled. */
    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
            int responseTime, String ip) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null, 100);
    }

    public void pvShark(long time, String command, int network, int tunnel, int source, int code, int finalCode,
            int requestBytes, int responseBytes, int responseTime, String ip, String extend, int samplingRate,
            String url, String originalUrl, String method, Object requestHeaders, Object responseHeaders,
            String challenge, String abInfo, String region) {
    }
}
