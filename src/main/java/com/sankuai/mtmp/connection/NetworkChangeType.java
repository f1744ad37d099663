// Stand-in for the maker's push SDK (com.sankuai.mtmp), written from the push service's calls: no push connection is made.
package com.sankuai.mtmp.connection;

public enum NetworkChangeType {
    NET_DISENALE,
    NET_ENABLE,
    NET_SWITCH
}
