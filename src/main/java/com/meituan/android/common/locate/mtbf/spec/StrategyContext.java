package com.meituan.android.common.locate.mtbf.spec;

/**
 * A context that runs a stored strategy: insertStrategy hands it the input, doStrategy runs it
 * and answers whether it succeeded.
 */
public interface StrategyContext<T> {
    boolean doStrategy();

    void insertStrategy(T input);
}
