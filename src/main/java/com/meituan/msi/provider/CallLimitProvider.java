package com.meituan.msi.provider;

/**
 * How many calls of an API a container may make; a value outside 0..10000 means "no limit set".
 */
public interface CallLimitProvider {
    int getLimit(String container, String apiName);
}
