/*
 * Function object that unboxes an Integer to its int value, shared through one static instance.
 */
package com.sankuai.movie.movie.search.model;

import java.util.function.ToIntFunction;

/**
 * 将 Integer 拆箱为 int 的函数
 */
public final class IntegerUnboxer implements ToIntFunction<Integer> {
    // 单例
    public static final IntegerUnboxer INSTANCE = new IntegerUnboxer();

    @Override
    public int applyAsInt(Integer value) {
        // A null argument throws NullPointerException on unboxing.
        return value;
    }

}
