package com.meituan.android.common.analyse.mtanalyse.interfaces;

/**
 * Turns event values and report content into the JSON text that is stored and sent.
 */
public interface JsonSerializer {
    String serialize(Object obj);
}
