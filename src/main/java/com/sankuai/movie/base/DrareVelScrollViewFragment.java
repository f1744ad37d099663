/*
 * Abstract base for detail fragments whose content must scroll: a subclass builds its view in
 * createContentView, and buildContentView wraps that view in a fresh ScrollView, which the base
 * class receives as the content view.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DrareVelScrollViewFragment<D> extends DrareVelBaseDetailFragemnt<D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by a new ScrollView on each buildContentView call, and null until the first one.
     */
    protected ScrollView scrollView;

    public DrareVelScrollViewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d5c559d12627b82bbef3b4cc8fd9b24", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d5c559d12627b82bbef3b4cc8fd9b24", new Class[0], Void.TYPE);
        }
    }

    public abstract View createContentView();

    @Override
    public final View buildContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45155c698391dec77932ed295a1099c0", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45155c698391dec77932ed295a1099c0", new Class[0], View.class);
        }
        this.scrollView = new ScrollView(getActivity());
        // A ScrollView holds one child. The subclass's view is added at MATCH_PARENT size and must
        // not already have a parent.
        this.scrollView.addView(createContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.scrollView;
    }
}
