/*
 * Answers every IShell query with nothing: no page helper for any fragment, no added view
 * matchers, and no MRN root finder or MRN layout-shift matcher.
 */
package com.meituan.android.common.weaver.impl.shellcommon;

import android.app.Activity;
import android.view.View;

import com.meituan.android.common.weaver.impl.IShell;
import com.meituan.android.common.weaver.impl.natives.INativeEnd;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;

import java.util.Collections;
import java.util.List;

/**
 * The plain shell: no fragment paths and no extra or MRN view matchers.
 */
public class CommonShell implements IShell {
    @Override
    public PagePathHelper fragmentPathHelper(Activity activity, Object fragment, View fragmentRootView) {
        return null;
    }

    @Override
    public List<AbstractViewMatcher> additionalViewMatcher(INativeEnd self) {
        // The list is Collections.emptyList(), which is shared and immutable, so adding a matcher
        // to the returned list throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public AbstractViewMatcher newMRNRootFinder() {
        return null;
    }

    @Override
    public AbstractViewMatcher newMRNCLSViewMatcher() {
        return null;
    }
}
