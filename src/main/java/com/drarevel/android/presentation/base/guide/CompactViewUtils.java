/*
 * Inflates a layout into a container, then takes the container's last child, which must be a
 * ViewStub, and inflates that stub to get the real view. inflateStub returns null when there is no
 * child or the last child is not a stub. inflatePullToRefresh also requires the stub's view to
 * implement ICompatPullToRefreshView and throws CompatPullToRefreshInflateException otherwise.
 * PullToRefreshViewFactory builds its view through the second method.
 */
package com.drarevel.android.presentation.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从容器中检出ViewStub所载入View的工具类
 */
public final class CompactViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从StubContainer里面检出View，
     *
     * 这里应用的StubContainer在容器里面必须是最后一个View才能正常工作
     *
     * @param inflater    The inflater.
     * @param container   The container.
     * @param layoutResId The layoutResId
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static View inflateStub(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                                   @LayoutRes int layoutResId) {
        Object[] objArr = {inflater, container, Integer.valueOf(layoutResId)};
        ChangeQuickRedirect changeQuickRedirect = CompactViewUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14126475)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14126475);
        }
        // Attaching appends the inflated root to the container (for a merge root, its children),
        // so the last child is normally what this layout produced.
        inflater.inflate(layoutResId, container, true);
        int i = container.getChildCount();
        View v = null;
        // An empty container yields null.
        if (i > 0) {
            v = container.getChildAt(i - 1);
            if (v instanceof ViewStub) {
                // ViewStub.inflate swaps the stub in its parent for the stub's layout and returns
                // that new view.
                v = ((ViewStub) v).inflate();
            } else {
                // A last child that is not a stub gives null, even though the layout has already
                // been attached to the container.
                v = null;
            }
        }
        return v;
    }

    /**
     * 从StubContainer里面检出CompatPullToRefreshView，
     * 这里应用的StubContainer在容器里面必须是最后一个View才能正常工作
     *
     * @param inflater       The inflater.
     * @param container      The container.
     * @param <T>            Type of refreshable view.
     * @param compactRefresh The layout res id.
     * @see ICompatPullToRefreshView
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends View> ICompatPullToRefreshView<T> inflatePullToRefresh
    (@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @LayoutRes int compactRefresh) {
        Object[] objArr = {inflater, container, Integer.valueOf(compactRefresh)};
        ChangeQuickRedirect changeQuickRedirect = CompactViewUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6667402)) {
            return (ICompatPullToRefreshView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6667402);
        }
        // With attachToRoot true, inflate returns the container itself rather than the inflated
        // root, so vp is the container and its last child is searched just as in inflateStub.
        View v = inflater.inflate(compactRefresh, container, true);
        ViewGroup vp = (ViewGroup) v;
        int i = vp.getChildCount();
        ICompatPullToRefreshView<T> refreshView = null;
        if (i > 0) {
            v = vp.getChildAt(i - 1);
            if (v instanceof ViewStub) {
                v = ((ViewStub) v).inflate();
                // A stub whose layout is not a refresh view is still inflated into the container
                // before the exception below is thrown.
                if (v instanceof ICompatPullToRefreshView) {
                    refreshView = (ICompatPullToRefreshView<T>) v;
                }
            }
        }
        // Also reached when the container has no children or its last child is not a stub.
        if (refreshView == null) {
            throw new CompatPullToRefreshInflateException();
        }
        return refreshView;
    }

    /**
     * 当找不到对应的下拉刷新组件会抛出的异常
     */
    public static class CompatPullToRefreshInflateException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CompatPullToRefreshInflateException() {
            super("找不到CompatPullToRefreshView!");
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = CompatPullToRefreshInflateException.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13887554)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13887554);
            }
        }
    }

}
