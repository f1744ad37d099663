// Stand-in for the maker's monitor SDK (com.dianping.monitor, outside code): the full reporter interface a monitor implements.
package com.dianping.monitor;

import java.util.HashMap;

public interface MonitorReporter {

    void pv(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
            int responseTime);

    void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
             int responseTime, String ip);

    void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
             int responseTime, String ip, int samplingRate);

    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
             int responseTime, String ip, String extend);

    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
             int responseTime, String ip, String extend, int samplingRate);

    void pvCat(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
               int responseTime, int n8, String ip, String extend, int samplingRate, String s4, String s5, String s6,
               HashMap<String, String> map1, HashMap<String, String> map2, String s7, String s8);

    void flush();

    String getCommand(String url);
}
