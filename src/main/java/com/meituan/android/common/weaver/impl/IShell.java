package com.meituan.android.common.weaver.impl;

import android.app.Activity;
import android.view.View;

import com.meituan.android.common.weaver.impl.natives.INativeEnd;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;

import java.util.List;

/**
 * FFP 依赖方 要实现的接口
 */
public interface IShell {

    /**
     * @return 返回 {@link PagePathHelper}实例
     */
    PagePathHelper fragmentPathHelper(Activity activity, Object fragment, View fragmentRootView);

    /**
     * 自定义的ViewMatcher们
     * @param self root view
     */
    List<AbstractViewMatcher> additionalViewMatcher(INativeEnd self);

    /**
     * mrn根视图的viewMatcher
     */
    AbstractViewMatcher newMRNRootFinder();

    /**
     * mrn rn临时id
     */
    AbstractViewMatcher newMRNCLSViewMatcher();

}
