package com.sankuai.movie.merchandise;

/**
 * When a merchandise order may be delivered; the order page always sends ALL (any day).
 */
public enum GoodsRange {
    ALL(0);

    private final int value;

    GoodsRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
