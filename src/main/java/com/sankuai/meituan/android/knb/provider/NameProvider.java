package com.sankuai.meituan.android.knb.provider;

/**
 * Names the host of a web container.
 */
public interface NameProvider {
    String getName();
}
