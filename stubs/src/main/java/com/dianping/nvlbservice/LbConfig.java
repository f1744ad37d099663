// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): where and how often a service asks for its entry points.
package com.dianping.nvlbservice;

public interface LbConfig {
    boolean isEnabled();

    String getLbUrl();

    int getIntervalMillis();
}
