package com.sankuai.meituan.mapsdk.search.locate;

/**
 * IP location request: the key and, optionally, the IP address to locate (the caller's own when
 * absent). Its fields become the request's query parameters.
 */
public final class IPLocateQuery {
    public String key;
    public String ip;

    public IPLocateQuery(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIp() {
        return ip;
    }

    public IPLocateQuery setIp(String ip) {
        this.ip = ip;
        return this;
    }
}
