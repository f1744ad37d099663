// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): the kinds of entry point it keeps.
package com.dianping.nvlbservice;

public enum ServiceType {
    PIKE, PIKE_IPV6
}
