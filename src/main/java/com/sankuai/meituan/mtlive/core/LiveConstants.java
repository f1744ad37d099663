/*
 * Shared, reassignable level numbers set when the class loads; levelDefault is never assigned, so
 * it reads 0.
 */
package com.sankuai.meituan.mtlive.core;

public final class LiveConstants {
    public static int levelDefault;
    public static int levelOne;
    public static int levelTwo;

    static {
        levelOne = 1;
        levelTwo = 2;
    }
}
