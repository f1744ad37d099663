package com.dianping.dataservice.http;

import com.dianping.dataservice.EmptyHonorOnErrorFunc;
import com.dianping.net.http.Header;

import java.util.List;

/**
 * An HTTP response of the data service: its data, status code and headers.
 */
public interface NullOnErrorFunc extends EmptyHonorOnErrorFunc {
    int getStatusCode();

    List<Header> getHeaders();
}
