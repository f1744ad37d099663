// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): hands out the shared service.
package com.dianping.nvlbservice;

public final class LoadBalancerServiceFactory {
    private static final DetailWidthTask SERVICE = new DetailWidthTask();

    private LoadBalancerServiceFactory() {
    }

    public static DetailWidthTask getService() {
        return SERVICE;
    }
}
