/*
 * Carries one finished request's outcome as a mostly immutable value built through a nested
 * builder. The builder gathers status, body, headers, error, cache state and tunnel details, and
 * build() hands itself to the protected constructor. newBuilder() copies a response back into a
 * builder so a changed copy can be made. The body array and header map pass by reference through
 * each step, and tunnel, source, ip and the extension map stay writable after construction.
 */
package com.dianping.nvnetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One response of the network library: status, body bytes, headers, the error if any and where it
 * came from (tunnel, source, server ip, cache).
 */
public class Response {
    private final int statusCode;
    private final byte[] result;
    private final HashMap<String, String> headers;
    private final Object error;
    private final boolean isCache;
    private final long lastCacheTime;
    private final String originalUrl;
    private final int businessCode;
    private final String waterFullInfo;
    private final Object rawData;
    private final String scoreInfo;
    private final String connectionId;
    private final FullLinkIntervalModel fullLinkIntervalModel;
    private HashMap<String, String> catExtendMap;
    /**
     * tunnel, source and ip are public and non-final, so any holder can change them on a built
     * response, unlike the fields above.
     */
    public int tunnel;
    public int source;
    public String ip;

    /**
     * Each field is taken as the builder holds it, with no copy or check, so a null or zero stays
     * as given. Being protected, it also lets subclasses construct through a builder.
     */
    protected Response(Builder builder) {
        this.statusCode = builder.statusCode;
        this.result = builder.result;
        this.headers = builder.headers;
        this.error = builder.error;
        this.isCache = builder.isCache;
        this.lastCacheTime = builder.lastCacheTime;
        this.originalUrl = builder.originalUrl;
        this.businessCode = builder.businessCode;
        this.waterFullInfo = builder.waterFullInfo;
        this.rawData = builder.rawData;
        this.scoreInfo = builder.scoreInfo;
        this.connectionId = builder.connectionId;
        this.fullLinkIntervalModel = builder.fullLinkIntervalModel;
        this.catExtendMap = builder.catExtendMap;
        this.tunnel = builder.tunnel;
        this.source = builder.source;
        this.ip = builder.ip;
    }

    /**
     * The new builder starts with every value of this response, including the same result array
     * and header map. Changing the contents of those objects through either one shows in both.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public int statusCode() {
        return statusCode;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes the body that every
     * other holder sees.
     */
    public byte[] result() {
        return result;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public Object error() {
        return error;
    }

    /** A 2xx status with no error. */
    public boolean isSuccess() {
        // Integer division buckets the status: 204/100 is 2, so success; 304/100 is 3, 0/100 is 0
        // and -170/100 is -1, all failures. Any non-null error fails regardless of status.
        return error == null && statusCode / 100 == 2;
    }

    public boolean isCache() {
        return isCache;
    }

    public long lastCacheTime() {
        return lastCacheTime;
    }

    public String originalUrl() {
        return originalUrl;
    }

    public int businessCode() {
        return businessCode;
    }

    public String getWaterFullInfo() {
        return waterFullInfo;
    }

    /** The headers as a list of name/value pairs, null when there are none. */
    public List<StringPair> getHeaderList() {
        // Null and empty header maps both yield null, never an empty list. Pair order follows
        // HashMap iteration and is not the insertion order.
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        List<StringPair> list = new ArrayList<>(headers.size());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            list.add(new StringPair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /** The undecoded body as the tunnel delivered it. */
    public Object rawData() {
        return rawData;
    }

    public String scoreInfo() {
        return scoreInfo;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public FullLinkIntervalModel getFullLinkIntervalModel() {
        return fullLinkIntervalModel;
    }

    /**
     * Returns the held map itself, whereas the setter below stores a copy.
     */
    public HashMap<String, String> getCatExtendMap() {
        return catExtendMap;
    }

    public void setCatExtendMap(Map<String, String> map) {
        // Copies the given map so later changes by the caller don't reach this response; a null
        // clears the map.
        this.catExtendMap = map == null ? null : new HashMap<>(map);
    }

    /** Builds a response. */
    public static class Builder {
        int statusCode;
        byte[] result;
        HashMap<String, String> headers;
        Object error;
        boolean isCache;
        long lastCacheTime;
        String originalUrl;
        int businessCode;
        String waterFullInfo;
        Object rawData;
        String scoreInfo;
        String connectionId;
        FullLinkIntervalModel fullLinkIntervalModel;
        HashMap<String, String> catExtendMap;
        int tunnel;
        int source;
        String ip;

        /**
         * A fresh builder leaves statusCode at 0 and every reference null, so building without
         * setting a status gives a response whose isSuccess is false.
         */
        public Builder() {
        }

        public Builder(Response response) {
            this.statusCode = response.statusCode;
            this.result = response.result;
            this.headers = response.headers;
            this.error = response.error;
            this.isCache = response.isCache;
            this.lastCacheTime = response.lastCacheTime;
            this.originalUrl = response.originalUrl;
            this.businessCode = response.businessCode;
            this.waterFullInfo = response.waterFullInfo;
            this.rawData = response.rawData;
            this.scoreInfo = response.scoreInfo;
            this.connectionId = response.connectionId;
            this.fullLinkIntervalModel = response.fullLinkIntervalModel;
            this.catExtendMap = response.catExtendMap;
            this.tunnel = response.tunnel;
            this.source = response.source;
            this.ip = response.ip;
        }

        public Builder statusCode(int code) {
            this.statusCode = code;
            return this;
        }

        public Builder result(byte[] result) {
            this.result = result;
            return this;
        }

        /**
         * Keeps the caller's map object, so changes made to it later show in every response built
         * from this builder.
         */
        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder error(Object error) {
            this.error = error;
            return this;
        }

        public Builder isCache(boolean cache) {
            this.isCache = cache;
            return this;
        }

        public Builder lastCacheTime(long time) {
            this.lastCacheTime = time;
            return this;
        }

        public Builder originalUrl(String url) {
            this.originalUrl = url;
            return this;
        }

        public Builder businessCode(int code) {
            this.businessCode = code;
            return this;
        }

        public Builder waterFullInfo(String info) {
            this.waterFullInfo = info;
            return this;
        }

        public Builder rawData(Object data) {
            this.rawData = data;
            return this;
        }

        public Builder scoreInfo(String info) {
            this.scoreInfo = info;
            return this;
        }

        public Builder connectionId(String id) {
            this.connectionId = id;
            return this;
        }

        public Builder fullLinkIntervalModel(FullLinkIntervalModel model) {
            this.fullLinkIntervalModel = model;
            return this;
        }

        public Builder tunnel(int tunnel) {
            this.tunnel = tunnel;
            return this;
        }

        public Builder source(int source) {
            this.source = source;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * Each call makes a new response from the current values, so one builder can produce
         * several responses that share its array and map references.
         */
        public Response build() {
            return new Response(this);
        }
    }
}
