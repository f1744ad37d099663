package com.meituan.android.common.weaver.interfaces.diagnose;

/**
 * Makes the page steps of a layer.
 */
public interface PageStepFactory {
    PageStep create(PageStepLayer layer);
}
