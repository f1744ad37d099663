// Stand-in for the maker's load-balancer service SDK (com.dianping.nvlbservice, outside code): the address lists per service.
package com.dianping.nvlbservice;

import java.util.Collections;
import java.util.List;

public class DetailWidthTask {

    /** The server addresses for the service; this build has no load-balancer config, so none. */
    public List<ScreenOrientationHelper> getAddressList(HornConfigListener service) {
        return Collections.emptyList();
    }
}
