package com.meituan.passport.base.argument;

/** A page whose named arguments its child fragments can read. */
public interface ArgumentHost {
    <T> T getArgument(String key);

    void setArgument(String key, Object value);

    void removeArgument(String key);

    boolean hasArgument(String key);
}
