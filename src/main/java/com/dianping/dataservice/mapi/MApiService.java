package com.dianping.dataservice.mapi;

/**
 * The mapi request service that a host app provides to the containers that send mapi requests.
 */
public interface MApiService {
}
