// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): the services it keeps addresses for.
package com.dianping.nvlbservice;

public enum HornConfigListener {
    SHARK, QUIC
}
