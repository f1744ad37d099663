package com.meituan.movie.model;

/**
 * The time source of the model layer; requests compare cached data against it.
 */
public class Clock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
