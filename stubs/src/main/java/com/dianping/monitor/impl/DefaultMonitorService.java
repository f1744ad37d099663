// Stand-in for the maker's monitor SDK (com.dianping.monitor): the default request monitor; pvShark records nothing.
package com.dianping.monitor.impl;

import com.dianping.monitor.MonitorService;

public class DefaultMonitorService extends BaseMonitorService {

    public DefaultMonitorService(int appId) {
        super(appId);
    }

    public void pvShark(long time, String command, int network, int tunnel, int source, int code, int finalCode,
            int requestBytes, int responseBytes, int responseTime, String ip, String extend, int samplingRate,
            String url, String originalUrl, String method, Object requestHeaders, Object responseHeaders,
            String challenge, String sign, String abInfo, MonitorService.CommentItemListener comment,
            boolean disableCat, int count) {
    }
}
