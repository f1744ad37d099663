package com.dianping.dataservice.base;

/**
 * A request of the data service, as its services key the requests in flight.
 */
public interface DataRequest {
}
