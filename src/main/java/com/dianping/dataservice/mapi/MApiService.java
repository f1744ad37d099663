package com.dianping.dataservice.mapi;

import com.dianping.dataservice.NetworkCallback;

/**
 * The mapi request service that a host app provides to the containers that send mapi requests.
 */
public interface MApiService {
    /** Sends the request; the callback hears its answer or its failure. */
    void exec(MApiRequestBase request, NetworkCallback<MApiRequestBase, MApiMessage> callback);
}
