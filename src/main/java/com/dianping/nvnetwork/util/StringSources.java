package com.dianping.nvnetwork.util;

/**
 * Sources of string values read on demand.
 */
public final class StringSources {

    private StringSources() {
    }

    public interface StringSource {
        String get();
    }
}
