/*
 * Gives typed access to the right-top area of the reputation layout and provides the static
 * inflate entry points that build its binding. The two public inflate overloads pass
 * DataBindingUtil's default component to the private inflateInternal overloads. Those call
 * ViewDataBinding.inflateInternal with this layout's id, with or without a parent, and cast the
 * result. The concrete binding created by the library then calls the constructor, which stores the
 * two score views, the icon and the label.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

/**
 * Binding for R.layout.drarevel_movie_reputation_right_top_kt: two DigitalScrollTextView scores, an
 * icon and a label. When PatchProxy.isSupport reports a redirect, that redirect replaces each
 * method body below.
 */
public abstract class ReputationRightTopBinding extends ViewDataBinding {
    /**
     * Static and null by default; every entry point and the constructor consult it through
     * PatchProxy before doing their own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DigitalScrollTextView firstScore;
    public DigitalScrollTextView secondScore;
    public ImageView rightTopIcon;
    public TextView rightTopText;

    @Deprecated
    private static ReputationRightTopBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // attachToParent is encoded as a byte, 1 for true and 0 for false, so it can sit in the
        // argument array with the other objects.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Null is passed as the target because there is no instance in a static method.
        if (PatchProxy.isSupport(args, null, redirect, 3989771)) {
            return (ReputationRightTopBinding) PatchProxy.accessDispatch(args, null, redirect, 3989771);
        }
        // With attachToParent true the root joins viewGroup; with false, viewGroup only shapes the
        // root's layout params.
        return (ReputationRightTopBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_right_top_kt, viewGroup, attachToParent, obj);
    }

    @Deprecated
    private static ReputationRightTopBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4731465)) {
            return (ReputationRightTopBinding) PatchProxy.accessDispatch(args, null, redirect, 4731465);
        }
        // No parent, so the root is detached and the caller must add it to a hierarchy.
        return (ReputationRightTopBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_right_top_kt, null, false, obj);
    }

    public static ReputationRightTopBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5703225)) {
            return (ReputationRightTopBinding) PatchProxy.accessDispatch(args, null, redirect, 5703225);
        }
        // The component is DataBindingUtil's default, null if none was set.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ReputationRightTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14023465)) {
            return (ReputationRightTopBinding) PatchProxy.accessDispatch(args, null, redirect, 14023465);
        }
        // Same path as the one-argument form but keeps the parent and the attach choice.
        return inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ReputationRightTopBinding(Object obj, View view, int i, DigitalScrollTextView firstScore, DigitalScrollTextView secondScore, ImageView rightTopIcon, TextView rightTopText) {
        // Passes 0 observable local fields to the parent; i is not read here.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, firstScore, secondScore, rightTopIcon, rightTopText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect handles construction it returns first, so the four view fields stay null
        // unless it sets them.
        if (PatchProxy.isSupport(args, this, redirect, 11515030)) {
            PatchProxy.accessDispatch(args, this, redirect, 11515030);
            return;
        }
        // The subclass decides which mapped view becomes firstScore and which becomes secondScore.
        this.firstScore = firstScore;
        this.secondScore = secondScore;
        this.rightTopIcon = rightTopIcon;
        this.rightTopText = rightTopText;
    }
}
