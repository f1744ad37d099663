/*
 * Ranks network quality from UNKNOWN (value 0) to GOOD (4), each level with a lowercase code.
 */
package com.dianping.nvnetwork.shark.netquality;

/**
 * The network's quality as judged from recent requests.
 */
public enum NetQuality {
    /**
     * Apart from UNKNOWN, a larger value means a better network.
     */
    UNKNOWN(0, "unknown"),
    OFFLINE(1, "offline"),
    BAD(2, "bad"),
    MODERATE(3, "moderate"),
    GOOD(4, "good");

    private final int value;
    private final String code;

    NetQuality(int value, String code) {
        this.value = value;
        this.code = code;
    }

    public int getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
