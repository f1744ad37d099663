/*
 * UnLeakRecyclerView is a RecyclerView that keeps the three standard constructors and overrides
 * onDetachedFromWindow and isAttachedToWindow as public methods, forwarding both to the
 * superclass. Each member first asks PatchProxy.isSupport whether to redirect, and when it does,
 * PatchProxy.accessDispatch runs instead of the body. The public detach method lets a containing
 * view call it directly.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnLeakRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass constructor runs before the redirect check, so in all three constructors a
     * dispatched call adds to normal RecyclerView setup rather than replacing it.
     */
    public UnLeakRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1c7eaeb81c8727ab4950f672f8ebe4da", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1c7eaeb81c8727ab4950f672f8ebe4da", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public UnLeakRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "35ffd837dfaf4e19656953478bb0fcac", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "35ffd837dfaf4e19656953478bb0fcac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * The third argument is the default style attribute, passed straight to RecyclerView.
     */
    public UnLeakRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "e5e852f6ae53f3fdebd52491bc03d15b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "e5e852f6ae53f3fdebd52491bc03d15b", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Declared public, widening the protected RecyclerView method; when not redirected it only
     * runs RecyclerView's own detach handling.
     */
    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64701ada3c43466d1b96100c3909f580", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64701ada3c43466d1b96100c3909f580", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
    }

    /**
     * View.isAttachedToWindow exists from API level 19, which this annotation records; unless
     * redirected, the override just returns the superclass result.
     */
    @TargetApi(19)
    @Override // android.view.View
    public boolean isAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d048b605ab8aba59c3efa4a8aa427809", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d048b605ab8aba59c3efa4a8aa427809", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.isAttachedToWindow();
    }
}
