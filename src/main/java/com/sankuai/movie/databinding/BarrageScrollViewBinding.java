/*
 * Holds typed references to the views of R.layout.barrage_scroll_view_layout and offers static
 * factories that inflate that layout through the data binding library. Each public inflate
 * overload first asks PatchProxy.isSupport whether the call is redirected, and if it is, returns
 * what accessDispatch returns. Otherwise the overload calls a private inflateInternal with
 * DataBindingUtil.getDefaultComponent(). That helper passes the layout id to
 * ViewDataBinding.inflateInternal and casts the result to this type. The constructor is reached
 * from the concrete subclass, runs the same redirect check, and then stores the six views it is
 * given.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieDetailLiveCommentBlock;

public abstract class BarrageScrollViewBinding extends ViewDataBinding {
    public View bottomView;
    public ImageView imageView;
    public ConstraintLayout rootLayout;
    /**
     * danmuLayout is the only view typed to an app class, MovieDetailLiveCommentBlock; the other
     * five are framework views or a ConstraintLayout.
     */
    public MovieDetailLiveCommentBlock danmuLayout;
    public TextView textView;
    public View topView;
    /**
     * Static redirect holder shared by the constructor and every static factory here; each passes
     * it to PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super always receives a local field count of 0, whatever localFieldCount holds; the
     * subclass's onFieldChange always returns false.
     */
    public BarrageScrollViewBinding(Object bindingComponent, View root, int localFieldCount, View bottomView,
                                    ConstraintLayout rootLayout, ImageView imageView,
                                    MovieDetailLiveCommentBlock danmuLayout, TextView textView, View topView) {
        super(bindingComponent, root, 0);
        // The argument array repeats the constructor arguments, with 0 in the local-field slot;
        // when PatchProxy reports support, accessDispatch runs and this body's field assignments
        // are skipped.
        if (PatchProxy.isSupport(new Object[]{bindingComponent, root, 0, bottomView, rootLayout, imageView,
                danmuLayout, textView, topView}, this, changeQuickRedirect, 2036358)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, root, 0, bottomView, rootLayout, imageView,
                    danmuLayout, textView, topView}, this, changeQuickRedirect, 2036358);
            return;
        }
        this.bottomView = bottomView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.danmuLayout = danmuLayout;
        this.textView = textView;
        this.topView = topView;
    }

    /**
     * The data binding inflation handles attachToRoot itself, so with true the new root is added
     * to viewGroup and no extra addView is needed.
     */
    public static BarrageScrollViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so the argument array handed
        // to PatchProxy holds only objects.
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14881564)) {
            return (BarrageScrollViewBinding) PatchProxy.accessDispatch(args, null, redirect, 14881564);
        }
        // With no patch, inflation uses the component returned by DataBindingUtil.getDefaultComponent().
        return inflateInternal(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.barrage_scroll_view_layout, the parent, the attach flag and the component
     * straight through, then casts the returned ViewDataBinding to this abstract type.
     */
    @Deprecated
    private static BarrageScrollViewBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                            Object component) {
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2264452)) {
            return (BarrageScrollViewBinding) PatchProxy.accessDispatch(args, null, redirect, 2264452);
        }
        return (BarrageScrollViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.barrage_scroll_view_layout, root,
                attachToRoot, component);
    }

    /**
     * Parentless inflation: the matching inflateInternal passes a null root and false, so the
     * returned root view has no parent and the caller must add it to a hierarchy.
     */
    public static BarrageScrollViewBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12692125)) {
            return (BarrageScrollViewBinding) PatchProxy.accessDispatch(args, null, redirect, 12692125);
        }
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Counterpart of the overload above, with the same layout id, a null root and attachToRoot
     * false.
     */
    @Deprecated
    private static BarrageScrollViewBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14437900)) {
            return (BarrageScrollViewBinding) PatchProxy.accessDispatch(args, null, redirect, 14437900);
        }
        return (BarrageScrollViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.barrage_scroll_view_layout, null,
                false, component);
    }
}
