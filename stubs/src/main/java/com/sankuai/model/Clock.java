// Stand-in for the maker's request SDK (com.sankuai.model): the time source of requests.
package com.sankuai.model;

public class Clock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
