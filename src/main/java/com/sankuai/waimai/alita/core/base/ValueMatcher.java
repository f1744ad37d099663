package com.sankuai.waimai.alita.core.base;

/**
 * Tells whether a value matches.
 */
public interface ValueMatcher {
    boolean matches(Object value);
}
