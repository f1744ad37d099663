/*
 * Supplies a pull-refresh container whose loading header is always an MrnRefreshLoadingLayout. It
 * extends MrnPullRefreshLayout and changes only createLoadingLayout, so the base class keeps all
 * pull handling.
 */
package com.sankuai.movie.luacher.sdks.mrn.config;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.android.mrn.component.pullrefresh.MrnPullRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MrnRefreshLayoutFactory extends MrnPullRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MrnRefreshLayoutFactory(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike most methods here, there is no return after the dispatch. Super has already run
        // and nothing follows, so construction completes either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13759772)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13759772);
        }
    }

    /**
     * 创建自定义的下拉刷新加载布局
     */
    @Override
    public final LoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        Object[] objArr = {context, mode, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the PatchProxy result when a redirect exists; otherwise it builds a new
        // MrnRefreshLoadingLayout on each call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1877677)?(LoadingLayout)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1877677):new MrnRefreshLoadingLayout(context, mode, attrs);
    }
}
