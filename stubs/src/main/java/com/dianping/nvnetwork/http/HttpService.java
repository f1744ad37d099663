// Stand-in for the network SDK's service interface (its http package is not in the first commit).
package com.dianping.nvnetwork.http;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

public interface HttpService {
    Observable<Response> exec(Request request);
}
