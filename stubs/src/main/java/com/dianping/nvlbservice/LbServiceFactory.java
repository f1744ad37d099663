// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): makes a service's entry-point fetcher.
package com.dianping.nvlbservice;

public final class LbServiceFactory {

    private LbServiceFactory() {
    }

    public static LbService create(ServiceType type, LbConfig config) {
        return new LbService(config);
    }
}
