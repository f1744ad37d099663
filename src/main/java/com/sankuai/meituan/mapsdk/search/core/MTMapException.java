package com.sankuai.meituan.mapsdk.search.core;

/**
 * A failed map search: the search error code (an HTTP status, or a search code such as 1810 for
 * a network failure) and the reason the server or the client gave.
 */
public class MTMapException extends Exception {
    private final int code;
    private final String reason;

    public MTMapException(int code) {
        this(code, "", "");
    }

    public MTMapException(int code, String message, String reason) {
        super(message);
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
