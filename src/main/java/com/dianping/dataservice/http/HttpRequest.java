package com.dianping.dataservice.http;

import com.dianping.dataservice.base.DataRequest;
import com.dianping.net.http.Header;

import java.util.List;

/**
 * An HTTP request of the data service: where it goes, how, with which headers and how long it may
 * take (milliseconds).
 */
public interface HttpRequest extends DataRequest {
    String getUrl();

    String getMethod();

    List<Header> getHeaders();

    long getTimeout();
}
