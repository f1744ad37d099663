package com.dianping.nvnetwork.shark.netquality;

import java.util.Set;

/**
 * Helpers of the quality monitors.
 */
public final class NetQualityUtils {

    private NetQualityUtils() {
    }

    /**
     * The kind of a host by the monitor's host lists (NetMonitor.confHostList, imgHostList,
     * fileHostList, apiHostBlackList): 4 a config host, 2 an image host, 3 a file host, 1 any
     * other API host; 0 a host on the API black list.
     */
    public static final class HostIndex {

        private HostIndex() {
        }

        public static int indexOf(String host) {
            SharkConfig config = SharkConfig.getInstance();
            if (contains(config.getConfHostList(), host)) {
                return 4;
            }
            if (contains(config.getImgHostList(), host)) {
                return 2;
            }
            if (contains(config.getFileHostList(), host)) {
                return 3;
            }
            return contains(config.getApiHostBlackList(), host) ? 0 : 1;
        }

        private static boolean contains(Set<String> hosts, String host) {
            return hosts != null && host != null && hosts.contains(host);
        }
    }
}
