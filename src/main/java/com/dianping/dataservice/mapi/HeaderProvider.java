/*
 * Declares one callback yielding the headers to attach to a request.
 */
package com.dianping.dataservice.mapi;

import com.dianping.net.http.Header;
import com.dianping.nvnetwork.Request;

import java.util.List;

public interface HeaderProvider {
    List<Header> getHeaders(Request request);
}
