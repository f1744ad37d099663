/*
 * Builds a new PageStepImpl for the requested layer on every call, with no caching or shared
 * state.
 */
package com.meituan.android.common.weaver.impl;

import com.meituan.android.common.weaver.interfaces.diagnose.PageStep;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepFactory;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLayer;

public class PageStepFactoryImpl implements PageStepFactory {
    @Override
    public PageStep create(PageStepLayer layer) {
        return new PageStepImpl(layer);
    }
}
